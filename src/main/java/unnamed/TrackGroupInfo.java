/*
 * A group of length tracks offered to a renderer.
 */
package unnamed;

public final class TrackGroupInfo {
    public final int length;

    public TrackGroupInfo(int length) {
        this.length = length;
    }
}
