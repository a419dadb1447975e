/*
 * A MediaChunkIterator over listed segments and parts, whose relative start times are shifted by
 * the playlist's startOffsetUs.
 */
package unnamed;

import java.util.List;

public final class MediaChunkSequence implements MediaChunkIterator {
    public final long startOffsetUs;
    public final List segmentBases;
    // -1 before the first call to next.
    public int index = -1;

    public MediaChunkSequence(long startOffsetUs, List segmentBases) {
        this.startOffsetUs = startOffsetUs;
        this.segmentBases = segmentBases;
    }

    @Override
    public final boolean next() {
        if (index < segmentBases.size()) {
            index++;
        }
        return index < segmentBases.size();
    }

    @Override
    public final long getChunkStartTimeUs() {
        return startOffsetUs + ((SegmentBase) segmentBases.get(index)).relativeStartTimeUs;
    }

    @Override
    public final long getChunkEndTimeUs() {
        return getChunkStartTimeUs() + ((SegmentBase) segmentBases.get(index)).durationUs;
    }
}
