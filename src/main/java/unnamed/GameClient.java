package unnamed;

/**
 * The gem duel's requests: pass the turn, swap two cells, report the board after matches, ask
 * for a new board. They go as SEND_COMMAND C_DUEL with the move code first.
 */
public final class GameClient {
	public static final int PASS = 0, SWAP = 1, MATCHES = 2, SHUFFLE = 3, START = 4;
	private static GameClient instance;

	public static GameClient getInstance() {
		if (instance == null) {
			instance = new GameClient();
		}
		return instance;
	}

	public void sendPass() {
		ServerLink.getInstance().command(Packet.C_DUEL, new int[]{PASS});
	}

	public void sendSwap(int from, int to) {
		ServerLink.getInstance().command(Packet.C_DUEL, new int[]{SWAP, from, to});
	}

	/** Asks for a duel against the server's fighter; the answer opens the board. */
	public void startDuel() {
		ServerLink.getInstance().command(Packet.C_DUEL, new int[]{START});
	}

	public void requestShuffle() {
		ServerLink.getInstance().command(Packet.C_DUEL, new int[]{SHUFFLE});
	}

	/** The 64 gem types, row by row, one per value. */
	public void sendMatches(Gem[][] board) {
		// 65 values: the MATCHES code, then the 64 cells row by row. Cell i is board[i / 8][i %
		// 8], so i = 10 is row 1, column 2. An empty cell goes as -1.
		int[] v = new int[65];
		v[0] = MATCHES;
		for (int i = 0; i < 64; i++) {
			v[i + 1] = board[i / 8][i % 8] != null ? board[i / 8][i % 8].type : -1;
		}
		ServerLink.getInstance().command(Packet.C_DUEL, v);
	}
}
