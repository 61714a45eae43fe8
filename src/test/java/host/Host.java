package host;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import stubs.StandInServer;

/** Starts a program in the headless MIDP host, in this JVM and class loader, beside the stand-in server. */
public final class Host {
	public static StandInServer server;

	public static void start(String midlet) throws Exception {
		// Port 0 takes a free port, so runs never clash on a fixed one. Its real number is set as
		// the "server" property before the program starts.
		server = new StandInServer(0);
		server.start();
		System.setProperty("server", "socket://127.0.0.1:" + server.port());
		// The system class loader flag puts the program's classes in the tests' own loader, so
		// both see one set of static fields such as MainGame.currentScreen.
		Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory", "--quiet", midlet});
	}

	/** Waits up to 10 s for the condition, and fails the test when it never holds. */
	public static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// After the deadline passes, the condition is called once more before the test fails. An
		// exception from the condition ends the wait at once.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("never happened: " + what);
			}
			Thread.sleep(20);
		}
	}

	/** How many threads are in the run() of this class now. */
	public static int loops(Class<?> c) {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				// Each thread counts once, however often run appears in its stack. The class name
				// must match exactly, so nested classes are not counted.
				if (e.getClassName().equals(c.getName()) && e.getMethodName().equals("run")) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	public static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	/** Waits for a list of these entries on the screen. */
	public static void awaitList(String... entries) throws Exception {
		await("the list " + Arrays.toString(entries), () -> current() instanceof List && Arrays.equals(entries, entries((List) current())));
	}

	private static String[] entries(List list) {
		String[] s = new String[list.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = list.getString(i);
		}
		return s;
	}

	/** Types the values into the text fields of the form shown, then fires its command labelled so. */
	public static void fill(String command, String... values) throws Exception {
		await("a form", () -> current() instanceof Form);
		// Values go to items 0, 1, ... in order, and each of these must be a TextField. Fields
		// past the last value keep their text.
		for (int i = 0; i < values.length; i++) {
			((TextField) ((Form) current()).get(i)).setString(values[i]);
		}
		command(command);
	}

	/** Selects this entry of the list shown, then fires its command labelled so. */
	public static void choose(int entry, String command) throws Exception {
		((List) current()).setSelectedIndex(entry, true);
		command(command);
	}

	/**
	 * On the account list holding "dung" alone, with its commands labelled as the program's table has them
	 * (0 log in, 3 save, 4 delete, 5 edit, 6 new): adds two, edits one, deletes the last entry, then the rest
	 * one by one, finds nothing to log in with, edit or delete, refuses a name with a space, adds "h" and logs
	 * in with it.
	 */
	public static void accountListJob(String[] labels) throws Exception {
		awaitList("dung");
		command(labels[6]);
		fill(labels[3], "e", "1");
		awaitList("dung", "e");
		command(labels[6]);
		fill(labels[3], "f", "2");
		awaitList("dung", "e", "f");
		// Editing entry 1 replaces "e" by "g" in place, so the order of the list stays.
		choose(1, labels[5]);
		fill(labels[3], "g", "3");
		awaitList("dung", "g", "f");
		choose(2, labels[4]);
		awaitList("dung", "g");
		choose(1, labels[4]);
		awaitList("dung");
		choose(0, labels[4]);
		awaitList();
		// On the empty list these three commands find nothing to act on, and the list must stay
		// empty.
		command(labels[0]);
		command(labels[5]);
		command(labels[4]);
		awaitList();
		command(labels[6]);
		// The name with a space is refused, so the form stays up for the second fill.
		fill(labels[3], "h i", "4");
		fill(labels[3], "h", "4");
		awaitList("h");
		choose(0, labels[0]);
	}

	/** Fires the command of the screen shown whose label (a String) or type (an Integer) this is, as the host does. */
	public static void command(Object labelOrType) throws Exception {
		Displayable d = current();
		// getCommands is not public on Displayable, hence reflection. commandAction through the
		// display access takes the same path as a real press.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(d)) {
			// A String only matches a label and an Integer only a type, so one method serves both.
			// The first match wins.
			if (labelOrType.equals(((Command) c).getLabel()) || labelOrType.equals(((Command) c).getCommandType())) {
				MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) c, d);
				return;
			}
		}
		throw new AssertionError("no command " + labelOrType);
	}
}
