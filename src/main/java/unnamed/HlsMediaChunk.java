/*
 * A queued or loaded media chunk: the segment with sequence number chunkIndex, or its part
 * partIndex (-1 for the whole segment), of the variant with trackFormat.
 */
package unnamed;

public final class HlsMediaChunk {
    public final Format trackFormat;
    public final DataSpec dataSpec;
    public final long startTimeUs;
    public final long chunkIndex;
    public final int partIndex;
    public boolean loadCompleted;

    public HlsMediaChunk(Format trackFormat, DataSpec dataSpec, long startTimeUs, long chunkIndex, int partIndex) {
        this.trackFormat = trackFormat;
        this.dataSpec = dataSpec;
        this.startTimeUs = startTimeUs;
        this.chunkIndex = chunkIndex;
        this.partIndex = partIndex;
    }

    // For a whole-segment chunk: the sequence number of the segment after it.
    public final long getNextChunkIndex() {
        return chunkIndex + 1;
    }
}
