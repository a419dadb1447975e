/*
 * One media segment of a playlist, with the parts it is split into (empty when it has none).
 */
package unnamed;

import java.util.List;

public final class Segment extends SegmentBase {
    public final List<Part> parts;

    public Segment(String url, long relativeStartTimeUs, long durationUs, List<Part> parts) {
        super(url, relativeStartTimeUs, durationUs);
        this.parts = parts;
    }
}
