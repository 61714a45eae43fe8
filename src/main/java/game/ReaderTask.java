package game;

/**
 * The listener thread of a Link: once the opening message is out it tells the listener the link
 * is up, then hands it each received message in order until the link goes down; after a close on
 * purpose the messages still waiting are dropped.
 */
public final class ReaderTask implements Runnable {
	private final Link link;

	ReaderTask(Link link) {
		this.link = link;
	}

	public final void run() {
		// Polls every 10 ms while connecting. A link that drops in this phase ends the thread
		// without onConnect.
		while (link.connecting && link.connected) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
		if (!link.connected) {
			return;
		}
		link.listener.onConnect();
		while (true) {
			Message msg;
			synchronized (link.inbox) {
				while (link.inbox.isEmpty() && link.connected) {
					try {
						// Waits at most 500 ms, so a link that goes down without a notify is still
						// noticed.
						link.inbox.wait(500);
					} catch (InterruptedException e) {
					}
				}
				// After an unplanned drop, waiting messages are still delivered until the inbox is
				// empty. After a close on purpose, the thread stops at once.
				if (link.inbox.isEmpty() || !link.connected && Link.closing) {
					return;
				}
				msg = (Message) link.inbox.elementAt(0);
				link.inbox.removeElementAt(0);
			}
			// Runs outside the lock so senders are not blocked. Listener errors are printed and
			// skipped so the loop keeps going.
			try {
				link.listener.onMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
