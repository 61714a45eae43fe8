/*
 * Menu entry that shows the currently selected squad's countdown. It looks up the squad through
 * GameData.selectedSquad and finds its type's icon through costInfo. The icon is drawn
 * horizontally centred, 30 pixels above the screen's middle. The remaining time is drawn just
 * below the icon. The squad name goes one font line further down. When no time is left, the timer
 * text becomes a fixed "done" string in the normal font instead of the alert font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownPanel
  extends MenuItem
{
  CountdownPanel(String name, Component nextcp)
  {
    super(name, 2, nextcp);
  }
  

  public final void paintContent(Graphics g, int x, int y)
  {
    SquadInfo ws = IconBank.squadInfo(GameData.selectedSquad);
    CostInfo  tc  = GameData.costInfo(ws.typeId);
    

    IconBank.drawIcon(g, tc.iconId, main.MainGame.canvas.width / 2, 
      ScreenConfig.screenHeight / 2 - 30, 3);
    

    main.MainGame.normalFont.drawString(g, ws.name, main.MainGame.canvas.width / 2, 
      ScreenConfig.screenHeight / 2 - 30 + 5 + 
      IconBank.iconImage(tc.iconId).height / 2 + 
      Component.fontHeight + 2, 2);
    

    // Remaining time as h:m:s, leading zero parts left out.
    String timem = "";
    String times = "";
    // Holds whole hours despite its name. For example, 3725 seconds gives minute 1, so timem is
    // "1:". The next steps give 2 minutes ("1:2:") and 5 seconds, producing "1:2:5". Parts are not
    // zero-padded: 3605 seconds gives "1:0:5", and 45 seconds gives just "45".
    int minute = GameData.remainingSeconds / 3600;
    

    TextPainter tp = main.MainGame.alertFont;
    if (minute > 0) {
      timem = new StringBuffer(String.valueOf(minute)).append(":").toString();
    }
    int second = (GameData.remainingSeconds - minute * 3600) / 60;
    if ((second > 0) || (minute > 0)) {
      timem = new StringBuffer(String.valueOf(timem)).append(second).append(":").toString();
    }
    second = GameData.remainingSeconds - minute * 3600 - second * 60;
    times = new StringBuffer(String.valueOf(timem)).append(second).toString();
    // This check runs after the string is built, so it replaces the "0" that zero seconds would
    // otherwise show.
    if (GameData.remainingSeconds == 0) {
      times = Strings.timerDone;
      tp = main.MainGame.normalFont;
    }
    

    tp.drawString(g, times, main.MainGame.canvas.width / 2, 
      ScreenConfig.screenHeight / 2 - 30 + 5 + 
      IconBank.iconImage(tc.iconId).height / 2, 2);
  }
}
