package unnamed;

import main.MainGame;

/**
 * The account the login screen holds: name and password fields; save makes them the account to
 * log in with (MainGame.currentKey) and keeps them in the record store for the next start.
 */
public final class ProfileStore {
	private static ProfileStore instance;
	public TextLabel nameField = new TextLabel(0, "", (byte) 0);
	public TextLabel valueField = new TextLabel(0, "", (byte) 0);

	public static ProfileStore instance() {
		if (instance == null) {
			instance = new ProfileStore();
			byte[] b = MathUtil.readRecord("login");
			String s = b != null ? new String(b) : "";
			int sp = s.indexOf('\n');
			if (sp > 0) {
				instance.nameField.set(s.substring(0, sp));
				instance.valueField.set(s.substring(sp + 1));
			}
		}
		return instance;
	}

	public void save() {
		MainGame.currentKey = new String[]{nameField.text(), valueField.text()};
		MathUtil.writeRecord("login", (nameField.text() + "\n" + valueField.text()).getBytes());
	}
}
