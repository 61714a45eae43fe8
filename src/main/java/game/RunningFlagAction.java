/*
 * Action that starts or stops a background ping loop through the static running flag. An active
 * instance starts a new thread unless the flag is already set. An inactive instance clears the
 * flag; the loop thread then exits after its current pause and posts the stop message.
 */
package game;

import game.main.GameEngine;

public final class RunningFlagAction implements Action, Runnable
{
  public static boolean running;
  private static Thread loop;
  private boolean active;
  static
  {
    Static.regClass(38);
    initStatics();
  }

  public RunningFlagAction(boolean active)
  {
    this.active = active;
  }

  public final void execute()
  {
    if(!this.active)
    {
      running = false;
      return;
    }
    if(running)
    {
      return;
    }
    // The flag is set before the thread starts, so a second quick execute returns early instead of
    // starting a second loop.
    running = true;
    (loop = new Thread(this)).start();

    GameEngine.showMessage(Texts.startMsg);
  }

  public final void run() {
    // Pings every 4 seconds until running is cleared or a later start takes over.
    for(; running && loop == Thread.currentThread(); Delay.pause(4000))
    {
      Game.sendPing(101);
    }

    GameEngine.showMessage(Texts.stopMsg);
  }

  public static void initStatics() {
    running = false;
  }
  public static void clearStatics()
  {
    running = false;
  }
}
