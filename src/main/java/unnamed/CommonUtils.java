/*
 * Small numeric helpers.
 */
package unnamed;

public final class CommonUtils {
    /** Returns value, or min or max when it falls below or above the range. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
