/*
 * Builder of ImmutableItems. build shares the contents with the list and sets copyOnWrite, so a
 * later add copies them first and the built list never changes.
 */
package unnamed;

public final class ItemsBuilder extends ArrayBuilder {
    public ItemsBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final ItemsBuilder append(Object obj) {
        add(obj);
        return this;
    }

    public final ImmutableItems build() {
        this.copyOnWrite = true;
        return new ImmutableItems(this.contents, this.size);
    }
}
