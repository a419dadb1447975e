/*
 * A partial segment. independent: playback can start at it. preload: only hinted by the playlist,
 * not yet published.
 */
package unnamed;

public final class Part extends SegmentBase {
    public final boolean independent;
    public final boolean preload;

    public Part(String url, long relativeStartTimeUs, long durationUs, boolean independent, boolean preload) {
        super(url, relativeStartTimeUs, durationUs);
        this.independent = independent;
        this.preload = preload;
    }
}
