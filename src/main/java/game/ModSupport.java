package game;

/**
 * The mod's support types; Handle is the slot ItemState keeps for a running mod job.
 */
public final class ModSupport {
	/** A running job. */
	public static final class Handle {
	}
}
