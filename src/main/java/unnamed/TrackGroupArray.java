/*
 * A group of variant formats under an id; indexOf finds a format by identity, -1 when absent.
 */
package unnamed;

public final class TrackGroupArray {
    public final String id;
    public final Format[] formats;

    public TrackGroupArray(String id, Format[] formats) {
        this.id = id;
        this.formats = formats;
    }

    public final int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }
}
