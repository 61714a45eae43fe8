package game;

/**
 * Switches and item ids of the farm jobs. itemIds: the item used on each kind of plant or animal;
 * resourceIds: supplies bought or sent by the care routine (food, water, heal, repair, train).
 */
public final class Config {
	/** The farm jobs send nothing while paused or offline (not in a world); locked blocks item use. */
	public static boolean paused;
	/**
	 * Starts true, so no farm job sends anything until this is cleared.
	 */
	public static boolean offline = true;
	public static boolean locked;
	/** [0]/[1] cheer, [5]-[8] tend plants by type, [9] repair, [10] heal, [11] train, [12] food, [13] water. */
	public static int[] itemIds = {4, 5, 6, 7, 8, 12, 13, 14, 15, 9, 10, 11, 1, 2};
	/**
	 * This is the same array, not a copy: a change made through either name shows in both.
	 */
	public static int[] resourceIds = itemIds;
}
