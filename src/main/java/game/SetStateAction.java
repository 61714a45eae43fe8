/*
 * Action that sends the board's current player id, its value and code 1 to the server, then
 * refreshes the screen.
 */
package game;

import game.main.GameEngine;

public final class SetStateAction implements Action
{
  private final int value;

  SetStateAction(int value) {
    this.value = value;
  }

  public final void execute() {
    ServerRequestSender.instance().sendAction(GameEngine.view.boardState.getCurrentPlayerId(), this.value, 1);

    GameEngine.refreshScreen();
  }
}
