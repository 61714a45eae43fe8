package unnamed;

import static host.Host.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ActionGridTest.key;
import static unnamed.ActionGridTest.sent;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import host.Host;
import main.GameMidlet;
import main.MainGame;

/** Program U: the gem duel against the stand-in's fighter, and the board's own rules on made boards. */
public class BoardTest {
	static final String ME = "duel";
	/** No line and, by hasPossibleMove's patterns, no move. */
	static final byte[][] NO_MOVE = made(new int[0]);
	/** NO_MOVE with one move: 50 down to 58 makes the line 56..59 of type 5. */
	static final byte[][] ONE_MOVE = made(new int[]{56, 5, 57, 5, 50, 5});

	/**
	 * Cell i sits at row i / 8, column i % 8. The pairs then set a cell to a type.
	 */
	static byte[][] made(int[] cellTypes) {
		byte[][] b = new byte[8][8];
		for (int i = 0; i < 64; i++) {
			// Type = (column + 2 * row) % 6, so row 0 reads 0 1 2 3 4 5 0 1 and row 1 reads 2 3 4
			// 5 0 1 2 3. Neighbours differ by 1 across and 2 down, so no three in a line.
			b[i / 8][i % 8] = (byte) ((i % 8 + 2 * (i / 8)) % 6);
		}
		for (int i = 0; i < cellTypes.length; i += 2) {
			b[cellTypes[i] / 8][cellTypes[i] % 8] = (byte) cellTypes[i + 1];
		}
		return b;
	}

	@BeforeClass
	public static void start() throws Exception {
		Host.start("main.GameMidlet");
		await("the login screen", () -> MainGame.currentScreen == MainGame.loginScreen);
		MainGame.loginScreen.nameField.setText(ME);
		MainGame.loginScreen.passField.setText("1");
		MainGame.canvas.press(-6);
		await("the world", () -> MainGame.currentScreen == MainGame.gameScreen && GameMidlet.game != null);
	}

	static BoardScreen board() {
		return BoardScreen.getInstance();
	}

	static Object field(String name) throws Exception {
		Field f = BoardScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(board());
	}

	static int[] types() throws Exception {
		Gem[][] g = (Gem[][]) field("board");
		int[] t = new int[64];
		for (int i = 0; i < 64; i++) {
			t[i] = g[i / 8][i % 8].type;
		}
		return t;
	}

	/** Our turn, Select offered and the board at rest. */
	static boolean ready() throws Exception {
		return MainGame.currentScreen == board() && board().leftCommand != null && Strings.selectLabel.equals(board().leftCommand.label)
				&& !(Boolean) field("animating") && !(Boolean) field("swapping");
	}

	/** Moves the cursor to a, selects it and swaps it with b (its right or lower neighbour) by keys. */
	static void swap(int a, int b) throws Exception {
		int c;
		// 8 moves the cursor a row down, 2 up, 6 right and 4 left. The longest path is 14 presses,
		// under the cap of 16.
		for (int i = 0; (c = (Integer) field("cursor")) != a; i++) {
			assertTrue("the cursor moves", i < 16);
			key(c / 8 < a / 8 ? '8' : c / 8 > a / 8 ? '2' : c % 8 < a % 8 ? '6' : '4');
		}
		key(-6);
		assertEquals(a, field("pressX"));
		// 6 swaps with the right neighbour, 8 with the lower one.
		key(b == a + 1 ? '6' : '8');
	}

	static boolean line(int[] t) {
		for (int i = 0; i < 64; i++) {
			// i % 8 < 6 keeps a triple across within one row; i < 48 keeps a triple down on the
			// board.
			if (i % 8 < 6 && t[i] == t[i + 1] && t[i] == t[i + 2] || i < 48 && t[i] == t[i + 8] && t[i] == t[i + 16]) {
				return true;
			}
		}
		return false;
	}

	/** A swap of neighbours that makes a line, found on the board shown. */
	static int[] findSwap() throws Exception {
		int[] t = types();
		for (int a = 0; a < 64; a++) {
			// b is a + 1, then a + 8. a + 1 is skipped in column 7, so a swap never wraps to the
			// next row.
			for (int b = a + 1; b <= a + 8; b += 7) {
				if (b < 64 && (b == a + 8 || a % 8 < 7)) {
					int x = t[a];
					t[a] = t[b];
					t[b] = x;
					boolean ok = line(t);
					// Undoes the trial swap, so the next pair is tried on the board as shown.
					t[b] = t[a];
					t[a] = x;
					if (ok) {
						return new int[]{a, b};
					}
				}
			}
		}
		return null;
	}

