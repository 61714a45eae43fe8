package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

/**
 * The socket link to the server. ConnectTask opens it; its run() reads frames into the inbox, its
 * NetWorker hands them one by one to the listener; send writes one frame.
 */
public final class NetClient implements Runnable {
	/** Set while a close is asked for, so a failing connect or read does not notify. */
	public static boolean aborted;

	/**
	 * True while the link is still being opened; NetWorker waits for it to clear before calling
	 * onOpen.
	 */
	public boolean connecting;
	public boolean active;
	public DataInputStream input;
	public Thread workerThread;
	public long lastActivity;
	public MessageListener listener;
	/**
	 * Received packets in arrival order. run() and disconnect() notify on this Vector's monitor so
	 * a waiting NetWorker wakes.
	 */
	final Vector inbox = new Vector();
	private SocketConnection socket;
	private DataOutputStream output;

	public NetClient(MessageListener listener) {
		this.listener = listener;
	}

	/** Opens the link on its own thread; the listener hears onOpen when it is up, onClose if it fails. */
	public void connect(String address) {
		// Opening blocks, so it runs on a new thread and connect returns at once.
		new Thread(new ConnectTask(this, address)).start();
	}

	static void setSocket(NetClient client, SocketConnection conn) {
		client.socket = conn;
	}

	static SocketConnection getSocket(NetClient client) {
		return client.socket;
	}

	static void setOutput(NetClient client, DataOutputStream out) {
		client.output = out;
	}

	/** The task that reads the frames off the socket. */
	static Runnable getReader(NetClient client) {
		// The client itself is the reader: its run() loop reads the frames.
		return client;
	}

	public static boolean send(NetClient client, Packet p) {
		// False when there is no client, the link is down or the write failed; the packet is then
		// dropped, not queued.
		return client != null && client.write(p);
	}

	/**
	 * Synchronized so frames sent from different threads never interleave on the stream.
	 */
	synchronized boolean write(Packet p) {
		if (output == null || !active) {
			return false;
		}
		try {
			byte[] b = p.bytes();
			// Frame layout: a 3-byte payload goes out as 1 + 4 + 3 = 8 bytes.
			output.writeByte(p.command);
			output.writeInt(b.length);
			output.write(b);
			output.flush();
			return true;
		} catch (IOException e) {
			// A failed write counts as a lost link, the same as a failed read.
			lost();
			return false;
		}
	}

	public void run() {
		try {
			// Ends when active clears; closing the input makes a blocked read throw, which also
			// ends it.
			while (active) {
				byte cmd = input.readByte();
				// A negative length makes the array creation throw, which ends the loop as a lost
				// link.
				byte[] b = new byte[input.readInt()];
				input.readFully(b);
				synchronized (inbox) {
					inbox.addElement(new Packet(cmd, b));
					// Wakes NetWorker if it waits for the inbox to fill.
					inbox.notifyAll();
				}
			}
		} catch (Exception e) {
			// EOF, an I/O error or a bad length all end here as a lost link.
			lost();
		}
	}

	private void lost() {
		// disconnect() clears active, so only the first failure notifies, even if the reader and a
		// writer both fail. After close() nothing notifies.
		if (active && !aborted) {
			disconnect();
			if (listener != null) {
				listener.onClose();
			}
		}
	}

	public void disconnect() {
		// Cleared first so both loops stop and a later lost() does nothing.
		active = false;
		connecting = false;
		try {
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
		// Cleared even when a close failed, so write() refuses from now on.
		output = null;
		socket = null;
		synchronized (inbox) {
			// Wakes NetWorker so it sees the link is down and returns.
			inbox.notifyAll();
		}
	}

	/** Closes on purpose: no listener call follows. */
	public void close() {
		// Static, so it is shared by every NetClient.
		aborted = true;
		disconnect();
	}
}
