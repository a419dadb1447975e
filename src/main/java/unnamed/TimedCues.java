/*
 * A group of cues shown together from startTimeUs for durationUs microseconds.
 */
package unnamed;

public final class TimedCues {
    public final ImmutableItems cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCues(ImmutableItems cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = startTimeUs + durationUs;
    }
}
