/*
 * Timeline with exactly one window and one period, where the window describes the given media item
 * as a placeholder.
 */
package unnamed;

public final class SingleWindowTimeline extends BaseTimeline {
    public final MediaItemHolder mediaItem;

    public SingleWindowTimeline(MediaItemHolder mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Matching is by identity with MaskedTimeline.PERIOD_UID, so an equal but distinct object
        // gives -1.
        return uid == MaskedTimeline.PERIOD_UID ? 0 : -1;
    }

    @Override
    public final PeriodHolder getPeriod(int periodIndex, PeriodHolder period, boolean setIds) {
        // Ids are filled only when setIds is true; otherwise both the id and the uid are null.
        period.set(setIds ? Integer.valueOf(0) : null, setIds ? MaskedTimeline.PERIOD_UID : null, 0, -9223372036854775807L, 0L, AdSchedule.NONE, true);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return MaskedTimeline.PERIOD_UID;
    }

    @Override
    public final WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs) {
        // The timing fields receive Long.MIN_VALUE + 1, and the window is flagged as a placeholder
        // after set.
        window.set(this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0L);
        window.placeholder = true;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
