/*
 * Menu entry for a unit group. Paint draws the group's portrait centred in a cell. In select mode,
 * it also draws a centred row of the group's required units, each with the count needed, in the
 * error font when not enough are held, and with plus signs between the slots. Select, in the same
 * mode, fills the info panel with the group's label, power and cost. The state passed in at
 * construction decides whether either of these runs.
 */
package game;

import game.main.GameEngine;
import javax.microedition.lcdui.Graphics;

public final class UnitCostItem extends MenuItem {
    // Fields
    private final UnitGroup group;
    private final int state;

    // Constructor
    UnitCostItem(String name, Action action, UnitGroup group, int state) {
        super(name, action);
        this.group = group;
        this.state = state;
    }

    // Methods
    public final void paint(Graphics graphics, int x, int y) {
        // The portrait is drawn before the scroll translation, so it is not shifted by scrollY.
        SpriteLib.drawSprite(graphics, GameState.getUnitStats(this.group.typeId).spriteId, x + ScreenConst.cellSize / 2, y + ScreenConst.cellSize / 2, 3);
        // The translation and the five-cell-wide clip apply to the unit row only. Both are
        // replaced at the end with the normal list clip and the reverse translation, and later
        // drawing depends on that restore.
        graphics.translate(0, Offsets.scrollY);
        graphics.setClip(0, 0, 5 * ScreenConst.cellSize, ScreenConst.screenHeight);
        if (this.state == ScreenConst.MODE_SELECT) {
            // Each slot is 30*scale pixels wide, and the row is centred on the screen. For
            // example, with width 240, scale 1 and 3 units, the row starts at 120-45 = 75 and the
            // slots sit at 75, 105 and 135. At scale 2, the slots are 60 pixels apart with 15
            // extra pixels of offset.
            for (int i = 0; i < this.group.unitIds.length; i++) {
                FontRenderer font;
                UnitType unit;
                // Id ranges choose the drawing: ids below 50 use sprite frame 7, ids from 50 to 99
                // use the image from getImageInfo, and ids of 100 and up are hero types drawn from
                // their stats' sprite.
                if (this.group.unitIds[i] < 50) {
                    unit = GameState.getUnitType(this.group.unitIds[i]);
                    SpriteLib.getSprite(this.group.unitIds[i]).draw(graphics, 7, ScreenConst.screenWidth / 2 - ((this.group.unitIds.length * 30) * Layout.scale / 2) + (i * 30 * Layout.scale) + (15 * (Layout.scale - 1)), (2 * ScreenConst.cellSize) + (25 * Layout.scale) + (Layout.itemHeight * 4) + (10 * (Layout.scale - 1)), 3);
                } else if (this.group.unitIds[i] < 100) {
                    unit = GameState.getUnitType(this.group.unitIds[i]);
                    ImageDraw.draw(graphics, SpriteLib.getImageInfo(this.group.unitIds[i]).image, ScreenConst.screenWidth / 2 - ((this.group.unitIds.length * 30) * Layout.scale / 2) + (i * 30 * Layout.scale) + (15 * (Layout.scale - 1)), (2 * ScreenConst.cellSize) + (25 * Layout.scale) + (Layout.itemHeight * 4) + (10 * (Layout.scale - 1)), 3);
                } else {
                    unit = GameState.getHeroType(this.group.unitIds[i]);
                    SpriteLib.drawSprite(graphics, GameState.getUnitStats(this.group.unitIds[i]).spriteId, ScreenConst.screenWidth / 2 - ((this.group.unitIds.length * 30) * Layout.scale / 2) + (i * 30 * Layout.scale) + (15 * (Layout.scale - 1)), (2 * ScreenConst.cellSize) + (25 * Layout.scale) + (Layout.itemHeight * 4) + (10 * (Layout.scale - 1)), 3);
                }
                // Missing or insufficient units are shown in the error font
                font = GameEngine.font;
                // A unit type that is not found, or a quantity below the required count, switches
                // the count to the error font.
                if (unit == null || unit.quantity < this.group.unitCounts[i]) {
                    font = GameEngine.errorFont;
                }
                // The count is drawn 1 pixel left of the slot and 8*scale pixels lower than the
                // icon.
                font.drawText(graphics, new StringBuffer().append(this.group.unitCounts[i]).toString(), (((ScreenConst.screenWidth / 2) - (((this.group.unitIds.length * 30) * Layout.scale) / 2)) + (i * 30 * Layout.scale)) - 1 + (15 * (Layout.scale - 1)), (2 * ScreenConst.cellSize) + (25 * Layout.scale) + (Layout.itemHeight * 4) + (8 * Layout.scale) + (10 * (Layout.scale - 1)), 2);
                if (i != this.group.unitIds.length - 1) {
                    // The plus sign sits 15*scale right of the slot, halfway to the next one, and
                    // it is left out after the last slot.
                    GameEngine.font.drawText(graphics, "+", (((ScreenConst.screenWidth / 2) - (((this.group.unitIds.length * 30) * Layout.scale) / 2)) + (i * 30 * Layout.scale)) + (15 * Layout.scale) + (15 * (Layout.scale - 1)), (2 * ScreenConst.cellSize) + (25 * Layout.scale) + (Layout.itemHeight * 4) + (10 * (Layout.scale - 1)), 2);
                }
            }
        }
        graphics.setClip(0, 0, ScreenConst.cellSize * 5, ScreenConst.rowCount * ScreenConst.cellSize - ScreenConst.bottomMargin);
        graphics.translate(0, -Offsets.scrollY);
    }

    public final void select() {
        if (this.state == ScreenConst.MODE_SELECT) {
            ScreenConst.clearInfo();
            ScreenConst.addInfoLine(this.group.label);
            ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.powerLabel)).append(this.group.power).append("p").toString());
            UnitStats stats = GameState.getUnitStats(this.group.typeId);
            // Build cost is shown in preference to upkeep cost; when both are zero, no cost line
            // is added.
            if (stats.buildCost > 0) {
                ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.costLabel)).append(GameEngine.formatNumber(stats.buildCost)).append(Strings.goldSuffix).toString());
            } else if (stats.upkeepCost > 0) {
                ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.costLabel)).append(GameEngine.formatNumber(stats.upkeepCost)).append(Strings.goldSuffix).toString());
            }
            ScreenConst.addInfoLine(Strings.backLabel);
        }
    }
}
