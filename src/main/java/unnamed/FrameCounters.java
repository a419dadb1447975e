/*
 * Counts of dropped and rendered video frames reported by one event.
 */
package unnamed;

public final class FrameCounters {
    public final int droppedFrames;
    public final int renderedFrames;

    public FrameCounters(int droppedFrames, int renderedFrames) {
        this.droppedFrames = droppedFrames;
        this.renderedFrames = renderedFrames;
    }
}
