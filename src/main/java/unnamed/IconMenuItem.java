/*
 * A menu entry that passes 13 to MenuItem and draws icon 64 while the hero's health is above 0,
 * otherwise icon 63.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends MenuItem {

    IconMenuItem(String label) {
        super(label, 13);
    }

    public void draw(Graphics g, int x, int y) {
        IconBank.drawIcon(g, GameData.hero.health > 0 ? 64 : 63, x, y, 3);
    }
}
