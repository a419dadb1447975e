/*
 * Immutable list of the first size items of an array. The array may be shared with the builder
 * that made it, which copies it before writing again.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableItems extends ImmutableCollection implements TrackChoiceList {
    public final Object[] items;
    public final int size;

    public ImmutableItems(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    public static ItemsBuilder builder() {
        return new ItemsBuilder(4);
    }

    @Override
    public final Object get(int index) {
        Objects.checkIndex(index, this.size);
        return this.items[index];
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        System.arraycopy(this.items, 0, dst, offset, this.size);
        return offset + this.size;
    }
}
