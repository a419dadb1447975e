/*
 * A chunk that loads a segment's decryption key through a ChunkFactory, for the variant with
 * trackFormat; scratchSpace is the buffer it loads into.
 */
package unnamed;

public final class EncryptionKeyChunk {
    public final ChunkFactory chunkFactory;
    public final DataSpec dataSpec;
    public final int type;
    public final Format trackFormat;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public byte[] scratchSpace;

    public EncryptionKeyChunk(ChunkFactory chunkFactory, DataSpec dataSpec, int type, Format trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
        this.chunkFactory = chunkFactory;
        this.dataSpec = dataSpec;
        this.type = type;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
