/*
 * The contract of a container extractor: recognise the container, set up the output, read
 * samples until the end of input, seek and release.
 */
package unnamed;

public interface ContainerExtractor {
    /** What readSample returns once the input is used up; any other result means read on. */
    int RESULT_END_OF_INPUT = -1;

    boolean sniff(ExtractorSource source);

    void seek(long position, long timeUs);

    int readSample(ExtractorSource source, ExtractorResult extractorResult);

    void init(OutputSink output);

    void release();
}
