/*
 * Board entry for a unit card, tied by index to one ScreenConst tab. paint draws the card's icon
 * in a tile cell. update fills the shared info area with the card's name, its first cost, and a
 * line built from the local player's stats[0].
 */
package game;

import game.main.GameEngine;
import game.main.GameMidlet;

import javax.microedition.lcdui.Graphics;

public final class CardInfoPanel extends BoardState
{
  private final UnitType card;
  private final int index;

  CardInfoPanel(String label, Action action, UnitType card, int index)
  {
    super(label, action);
    this.card = card;
    this.index = index;
  }

  public final void paint(Graphics g, int x, int y) {
    // Adding half a tile to x and y moves the icon to the cell centre, and anchor 3
    // (HCENTER|VCENTER) centres the image on that point.
    Assets.icons[this.card.index].draw(g, x + ScreenConst.tileSize / 2, y + ScreenConst.tileSize / 2, 3);
  }

  public final void update() {
    // Shows details when this tab is selected and the list is open, replacing earlier messages.
    if(this.index == ScreenConst.selectedTab && ScreenConst.ready)
    {
      ScreenConst.clearInfo();
      ScreenConst.addInfoLine(this.card.name);
      ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.costPrefix)).append(this.card.costs[0]).append(Strings.closing).toString());
      ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.ownedPrefix)).append(GameEngine.unitName(GameMidlet.localPlayer.stats[0])).append(Strings.closing).toString());
    }
  }
}
