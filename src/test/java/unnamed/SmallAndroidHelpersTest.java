/*
 * Exercises small Android helpers under Robolectric with a paused main looper. The main subject is
 * a vsync listener that keeps a frame-callback loop running and restarts it when the default
 * display changes; root window insets lookup, a key event adapter and a flags class are covered
 * too. Time moves only when idle() advances the main looper clock, so each assertion sees exactly
 * the callbacks due by then.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Choreographer;
import android.view.Choreographer.FrameData;
import android.view.Choreographer.FrameTimeline;
import android.view.KeyEvent;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmallAndroidHelpersTest {
    /**
     * Value both listener fields hold before any interval is measured and after the loop is
     * stopped.
     */
    static final long NONE = Long.MIN_VALUE + 1;

    static DisplayVsyncListener listener() {
        return new DisplayVsyncListener(Choreographer.getInstance(),
                RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds frame data as a vsync callback would see it, with frame time 5 ns and one timeline
     * per expected presentation time; the in-callback flags are set because the platform getters
     * check them.
     */
    static FrameData frame(long... presentations) {
        FrameTimeline[] lines = new FrameTimeline[presentations.length];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = ReflectionHelpers.callConstructor(FrameTimeline.class);
            ReflectionHelpers.setField(lines[i], "mExpectedPresentationTimeNanos", presentations[i]);
            ReflectionHelpers.setField(lines[i], "mInCallback", true);
        }
        FrameData data = ReflectionHelpers.callConstructor(FrameData.class);
        ReflectionHelpers.setField(data, "mFrameTimeNanos", 5L);
        ReflectionHelpers.setField(data, "mFrameTimelines", lines);
        ReflectionHelpers.setField(data, "mInCallback", true);
        return data;
    }

    @Test
    public void frameLoopFollowsVsyncAndDisplayChanges() {
        DisplayVsyncListener l = listener();
        l.startFrameLoop();
        idle(100);
        assertNotEquals(NONE, l.lastVsyncNanos);
        l.lastVsyncNanos = 0;
        // A change to display 0 restarts the loop, whose first vsync comes within 100 ms.
        ShadowDisplayManager.changeDisplay(0, "w500dp");
        idle(100);
        assertNotEquals(0, l.lastVsyncNanos);
        int other = ShadowDisplayManager.addDisplay("w300dp-h300dp");
        l.lastVsyncNanos = 0;
        // A change to another display starts nothing, and the running loop's next vsync is not due
        // within 100 ms, so the field stays 0.
        ShadowDisplayManager.changeDisplay(other, "w400dp");
        idle(100);
        assertEquals(0, l.lastVsyncNanos);
        l.stopFrameLoop();
        assertEquals(NONE, l.lastVsyncNanos);
        assertEquals(NONE, l.frameIntervalNanos);
        // After stopping, display changes no longer restart the loop, even across 2 s.
        ShadowDisplayManager.changeDisplay(0, "w600dp");
        idle(2000);
        assertEquals(NONE, l.lastVsyncNanos);
        // A display change restarts the one loop instead of adding a second one.
        l.startFrameLoop();
        idle(300);
        ShadowDisplayManager.changeDisplay(0, "w700dp");
        idle(100);
        // The restart at 300 ms replaced the first loop's request due about 500 ms after it began;
        // a leftover second loop would write the field within the next 300 ms.
        l.lastVsyncNanos = 0;
        idle(300);
        assertEquals(0, l.lastVsyncNanos);
        l.stopFrameLoop();
    }

    @Test
    public void vsyncMeasuresIntervalAndAsksAgainLater() {
        DisplayVsyncListener l = listener();
        // The interval is the gap between the first two presentation times, 17,666,667 − 1,000,000
        // = 16,666,667, and the last vsync is the frame time 5.
        l.onVsync(frame(1_000_000, 17_666_667));
        assertEquals(5, l.lastVsyncNanos);
        assertEquals(16_666_667, l.frameIntervalNanos);
        // The next vsync is requested between 499 and 599 ms later, as these two idles bound it.
        idle(499);
        assertEquals(5, l.lastVsyncNanos);
        idle(100);
        assertNotEquals(5, l.lastVsyncNanos);
        // One timeline, or two equal presentation times, give no interval.
        l.onVsync(frame(1_000_000));
        assertEquals(NONE, l.frameIntervalNanos);
        l.onVsync(frame(3, 3));
        assertEquals(NONE, l.frameIntervalNanos);
    }

    @Test
    public void rootInsetsKnowTheRootView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // A view not attached to a window has no root insets.
        assertNull(WindowInsetsHelper.getRootWindowInsetsCompat(view));
        activity.setContentView(view);
        WindowInsetsCompat insets = WindowInsetsHelper.getRootWindowInsetsCompat(view);
        View root = activity.getWindow().getDecorView();
        assertSame(root, insets.impl.rootView);
        // No system bars here, so all of the root view stays visible.
        assertEquals(new Rect(0, 0, root.getWidth(), root.getHeight()), insets.impl.visibleBounds);
    }

    @Test
    public void keyEventsGetTheHandlersAnswer() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(new KeyEventAdapter(e -> e == event).onKeyEvent(event));
        assertFalse(new KeyEventAdapter(e -> e != event).onKeyEvent(event));
    }

    @Test
    public void sdkFeaturesLoad() {
        assertEquals(0, SdkFeatures.DEFAULT_FLAGS);
    }
}
