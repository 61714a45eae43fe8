package game;

/**
 * Sleeps of the worker threads; an interrupt only ends the sleep early.
 */
public final class Delay {
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	public static void pause(int ms) {
		sleep(ms);
	}
}
