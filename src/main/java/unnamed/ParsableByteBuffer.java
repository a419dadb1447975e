/*
 * A byte array with a read position and a limit, for parsing big-endian data such as the
 * four-character tags of a container header.
 */
package unnamed;

public final class ParsableByteBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteBuffer(int limit) {
        reset(limit);
    }

    /**
     * Starts over on fresh zeroed data of the given size, so that bytes a short read leaves unset
     * read as zero.
     */
    public final void reset(int limit) {
        this.data = new byte[limit];
        this.position = 0;
        this.limit = limit;
    }

    public final long readUnsignedInt() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (data[position++] & 0xFF);
        }
        return value;
    }
}
