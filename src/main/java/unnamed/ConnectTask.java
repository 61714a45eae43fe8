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

	/**
	 * aborted is cleared before the timeout thread starts. After a failure, a set flag skips the
	 * close callback.
	 */
	public final void run() {
		NetClient.aborted = false;
		(new Thread(new ConnectTimeout(this))).start();
		this.owner.connecting = true;
		this.owner.active = true;

		try {
			String address = this.url;
			ConnectTask task = this;
			// Both streams are opened before the reader and worker threads start.
			NetClient.setSocket(this.owner, (SocketConnection) Connector.open(address));
			NetClient.setOutput(task.owner, ((OutputConnection) NetClient.getSocket(task.owner)).openDataOutputStream());
			task.owner.input = ((InputConnection) NetClient.getSocket(task.owner)).openDataInputStream();
			(new Thread(NetClient.getReader(task.owner))).start();
			task.owner.workerThread = new Thread(new NetWorker(task.owner));
			task.owner.workerThread.start();
			task.owner.lastActivity = System.currentTimeMillis();
			NetClient.send(task.owner, new Packet((byte) -27));
			// connecting is cleared only after the first packet has been sent.
			task.owner.connecting = false;
		} catch (Exception e) {
			e.printStackTrace();

			try {
				// Waits 500 ms before checking aborted, so an abort in progress can still be seen.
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
