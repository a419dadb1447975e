/*
 * Helpers for lists of ints.
 */
package unnamed;

import java.util.Collection;

/**
 * Copies a collection of Numbers into a new int array in iteration order, keeping each one's
 * intValue; a non-Number element throws ClassCastException.
 */
public final class IntLists {
    public static int[] toArray(Collection values) {
        int[] array = new int[values.size()];
        int i = 0;
        for (Object value : values) {
            array[i++] = ((Number) value).intValue();
        }
        return array;
    }
}
