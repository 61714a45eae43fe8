/*
 * Shows a menu with one entry and the shared back item. The entry runs HarvestAllAction, and the
 * menu title is built from code points by IntArrayStrings.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

public class GameMenu {

	  public final void openMenu() {
	  Vector vector = new Vector();
      // The entry label is whatever StringDecoder.Nhokbentre9x returns for this fixed argument.
      String decoded = StringDecoder.Nhokbentre9x("4f6b");
      vector.addElement(new MenuItem(decoded, new HarvestAllAction()));
      vector.addElement(MainGame.backItem);
      MainGame.showMenu(IntArrayStrings.fromCodes(new int[]{
        66, 7841, 110, 32,
        99, 243, 32,
        109, 117, 7889, 110, 32,
        98, 7887, 32,
        84, 243, 99, 44, 32,
        77, 7855, 116, 44, 32,
        75, 104, 117, 244, 110, 32,
        109, 7863, 116, 32,
        118, 224,
        111, 32,
        114, 432, 417, 110, 103, 63, 32,
        75, 104, 105, 32,
        116, 104, 111, 225, 116, 32,
        103, 97, 109, 101, 32,
        110, 104, 7899, 32,
        109, 97, 110, 103, 32,
        108, 7841, 105, 32,
        110, 104, 233, 32, 58, 41, 41
      }
      ), vector);
      return;
  }
}
