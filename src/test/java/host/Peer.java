/*
 * Connects a second client straight to the server's socket and speaks its framed protocol: each
 * message is a command byte, an int payload length and that many payload bytes. The constructor
 * sends command 1 with the name and the password "1", then command 2 with the map and position. It
 * then starts itself as a daemon reader thread. run keeps the id from a command 1 reply whose
 * first byte is 1, and appends the text of each command 4 message to chat until the socket closes.
 */
package host;

import static host.Host.await;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A second player of the stand-in, in map 1 at x, y: says lines and keeps the chat lines relayed to it. */
public final class Peer extends Thread {
	public final List<String> chat = new CopyOnWriteArrayList<String>();
	/**
	 * Written by the reader thread and read by test threads, hence volatile. It stays 0 until the
	 * id reply arrives.
	 */
	public volatile int id;
	final Socket socket;
	final DataInputStream in;
	final DataOutputStream out;

	public Peer(String name, int x, int y) throws IOException {
		socket = new Socket("127.0.0.1", Host.server.port());
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeUTF(name);
		o.writeUTF("1");
		send(1, b.toByteArray());
		// The map goes as the bytes 0, 1. Then x and y follow as big-endian 16-bit values, e.g. x
		// 100 gives 0, 100.
		send(2, new byte[]{0, 1, (byte) (x >> 8), (byte) x, (byte) (y >> 8), (byte) y});
		// Daemon, so an unclosed peer does not keep the JVM running.
		setDaemon(true);
		start();
	}

	void send(int cmd, byte[] payload) throws IOException {
		out.writeByte(cmd);
		out.writeInt(payload.length);
		out.write(payload);
	}

	/** Says a chat line in the map. */
	public void say(String text) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		new DataOutputStream(b).writeUTF(text);
		send(4, b.toByteArray());
	}

	public void close() throws IOException {
		socket.close();
	}

	public void run() {
		try {
			while (true) {
				byte cmd = in.readByte();
				byte[] p = new byte[in.readInt()];
				in.readFully(p);
				DataInputStream d = new DataInputStream(new ByteArrayInputStream(p));
				if (cmd == 1 && d.readByte() == 1) {
					id = d.readInt();
				} else if (cmd == 4) {
					// The int before the text is skipped; only the text is kept.
					d.readInt();
					chat.add(d.readUTF());
				}
			}
		} catch (IOException e) {
			// closed
		}
	}

	public void awaitLines(String... lines) throws Exception {
		// Waits for one more line at a time, then requires the first lines to equal the given ones
		// in order. Later extra lines are allowed.
		for (int n = 1; n <= lines.length; n++) {
			int size = n;
			await(n + " lines", () -> chat.size() >= size);
		}
		assertEquals(java.util.Arrays.asList(lines), chat.subList(0, lines.length));
	}
}
