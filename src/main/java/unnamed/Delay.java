package unnamed;

/**
 * Pauses the calling task thread between steps.
 */
public final class Delay {
	public static void pause(int ms) {
		try {
			// An interrupt ends the pause early and is swallowed; the caller just goes on.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
