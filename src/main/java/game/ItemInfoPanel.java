/*
 * Board entry for a pending item. paint draws the item's icon with a two-layer progress bar under
 * it. update runs when its tab is selected and the list is ready. It rewrites the info area with
 * the chance, the item name with a prefix based on kind, an optional note, and a description or
 * value line.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ItemInfoPanel extends BoardState
{
  private final Pending tab;
  private final int level;
  private final int index;

  ItemInfoPanel(String label, Action action, Pending tab, int level, int index) {
    super(label, action);
    this.tab = tab;
    this.level = level;
    this.index = index;
  }

  public final void paint(Graphics g, int x, int y) {
    Assets.getItem(this.tab.id).draw(g, x + ScreenConst.tileSize / 2, y + ScreenConst.tileSize / 2, 3);
    // The first rect is the full-width track in colour 1. The second overlays the remaining part
    // and shrinks as percent grows: with tileSize 40 and percent 25, the width is 35 - 25*35/100 =
    // 27.
    Bars.drawRect(x + 3, y + ScreenConst.tileSize - 3 * Scale.factor, ScreenConst.tileSize - 5, 2 * Scale.factor, 1, g);
    Bars.drawRect(x + 3, y + ScreenConst.tileSize - 3 * Scale.factor, ScreenConst.tileSize - 5 - this.tab.percent * (ScreenConst.tileSize - 5) / 100, 2 * Scale.factor, 11907085, g);

  }

  public final void update() {
    if(ScreenConst.ready && this.level == ScreenConst.selectedTab)
    {
      Item item = Assets.getItem(this.tab.id);
      ScreenConst.clearInfo();
      // The chance shown is 100 minus percent, so percent 30 displays 70%.
      ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.chance))
          .append(100 - this.tab.percent)
          .append("%").toString());

      String prefix = "";
      // Only kinds 20 and 10 get a prefix; any other kind gets an empty one.
      if(item.kind == 20)prefix = Strings.bonusA;
      else if(item.kind == 10)prefix = Strings.bonusB;
      ScreenConst.addInfoLine(new StringBuffer(String.valueOf(prefix)).append(Assets.itemName(item)).toString());

      if(this.tab.note != null && !this.tab.note.equals(""))
      {
        ScreenConst.addInfoLine(this.tab.note);
      }
      // index 0 shows the item description. Otherwise, unless parentId is -2, the line shows a
      // Stats value: from the parent item when parentId is non-negative, or from the item itself
      // when it is negative.
      if(this.index == 0) {
        ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.labels[2])).append(": ").append(Assets.itemDescription(item)).toString());
      }
      else if(item.parentId != -2)
      {
        byte value;
        if(item.parentId >= 0)
        {
          value = ((Stats) Assets.getItem(item.parentId)).value;
        }
        else
        {
          value = ((Stats)item).value;
        }
        ScreenConst.addInfoLine(new StringBuffer(String.valueOf(Strings.labels[2])).append(": ").append(value).toString());
      }
    }
  }
}
