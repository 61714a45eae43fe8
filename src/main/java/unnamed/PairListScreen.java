/*
 * Keeps a list of key and value pairs in a record store as space-separated tokens ("k1 v1 k2 v2
 * "). The user picks, adds, edits or deletes pairs through an LCDUI list and form. execute reads
 * and parses the record, then shows the list. commandAction handles every command; deleting,
 * adding and saving each rewrite the whole record and then call execute, so the arrays are rebuilt
 * from what was stored. Opening a pair puts it into the profile, sends it to the server and
 * returns to the main screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import main.GameMidlet;
import main.MainGame;

public final class PairListScreen implements Action, CommandListener
{
    /**
     * Raw record text from the last read. The add command appends to it, so it has to be empty or
     * end with a space.
     */
    public static String fileContent;
    public static String storeName;

    private Command openCommand;
    private Command exitCommand;
    private Command backCommand;
    private Command addCommand;
    private Command saveCommand;
    private Command deleteCommand;
    private Command editCommand;
    private Command newCommand;
    private TextField keyField;
    private TextField valueField;
    /**
     * keys and values are parallel arrays: entry i of one belongs with entry i of the other.
     */
    private String[] keys;
    private String[] values;
    private List list;
    /**
     * This field is static, so the selection survives each rebuild of the list and a new instance.
     * clearStatics resets it to 0.
     */
    private static int selectedIndex;

    PairListScreen()
    {
        // In LCDUI, command type 4 is OK and type 2 is BACK; the rest are SCREEN. Add and save
        // share one label, but they are separate objects, so commandAction can tell which form
        // sent them.
        openCommand = new Command(Texts.labels[0], 4, 1);
        exitCommand = new Command(Texts.labels[1], 2, 2);
        backCommand = new Command(Texts.labels[2], 1, 2);
        addCommand = new Command(Texts.labels[3], 1, 2);
        saveCommand = new Command(Texts.labels[3], 1, 2);
        deleteCommand = new Command(Texts.labels[4], 1, 2);
        editCommand = new Command(Texts.labels[5], 1, 2);
        newCommand = new Command(Texts.labels[6], 1, 2);
        keys = new String[0];
        values = new String[0];
    }

    public final void execute()
    {
        // With no record (null), the previous arrays stay, which at first are empty.
        if(MathUtil.readRecord(storeName) != null)
        {
            fileContent = new String(MathUtil.readRecord(storeName));
            // Example: "a 1 b 2 " splits into ["a","1","b","2",""], a length of 5, which gives 2
            // pairs. The trailing empty piece, or any odd last token, is dropped by the division
            // and by the loop bound i < length - 1.
            String[] parts = split(fileContent, " ");
            keys = new String[parts.length / 2];
            values = new String[parts.length / 2];
            int i = 0;
            while(i < parts.length - 1)
            {
                keys[i / 2] = parts[i];
                values[i / 2] = parts[i + 1];
                i += 2;
            }

        }
        Display display = Display.getDisplay(GameMidlet.instance);
        // List type 3 is IMPLICIT, so choosing an item fires List.SELECT_COMMAND, which is handled
        // like open.
        list = new List(Texts.labels[7], 3, keys, null);
        list.addCommand(openCommand);
        list.addCommand(exitCommand);
        list.addCommand(newCommand);
        list.addCommand(editCommand);
        list.addCommand(deleteCommand);
        if(selectedIndex > 0)
            list.setSelectedIndex(selectedIndex, true);
        list.setCommandListener(this);
        display.setCurrent(list);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // The list outlives the edit form, so this is still the row that was chosen when edit was
        // pressed, and save writes to it.
        selectedIndex = list.getSelectedIndex();
        // A space would split a pair in the stored record, so a form holding one is not saved.
        if((command == addCommand || command == saveCommand)
                && (keyField.getString().indexOf(' ') >= 0 || valueField.getString().indexOf(' ') >= 0))
            return;
        // An empty list has no selection (-1) to open, edit or delete.
        if((command == openCommand || command == List.SELECT_COMMAND) && selectedIndex >= 0)
        {
            // The key is lowercased both for the profile and for the server, while the value is
            // passed on unchanged.
            String key = keys[selectedIndex];
            String value = values[selectedIndex];
            Session.instance().close();
            GameState.reset();
            ProfileStore.instance().nameField.set(key.toLowerCase());
            ProfileStore.instance().valueField.set(value);
            ProfileStore.instance().save();
            MainGame.refresh();
            ServerSender.getInstance().sendRecord(key.toLowerCase(), value, Texts.labels[11]);
            MainGame.showStatus(Texts.labels[12]);
            showScreen(MainGame.mainScreen);
            return;
        }
        if(command == newCommand)
        {
            // Mode 0 gives the form the add command; any other mode gives it save.
            showScreen(buildEditForm("", "", 0));
            return;
        }

        if(command == editCommand && selectedIndex >= 0)
        {
            this.showScreen(this.buildEditForm(this.keys[selectedIndex], this.values[selectedIndex], 1));
            return;
        }

        if(command == deleteCommand && selectedIndex >= 0)
        {
            // Deleted entries are marked null and then left out when the record text is rebuilt.
            this.keys[selectedIndex] = null;
            this.values[selectedIndex] = null;
            String content = "";
            for(int i = 0; i < this.keys.length; ++i)
            {
                if(this.keys[i] != null)
                {
                    content = (new StringBuffer()).append(content).append(this.keys[i]).append(" ").append(this.values[i]).append(" ").toString();
                }
            }

            MathUtil.writeRecord(storeName, content.getBytes());
            // The list is one shorter: the selection stays within it.
            selectedIndex = Math.min(selectedIndex, this.keys.length - 2);
            // Rereading the record turns the arrays back into a compact list without the deleted
            // pair.
            this.execute();
            return;
        }

        if(command == addCommand)
        {
            String valueText;
            TextField nameInput;
            // Example: with fileContent "a 1 " and the form holding "b" and "2", the record
            // becomes "a 1 b 2 ".
            String content = (new StringBuffer()).append(fileContent).append((nameInput = keyField).getString()).append(" ").append(valueText = this.valueField.getString()).append(" ").toString();
            MathUtil.writeRecord(storeName, content.getBytes());
            this.execute();
            return;
        }

        if(command == saveCommand)
        {
            // Save overwrites the pair in place and then writes every pair back.
            this.keys[selectedIndex] = this.keyField.getString();
            this.values[selectedIndex] = this.valueField.getString();
            String content = "";
            for(int i = 0; i < this.keys.length; ++i)
            {
                content = (new StringBuffer()).append(content).append(this.keys[i]).append(" ").append(this.values[i]).append(" ").toString();
            }

            MathUtil.writeRecord(storeName, content.getBytes());
            this.execute();
            return;
        }

        if(command == backCommand)
        {
            // Back returns to the existing list without rereading the record.
            showScreen(this.list);
            return;
        }

        if(command == exitCommand)
            showScreen(MainGame.mainScreen);
    }

    private Displayable buildEditForm(String key, String value, int mode)
    {
        Form form;
        (form = new Form(Texts.labels[8])).append(keyField = new TextField(Texts.labels[9], key, 20, 0));
        form.append(valueField = new TextField(Texts.labels[10], value, 20, 65536));
        if(mode == 0)
            form.addCommand(addCommand);
        else
            form.addCommand(saveCommand);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        return form;
    }

    private static void showScreen(Displayable displayable)
    {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }

    /**
     * Splits on every occurrence of the separator and keeps empty pieces. Example: "a  b " with "
     * " gives ["a","","b",""]. Text with no separator gives a single element.
     */
    public static String[] split(String text, String separator)
    {
        Vector parts = new Vector();

        for(int index = text.indexOf(separator); index >= 0; index = text.indexOf(separator))
        {
            parts.addElement(text.substring(0, index));
            text = text.substring(index + separator.length());
        }
        parts.addElement(text);

        String[] result = new String[parts.size()];
        if(parts.size() > 0)
            for(int i = 0; i < parts.size(); ++i)
                result[i] = (String)parts.elementAt(i);
        return result;
    }

    public static void initStatics()
    {
        fileContent = "";
        storeName = new String(new byte[]{108, 105, 115, 116, 73, 68});
    }

    public static void clearStatics()
    {
        fileContent = null;
        storeName = null;
        selectedIndex = 0;
    }

    static
    {
        // Registers the class under its number and sets the defaults when the class loads.
        Static.regClass(61);
        initStatics();
    }
}
