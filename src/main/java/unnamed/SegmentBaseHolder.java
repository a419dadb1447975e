/*
 * A segment or part to load, with its media sequence number and part index (-1 for a whole
 * segment).
 */
package unnamed;

public final class SegmentBaseHolder {
    public final SegmentBase segmentBase;
    public final long mediaSequence;
    public final int partIndex;

    public SegmentBaseHolder(SegmentBase segmentBase, long mediaSequence, int partIndex) {
        this.segmentBase = segmentBase;
        this.mediaSequence = mediaSequence;
        this.partIndex = partIndex;
    }
}
