package game;

/**
 * Connect timeout: if the link is still connecting after ConnectAction.timeout seconds, the attempt
 * is dropped and the listener hears onConnect with the link down.
 */
public final class Watchdog implements Runnable {
	private final ConnectTask task;

	Watchdog(ConnectTask task) {
		this.task = task;
	}

	public final void run() {
		// A timeout of 10 puts the end 10000 ms ahead. The link is polled every 100 ms.
		long end = System.currentTimeMillis() + ConnectAction.timeout * 1000L;
		Link link = task.owner;
		while (link.connecting && System.currentTimeMillis() < end) {
			try {
				// An interrupt only shortens one wait; the deadline still decides.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		// Checked again after the loop, so a link that connected in time is left alone.
		if (link.connecting) {
			Link.closing = true;
			link.disconnect();
			if (link.listener != null) {
				link.listener.onConnect();
			}
		}
	}
}
