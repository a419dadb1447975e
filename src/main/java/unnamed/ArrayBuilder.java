/*
 * Growable object array that subclasses append elements to. While copyOnWrite is set, the next
 * capacity check copies contents before any write.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBuilder {
    public Object[] contents;
    public int size;
    public boolean copyOnWrite;

    public ArrayBuilder(int initialCapacity) {
        CollectPreconditions.checkNonnegative("initialCapacity", initialCapacity);
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    public static int expandCapacity(int oldCapacity, int minCapacity) {
        // A negative minimum means size plus the requested count overflowed int.
        if (minCapacity < 0) {
            Requirements.fail("cannot store more than MAX_VALUE elements");
            return 0;
        } else {
            if (minCapacity > oldCapacity) {
                // Grows by half plus one, so 4 becomes 7. If that still falls short, it rounds up
                // to a power of two: old 4 with minimum 20 gives 32.
                int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
                if (newCapacity < minCapacity) {
                    newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
                }
                // A negative value means the doubled capacity overflowed.
                oldCapacity = newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
            }
            return oldCapacity;
        }
    }

    public abstract ArrayBuilder append(Object obj);

    public final void add(Object element) {
        // getClass rejects null elements by throwing NullPointerException.
        element.getClass();
        ensureCapacity(1);
        this.contents[this.size++] = element;
    }

    public final void addAll(Iterable<?> iterable) {
        if (iterable instanceof Collection) {
            Collection<?> collection = (Collection) iterable;
            ensureCapacity(collection.size());
            // After presizing, an ImmutableCollection writes straight into contents, and the value
            // returned by its copyIntoArray call becomes the new size.
            if (collection instanceof ImmutableCollection) {
                this.size = ((ImmutableCollection) collection).copyIntoArray(this.size, this.contents);
                return;
            }
        }
        for (Object obj : iterable) {
            append(obj);
        }
    }

    public final void ensureCapacity(int length) {
        int expandedCapacity = expandCapacity(this.contents.length, this.size + length);
        // Also copies when copyOnWrite is set, even if there is enough room, then clears the flag
        // so later appends write in place.
        if (expandedCapacity <= this.contents.length && !this.copyOnWrite) {
            return;
        }
        this.contents = Arrays.copyOf(this.contents, expandedCapacity);
        this.copyOnWrite = false;
    }
}
