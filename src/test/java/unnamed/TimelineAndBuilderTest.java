/*
 * Checks the immutable items builder's growth, copying after build and input checks, then the
 * one-window placeholder timeline and value equality of position infos.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class TimelineAndBuilderTest {
    @Test
    public void builderGrowsSharesOnBuildAndRejectsBadInput() {
        ItemsBuilder builder = ImmutableItems.builder();
        for (int i = 0; i < 5; i++) {
            builder.add(i);
        }
        // Five adds leave a backing array of seven slots.
        assertEquals(7, builder.contents.length);
        ImmutableItems built = builder.build();
        builder.add(5);
        // Adding after build() moves the builder to a new array, so built keeps its five items.
        assertNotSame(built.items, builder.contents);

        ItemsBuilder other = ImmutableItems.builder();
        other.addAll(Collections.nCopies(20, "x"));
        assertEquals(32, other.contents.length);
        other.addAll(built);
        // Index 19 is the last of the twenty x's, followed by built's five items, without the 5
        // added after build().
        assertEquals(List.of("x", 0, 1, 2, 3, 4), other.build().subList(19, 25));

        assertThrows(NullPointerException.class, () -> builder.add(null));
        assertThrows(IllegalArgumentException.class, () -> new ItemsBuilder(-1));
    }

    @Test
    public void singleWindowTimelineHasOnePlaceholderWindowAndPeriod() {
        MediaItemHolder item = new MediaItemHolder(null);
        SingleWindowTimeline timeline = new SingleWindowTimeline(item);
        assertEquals(1, timeline.getWindowCount());
        assertEquals(1, timeline.getPeriodCount());
        assertEquals(0, timeline.getIndexOfPeriod(MaskedTimeline.PERIOD_UID));
        // An equal but distinct string is not found, so the period uid is matched by identity.
        assertEquals(-1, timeline.getIndexOfPeriod(new String((String) MaskedTimeline.PERIOD_UID)));
        WindowHolder window = timeline.getWindow(0, new WindowHolder(), 0L);
        assertSame(item, window.mediaItem);
        assertTrue(window.placeholder && window.isDynamic);
        PeriodHolder period = timeline.getPeriod(0, new PeriodHolder(), true);
        assertEquals(0, period.id);
        assertSame(MaskedTimeline.PERIOD_UID, period.uid);
        // Asking again without ids clears id and uid on the same holder.
        timeline.getPeriod(0, period, false);
        assertTrue(period.id == null && period.uid == null);
    }

    static PositionInfo p(long positionMs, BaseTimeline timeline, PeriodId id) {
        return new PositionInfo(positionMs, timeline, 0, id, 2L, null, 3, null, 4L, 5L);
    }

    @Test
    public void positionInfosCompareByValue() {
        BaseTimeline timeline = new SingleWindowTimeline(null);
        PeriodId id = new PeriodId();
        PositionInfo a = p(1L, timeline, id);
        assertEquals(a, p(1L, timeline, id));
        assertEquals(a.hashCode(), p(1L, timeline, id).hashCode());
        assertNotEquals(a, p(9L, timeline, id));
        // A separate PeriodId instance makes the infos differ.
        assertNotEquals(a, p(1L, timeline, new PeriodId()));
        // The test expects equals to throw when the receiver's timeline is null.
        assertThrows(NullPointerException.class, () -> p(1L, null, id).equals(a));
    }
}
