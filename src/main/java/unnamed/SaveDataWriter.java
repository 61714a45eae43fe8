package unnamed;

import main.MainGame;

public final class SaveDataWriter implements Action, Runnable {
	SaveDataWriter() {
	}

	public final void run() {
		// Runs on its own thread. The stored content is reloaded and extended with the name and
		// score, each followed by a space. The whole text is then written back. If nothing is
		// stored, the last fileContent is extended.
		if (MathUtil.load(PairListScreen.storeName) != null) {
			PairListScreen.fileContent = new String(MathUtil
					.load(PairListScreen.storeName));
		}
		String line = new StringBuffer().append(PairListScreen.fileContent)
				.append(Profile.getInstance().nameField.text()).append(" ")
				.append(Profile.getInstance().scoreField.text()).append(" ")
				.toString();
		MathUtil.save(PairListScreen.storeName, line.getBytes());
		MainGame.showMessage(TextResources.saveMessages[13]);
	}

	public final void perform() {
		new Thread(this).start();
	}
}
