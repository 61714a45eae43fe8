/*
 * Keeps name and value pairs in one record store entry, written as "name value " repeated, and
 * shows the names in a list. From there the user can log in with, add, edit or delete a pair.
 * execute parses the record into the names and values arrays and shows the list. commandAction
 * handles both the list and the edit form, rewrites the whole record after each change, and calls
 * execute to reload. The static prefix holds the raw record text and is shared with SaveTask, and
 * the static selectedIndex keeps the highlighted entry between openings.
 */
package game;

import game.main.GameEngine;
import game.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

public final class SavedListScreen implements Action, CommandListener {
    private Command loginCommand;
    private Command backCommand;
    /**
     * addSaveCommand and editSaveCommand share one label but are separate objects, so
     * commandAction can tell adding from editing.
     */
    private Command cancelCommand, addSaveCommand, editSaveCommand, deleteCommand, editCommand, newCommand;

    private TextField nameField;
    private TextField valueField;
    private String[] names, values;
    private List list;
    
    SavedListScreen() {
        // loginCommand has the OK type and backCommand the BACK type, while the rest are screen
        // commands.
        this.loginCommand = new Command(Texts.savedListTexts[0], 4, 1);
        this.backCommand = new Command(Texts.savedListTexts[1], 2, 2);
        this.cancelCommand = new Command(Texts.savedListTexts[2], 1, 2);
        this.addSaveCommand = new Command(Texts.savedListTexts[3], 1, 2);
        this.editSaveCommand = new Command(Texts.savedListTexts[3], 1, 2);
        this.deleteCommand = new Command(Texts.savedListTexts[4], 1, 2);
        this.editCommand = new Command(Texts.savedListTexts[5], 1, 2);
        this.newCommand = new Command(Texts.savedListTexts[6], 1, 2);
        this.names = new String[0];
        this.values = new String[0];
    }
    
