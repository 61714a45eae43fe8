/*
 * Paints the countdown screen for the currently selected unit group. The group's portrait is
 * centred horizontally 30 pixels above mid-screen. Directly beneath it goes the remaining-time
 * line, and below that the group label. The group is read from GameState.selectedGroupIndex on
 * every paint, so the item always shows the current selection without holding state.
 */
package game;

import game.main.GameEngine;
import javax.microedition.lcdui.Graphics;

public final class CountdownItem extends MenuItem {
    // Constructor
    CountdownItem(String name, Layout layout) {
        super(name, 2, layout);
    }

    // Methods
    public final void paint(Graphics g, int x, int y) {
        UnitGroup group = SpriteLib.getUnitGroup(GameState.selectedGroupIndex);
        UnitStats stats = GameState.getUnitStats(group.typeId);

        // Draw the group's portrait
        SpriteLib.drawSprite(g, stats.spriteId,
                GameEngine.canvas.width / 2, -30 + ScreenConst.screenHeight / 2, 3);

        // Draw the group label below the portrait
        GameEngine.font.drawText(g, group.label,
                GameEngine.canvas.width / 2,
                -30 + ScreenConst.screenHeight / 2
                        + 5 + SpriteLib.getSpriteData(stats.spriteId).height / 2
                        + Layout.lineGap + 2, 2);

        // Format the remaining time as h:m:s, leaving out leading zero parts
        int hours = GameState.seconds / 3600;
        // The time is built from up to three parts that are not zero-padded; for example, 3725
        // seconds gives hours 1, minutes (3725-3600)/60 = 2 and seconds 5, which prints "1:2:5".
        String timeStr = "";
        // A running countdown is drawn in the error font; only the finished case below switches to
        // the normal font.
        FontRenderer activeFont = GameEngine.errorFont;

        if (hours > 0) {
            timeStr = new StringBuffer().append(hours).append(":").toString();
        }
        int minutes = (GameState.seconds - hours * 3600) / 60;
        // The minutes part is kept whenever there are hours, so 3605 seconds prints "1:0:5" rather
        // than "1:5".
        if (minutes > 0 || hours > 0) {
            timeStr = new StringBuffer().append(timeStr).append(minutes).append(":").toString();
        }
        int secs = GameState.seconds - hours * 3600 - minutes * 60;
        timeStr = new StringBuffer().append(timeStr).append(secs).toString();

        // A finished countdown shows its own text in the normal font
        if (GameState.seconds == 0) {
            timeStr = Strings.zeroTimer;
            activeFont = GameEngine.font;
        }
        // The time sits 5 pixels plus half the portrait height below the portrait centre, and the
        // label drawn earlier sits a further lineGap plus 2 pixels lower.
        activeFont.drawText(g, timeStr, GameEngine.canvas.width / 2,
                -30 + ScreenConst.screenHeight / 2
                        + 5 + SpriteLib.getSpriteData(stats.spriteId).height / 2, 2);
    }
}
