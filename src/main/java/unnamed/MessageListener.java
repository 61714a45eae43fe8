/*
 * Callbacks for an incoming packet and for a connection opening or closing.
 */
package unnamed;

public abstract interface MessageListener {

	public abstract void onMessage(Packet message);

	public abstract void onClose();

	public abstract void onOpen();
}