	@Test
	public void aDuelFromTheWorldIsPlayedToItsResult() throws Exception {
		new GameMenuEntry().execute();
		Vector items = MenuPanel.getInstance().items;
		// Every entry with that label runs, not only the first.
		for (int i = 0; i < items.size(); i++) {
			if (Labels.casinoMenuLabels[4].equals(((MenuItem) items.elementAt(i)).label)) {
				((MenuItem) items.elementAt(i)).action.execute();
			}
		}
		await("the board", BoardTest::ready);
		assertEquals(2, Screen.playerCount);
		assertEquals("BOT", Screen.findPlayer(0).name);
		// the first cell shows the checkerboard: the gem art is missing, so nothing is drawn over it
		Image shot = Image.createImage(MainGame.screenWidth, MainGame.screenHeight);
		int[] px = new int[1];
		synchronized (MainGame.canvas) {
			board().paint(shot.getGraphics());
			// Reads the middle pixel of cell 0 from an off-screen paint, under the canvas lock
			// like the other state reads.
			shot.getRGB(px, 0, 1, (Integer) field("boardX") + (Integer) field("cellSize") / 2, (Integer) field("boardY") + (Integer) field("cellSize") / 2, 1, 1);
		}
		// Alpha is masked off, so only RGB is compared.
		assertEquals(0x4f4f4f, px[0] & 0xffffff);
		// the turn's timeout and Pass hand the turn to the stand-in's fighter, who passes it back
		int n = sent();
		synchronized (MainGame.canvas) {
			// A deadline of 1 ms after the epoch is long past, so the timeout fires on the next
			// check. The new deadline must then lie ahead.
			Screen.turnDeadline = 1;
		}
		await("a pass on timeout", () -> sent() == n + 1 && Screen.turnDeadline > System.currentTimeMillis() && ready());
		key(-7);
		await("a pass", () -> sent() == n + 2 && ready());
		// a board with no move asks for a shuffle and gets a new one
		synchronized (MainGame.canvas) {
			board().setBoard(NO_MOVE);
		}
		key(-7);
		await("a new board", () -> sent() == n + 4 && ready());
		assertFalse(java.util.Arrays.equals(types(), types(NO_MOVE)));
		// swaps that make lines hit the stand-in's fighter until its hp is gone
		for (int turn = 0; turn < 10 && ResultPanel.getInstance().lines == null; turn++) {
			int hp = Screen.findPlayer(0).health + Screen.findPlayer(0).healthDelta;
			int[] s = findSwap();
			swap(s[0], s[1]);
			await("the swap answered", () -> ResultPanel.getInstance().lines != null
					|| ready() && Screen.findPlayer(0).health + Screen.findPlayer(0).healthDelta <= hp - 30);
		}
		synchronized (MainGame.canvas) { // the result is read once the stand-in's answer is handled whole
			assertEquals(GameMidlet.instance.playerId, board().winner);
			assertTrue(((String) ResultPanel.getInstance().lines.elementAt(0)).startsWith(ME + " th\u1eafng"));
			assertEquals(-1, board().activePlayer);
		}
		key(-6);
		await("back in the world", () -> MainGame.currentScreen == MainGame.gameScreen);
		assertNull(ResultPanel.getInstance().lines);
		assertFalse(Screen.playing);
	}

	static int[] types(byte[][] b) {
		int[] t = new int[64];
		for (int i = 0; i < 64; i++) {
			t[i] = b[i / 8][i % 8];
		}
		return t;
	}

	@Test
	public void madeBoardsTheirMovesSwapsBackAndCascades() throws Exception {
		int me = GameMidlet.instance.playerId;
		int n = sent();
		synchronized (MainGame.canvas) {
			// The players are set by hand: this account, and BOT with id 0.
			Screen.players = new Vector();
			Screen.players.addElement(new NamedEntity(me, ME, 0, 0));
			Screen.players.addElement(new NamedEntity(0, "BOT", 0, 0));
			Screen.playerCount = 2;
			board().startLevel(me, 300, NO_MOVE);
		}
		// hasPossibleMove: none, so a shuffle is asked for and no Select is offered
		await("a shuffle asked", () -> sent() == n + 1 && !(Boolean) field("animating"));
		assertNull(board().leftCommand);
		synchronized (MainGame.canvas) {
			board().resetBoard(me, ONE_MOVE);
		}
		await("Select", BoardTest::ready);
		// checkMove: 0 with 1 makes no line, so the gems go back and nothing is sent
		swap(0, 1);
		await("swapped back", BoardTest::ready);
		assertArrayEquals(types(ONE_MOVE), types());
		assertEquals(n + 1, sent());
		// 50 with 58 makes the line: the swap is sent
		swap(50, 58);
		await("the swap sent", () -> sent() == n + 2 && !(Boolean) field("swapping"));
		assertEquals(Screen.noCommand, board().leftCommand);
		// the server's echo resolves the line (matches sent), the new gems make another (sent again), then the turn passes
		synchronized (MainGame.canvas) {
			board().applySwap(me, 50, 58);
		}
		await("the matches sent", () -> sent() == n + 3);
		synchronized (MainGame.canvas) {
			// Cells 56..59 go, and the new gems land in 0..3 as 5, 5, 5, 3. So 0..2 make a line of
			// type 5, the cascade.
			board().applyMatches(new byte[]{56, 57, 58, 59}, results(new int[]{0, 5, 1, 5, 2, 5, 3, 3}), (byte) 1, new Vector());
		}
		await("the cascade's matches sent", () -> sent() == n + 4);
		synchronized (MainGame.canvas) {
			// The second fill, 0, 1, 2 in cells 0..2, makes no line, so the turn passes.
			board().applyMatches(new byte[]{0, 1, 2}, results(new int[]{0, 0, 1, 1, 2, 2}), (byte) 2, new Vector());
		}
		await("the turn passed", () -> sent() == n + 5 && board().activePlayer == -1);
		// columns 0 to 3 fell a row, the new gems on top
		assertArrayEquals(types(made(new int[]{8, 0, 9, 1, 10, 2, 11, 3, 16, 2, 17, 3, 18, 4, 19, 5, 24, 4, 25, 5, 26, 0, 27, 1, 32, 0,
				33, 1, 34, 2, 35, 3, 40, 2, 41, 3, 42, 4, 43, 5, 48, 4, 49, 5, 50, 0, 51, 1, 56, 0, 57, 1, 59, 3})), types());
		synchronized (MainGame.canvas) {
			board().close();
		}
	}

	static MatchResult[] results(int[] cellTypes) {
		MatchResult[] r = new MatchResult[cellTypes.length / 2];
		for (int i = 0; i < r.length; i++) {
			r[i] = new MatchResult();
			// Pairs of cell and type, as in made.
			r[i].cell = cellTypes[2 * i];
			r[i].type = (short) cellTypes[2 * i + 1];
		}
		return r;
	}
}
