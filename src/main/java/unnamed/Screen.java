package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainGame;

/**
 * A play screen with fighters and turns (base of the gem duel). players holds the fighters,
 * playing is true while a round runs, finished while its result is shown; turnDeadline is the
 * end of the current turn in ms (0 none), turnTime its length in seconds.
 */
public class Screen extends BaseScreen {
	public static boolean playing;
	public static boolean finished;
	public static long now;
	public static long turnDeadline;
	public static int turnTime;
	public static Vector players;
	public static int playerCount;
	/** A soft key that does nothing: commands are withdrawn while it is set. */
	public static MenuItem noCommand;
	/** Leaves the screen after a round (command -1). */
	public static MenuItem backCommand;
	/** The fighter whose turn it is, -1 none. */
	public int activePlayer = -1;
	/** A box shown over the board, or null. */
	public BaseScreen dialog;

	static {
		Static.regClass(80);
		// Sets the defaults as soon as the class loads.
		initStatics();
	}

	/** The fighter with this id, or null. */
	public static NamedEntity findPlayer(int id) {
		// players must be non-null: it is null after clearStatics until initStatics runs again.
		for (int i = 0; i < players.size(); i++) {
			Entity e = (Entity) players.elementAt(i);
			if (e.id == id) {
				// The cast requires every fighter in players to be a NamedEntity.
				return (NamedEntity) e;
			}
		}
		return null;
	}

	/** Ends the round: no turn runs any more, the result stays on screen until left. */
	public static void clearGame() {
		playing = false;
		finished = true;
		turnDeadline = 0L;
	}

	/** Before a new round: nothing finished, no deadline, no dialog. */
	public void resetScreen() {
		finished = false;
		turnDeadline = 0L;
		// Time is counted again from this moment.
		now = System.currentTimeMillis();
		dialog = null;
		show();
	}

	public void onExit() {
		finished = false;
		playing = false;
		turnDeadline = 0L;
	}

	/** Commands 0 (back) and -1 (leave after a round) close the screen. */
	public void onCommand(int cmd, int data) {
		// Every other command is ignored here.
		if (cmd == -1 || cmd == 0) {
			close();
		}
	}

	/** The fighters walk; the result box takes the keys while it is shown, else the screen's own input. */
	public void update() {
		for (int i = 0; i < players.size(); i++) {
			((Entity) players.elementAt(i)).update();
		}
		ResultPanel r = ResultPanel.getInstance();
		// Only one input handler runs per frame: the result box first, then the dialog, then the
		// screen.
		if (r.visible()) {
			r.handleInput();
		} else if (dialog != null) {
			dialog.update();
		} else {
			handleInput();
		}
	}

	public void paint(Graphics g) {
		// The dialog is drawn first, and the result box over it.
		if (dialog != null) {
			dialog.paint(g);
		}
		ResultPanel r = ResultPanel.getInstance();
		r.paint(g);
		MainGame.resetClip(g);
		// The result box draws its own soft keys while it is shown.
		if (!r.visible()) {
			paintSoftKeys(g);
		}
	}

	/** The background under the board. */
	public void paintBoard(Graphics g) {
		MainGame.resetClip(g);
		g.setColor(0x1c2c1c);
		g.fillRect(0, 0, MainGame.screenWidth, MainGame.screenHeight);
		paintBackground(g);
		// Reset again so a clip set by paintBackground does not carry into later drawing.
		MainGame.resetClip(g);
	}

	/** What a screen draws under its board; nothing here. */
	public void paintBackground(Graphics g) {
	}

	/** The fighters. */
	public void paintScene(Graphics g) {
		for (int i = 0; i < players.size(); i++) {
			Entity e = (Entity) players.elementAt(i);
			// Entries with id -1 are kept but not drawn.
			if (e.id != -1) {
				e.draw(g, e.x, e.y, false);
			}
		}
	}

	public static void initStatics() {
		playing = false;
		finished = false;
		now = 0L;
		turnDeadline = 0L;
		// Turn length in seconds until a DUEL start sends its own.
		turnTime = 30;
		players = new Vector();
		playerCount = 0;
		noCommand = new MenuItem("", (Action) null);
		backCommand = new MenuItem(Strings.back, -1);
	}

	public static void clearStatics() {
		players = null;
		noCommand = null;
		// Until initStatics runs again, findPlayer, update and paintScene throw on the null list.
		backCommand = null;
	}
}
