/*
 * A menu item that paints sprite 64 when Scene.state.value is positive and sprite 63 otherwise.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem
extends MenuItem {
    IconMenuItem(String label) {
        super(label, 13);
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        SpriteLib.drawImage(graphics, Scene.state.value > 0 ? 64 : 63, x, y, 3);
    }
}
