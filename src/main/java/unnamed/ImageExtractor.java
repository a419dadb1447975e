/*
 * Detects one of two image container layouts, chosen by variant, with a four-byte scratch buffer
 * reused for each tag read. Seeking, sample reading and output setup are forwarded unchanged to a
 * TrackFormat built with "image/webp" for variant 1 and "image/avif" for any other variant.
 */
package unnamed;

public final class ImageExtractor implements ContainerExtractor {
    public final TrackFormat delegate;
    public final ParsableByteBuffer scratch;
    public final int variant;

    /**
     * Both variants use the same four-byte scratch; only the delegate's MIME type differs.
     */
    public ImageExtractor(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.scratch = new ParsableByteBuffer(4);
                this.delegate = new TrackFormat(-1, -1, "image/webp");
                break;
            default:
                this.scratch = new ParsableByteBuffer(4);
                this.delegate = new TrackFormat(-1, -1, "image/avif");
                break;
        }
    }

    @Override
    public final boolean sniff(ExtractorSource source) {
        ParsableByteBuffer buffer = this.scratch;
        // Variant 0 skips four bytes and then needs two consecutive 32-bit tags to match. Any
        // other variant reads one tag, skips four bytes and then reads the second. A first
        // mismatch returns false without reading further, and each read refills scratch after
        // reset(4).
        switch (variant) {
            case 0: {
                BufferedExtractorSource input = (BufferedExtractorSource) source;
                input.skip(4, false);
                buffer.reset(4);
                input.readFully(buffer.data, 0, 4, false);
                long tag = buffer.readUnsignedInt();
                if (tag == 1718909296) {
                    buffer.reset(4);
                    input.readFully(buffer.data, 0, 4, false);
                    long secondTag = buffer.readUnsignedInt();
                    if (secondTag == 1635150182) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                buffer.reset(4);
                BufferedExtractorSource input = (BufferedExtractorSource) source;
                input.readFully(buffer.data, 0, 4, false);
                long tag = buffer.readUnsignedInt();
                if (tag == 1380533830) {
                    input.skip(4, false);
                    buffer.reset(4);
                    input.readFully(buffer.data, 0, 4, false);
                    long secondTag = buffer.readUnsignedInt();
                    if (secondTag == 1464156752) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Seeking, reading and init all go to the delegate in the same way for every variant.
     */
    @Override
    public final void seek(long position, long timeUs) {
        switch (variant) {
            case 0:
                delegate.seek(position, timeUs);
                return;
            default:
                delegate.seek(position, timeUs);
        }
    }

    @Override
    public final int readSample(ExtractorSource source, ExtractorResult extractorResult) {
        switch (variant) {
            default:
                return delegate.readSample(source, extractorResult);
            case 0:
                return delegate.readSample(source, extractorResult);
        }
    }

    @Override
    public final void init(OutputSink output) {
        switch (variant) {
            case 0:
                delegate.init(output);
                break;
            default:
                delegate.init(output);
        }
    }

    private final void resetState() {
    }

    private final void resetBuffers() {
    }

    @Override
    public final void release() {
    }
}
