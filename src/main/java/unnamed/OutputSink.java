/*
 * Where an extractor's tracks and samples go.
 */
package unnamed;

public interface OutputSink {
    /** Declares track {@code id}, whose samples have the given MIME type. */
    void track(int id, String mimeType);

    /** Says that every track has been declared. */
    void endTracks();

    void sample(int id, byte[] data, long timeUs, boolean keyFrame);
}
