/*
 * Menu entry of kind 5 that carries a state and a unit type; paint draws frame 7 of the sprite
 * looked up by that unit's id.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SmallIconItem extends MenuItem {
    // Fields
    private final UnitType unit;

    // Constructor
    SmallIconItem(String name, int state, UnitType unit) {
        super(name, 5, state);
        this.unit = unit;
    }

    // Methods
    public final void paint(Graphics graphics, int x, int y) {
        SpriteLib.getSprite(this.unit.id).draw(graphics, 7, x, y, 3);
    }
}
