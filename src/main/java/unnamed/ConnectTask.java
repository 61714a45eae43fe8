/*
 * Connects its NetClient owner: it clears NetClient.aborted, starts a ConnectTimeout thread, opens
 * the socket and its data streams, starts the reader and worker threads, and sends an opening
 * packet. If any step throws and NetClient.aborted is not set half a second later, it disconnects
 * the owner and calls its listener's onClose.
 */
package unnamed;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
	private final String url;

	ConnectTask(NetClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	public final void run() {
		NetClient.aborted = false;
		(new Thread(new ConnectTimeout(this))).start();
		this.owner.connecting = true;
		this.owner.active = true;

		try {
			// Both streams are opened before the reader and worker threads start, so they exist
			// when those threads begin.
			NetClient.setSocket(this.owner, (SocketConnection) Connector.open(this.url));
			NetClient.setOutput(this.owner, ((OutputConnection) NetClient.getSocket(this.owner)).openDataOutputStream());
			this.owner.input = ((InputConnection) NetClient.getSocket(this.owner)).openDataInputStream();
			(new Thread(NetClient.getReader(this.owner))).start();
			this.owner.workerThread = new Thread(new NetWorker(this.owner));
			this.owner.workerThread.start();
			this.owner.lastActivity = System.currentTimeMillis();
			NetClient.send(this.owner, new Packet((byte) -27));
			this.owner.connecting = false;
		} catch (Exception e) {
			e.printStackTrace();

			try {
				Thread.sleep(500L);
			} catch (InterruptedException ignored) {
			}

			if (NetClient.aborted) {
				return;
			}

			if (this.owner.listener != null) {
				this.owner.disconnect();
				this.owner.listener.onClose();
			}
		}

	}

	final NetClient owner;
}
