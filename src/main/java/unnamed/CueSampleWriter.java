/*
 * Subtitle writer that keeps every encoded cue sample and writes samples to its track output.
 * seekTimeUs is -9223372036854775807L while no seek time is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CueSampleWriter {
    public final List<EncodedSample> samples = new ArrayList<>();
    public final List<EncodedSample> output;
    public long seekTimeUs;

    public CueSampleWriter(List<EncodedSample> output, long seekTimeUs) {
        this.output = output;
        this.seekTimeUs = seekTimeUs;
    }

    public final void writeSample(EncodedSample sample) {
        this.output.add(sample);
    }
}
