/*
 * Checks the HLS chunk source against two fixed five-segment playlists, one finished and one live
 * with parts. It does so by walking the media chunk iterators the source returns, resolving
 * positions to segments or parts, rating previous chunks and fetching encryption keys. source()
 * puts the chosen playlist under the first variant URL and sets the tracker's live flag from its
 * end tag, so it must run before anything that reads the tracker. Chunks are named by sequence
 * number and part index, with -1 meaning the whole segment, and times are compared in whole
 * seconds.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HlsChunkSourceTest {
    /**
     * Microseconds per second; playlist times are in microseconds and walk() divides by this.
     */
    static final long S = 1_000_000;
    /**
     * Two distinct Format instances built alike, so a chunk carrying f1 counts as coming from
     * another track than f0.
     */
    final Format f0 = new Format(0), f1 = new Format(0);
    final Uri[] urls = {u("v0"), u("v1"), u("trick")};
    final PlaylistTracker tracker = new PlaylistTracker();
    final HlsMediaPlaylist vod = playlist(false), live = playlist(true);

    // Five 4 s segments from sequence 100; live: four 1 s parts each (even ones independent), and
    // two trailing parts, the second a preload hint.
    static HlsMediaPlaylist playlist(boolean live) {
        List<Segment> segments = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            List<Part> parts = new ArrayList<>();
            for (int p = 0; live && p < 4; p++) parts.add(part(4 * k + p, false));
            segments.add(new Segment("s" + k + ".ts", 4 * k * S, 4 * S, parts));
        }
        List<Part> trailing = live ? Arrays.asList(part(20, false), part(21, true)) : new ArrayList<>();
        return new HlsMediaPlaylist("http://h/a/v0.m3u8", 0, 100, live ? S : -9223372036854775807L, !live, segments, trailing);
    }

    static Uri u(String path) {
        return Uri.parse("http://h/" + path);
    }

    static Part part(int second, boolean preload) {
        // Parts at even seconds are independent, so in each segment parts 0 and 2 can start a
        // chunk and parts 1 and 3 cannot.
        return new Part("p" + second + ".ts", second * S, S, second % 2 == 0, preload);
    }

    HlsChunkSource source(HlsMediaPlaylist playlist) {
        tracker.snapshots.put(urls[0], playlist);
        tracker.live = !playlist.hasEndTag;
        ValueHolder factories = new ValueHolder(0);
        factories.value = new ChunkFactoryBuilder();
        return new HlsChunkSource(null, tracker, urls, new Format[] {f0, f1, new Format(16384)}, factories, new DrmInitData(), null, null, null);
    }

    // Loads the live playlist's file of (sequence, part) from dir.
    static HlsMediaChunk chunk(Format format, long start, long sequence, int part, boolean done, String dir) {
        // Part numbers run on across segments, four per segment: sequence 101 part 0 gives p4.ts
        // and 102 part 3 gives p11.ts.
        Uri uri = u(dir + "/p" + (4 * (sequence - 100) + part) + ".ts");
        HlsMediaChunk chunk = new HlsMediaChunk(format, new DataSpec(uri, 1, null, null, 0, -1, null, 1), start, sequence, part);
        chunk.loadCompleted = done;
        return chunk;
    }

    HlsMediaChunk chunk(long sequence, int part, boolean done) {
        return chunk(f0, 0, sequence, part, done, "a");
    }

    // Each chunk as "start-end" in seconds.
    static String walk(MediaChunkIterator it) {
        StringBuilder out = new StringBuilder();
        while (it.next()) out.append(it.getChunkStartTimeUs() / S).append('-').append(it.getChunkEndTimeUs() / S).append(' ');
        return out.toString().trim();
    }

    String from(HlsMediaPlaylist playlist, HlsMediaChunk previous, double seconds) {
        // Only the first variant's iterator is walked.
        return walk(source(playlist).getMediaChunkIterators(previous, (long) (seconds * S))[0]);
    }

    void found(SegmentBase expected, long sequence, int part, long atSequence, int atPart) {
        SegmentBaseHolder h = HlsChunkSource.findSegmentForPosition(live, atSequence, atPart);
        assertSame(expected, h.segmentBase);
        assertEquals(sequence, h.mediaSequence);
        assertEquals(part, h.partIndex);
    }

    @Test
    public void listsUpcomingChunksPerVariant() {
        MediaChunkIterator[] iterators = source(vod).getMediaChunkIterators(null, 9 * S);
        // Three URLs but two iterators: the variant built with Format(16384) gets none, and the
        // second variant's iterator yields nothing.
        assertEquals(2, iterators.length);
        assertEquals("8-12 12-16 16-20", walk(iterators[0]));
        assertFalse(iterators[1].next());
    }

    @Test
    public void iteratorsFromPositionOrPreviousChunk() {
        // Live: a dependent part keeps its segment whole, an independent one starts there.
        assertEquals("8-12 12-16 16-20 20-21 21-22", from(live, null, 9.5));
        // 10.5 s falls in independent part 2 of sequence 102, so iteration begins at 10 s; 9.5 s
        // lands on dependent part 1 and backs up to the segment start at 8 s.
        assertEquals("10-11 11-12 12-16 16-20 20-21 21-22", from(live, null, 10.5));
        assertEquals("20-21 21-22", from(live, null, 20.5));
        // 30 s lies past the live playlist's end, so the seek resolves to sequence 105, one after
        // the last segment 104.
        assertEquals(105L, source(live).resolveSeekPosition(null, true, live, 0, 30 * S).first);
        // Same track: on after a done chunk, again after an unfinished one.
        assertEquals("8-12 12-16 16-20", from(vod, chunk(101, -1, true), 0));
        // A done part 1 of 102 moves on to part 2 at 10 s; an unfinished part 3 is loaded again
        // from 11 s.
        assertEquals("10-11 11-12 12-16 16-20 20-21 21-22", from(live, chunk(102, 1, true), 0));
        assertEquals("11-12 12-16 16-20 20-21 21-22", from(live, chunk(102, 3, false), 0));
        // After the last part of the last segment only the two trailing parts remain.
        assertEquals("20-21 21-22", from(live, chunk(104, 3, true), 0));
        // Sequence 98 precedes the playlist's first sequence 100, so nothing follows.
        assertEquals("", from(vod, chunk(98, -1, false), 0));
        // Switching tracks resumes at the previous chunk's start time.
        assertEquals("12-16 16-20", from(vod, chunk(f1, 13 * S, 103, -1, true, "a"), 0));
        // A key before every segment start gives -1, or 0 when the last argument is true.
        assertEquals(-1, MathUtil.binarySearchFloor(vod.segments, -1L, false));
        assertEquals(0, MathUtil.binarySearchFloor(vod.segments, -1L, true));
    }

    @Test
    public void findSegmentForPosition() {
        found(live.segments.get(2), 102, -1, 102, -1);
        found(live.segments.get(2).parts.get(2), 102, 2, 102, 2);
        // Part index 4 is past segment 102's four parts, so the lookup rolls over to segment 103
        // whole; likewise 104 part 4 reaches the first trailing part, numbered as sequence 105.
        found(live.segments.get(3), 103, -1, 102, 4);
        found(live.trailingParts.get(0), 105, 0, 104, 4);
        found(live.trailingParts.get(0), 105, 0, 105, -1);
        // Only two trailing parts exist and the finished playlist has no parts, so both lookups
        // give null.
        assertNull(HlsChunkSource.findSegmentForPosition(live, 105, 2));
        assertNull(HlsChunkSource.findSegmentForPosition(vod, 104, 0));
    }

    @Test
    public void chunkState() {
        HlsChunkSource s = source(live);
        // A whole segment and a sequence before the playlist's start both rate 1.
        assertEquals(1, s.getChunkState(chunk(102, -1, false)));
        assertEquals(1, s.getChunkState(chunk(99, 0, false)));
        // Part 0 of 101 is p4.ts against http://h/a/v0.m3u8.
        assertEquals(1, s.getChunkState(chunk(101, 0, false)));
        // The same file under directory b no longer matches the URL resolved against the playlist
        // and rates 2, as does a part index beyond the segment's four parts.
        assertEquals(2, s.getChunkState(chunk(f0, 0, 101, 0, false, "b")));
        assertEquals(2, s.getChunkState(chunk(101, 4, false)));
        // Trailing part 1 is the preload hint and rates 0; trailing part 2 does not exist and
        // rates 2.
        assertEquals(0, s.getChunkState(chunk(105, 1, false)));
        assertEquals(2, s.getChunkState(chunk(105, 2, false)));
        // RFC 3986 cases that java.net.URI gets wrong.
        assertEquals("http://a/b/c/d;p?y", UriUtil.resolve("http://a/b/c/d;p?q", "?y"));
        assertEquals("http://a/g", UriUtil.resolve("http://a/b/c/d;p?q", "../../../g"));
    }

    @Test
    public void keyChunkOnlyForKeysNotCached() {
        HlsChunkSource s = source(vod);
        CacheMap cache = (CacheMap) s.keyCache.value;
        // No key URI gives no key chunk; an uncached key yields a chunk that loads that URI.
        assertNull(s.getKeyChunk(null, 0, true));
        assertEquals(u("k0"), s.getKeyChunk(u("k0"), 1, true).dataSpec.uri);
        for (int i = 0; i < 4; i++) cache.put(u("k" + i), new byte[16]);
        // A hit counts as recently used, so a fifth key evicts k1 rather than k0.
        assertNull(s.getKeyChunk(u("k0"), 0, true));
        cache.put(u("k4"), new byte[16]);
        assertNull(s.getKeyChunk(u("k0"), 0, true));
        assertNotNull(s.getKeyChunk(u("k1"), 0, true));
    }
}
