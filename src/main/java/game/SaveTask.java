/*
 * On a new thread, appends the login form's username and password as one space-separated pair to
 * the saved account record. It reloads the record first so that earlier pairs are kept.
 */
package game;

import game.main.GameEngine;

public final class SaveTask implements Action, Runnable {
    SaveTask() {}

    public final void run() {
        // SavedListScreen.prefix is refreshed here, so that screen's add action builds on this
        // record.
        if (MathUtil.loadRecord(SavedListScreen.storeKey) != null) {
            SavedListScreen.prefix = new String(MathUtil.loadRecord(SavedListScreen.storeKey));
        }
        String record = SavedListScreen.prefix +
            LoginForm.getInstance().usernameField.getText() + " " +
            LoginForm.getInstance().passwordField.getText() + " ";
        MathUtil.saveRecord(SavedListScreen.storeKey, record.getBytes());
        GameEngine.showMessage(Texts.savedListTexts[13]);
    }

    public final void execute() {
        new Thread(this).start();
    }
}
