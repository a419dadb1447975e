/*
 * A kind-indexed holder of one value. Kind 22 starts with the key cache, a CacheMap of four keys;
 * other kinds start empty and get their value from the caller.
 */
package unnamed;

public final class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
        if (kind == 22) {
            this.value = new CacheMap(4);
        }
    }
}
