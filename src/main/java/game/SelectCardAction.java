/*
 * Action that selects its card's id in the shared CardSelection, then closes the menu.
 */
package game;

import game.main.GameEngine;

public final class SelectCardAction implements Action
{
  private final UnitType card;

  SelectCardAction(UnitType card) {
    this.card = card;
  }

  public final void execute() {
    CardSelection.instance().select(this.card.id);
    GameEngine.closeMenu();
  }
}
