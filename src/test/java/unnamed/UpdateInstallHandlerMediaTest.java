/*
 * Exercises a multi-purpose handler whose behaviour is chosen by an int kind and a target object,
 * through each of its entry points. These cover consuming into a controller entry or a player
 * listener, accepting timed cues, class matching, building per-track entries, writing a
 * timestamped buffer, scaling times and passing on a reply. h() only pairs a kind with a target;
 * kind 0 appears with many targets and does something different for each.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateInstallHandlerMediaTest {
    static UpdateInstallHandler h(int kind, Object target) {
        return new UpdateInstallHandler(kind, target);
    }

    @Test
    public void consumeUpdatesEntriesAndNotifiesListeners() {
        ControllerEntry entry = new ControllerEntry();
        SampleOffsets offsets = new SampleOffsets();
        // Kind 3 adds 2 dropped and 30 played frames per consume; consumed twice, the totals reach
        // 4 and 60.
        UpdateInstallHandler frames = h(3, new FrameCounters(2, 30));
        for (UpdateInstallHandler c : new UpdateInstallHandler[]{h(2, offsets), frames, frames,
                new UpdateInstallHandler(null, null, new SessionState("s1"), null, false), new UpdateInstallHandler(null, offsets, 0L)}) {
            c.consume(entry);
        }
        assertSame(offsets, entry.sampleOffsets);
        assertEquals(4, entry.droppedFrameTotal);
        assertEquals(60, entry.playedFrameTotal);
        assertEquals("s1", entry.sessionId);

        List<Object> calls = new ArrayList<>();
        PlayerEventListener listener = new PlayerEventListener() {
            public void onMetadataChanged(MediaDetails m) { calls.add(m); }
            public void onAttributesChanged(AudioSettings a) { calls.add(a); }
            public void onDeviceInfoChanged(DeviceDetails d) { calls.add(d); }
            public void onParametersChanged(PlaybackParams p) { calls.add(p); }
            public void onCuesChanged(List cues) { calls.add(cues); }
        };
        MediaDetails current = new MediaDetails();
        Object[] payloads = {new MediaDetails(), new AudioSettings(), new DeviceDetails(),
                new MetadataHolder(new MediaItemHolder(current)), new PlaybackParams(), List.of("cue")};
        for (int i = 0; i < 6; i++) {
            // Kinds 7 to 11 take the first five payloads in order and kind 0 the cue list; each
            // call appends one payload.
            h(i < 5 ? 7 + i : 0, payloads[i]).consume(listener);
        }
        // Kind 10 passes on the details held by the holder's media item, not the holder itself.
        payloads[3] = current;
        assertEquals(List.of(payloads), calls);
    }

    @Test
    public void acceptWritesCuesFromTheSeekTimeAndOtherwiseCollects() {
        List<EncodedSample> output = new ArrayList<>();
        CueSampleWriter writer = new CueSampleWriter(output, 5_000_000L);
        ImmutableItems cues = new ImmutableItems(new Object[]{"hello", "world"}, 2);
        // With the writer's seek time at 5 s, cues at 3–4 s are held back and cues at 4–5 s, which
        // reach it, are written; once the seek time is cleared, cues at 0 s are written too.
        h(22, writer).accept(new TimedCues(cues, 3_000_000L, 1_000_000L));
        h(22, writer).accept(new TimedCues(cues, 4_000_000L, 1_000_000L));
        writer.seekTimeUs = -9223372036854775807L;
        h(22, writer).accept(new TimedCues(cues, 0L, 1_000_000L));
        // writer.samples keeps all three groups; output gets only the second and third.
        assertEquals(writer.samples.subList(1, 3), output);
        assertEquals(4_000_000L, output.get(0).timeUs);
        // Sample data is the duration in microseconds, then each cue, joined by newlines.
        assertEquals("1000000\nhello\nworld", new String(output.get(0).data));

        ItemsBuilder collected = ImmutableItems.builder();
        TimedCues timed = new TimedCues(cues, 0L, 1L);
        // Kind 0 with a builder target just collects the timed cues.
        h(0, collected).accept(timed);
        assertEquals(List.of(timed), collected.build());
    }

    @Test
    public void isInstanceOfAnyMatchesAnyGivenClass() {
        View text = new TextView(RuntimeEnvironment.getApplication());
        assertTrue(h(0, new Class[]{String.class, View.class}).isInstanceOfAny(text));
        assertFalse(h(0, new Class[]{String.class}).isInstanceOfAny(text));
    }

    @Test
    public void buildSampleEntriesGivesOneEntryPerTrack() {
        SelectionParameters params = new SelectionParameters();
        // Group length 3 sets the count, so the fourth support value 9 is unused; entry i carries
        // track i, support value i and the given parameters.
        TrackChoiceList entries = h(0, params).buildSampleEntries(1, new TrackGroupInfo(3), new int[]{4, 3, 0, 9});
        assertEquals(3, entries.size());
        for (int i = 0; i < 3; i++) {
            SampleStreamItem item = (SampleStreamItem) entries.get(i);
            assertTrue(item.trackIndex == i && item.formatSupport == new int[]{4, 3, 0}[i] && item.parameters == params);
        }
    }

    @Test
    public void writeTimestampHandsTheBufferedBytesToTheOutput() {
        List<EncodedSample> output = new ArrayList<>();
        ParsableByteBuffer buffer = new ParsableByteBuffer(4);
        buffer.data[1] = 5;
        buffer.position = 1;
        buffer.limit = 3;
        // Position 1 and limit 3 select bytes 1 and 2, here 5 and 0.
        h(15, new TrackOutputHolder(output)).writeTimestamp(7L, buffer);
        h(0, new TrackOutputFormat(output)).writeTimestamp(8L, buffer);
        assertEquals(8L, output.get(1).timeUs);
        assertArrayEquals(new byte[]{5, 0}, output.get(0).data);
    }

    @Test
    public void scaleToSampleTimeScalesAndClamps() {
        // 2 s at 90 kHz is 180,000 ticks.
        assertEquals(180_000L, h(0, new SampleTimeTable(90_000, 1_000_000)).scaleToSampleTime(2_000_000L));
        UpdateInstallHandler small = h(0, new SampleTimeTable(90_000, 1_000));
        // With a second value of 1,000 the result is clamped to 999 above and to 0 below.
        assertEquals(999L, small.scaleToSampleTime(2_000_000L));
        assertEquals(0L, small.scaleToSampleTime(-1_000_000L));
    }

    @Test
    public void onReplyPassesHandledOnAndFalseOtherwise() throws Exception {
        List<Boolean> replies = new ArrayList<>();
        // The reply passes through a nested handler to the callback.
        UpdateInstallHandler handler = h(0, h(0, (ReplyCallback) replies::add));
        handler.onReply(new JSONObject("{\"handled\":true}"));
        handler.onReply(null);
        // Only handled set to true gives true; a null reply or a missing key gives false.
        handler.onReply(new JSONObject("{\"other\":true}"));
        assertEquals(List.of(true, false, false), replies);
    }
}
