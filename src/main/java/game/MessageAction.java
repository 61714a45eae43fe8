package game;

import game.main.GameEngine;

/**
 * Shows its text in a message box.
 */
public final class MessageAction implements Action {
	private String text;

	public MessageAction(String text) {
		this.text = text;
	}

	/**
	 * The text is fixed when the action is built, so every run shows the same text.
	 */
	public final void execute() {
		GameEngine.showMessage(text);
	}
}
