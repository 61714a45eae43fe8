package unnamed;

import main.MainGame;

/**
 * The account the login screen holds: name and password fields; save makes them the account to
 * log in with (MainGame.currentKey).
 */
public final class ProfileStore {
	private static ProfileStore instance;
	public TextLabel nameField = new TextLabel(0, "", (byte) 0);
	public TextLabel valueField = new TextLabel(0, "", (byte) 0);

	public static ProfileStore instance() {
		if (instance == null) {
			instance = new ProfileStore();
		}
		return instance;
	}

	public void save() {
		// A new array on each save: a key taken before keeps its old values. Text typed later
		// counts only after another save.
		MainGame.currentKey = new String[]{nameField.text(), valueField.text()};
	}
}
