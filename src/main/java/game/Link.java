package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

/**
 * The socket link to the server. ConnectTask opens it; its run() reads frames into the inbox and
 * its ReaderTask hands them one by one to the listener; send writes one frame.
 */
public final class Link implements Runnable {
	/** Set while a close is asked for, so a failing connect or read does not notify. */
	public static boolean closing;

	public boolean connecting;
	public boolean connected;
	public DataInputStream input;
	public Thread listenerThread;
	public long lastActivity;
	public ConnectionListener listener;
	/**
	 * Filled by run on the socket thread. Its own lock guards it, and notifyAll wakes whoever
	 * waits for frames.
	 */
	final Vector inbox = new Vector();
	private SocketConnection socket;
	private DataOutputStream output;

	public Link(ConnectionListener listener) {
		this.listener = listener;
	}

	/** Opens the link on its own thread; the listener hears onConnect when it is up or failed. */
	public void connect(String address) {
		connecting = true;
		new Thread(new ConnectTask(this, address)).start();
	}

	static void setSocket(Link link, SocketConnection conn) {
		link.socket = conn;
	}

	static Object getConnection(Link link) {
		return link.socket;
	}

	static void setOutput(Link link, DataOutputStream out) {
		link.output = out;
	}

	/** The task that reads the frames off the socket. */
	static Runnable readerTask(Link link) {
		// The Link is its own reader: its run loops reading frames.
		return link;
	}

	public static boolean send(Link link, Message msg) {
		// Returns false when there is no link, it is not connected, or the write failed.
		return link != null && link.write(msg);
	}

	/**
	 * Synchronized so frames sent from different threads do not interleave.
	 */
	synchronized boolean write(Message msg) {
		if (output == null || !connected) {
			return false;
		}
		try {
			byte[] b = msg.bytes();
			// A frame is one command byte, a 4-byte big-endian length, then the body.
			output.writeByte(msg.command);
			output.writeInt(b.length);
			output.write(b);
			output.flush();
			return true;
		} catch (IOException e) {
			// A failed write drops the link the same way a failed read does.
			lost();
			return false;
		}
	}

	public void run() {
		try {
			while (connected) {
				byte cmd = input.readByte();
				// The length is used as sent; a length of 0 gives an empty message.
				byte[] b = new byte[input.readInt()];
				input.readFully(b);
				synchronized (inbox) {
					inbox.addElement(new Message(cmd, b));
					inbox.notifyAll();
				}
			}
		} catch (Exception e) {
			lost();
		}
	}

	private void lost() {
		// Only the first loss of an open link notifies, because disconnect clears connected.
		// Nothing is reported during close.
		if (connected && !closing) {
			disconnect();
			if (listener != null) {
				listener.onDisconnect();
			}
		}
	}

	public void disconnect() {
		// The flags are cleared first, so run's loop stops and later losses stay silent.
		connected = false;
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
		output = null;
		socket = null;
		synchronized (inbox) {
			// Wakes any thread waiting on the inbox so it sees that the link is down.
			inbox.notifyAll();
		}
	}

	/** Closes on purpose: no listener call follows. */
	public void close() {
		// closing is static, so it applies to every Link, not only this one.
		closing = true;
		disconnect();
	}
}
