package unnamed;

/**
 * Mod support. Session is the type of the farm session that FarmState keeps.
 */
public class MrKiet96 {
	/**
	 * Holds no fields; FarmState keeps it only as the session's type.
	 */
	public static class Session {
	}
}
