/*
 * Action that asks the server link to place id at level for the board's current player, then
 * refreshes the screen so the result shows.
 */
package game;

import game.main.GameEngine;

public final class CastAction implements Action
{
  private final int id;
  private final byte level;

  CastAction(int id, byte level) {
    this.id = id;
    this.level = level;
  }

  public final void execute() {
    ServerLink.instance().place(this.id, this.level, GameEngine.view.boardState.getCurrentPlayerId());

    GameEngine.refreshScreen();
  }
}
