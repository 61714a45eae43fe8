/*
 * Opens a socket to the given address on a thread of its own and wires its data streams into the
 * owning Link. It then starts a watchdog and two reader threads and sends an opening message. If
 * anything fails, it waits half a second and, unless the link is closing, disconnects and reports
 * through the listener's onConnect.
 */
package game;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
	final Link owner;
	private final String address;

	ConnectTask(Link link, String addr) {
		owner = link;
		address = addr;
	}
	public final void run() {
		// Reset here so the failure path below gives up silently only if a close is requested
		// during this attempt.
		Link.closing = false;
		new Thread(new Watchdog(this)).start();
		owner.connecting = true;
		owner.connected = true;
		try {
			SocketConnection conn = (SocketConnection) Connector.open(address);
			Link.setSocket(owner, conn);
			OutputConnection out = (OutputConnection) Link.getConnection(owner);
			Link.setOutput(owner, out.openDataOutputStream());
			InputConnection in = (InputConnection) Link.getConnection(owner);
			owner.input = in.openDataInputStream();
			Thread t = new Thread(Link.readerTask(owner));
			t.start();
			owner.listenerThread = new Thread(new ReaderTask(owner));
			owner.listenerThread.start();
			owner.lastActivity = System.currentTimeMillis();
			Link.send(owner, new Message((byte) -27));
			owner.connecting = false;
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
			}
			if (Link.closing) {
				return;
			}
			if (owner.listener != null) {
				owner.disconnect();
				owner.listener.onConnect();
			}
			return;
		}
	}
}
