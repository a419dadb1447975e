/*
 * Mutable description of a window, filled in by BaseTimeline.getWindow. set describes a new window,
 * so it clears placeholder.
 */
package unnamed;

public final class WindowHolder {
    public MediaItemHolder mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public Object liveConfiguration;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public long positionInFirstPeriodUs;
    /**
     * set always clears this, so a caller describing a placeholder window must set it to true
     * after calling set.
     */
    public boolean placeholder;

    /**
     * Every field is overwritten, so nothing from the window this holder described before survives
     * a call. Only placeholder takes no argument and is reset to false.
     */
    public final void set(MediaItemHolder mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, Object liveConfiguration, long defaultPositionUs, long durationUs, int firstPeriodIndex, long positionInFirstPeriodUs) {
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.placeholder = false;
    }
}
