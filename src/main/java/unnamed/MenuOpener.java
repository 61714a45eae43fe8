/*
 * Shows a two-entry menu: one item that flips the options toggle to the opposite of its current
 * state, labelled enable or disable to match, and then the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainGame;

public final class MenuOpener implements Action
{
    MenuOpener() {}

    public final void execute()
    {
        Vector items = new Vector();
        if(!OptionsMenu.enabled)
            items.addElement(new MenuItem(Texts.enableText, new OptionsMenu(true)));
        else
            items.addElement(new MenuItem(Texts.disableText, new OptionsMenu(false)));
        items.addElement(MainGame.backItem);
        MainGame.showMenu(Texts.menuTitle, items);
    }
}
