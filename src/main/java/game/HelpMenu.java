/*
 * Shows a menu whose first entry runs AutoHarvestTask, which calls ItemState.harvestAll, followed
 * by the close item. The title is built by CodeStringDecoder.
 */
package game;

import game.main.GameEngine;

import java.util.Vector;

public class HelpMenu {
    public final void show() {
        Vector<MenuItem> vector = new Vector<MenuItem>();
        // TextDecoder decodes the label each time the menu is shown.
        vector.addElement(new MenuItem(TextDecoder.decode("4f6b"), new AutoHarvestTask()));
        vector.addElement(GameEngine.closeItem);
        GameEngine.showMenu(CodeStringDecoder.decode(new int[]{66, 7841, 110, 32, 99, 243, 32, 109, 117, 7889, 110, 32, 98, 7887, 32, 84, 243, 99, 44, 32, 77, 7855, 116, 44, 32, 75, 104, 117, 244, 110, 32, 109, 7863, 116, 32, 118, 224, 111, 32, 114, 432, 417, 110, 103, 63, 32, 75, 104, 105, 32, 116, 104, 111, 225, 116, 32, 103, 97, 109, 101, 32, 110, 104, 7899, 32, 109, 97, 110, 103, 32, 108, 7841, 105, 32, 110, 104, 233, 32, 58, 41, 41}), vector);
    }
}
