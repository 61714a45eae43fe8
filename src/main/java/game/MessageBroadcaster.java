/*
 * Repeats a list of chat messages on a background thread through MenuLists.sendMessage, one every
 * intervalSeconds. The list comes from text saved under storeKey, split into lines, or from the
 * built-in defaults when nothing is saved. The static running flag and loop thread are shared by
 * all instances. execute with enabled starts a loop, and execute without it clears running so the
 * loop stops when it next wakes.
 */
package game;

import game.main.GameEngine;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class MessageBroadcaster implements Action, Runnable {
    private boolean enabled;
    private String text;
    private int index = 0;
    
    public MessageBroadcaster(boolean enabled) {
        this.enabled = enabled;
    }
    
    // Builds the record store key from an encoded prefix
    public static String prefixed(String suffix) {
        // Each byte is offset by 111 and then turned into a String with the platform's default
        // charset.
        byte[] bytes = {-1, 0, -13, -6, 5, -14};
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (111 + bytes[i]);
        }
        // A null suffix yields the bare prefix, which initStatics uses as storeKey.
        if (suffix == null) {
            return new String(bytes);
        }
        return new StringBuffer().append(new String(bytes)).append(suffix).toString();
    }
    
    public static void saveKey(String value) {
        // A null value saves nothing. Text is stored as UTF-8 so that loadKey reads it back with
        // the same charset.
        if (value != null) {
            try {
                MathUtil.saveRecord(storeKey, value.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static String loadKey(String key) {
        // The record is loaded once to check that it exists and again to decode it. No record
        // gives null.
        if (MathUtil.loadRecord(key) != null) {
            try {
                return new String(MathUtil.loadRecord(key), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    public final void execute() {
        if (!enabled) {
            MessageBroadcaster.running = false;
            return;
        }
        if (MessageBroadcaster.running) {
            return;
        }
        
        text = loadKey(storeKey);
        // With nothing saved, the messages already held stay in use.
        if (text != null) {
            // Saved text may mark line breaks with the two characters "/n", and these become real
            // newlines.
            text = StringUtil.replaceAll(text, "/n", "\n");
            
            String content = text;
            String separator = "\n";
            
            Vector vector = new Vector();
            // Unlike the default list, empty lines are kept as empty messages. The piece after the
            // last newline is always added, so the list has at least one entry; "a\n\nb" gives
            // "a", "" and "b".
            for (int pos = content.indexOf(separator); pos >= 0; pos = (content = content.substring(pos + separator.length())).indexOf(separator)) {
                vector.addElement(content.substring(0, pos));
            }
            vector.addElement(content);
            
            messages = vector;
        }
        
        // running is set before the thread starts so that the loop's first check passes.
        MessageBroadcaster.running = true;
        (MessageBroadcaster.loop = new Thread(this)).start();
        GameEngine.showMessage(Texts.broadcastStartedText);
    }
    
    public final void run() {
        // A loop left over from an earlier start ends when it wakes, even if a new one runs.
        for (; MessageBroadcaster.running && MessageBroadcaster.loop == Thread.currentThread(); Delay.sleep(MessageBroadcaster.intervalSeconds * 1000)) {
            MenuLists.sendMessage((String) messages.elementAt(index));
            // index belongs to this instance and wraps, so with three messages it sends 0, 1, 2, 0
            // and so on.
            if (++index >= messages.size()) {
                index = 0;
            }
        }
        GameEngine.showMessage(Texts.broadcastStoppedText);
    }
    
    private static Vector messages;
    public static String storeKey;
    public static boolean running;
    private static Thread loop;
    public static int intervalSeconds;

    public static void initStatics() {
        running = false;
        intervalSeconds = 5;
        // Default messages, one per line, empty lines skipped
        String source = HexText.Nhokbentre9x("4c617374");
        Vector vector = new Vector();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < source.length(); i++) {
            char ch;
            if ((ch = source.charAt(i)) == '\n') {
                if (buffer.length() > 0) {
                    vector.addElement(buffer.toString());
                }
                buffer.setLength(0);
            } else {
                buffer.append(ch);
            }
        }
        if (buffer.length() > 0) {
            vector.addElement(buffer.toString());
        }
        messages = vector;
        storeKey = prefixed(null);
    }

    public static void clearStatics() {
        running = false;
        intervalSeconds = 0;
        messages = null;
        storeKey = null;
    }
    static {
        Static.regClass(60);
        initStatics();
    }
}
