/*
 * Two-stage action. An instance with forward false opens a popup whose confirm runs a forward
 * instance. That instance reads the popup's title as a count from 1 to 10 and starts a thread. The
 * thread sends a fixed message that many times, 100 ms apart, between a start notice and an end
 * notice.
 */
package game;

import game.main.GameEngine;

public final class CountdownAction implements Action, Runnable
{
  private boolean forward;
  private int count;

  public CountdownAction(boolean forward)
  {
    this.forward = forward;
  }

  public final void execute()
  {
    if(!this.forward)
    {
      MenuLists.showPopup(Texts.lines[0], new CountdownAction(true), 1);
    }
    else
    {
      try {
        // Text that is not a number becomes 0, which the range check below then rejects.
        this.count = Integer.parseInt(MenuLists.currentTitle());
      } catch (NumberFormatException e) {
        this.count = 0;
      }
      // Rejects counts below 1 or above 10 and input that is not a number.
      if(this.count <= 0 || this.count > 10)
      {
        GameEngine.showMessage(Texts.lines[1]);
        return;
      }

      (new Thread(this)).start();
    }
  }

  public final void run()
  {
    GameEngine.showMessage(Texts.lines[2]);

    // For example, a count of 3 sends three messages with pauses of about 300 ms in total, then
    // reports 3.
    for (int i = 0; i < this.count; i++) {
      MenuLists.sendMessage(Texts.lines[3]);
      Delay.pause(100);
    }

    GameEngine.showMessage(new StringBuffer().append(Texts.lines[4]).append(this.count).append(Texts.lines[5]).toString());
  }
}
