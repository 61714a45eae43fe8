package unnamed;

/**
 * Connect timeout: if the link is still connecting after ConnectAction.connectTimeout seconds, the
 * attempt is dropped and the listener hears onClose.
 */
public final class ConnectTimeout implements Runnable {
	private final ConnectTask task;

	ConnectTimeout(ConnectTask task) {
		this.task = task;
	}

	public final void run() {
		// The timeout is read once at the start, so a later change does not stretch this attempt.
		// 180 gives 180000 ms.
		long end = System.currentTimeMillis() + ConnectAction.connectTimeout * 1000L;
		NetClient client = task.owner;
		while (client.connecting && System.currentTimeMillis() < end) {
			// The link is polled every 100 ms, so the drop can come up to about 100 ms after the
			// deadline.
			Delay.pause(100);
		}
		if (client.connecting) {
			NetClient.aborted = true;
			client.disconnect();
			if (client.listener != null) {
				client.listener.onClose();
			}
		}
	}
}
