package unnamed;

import javax.microedition.lcdui.Graphics;

// Item card: draws the item's icon and lists its details while it is the selected entry.
public final class ItemCard
  extends MenuItem
{
  private UnitInfo unit;
  private int mode = 0;
  
  public ItemCard(String name, Action a, int mode, UnitInfo u)
  {
    super(name, a);
    this.mode = mode;
    this.unit = u;
  }
  
  public final void paintContent(Graphics g, int x, int y)
  {
    // Ids below 50 use an animated unit sprite, the rest an item icon.
    if (unit.id < 50) {
      IconBank.unitSprite(unit.id).draw(g, 7, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2, 3);
    } else {
      ItemDatabase.drawIcon(g, IconBank.itemEntry(unit.id).icon, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2, 3);
    }
  }
  
  /**
   * Show detailed item info.
   */
  public final void showInfo()
  {
    // The info panel is filled only while this card's mode equals the selected index; otherwise
    // the call does nothing.
    if (mode == ScreenConfig.selectedIndex)
    {
      ScreenConfig.clearInfo();
      ScreenConfig.addInfoLine(unit.name);
      ScreenConfig.addInfoLine(Strings.countLabel + unit.count);
      // The value line multiplies the first price by the count, e.g. price 120 and count 3 give
      // 360.
      ScreenConfig.addInfoLine(Strings.valueLabel + 
        main.MainGame.formatNumber(unit.prices[0] * unit.count) + Strings.currencySuffix);
      ScreenConfig.addInfoLine(GameState.statusText());
    }
  }
}
