/*
 * A shared empty byte array and a floor binary search over a sorted list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class MathUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Returns the index of the last element of list (sorted ascending, its elements comparable with
     * value) not above value; when there is none, -1, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(List list, Object value, boolean stayInBounds) {
        int index = Collections.binarySearch(list, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (index + 1 < list.size() && ((Comparable) list.get(index + 1)).compareTo(value) == 0) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