    public final void execute() {
        if (MathUtil.loadRecord(storeKey) != null) {
            prefix = new String(MathUtil.loadRecord(storeKey));
            // The trailing space leaves an empty last piece. "a 1 b 2 " splits into five parts and
            // gives two pairs, and the loop stops before the leftover piece. An empty record gives
            // one empty part and no pairs.
            String[] parts = split(prefix, " ");
            this.names = new String[parts.length / 2];
            this.values = new String[parts.length / 2];
            for (int i = 0; i < parts.length - 1; i += 2) {
                this.names[i / 2] = parts[i];
                this.values[i / 2] = parts[i + 1];
            }
        }
        
        Display display = Display.getDisplay(GameMidlet.instance);
        // The list is implicit, so selecting an entry fires SELECT_COMMAND, which is handled like
        // login.
        list = new List(Texts.savedListTexts[7], 3, this.names, null);
        list.addCommand(this.loginCommand);
        list.addCommand(this.backCommand);
        list.addCommand(this.newCommand);
        list.addCommand(this.editCommand);
        list.addCommand(this.deleteCommand);
        // Index 0 is the list's default selection, so only a larger index needs restoring.
        if (selectedIndex > 0) {
            list.setSelectedIndex(selectedIndex, true);
        }
        list.setCommandListener(this);
        display.setCurrent(list);
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        String name, value;
        // The index is read from the list even when the edit form sent the command, because the
        // list outlives the form.
        selectedIndex = list.getSelectedIndex();
        // A space would split a pair in the stored record, so a form holding one is not saved.
        if ((command == this.addSaveCommand || command == this.editSaveCommand)
                && (this.nameField.getString().indexOf(' ') >= 0 || this.valueField.getString().indexOf(' ') >= 0)) {
            return;
        }
        // An empty list has no selection (-1) to log in with, edit or delete.
        if ((command == this.loginCommand || command == List.SELECT_COMMAND) && selectedIndex >= 0) {
            name = this.names[selectedIndex];
            value = values[selectedIndex];
            SessionManager.getInstance().reset();
            Game.resetState();
            
            // The name is lowercased in both the login form and the login request. The value is
            // passed as typed.
            LoginForm.getInstance().usernameField.setText(name.toLowerCase());
            LoginForm.getInstance().passwordField.setText(value);
            LoginForm.getInstance().applyInput();

            GameEngine.resetScreen();
            GameClient.getInstance().login(name.toLowerCase(), value, Texts.savedListTexts[11]);
            GameEngine.showStatus(Texts.savedListTexts[12]);
            show(GameEngine.canvas);
            return;
        }
        if (command == this.newCommand) {
            show(buildEditForm("", "", 0));
            return;
        }
        if (command == this.editCommand && selectedIndex >= 0) {
            show(buildEditForm(this.names[selectedIndex], this.values[selectedIndex], 1));
            return;
        }
        if (command == this.deleteCommand && selectedIndex >= 0) {
            // A deleted entry is nulled here and skipped when the record is rebuilt.
            this.names[selectedIndex] = null;
            this.values[selectedIndex] = null;
            String record = "";
            for (int i = 0; i < this.names.length; i++) {
                if (this.names[i] != null) {
                    record = record + this.names[i] + " " + this.values[i] + " ";
                }
            }
            MathUtil.saveRecord(storeKey, record.getBytes());
            // The count drops by one, so the last valid index is length - 2. Deleting the last of
            // three entries (index 2) selects index 1.
            selectedIndex = Math.min(selectedIndex, this.names.length - 2);
            execute();
            return;
        }
        if (command == this.addSaveCommand) {
            String nameString = this.nameField.getString();
            String valueString = this.valueField.getString();
            // The new pair is appended to prefix, the record text as last loaded by execute or
            // SaveTask.
            String record = prefix + nameString + " " + valueString + " ";
            MathUtil.saveRecord(storeKey, record.getBytes());
            execute();
            return;
        }
        if (command == this.editSaveCommand) {
            // Editing replaces the pair at the selected index and writes every pair back in order.
            this.names[selectedIndex] = this.nameField.getString();
            this.values[selectedIndex] = this.valueField.getString();
            String record = "";
            for (int i = 0; i < this.names.length; i++) {
                record = record + this.names[i] + " " + this.values[i] + " ";
            }
            MathUtil.saveRecord(storeKey, record.getBytes());
            execute();
            return;
        }
        if (command == this.cancelCommand) {
            show(this.list);
            return;
        }
        if (command == this.backCommand) {
            show(GameEngine.canvas);
            return;
        }
    }
    
    private Displayable buildEditForm(String name, String value, int mode) {
        Form form = new Form(Texts.savedListTexts[8]);
        // The name field allows any text. The value field uses the PASSWORD constraint, so its
        // input is masked. Each field holds at most 20 characters.
        this.nameField = new TextField(Texts.savedListTexts[9], name, 20, 0);
        form.append(this.nameField);
        this.valueField = new TextField(Texts.savedListTexts[10], value, 20, 65536);
        form.append(this.valueField);
        if (mode == 0) {
            form.addCommand(this.addSaveCommand);
        } else {
            form.addCommand(this.editSaveCommand);
        }
        form.addCommand(this.cancelCommand);
        form.setCommandListener(this);
        return form;
    }
    
    private static void show(Displayable displayable) {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }
    
    public static String[] split(String text, String separator) {
        Vector vector = new Vector();
        // Each separator ends one piece, and the remainder after the last one is always added, so
        // the result has at least one element.
        for (int pos = text.indexOf(separator); pos >= 0; pos = (text = text.substring(pos + separator.length())).indexOf(separator)) {
            vector.addElement(text.substring(0, pos));
        }
        vector.addElement(text);
        
        String[] parts = new String[vector.size()];
        if (vector.size() > 0) {
            for (int i = 0; i < vector.size(); i++) {
                parts[i] = (String) vector.elementAt(i);
            }
        }
        
        return parts;
    }
    
    public static String prefix;
    public static String storeKey;
    private static int selectedIndex;

    public static void initStatics() {
        prefix = "";
        storeKey = new String(new byte[]{'l', 'i', 's', 't', 'I', 'D'});
    }

    public static void clearStatics() {
        prefix = null;
        storeKey = null;
        selectedIndex = 0;
    }
    static {
        Static.regClass(61);
        initStatics();
    }
}
