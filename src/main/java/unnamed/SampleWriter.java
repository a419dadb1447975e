/*
 * Static helpers shared by two roles: writing caption timestamps to a track output, and
 * intercepting a caller's continuation before it is wrapped for a single resume.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class SampleWriter {
    /** No dispatcher here: the continuation runs on the thread that resumes it, so it is its own. */
    public static ContinuationHandle intercepted(ContinuationHandle continuation) {
        return continuation;
    }

    /** Same as writeTimestampPlain: the bytes are handed over whatever their offset in data. */
    public static void writeTimestampOffset(long timeUs, ParsableByteBuffer buffer, List<EncodedSample> output) {
        writeTimestampPlain(timeUs, buffer, output);
    }

    /** Hands a copy of what the buffer holds, data[position..limit), to output as a sample at timeUs. */
    public static void writeTimestampPlain(long timeUs, ParsableByteBuffer buffer, List<EncodedSample> output) {
        output.add(new EncodedSample(timeUs, Arrays.copyOfRange(buffer.data, buffer.position, buffer.limit)));
    }
}
