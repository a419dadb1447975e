/*
 * Builds a fixed-size list over the given elements.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    public static <T> List<T> toList(T[] elements) {
        return Arrays.asList(elements);
    }
}
