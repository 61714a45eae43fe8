package game;

/**
 * Town requests: open an area, ask for a top list, use an item.
 */
public final class RequestService {
	private static RequestService instance;

	public static RequestService getInstance() {
		if (instance == null) {
			instance = new RequestService();
		}
		return instance;
	}

	/** The menus' area numbers: 9 suburb, 11 houses, 10 farm; sent as OPEN_AREA 0, 1, 2. */
	public void openArea(int area) {
		// Any number other than 9 and 11, not only 10, maps to 2, the farm.
		AreaManager.getInstance().enter(area == 9 ? 0 : area == 11 ? 1 : 2);
	}

	public void requestTopList(int kind) {
		GameClient.getInstance().send(new Message(Message.TOP_LIST).addByte(kind));
	}

	/** USE_ITEM of one item of type on target (-1: on nothing in particular). */
	public void useItem(short type, byte target) {
		// The byte widens to an int, so -1 still goes out as -1.
		GameClient.getInstance().send(new Message(Message.USE_ITEM).addShort(type).addInt(target));
	}
}
