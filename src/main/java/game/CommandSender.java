/*
 * Action that sends its stored command as a CHAT message. When the session is offline it first
 * shows the offline notice. The menu closes in both cases, and the send is still attempted.
 */
package game;

import game.main.GameEngine;

public final class CommandSender implements Action
{
  private final String command;

  CommandSender(String command)
  {
    this.command = command;
  }

  public final void execute()
  {
    if(!Session.getInstance().connected)
    {
      GameEngine.showMessage(Strings.offline);
      GameEngine.closeMenu();
    }
    else
    {
      GameEngine.closeMenu();
    }

    ServerLink.instance().send(Message.CHAT, this.command);
  }
}
