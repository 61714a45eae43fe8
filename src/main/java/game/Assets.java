package game;

import java.util.Hashtable;

/**
 * The card board's pictures and items: icons by index, effect animations and items by id, with
 * their names from ItemType.
 */
public final class Assets {
	public static ItemIcon[] icons = new ItemIcon[32];
	private static Hashtable animations = new Hashtable();
	private static Hashtable items = new Hashtable();

	static {
		for (int i = 0; i < icons.length; i++) {
			// Icons c0.png to c31.png are loaded once, when the class is first used.
			icons[i] = new ItemIcon("c" + i + ".png");
		}
	}

	/** The effect animation of a sprite id: one region over the whole image, shown 8 frames. */
	public static Animation animation(short spriteId) {
		Integer key = new Integer(spriteId);
		Animation a = (Animation) animations.get(key);
		if (a == null) {
			a = new Animation();
			a.image = ImageCache.loadImage("e" + spriteId + ".png");
			a.parts = new FrameRegion[] {new FrameRegion(0, 0, 0, a.image.getWidth(), a.image.getHeight())};
			a.frames = new FrameSequence[] {new FrameSequence(new byte[] {0}, new int[] {0}, new int[] {0})};
			// Eight zero indices, so the single frame is shown for all 8 ticks of the duration.
			a.frameIndices = new byte[8];
			a.duration = 8;
			animations.put(key, a);
		}
		return a;
	}

	public static Item getItem(int id) {
		Integer key = new Integer(id);
		Item item = (Item) items.get(key);
		if (item == null) {
			// Built once per id from ItemType; later calls return the same object, so a kind set
			// on it (as CardBoard.read does) stays for every caller.
			ItemType t = ItemType.get((short) id);
			item = new Stats(id, t.category, t.price);
			items.put(key, item);
		}
		return item;
	}

	public static String itemName(Item item) {
		return ItemType.get((short) item.id).name;
	}

	public static String itemDescription(Item item) {
		return ItemType.get((short) item.id).description;
	}

	/** Bonus kinds (10 and 20) may only be used with an option. */
	public static boolean isSpecial(int kind) {
		return kind == 10 || kind == 20;
	}
}
