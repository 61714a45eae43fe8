/*
 * Menu entry for one unit type. Paint draws its icon centred in a cell. Select, in select mode
 * only, fills the info panel with the type's description, its quantity, the total value and the
 * general info text from Game.
 */
package game;

import game.main.GameEngine;
import javax.microedition.lcdui.Graphics;

public final class UnitSlotItem extends MenuItem {
    // Fields
    private int state = 0;
    private UnitType unit;

    // Constructor
    public UnitSlotItem(String name, Action action, int state, UnitType unit) {
        super(name, action);
        this.state = state;
        this.unit = unit;
    }

    // Methods
    public final void paint(Graphics graphics, int x, int y) {
        // Ids below 50 use sprite frame 7, and all other ids use the image from getImageInfo;
        // unlike the group row, there is no hero branch here.
        if (this.unit.id < 50) {
            SpriteLib.getSprite(this.unit.id).draw(graphics, 7, x + ScreenConst.cellSize / 2, y + ScreenConst.cellSize / 2, 3);
        } else {
            ImageDraw.draw(graphics, SpriteLib.getImageInfo(this.unit.id).image, x + ScreenConst.cellSize / 2, y + ScreenConst.cellSize / 2, 3);
        }
    }

    public final void select() {
        if (this.state == ScreenConst.MODE_SELECT) {
            ScreenConst.clearInfo();
            ScreenConst.addInfoLine(this.unit.description);
            ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.quantityLabel)).append(this.unit.quantity).toString());
            // The total is the first cost times the quantity; for example, a cost of 120 with 5
            // held gives 600, which is formatted and followed by the gold suffix.
            ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.totalLabel)).append(GameEngine.formatNumber(this.unit.costs[0] * this.unit.quantity)).append(Strings.goldSuffix).toString());
            ScreenConst.addInfoLine(Game.getInfoText());
        }
    }
}
