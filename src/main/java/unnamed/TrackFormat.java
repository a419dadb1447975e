/*
 * Extracts a whole file as one sample of a fixed MIME type: one track, one key frame at time 0.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class TrackFormat {
    public final String mimeType;
    public final byte[] chunk = new byte[1024];
    public final ByteArrayOutputStream sample = new ByteArrayOutputStream();
    public OutputSink output;

    /** The two -1s given here stand for "no file signature": ImageExtractor does the sniffing. */
    public TrackFormat(int signature, int signatureLength, String mimeType) {
        this.mimeType = mimeType;
    }

    public final void init(OutputSink output) {
        this.output = output;
        output.track(0, mimeType);
        output.endTracks();
    }

    /**
     * Reads one chunk into the sample; at the end of input writes the sample and reports the end.
     */
    public final int readSample(ExtractorSource source, ExtractorResult extractorResult) {
        int read = ((BufferedExtractorSource) source).read(chunk, 0, chunk.length);
        if (read >= 0) {
            sample.write(chunk, 0, read);
            return 0;
        }
        output.sample(0, sample.toByteArray(), 0, true);
        sample.reset();
        return ContainerExtractor.RESULT_END_OF_INPUT;
    }

    public final void seek(long position, long timeUs) {
        sample.reset();
    }
}
