/*
 * A parsed media playlist snapshot: its segments from mediaSequence on, the parts listed after the
 * last segment, and the playlist's start time and duration. A partTargetDurationUs of
 * -9223372036854775807 means the playlist has no parts.
 */
package unnamed;

import java.util.List;

public final class HlsMediaPlaylist {
    public final String baseUri;
    public final long startTimeUs;
    public final long mediaSequence;
    public final long partTargetDurationUs;
    public final boolean hasEndTag;
    public final List<Segment> segments;
    public final List<Part> trailingParts;
    public final long durationUs;

    public HlsMediaPlaylist(String baseUri, long startTimeUs, long mediaSequence, long partTargetDurationUs, boolean hasEndTag, List<Segment> segments, List<Part> trailingParts) {
        this.baseUri = baseUri;
        this.startTimeUs = startTimeUs;
        this.mediaSequence = mediaSequence;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasEndTag = hasEndTag;
        this.segments = segments;
        this.trailingParts = trailingParts;
        // The playlist lasts until the end of what it lists last: a trailing part, else a segment.
        SegmentBase last = !trailingParts.isEmpty() ? trailingParts.get(trailingParts.size() - 1) : segments.isEmpty() ? null : segments.get(segments.size() - 1);
        this.durationUs = last == null ? 0 : last.relativeStartTimeUs + last.durationUs;
    }
}
