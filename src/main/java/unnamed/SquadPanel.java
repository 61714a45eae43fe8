/*
 * Menu entry for one squad. paintContent always draws the squad type's icon centred in the entry's
 * cell. When mode equals ScreenConfig.selectedIndex, it also draws a centred row of the squad's
 * members with their required counts, joined by "+". showInfo fills the info lines under the same
 * selection test. The member row is drawn with the Graphics shifted by LayoutConfig.scrollOffset
 * and a clip widened to full screen height. Both changes are undone before returning.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SquadPanel
  extends MenuItem
{
  private final SquadInfo ws;
  private final int mode;
  
  SquadPanel(String name, Action a, SquadInfo ws, int mode)
  {
    super(name, a);
    this.ws = ws;
    this.mode = mode;
  }
  

  public final void paintContent(Graphics g, int x, int y)
  {
    CostInfo tc = GameData.costInfo(ws.typeId);
    
    IconBank.drawIcon(g, tc.iconId, x + ScreenConfig.cellSize / 2, y + ScreenConfig.cellSize / 2, 3);
    

    // Must stay paired with the reverse translate at the end, or everything drawn afterwards on
    // this Graphics is offset.
    g.translate(0, LayoutConfig.scrollOffset);
    

    // Lets the member row, drawn below the cell list, reach the full screen height.
    g.setClip(0, 0, 5 * ScreenConfig.cellSize, ScreenConfig.screenHeight);
    if (mode == ScreenConfig.selectedIndex)
    {
      // Members in a row, each with its required count; a shortfall uses the alert font.
      for (int j = 0; j < ws.memberIds.length; j++)
      {
        UnitInfo unit = null;
        // Ids below 50 draw a unit sprite and ids below 100 an item icon, both looked up through
        // unitInfo. Larger ids use groupInfo and their costInfo icon.
        if (ws.memberIds[j] < 50)
        {
          unit = GameData.unitInfo(ws.memberIds[j]);
          

          // Each member takes a slot 30*scale wide, and the row is centred on the screen. With
          // width 240, three members and scale 1, the slots sit at x 75, 105 and 135.
          IconBank.unitSprite(ws.memberIds[j]).draw(g, 7, 
            ScreenConfig.screenWidth / 2 - ws.memberIds.length * 30 * Component.scale / 2 + 
            j * 30 * Component.scale + 15 * (Component.scale - 1), 
            (ScreenConfig.cellSize << 1) + 25 * Component.scale + 
            (Component.padding << 2) + 10 * (Component.scale - 1), 3);
        }
        else if (ws.memberIds[j] < 100)
        {
          unit = GameData.unitInfo(ws.memberIds[j]);
          
          ItemDatabase.drawIcon(g, IconBank.itemEntry(ws.memberIds[j]).icon, 
            ScreenConfig.screenWidth / 2 - ws.memberIds.length * 30 * Component.scale / 2 + 
            j * 30 * Component.scale + 15 * (Component.scale - 1), 
            (ScreenConfig.cellSize << 1) + 25 * Component.scale + (Component.padding << 2) + 10 * (Component.scale - 1), 3);
        }
        else
        {
          unit = GameData.groupInfo(ws.memberIds[j]);
          
          IconBank.drawIcon(g, 
            GameData.costInfo(ws.memberIds[j]).iconId, 
            
            ScreenConfig.screenWidth / 2 - ws.memberIds.length * 30 * Component.scale / 2 + 
            j * 30 * Component.scale + 15 * (Component.scale - 1), 
            (ScreenConfig.cellSize << 1) + 25 * Component.scale + 
            (Component.padding << 2) + 10 * (Component.scale - 1), 3);
        }
        

        TextPainter tp = main.MainGame.normalFont;
        // With 2 owned and 3 required, the count is drawn in the alert font. An unknown member is
        // treated the same way.
        if ((unit == null) || (unit.count < ws.memberCounts[j])) {
          tp = main.MainGame.alertFont;
        }
        tp.drawString(g, 
          new StringBuffer(String.valueOf(ws.memberCounts[j])).toString(), 
          
          ScreenConfig.screenWidth / 2 - ws.memberIds.length * 30 * Component.scale / 2 + 
          j * 30 * Component.scale - 1 + 15 * (Component.scale - 1), 
          (ScreenConfig.cellSize << 1) + 25 * Component.scale + (Component.padding << 2) + 8 * Component.scale + 10 * (Component.scale - 1), 2);
        

        if (j != ws.memberIds.length - 1)
        {
          // Placed 15*scale past the slot, halfway to the next member. It is skipped after the
          // last member.
          main.MainGame.normalFont.drawString(g, "+", 
            ScreenConfig.screenWidth / 2 - ws.memberIds.length * 30 * Component.scale / 2 + 
            j * 30 * Component.scale + 15 * Component.scale + 15 * (Component.scale - 1), 
            (ScreenConfig.cellSize << 1) + 25 * Component.scale + (Component.padding << 2) + 10 * (Component.scale - 1), 2);
        }
      }
    }
    

    // Sets the clip to the list area, five cells wide, rather than restoring whatever clip was set
    // before.
    g.setClip(0, 0, 5 * ScreenConfig.cellSize, ScreenConfig.visibleRows * ScreenConfig.cellSize - ScreenConfig.bottomMargin);
    


    g.translate(0, -LayoutConfig.scrollOffset);
  }
  

  /**
   * Show detailed squad info.
   */
  public final void showInfo()
  {
    if (mode == ScreenConfig.selectedIndex)
    {
      ScreenConfig.clearInfo();
      ScreenConfig.addInfoLine(ws.name);
      ScreenConfig.addInfoLine(Strings.pointsLabel + ws.points + "p");
      CostInfo tc = GameData.costInfo(ws.typeId);
      // The primary cost wins when positive; otherwise the secondary cost is shown if positive.
      // When neither is positive, no cost line appears.
      if (tc.primaryCost > 0) {
        ScreenConfig.addInfoLine(Strings.costLabel + 
          main.MainGame.formatNumber(tc.primaryCost) + Strings.currencySuffix);
      } else if (tc.secondaryCost > 0) {
        ScreenConfig.addInfoLine(Strings.costLabel + 
          main.MainGame.formatNumber(tc.secondaryCost) + Strings.currencySuffix);
      }
      ScreenConfig.addInfoLine(Strings.squadHint);
    }
  }
}
