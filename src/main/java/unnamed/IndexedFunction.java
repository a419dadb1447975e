/*
 * One-argument function chosen by kind. Kind 1 gives the next request code, a fresh random one
 * from 65536 to 2147483647 like the first; kind 2 formats one byte as two lowercase hex digits,
 * the form of a SHA-256 digest written as text.
 */
package unnamed;

public final class IndexedFunction {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object value) {
        switch (kind) {
            case 1:
                return RandomHolder.instance.getImpl().nextInt(2147418112) + 65536;
            default:
                return String.format("%02x", Byte.valueOf((Byte) value));
        }
    }
}
