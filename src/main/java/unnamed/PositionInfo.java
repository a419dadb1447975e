/*
 * Immutable snapshot of a playback position across ten fields, compared and hashed by value so two
 * snapshots of the same position are interchangeable.
 */
package unnamed;

import java.util.Objects;

public final class PositionInfo {
    public final long positionMs;
    public final BaseTimeline periodUid;
    public final int periodIndex;
    public final PeriodId windowUid;
    public final long contentPositionMs;
    public final BaseTimeline nextPeriodUid;
    public final int adGroupIndex;
    public final PeriodId adWindowUid;
    public final long adPositionMs;
    public final long contentAdPositionMs;

    public PositionInfo(long positionMs, BaseTimeline periodUid, int periodIndex, PeriodId windowUid, long contentPositionMs, BaseTimeline nextPeriodUid, int adGroupIndex, PeriodId adWindowUid, long adPositionMs, long contentAdPositionMs) {
        this.positionMs = positionMs;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.windowUid = windowUid;
        this.contentPositionMs = contentPositionMs;
        this.nextPeriodUid = nextPeriodUid;
        this.adGroupIndex = adGroupIndex;
        this.adWindowUid = adWindowUid;
        this.adPositionMs = adPositionMs;
        this.contentAdPositionMs = contentAdPositionMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an object of exactly this class can be equal.
        if (o != null && PositionInfo.class == o.getClass()) {
            PositionInfo that = (PositionInfo) o;
            // Primitive fields are compared before the objects; periodUid is compared with its own
            // equals, so it must be non-null on this side, while the other object fields may be
            // null.
            return this.positionMs == that.positionMs && this.periodIndex == that.periodIndex && this.contentPositionMs == that.contentPositionMs && this.adGroupIndex == that.adGroupIndex && this.adPositionMs == that.adPositionMs && this.contentAdPositionMs == that.contentAdPositionMs && this.periodUid.equals(that.periodUid) && Objects.equals(this.windowUid, that.windowUid) && Objects.equals(this.nextPeriodUid, that.nextPeriodUid) && Objects.equals(this.adWindowUid, that.adWindowUid);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes all ten fields in declaration order, boxing primitives into a fresh array on each
        // call, so any two instances equal under equals hash alike.
        return Objects.hash(new Object[]{Long.valueOf(this.positionMs), this.periodUid, Integer.valueOf(this.periodIndex), this.windowUid, Long.valueOf(this.contentPositionMs), this.nextPeriodUid, Integer.valueOf(this.adGroupIndex), this.adWindowUid, Long.valueOf(this.adPositionMs), Long.valueOf(this.contentAdPositionMs)});
    }
}
