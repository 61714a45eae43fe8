/*
 * On its own thread, reloads the stored record into memory when one exists, appends the name and
 * value field texts with a space after each, writes the result back, and shows a confirmation
 * message.
 */
package unnamed;

import main.MainGame;

public final class SaveDataWriter implements Action, Runnable {
	SaveDataWriter() {
	}

	public final void run() {
		if (MathUtil.readRecord(PairListScreen.storeName) != null) {
			PairListScreen.fileContent = new String(MathUtil
					.readRecord(PairListScreen.storeName));
		}
		// When no record exists, the text already in memory is used as the base for the new
		// content.
		String line = new StringBuffer().append(PairListScreen.fileContent)
				.append(ProfileStore.instance().nameField.text()).append(" ")
				.append(ProfileStore.instance().valueField.text()).append(" ")
				.toString();
		MathUtil.writeRecord(PairListScreen.storeName, line.getBytes());
		MainGame.showMessage(TextResources.saveMessages[13]);
	}

	public final void execute() {
		new Thread(this).start();
	}
}
