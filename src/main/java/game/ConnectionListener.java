/*
 * Callbacks a link uses to report connecting, disconnecting and incoming messages.
 */
package game;

public interface ConnectionListener {
	public abstract void onConnect();
	public abstract void onDisconnect();
	public abstract void onMessage(Message msg);
}
