/*
 * What a segment and a part share: the url, the start time relative to the playlist's start, and
 * the duration. Compares with a Long start time, so segments can be floor-searched by time.
 */
package unnamed;

public abstract class SegmentBase implements Comparable<Long> {
    public final String url;
    public final long relativeStartTimeUs;
    public final long durationUs;

    public SegmentBase(String url, long relativeStartTimeUs, long durationUs) {
        this.url = url;
        this.relativeStartTimeUs = relativeStartTimeUs;
        this.durationUs = durationUs;
    }

    @Override
    public final int compareTo(Long positionUs) {
        return Long.compare(relativeStartTimeUs, positionUs);
    }
}
