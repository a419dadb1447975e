/*
 * Drives the image extractor with the test itself as output sink, which records each track,
 * end-of-tracks and sample call as a string and keeps the sample bytes. The tests check that each
 * extractor variant declares its image track, reads a whole file as one key-frame sample, and
 * sniffs a header only when both of its tags match. Strings become bytes through ISO-8859-1, so
 * each character stands for exactly one byte.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ImageExtractorTest implements OutputSink {
    private final List<String> events = new ArrayList<>();
    private final List<byte[]> samples = new ArrayList<>();

    @Override
    public void track(int id, String mimeType) {
        events.add("track " + id + " " + mimeType);
    }

    @Override
    public void endTracks() {
        events.add("end");
    }

    @Override
    public void sample(int id, byte[] data, long timeUs, boolean keyFrame) {
        events.add("sample " + id + " " + timeUs + " " + keyFrame);
        samples.add(data);
    }

    private static BufferedExtractorSource source(String bytes) {
        return new BufferedExtractorSource(new ByteArrayInputStream(bytes.getBytes(ISO_8859_1)));
    }

    @Test
    public void extractsTheWholeFileAsOneKeyFrameAfterSeekingToTheStart() {
        ImageExtractor extractor = new ImageExtractor(1);
        extractor.init(this);
        // Data read before the seek must not reach the sample: the expected events hold one
        // sample, equal to the second file alone.
        extractor.readSample(source("RIFF-stale-bytes"), new ExtractorResult());
        extractor.seek(0, 0);
        // Longer than one read, so that the sample gathers several.
        String file = "RIFF\u0010\0\0\0WEBPVP8 \u00ff\u0080" + "pixels".repeat(500);
        BufferedExtractorSource input = source(file);
        // However many reads the file takes, a single sample event results.
        while (extractor.readSample(input, new ExtractorResult()) != ContainerExtractor.RESULT_END_OF_INPUT) {
        }
        // Track and end-of-tracks come from init, before any input is read.
        assertEquals(List.of("track 0 image/webp", "end", "sample 0 0 true"), events);
        assertArrayEquals(file.getBytes(ISO_8859_1), samples.get(0));

        events.clear();
        new ImageExtractor(0).init(this);
        assertEquals(List.of("track 0 image/avif", "end"), events);
    }

    private static boolean sniff(int variant, String header) {
        return new ImageExtractor(variant).sniff(source(header));
    }

    @Test
    public void sniffsEachVariantByItsTwoTags() {
        // The AVIF header puts ftyp at offset 4 and avif at 8; the WebP one puts RIFF at 0 and
        // WEBP at 8.
        String avif = "\0\0\0\u001cftypavif";
        String webp = "RIFF\u0010\0\0\0WEBP";
        assertTrue(sniff(0, avif + "more"));
        assertFalse(sniff(1, avif));
        assertTrue(sniff(1, webp + "VP8 "));
        assertFalse(sniff(0, webp));
        // Too short: each read that runs out leaves zeros, which match no tag.
        assertFalse(sniff(0, "\0\0\0\u001cftyp"));
        assertFalse(sniff(0, "\0\0\0\u001cftypav"));
        assertFalse(sniff(1, "RIFF\u0010\0"));
        assertFalse(sniff(1, ""));
        // Other kinds: the first tag or the second one differs.
        assertFalse(sniff(0, "\0\0\0\u001cmoovavif"));
        assertFalse(sniff(0, "\0\0\0\u001cftypheic"));
        assertFalse(sniff(1, "RIFX\u0010\0\0\0WEBP"));
        assertFalse(sniff(1, "RIFF\u0010\0\0\0WAVE"));
    }
}
