package unnamed;

/**
 * The worker thread of a NetClient: once the opening packet is out it tells the listener the link
 * is up, then hands it each received packet in order until the link goes down; after a close on
 * purpose the packets still waiting are dropped.
 */
public final class NetWorker implements Runnable {
	private final NetClient client;

	NetWorker(NetClient client) {
		this.client = client;
	}

	public final void run() {
		// Polls every 10 ms. A link that fails while opening ends here without onOpen.
		while (client.connecting && client.active) {
			Delay.pause(10);
		}
		if (!client.active) {
			return;
		}
		// Runs on this thread before any packet is handed on, so the login goes out first.
		client.listener.onOpen();
		while (true) {
			Packet p;
			synchronized (client.inbox) {
				while (client.inbox.isEmpty() && client.active) {
					try {
						// A timed wait, so a missed notify delays the worker by at most 500 ms.
						client.inbox.wait(500);
					} catch (InterruptedException e) {
					}
				}
				// Returns when the inbox is empty and the link is down, or at once after a close
				// on purpose. After a loss, the packets still waiting are delivered first.
				if (client.inbox.isEmpty() || !client.active && NetClient.aborted) {
					return;
				}
				p = (Packet) client.inbox.elementAt(0);
				// Taken out while the lock is held, so no packet is handed on twice.
				client.inbox.removeElementAt(0);
			}
			try {
				// Called outside the lock so the reader can keep queuing; a throwing handler does
				// not stop the worker.
				client.listener.onMessage(p);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
