/*
 * Tracks vsync timing using the API 33 Choreographer vsync callbacks. startFrameLoop listens for
 * display changes and requests vsync callbacks. Each onVsync records the frame time and the
 * interval between the next two predicted presentation times. stopFrameLoop undoes the
 * registrations and resets both readings.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;
import android.view.Display;

public final class DisplayVsyncListener extends FrameRateListener implements Choreographer.VsyncCallback {
    public final Handler handler;

    public DisplayVsyncListener(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
        this.handler = HandlerFactory.createHandler(null);
    }

    @Override
    public final void startFrameLoop() {
        this.displayManager.registerDisplayListener(this, HandlerFactory.createHandler(null));
        this.choreographer.postVsyncCallback(this);
    }

    @Override
    public final void stopFrameLoop() {
        this.displayManager.unregisterDisplayListener(this);
        this.handler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        // Both fields return to the value onVsync stores when no interval can be measured.
        this.lastVsyncNanos = -9223372036854775807L;
        this.frameIntervalNanos = -9223372036854775807L;
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int displayId) {
        // Display id 0 is the default display; a change there requests a fresh vsync so the
        // interval is measured again, in place of the one already pending.
        if (displayId == Display.DEFAULT_DISPLAY) {
            this.handler.removeCallbacksAndMessages(null);
            this.choreographer.removeVsyncCallback(this);
            this.choreographer.postVsyncCallback(this);
        }
    }

    @Override // android.view.Choreographer.VsyncCallback
    public final void onVsync(Choreographer.FrameData frameData) {
        this.lastVsyncNanos = frameData.getFrameTimeNanos();
        Choreographer.FrameTimeline[] frameTimelines = frameData.getFrameTimelines();
        // Example: timelines presenting at 1,000,000 and 17,666,667 ns give 16,666,667 ns, one 60
        // Hz frame. Fewer than two timelines give no interval.
        long presentationIntervalNanos = frameTimelines.length >= 2
                ? frameTimelines[1].getExpectedPresentationTimeNanos() - frameTimelines[0].getExpectedPresentationTimeNanos()
                : -9223372036854775807L;
        // A zero difference is stored the same way as a missing one.
        this.frameIntervalNanos = presentationIntervalNanos != 0 ? presentationIntervalNanos : -9223372036854775807L;
        // The delayed post goes to the field handler, whose pending messages stopFrameLoop clears.
        this.handler.postDelayed(new IndexedRunnable(27, this), 500L);
    }
}
