/*
 * Action-less menu entry of kind 11 that always paints fixed sprite 65 at its given position.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class HeaderItem extends MenuItem {
    // Constructor
    HeaderItem(String name) {
        super(name, 11);
    }

    // Methods
    public final void paint(Graphics graphics, int x, int y) {
        SpriteLib.drawSprite(graphics, 65, x, y, 3);
    }
}
