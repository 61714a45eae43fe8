package game;

/**
 * Something a menu entry, a button or a dialog runs.
 */
public interface Action {
	/**
	 * Takes no arguments: each implementation holds what it needs from when it was built.
	 */
	public abstract void execute();
}
