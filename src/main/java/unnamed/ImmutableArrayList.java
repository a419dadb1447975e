/*
 * An unmodifiable list over an array; EMPTY is the shared empty one.
 */
package unnamed;

import java.util.AbstractList;

public final class ImmutableArrayList extends AbstractList<Object> {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0]);
    public final Object[] items;

    public ImmutableArrayList(Object[] items) {
        this.items = items;
    }

    @Override
    public final Object get(int index) {
        return items[index];
    }

    @Override
    public final int size() {
        return items.length;
    }
}
