package unnamed;

import java.util.Hashtable;

/**
 * The record being edited: its values, the store it belongs to, its key and mode.
 */
public final class RecordForm {
	public static RecordForm instance;
	public static String lastKey;
	public Hashtable values = new Hashtable();
	public String path;
	public byte mode;

	public static RecordForm getInstance() {
		if (instance == null) {
			instance = new RecordForm();
		}
		return instance;
	}

	public void open(Hashtable values, String path, String key, byte mode) {
		// The table is kept by reference, not copied, so edits reach the caller's table.
		this.values = values;
		this.path = path;
		this.mode = mode;
		// Static, so the key outlives a replaced instance.
		lastKey = key;
	}
}
