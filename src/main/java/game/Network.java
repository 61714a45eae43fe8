package game;

/**
 * Farm requests: buy items, use them on farm objects and animals, send ready animals.
 */
public final class Network {
	private static Network instance;

	public static Network getInstance() {
		if (instance == null) {
			instance = new Network();
		}
		return instance;
	}

	/** BUY_ITEM: count items of type, times is how many such lots. */
	public void buyItem(short type, byte count, int times) {
		// count * times goes out as one short. For example, 10 a lot and 3 lots send 30.
		// writeShort keeps only the low 16 bits.
		GameClient.getInstance().send(new Message(Message.BUY_ITEM).addShort(type).addShort(count * times));
	}

	/** USE_ITEM of item on the farm object target (owner is the own id). */
	public void useItem(int owner, int target, int item) {
		GameClient.getInstance().send(new Message(Message.USE_ITEM).addShort(item).addInt(target));
	}

	/**
	 * Uses item on target (a farm object id, or the index of an animal in GameState.players) when
	 * one is held; a code that is no held item goes out as SEND_COMMAND code, target.
	 */
	public void sendCommand(int owner, int target, int item) {
		// Targets within GameState.players are taken as an index and replaced by that animal's
		// farm id; other values go out unchanged.
		if (target >= 0 && target < GameState.players.size()) {
			target = ((UnitState) GameState.players.elementAt(target)).farmId;
		}
		// A held item goes out as USE_ITEM. Otherwise item is a SEND_COMMAND code, such as 100 to
		// check an animal, with the own id appended.
		if (ToggleAction.heldCount(item) > 0) {
			useItem(owner, target, item);
		} else {
			GameClient.getInstance().send(Message.command(item, target).addInt(owner));
		}
	}

	/** Sends the owned thing at index of GameState.units (a ready animal) off. */
	public void sendCommand(int owner, int index) {
		UnitType u = (UnitType) GameState.units.elementAt(index);
		// Animals (UnitState) are sent by farm id, other units by id.
		GameClient.getInstance().send(Message.command(Message.C_DISPATCH, u instanceof UnitState ? ((UnitState) u).farmId : u.id).addInt(owner));
	}

	public void sendChoice(short choice) {
		GameClient.getInstance().send(Message.command(Message.C_CHOICE, choice));
	}
}
