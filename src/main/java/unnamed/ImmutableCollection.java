/*
 * Base of the immutable lists, which can copy their items straight into a builder's array.
 */
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableCollection extends AbstractList<Object> {
    /** Copies the items into dst from offset on and returns the offset after the last one. */
    public abstract int copyIntoArray(int offset, Object[] dst);
}
