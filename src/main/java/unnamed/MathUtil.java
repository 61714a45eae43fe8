/*
 * Integer maths and a store that keeps one record per name. sin reads a 91-entry table of sin×1024
 * for 0..90 degrees, built on first use, and folds every other angle into that quarter by
 * quadrant; cos is sin shifted by 90, and angle searches all whole degrees for the best fit. Each
 * record method opens its store, acts on record 1 and closes the store in a finally block.
 */
package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * Integer maths (angles in degrees, sin and cos scaled by 1024) and the record store: each name
 * keeps one record.
 */
public final class MathUtil {
    private static Random random = new Random();
    private static short[] sines;

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    public static int random(int n) {
        // Masking the sign bit makes nextInt's negative values non-negative before the modulo; n
        // of zero or less returns 0 instead of dividing by zero.
        return n <= 0 ? 0 : (random.nextInt() & 0x7fffffff) % n;
    }

    /** Inclusive at both ends. */
    public static int randomRange(int min, int max) {
        // For example, min 3 and max 5 give 3 + random(3), so 3, 4 or 5.
        return min + random(max - min + 1);
    }

    public static int normalizeAngle(int a) {
        // Java's % keeps the sign, so -30 % 360 is -30, and adding 360 gives 330.
        a %= 360;
        return a < 0 ? a + 360 : a;
    }

    public static int sin(int a) {
        if (sines == null) {
            sines = new short[91];
            for (int i = 0; i <= 90; i++) {
                sines[i] = (short) (Math.sin(Math.toRadians(i)) * 1024);
            }
        }
        a = normalizeAngle(a);
        if (a <= 90) return sines[a];
        // For example, sin(150) reads sines[30] and sin(210) reads -sines[30].
        if (a <= 180) return sines[180 - a];
        if (a <= 270) return -sines[a - 180];
        return -sines[360 - a];
    }

    public static int cos(int a) {
        // For example, cos(0) is sin(90), which is sines[90], about 1024.
        return sin(a + 90);
    }

    /** Bearing of (dx, dy) in degrees, 0 along +x and 90 along +y. */
    public static int angle(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return 0;
        }
        int best = 0;
        int bestErr = Integer.MAX_VALUE;
        int len = distance(0, 0, dx, dy);
        // Ties keep the lowest angle because the comparison is strict. For dx 0 and dy 5, len is
        // 5, and at 90 degrees the rebuilt point is (0, 5) with error 0.
        for (int a = 0; a < 360; a++) {
            int err = abs(cos(a) * len / 1024 - dx) + abs(sin(a) * len / 1024 - dy);
            if (err < bestErr) {
                bestErr = err;
                best = a;
            }
        }
        return best;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        // The squares are taken in double so large coordinates do not overflow int; the root is
        // truncated.
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    /** The record named name, or null when there is none. */
    public static byte[] readRecord(String name) {
        RecordStore rs = null;
        try {
            // false means a missing store is not created: the open throws and the catch returns
            // null.
            rs = RecordStore.openRecordStore(name, false);
            // an existing record with no bytes reads as no bytes, not as no record
            return rs.getNumRecords() > 0 ? (rs.getRecordSize(1) > 0 ? rs.getRecord(1) : new byte[0]) : null;
        } catch (Exception e) {
            return null;
        } finally {
            close(rs);
        }
    }

    public static void writeRecord(String name, byte[] data) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(rs);
        }
    }

    public static void deleteRecord(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    private static void close(RecordStore rs) {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }
}
