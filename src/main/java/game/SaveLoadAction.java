/*
 * Three-step action, where each step shows a menu and installs a follow-up item that carries the
 * next step, so the steps run in order 0, 1, 2. Step 0 loads the stored text into the text box.
 * Step 1 saves the edited box text. Step 2 parses the box as the broadcast interval in seconds.
 */
package game;

import game.main.GameEngine;

final public class SaveLoadAction implements Action {
    // Fields
    private byte step;
    /**
     * Holds only the text loaded in step 0; later steps read the text box instead.
     */
    private String savedData;

    // Constructor
    public SaveLoadAction(byte step) {
        this.step = step;
    }

    // Methods
    public final void execute() {
        switch (this.step) {
        case 0:
            GameEngine.view.showMenu(Texts.saveMenuTitles[0], 52, 0);
            this.savedData = MessageBroadcaster.loadKey(MessageBroadcaster.storeKey);
            if (this.savedData != null) {
                // Newlines become the two characters "/n" before the text goes into the box, and
                // step 1 saves the box text without turning them back.
                this.savedData = StringUtil.replaceAll(this.savedData, "\n", "/n");
                GameEngine.view.textBox.setText(this.savedData);
            }
            GameEngine.view.nextItem = new MenuItem(Strings.continueLabel, new SaveLoadAction((byte) 1));
            return;
        case 1:
            MessageBroadcaster.saveKey(GameEngine.view.textBox.getText());
            // The same text box is reused, so whatever is typed before continuing becomes the
            // input parsed in step 2.
            GameEngine.view.showMenu(Texts.saveMenuTitles[1], 52, 1);
            GameEngine.view.nextItem = new MenuItem(Strings.continueLabel, new SaveLoadAction((byte) 2));
            return;
        case 2:
            // Empty or non-numeric text keeps the interval as it was.
            try {
                MessageBroadcaster.intervalSeconds = Integer.parseInt(GameEngine.view.textBox.getText());
            } catch (NumberFormatException e) {
            }
            return;
        default:
            return;
        }
    }
}
