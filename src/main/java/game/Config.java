package game;

/**
 * Switches and item ids of the farm jobs. itemIds: the item used on each kind of plant or animal;
 * resourceIds: supplies bought or sent by the care routine (food, water, heal, repair, train).
 */
public final class Config {
	/** The farm jobs send nothing while paused or offline (not in a world); locked blocks item use. */
	public static boolean paused;
	public static boolean offline = true;
	public static boolean locked;
	public static int[] itemIds = {1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 1, 2, 1};
	public static int[] resourceIds = {1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 1, 1, 2};
}
