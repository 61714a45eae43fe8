package unnamed;

import main.MainGame;

/**
 * Shows a text in the message box.
 */
public class Message implements Action {
	private String text;

	public Message(String text) {
		this.text = text;
	}

	public void execute() {
		// The text is fixed when the action is made, so every run shows the same text.
		MainGame.showMessage(text);
	}
}
