/*
 * Per-controller bookkeeping that player events update: the last sample offsets, running frame
 * totals and the session id.
 */
package unnamed;

public final class ControllerEntry {
    public SampleOffsets sampleOffsets;
    public long droppedFrameTotal;
    public long playedFrameTotal;
    public String sessionId;
}
