package game;

import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * Random numbers and one-record stores: a store named key keeps one record, its value.
 */
public final class MathUtil {
	private static final Random random = new Random();

	/** 0 to n-1; 0 when n is not positive. */
	public static int random(int n) {
		if (n <= 0) {
			return 0;
		}
		// Clearing the sign bit keeps the remainder in 0 to n-1.
		return (random.nextInt() & 0x7fffffff) % n;
	}

	public static byte[] loadRecord(String key) {
		try {
			// With false a missing store throws, so the result is null rather than a new store.
			RecordStore rs = RecordStore.openRecordStore(key, false);
			try {
				// an existing record with no bytes reads as no bytes, not as no record
				return rs.getNumRecords() > 0 ? (rs.getRecordSize(1) > 0 ? rs.getRecord(1) : new byte[0]) : null;
			} finally {
				// The store is closed even when reading the record fails.
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveRecord(String key, byte[] data) {
		try {
			RecordStore rs = RecordStore.openRecordStore(key, true);
			// Record 1 is overwritten, so the store keeps a single record.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			// Failures are only printed; the caller is not told.
			e.printStackTrace();
		}
	}

	public static void deleteRecord(String key) {
		try {
			// A store that does not exist is ignored.
			RecordStore.deleteRecordStore(key);
		} catch (Exception e) {
		}
	}
}
