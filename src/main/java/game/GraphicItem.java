/*
 * Action-backed menu entry whose paint draws frame 0 of the shared GameState sprite sheet at its
 * position.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class GraphicItem extends MenuItem {
    // Constructor
    GraphicItem(String name, Action action) {
        super(name, action);
    }

    // Methods
    public final void paint(Graphics graphics, int x, int y) {
        GameState.spriteSheet.draw(0, x, y, 0, 3, graphics);
    }
}
