/*
 * Action that turns the player's units into menu buttons, each labelled "name(level)" and wired to
 * a UnitAction. With no units it shows a confirm prompt that leads to an ItemListAction.
 */
package game;

import java.util.Vector;

public final class BuildListAction implements Action
{
  BuildListAction()
  {
  }

  public final void execute()
  {
    Vector units;
    if((units = GameState.getUnits()).size() <= 0)
    {
      MenuLists.showConfirm(new StringBuffer().append(Texts.header).append("\n")
          .append(Texts.prompts[2]).toString(),
          new ItemListAction());
    } else {
      Vector buttons = new Vector();
      int count = units.size();

      for (int i = 0; i < count; i++) {
        UnitType unit = (UnitType) units.elementAt(i);
        GameState.refresh();
        // For example, a unit named "Knight" at level 3 gets the label "Knight(3)".
        buttons.addElement(new GameButton(new StringBuffer().append(unit.name).append("(").append(unit.level).append(")").toString(), new UnitAction(unit), unit));
      }

      GameState.setItems(buttons);
    }
  }
}
