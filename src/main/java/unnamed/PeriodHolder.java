/*
 * Mutable description of a period, filled in by BaseTimeline.getPeriod.
 */
package unnamed;

/**
 * Each call to set overwrites all seven fields together, so one holder can be reused across
 * lookups with nothing left from the previous period; until set is first called, the public fields
 * hold null, zero or false.
 */
public final class PeriodHolder {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    public AdSchedule adSchedule;
    public boolean isPlaceholder;

    public final void set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdSchedule adSchedule, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.adSchedule = adSchedule;
        this.isPlaceholder = isPlaceholder;
    }
}
