package unnamed;

/**
 * Pauses the calling task thread between steps (twin of G's Delay).
 */
public final class SoundPlayer {
	public static void pause(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	public static void play(int ms) {
		pause(ms);
	}
}
