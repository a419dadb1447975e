/*
 * Base for display listeners that track vsync timing and the frame interval: display add and remove
 * events are ignored, while display changes and the frame loop are left to subclasses.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class FrameRateListener implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    /**
     * Volatile so readings written on one thread are seen on others; both start at
     * Long.MIN_VALUE + 1.
     */
    public volatile long lastVsyncNanos;
    public volatile long frameIntervalNanos;

    public FrameRateListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        this.lastVsyncNanos = -9223372036854775807L;
        this.frameIntervalNanos = -9223372036854775807L;
    }

    @Override
    public final void onDisplayAdded(int displayId) {}

    @Override
    public final void onDisplayRemoved(int displayId) {}

    public abstract void startFrameLoop();

    public abstract void stopFrameLoop();
}
