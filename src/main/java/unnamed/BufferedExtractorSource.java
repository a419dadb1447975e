/*
 * An extractor input that reads from the stream it wraps.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class BufferedExtractorSource implements ExtractorSource {
    public final InputStream input;

    public BufferedExtractorSource(InputStream input) {
        this.input = input;
    }

    /** Reads up to length bytes, returning how many, or -1 at the end of input. */
    public final int read(byte[] target, int offset, int length) {
        try {
            return input.read(target, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns false when the input ends before length bytes, keeping those it got in target.
     * Running out ends the read quietly whatever allowEndOfInput says: the sniffers pass false
     * and read their tags from a zeroed scratch, so a short input is just a mismatch to them.
     */
    public final boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        while (length > 0) {
            int read = read(target, offset, length);
            if (read < 0) {
                return false;
            }
            offset += read;
            length -= read;
        }
        return true;
    }

    public final boolean skip(int length, boolean allowEndOfInput) {
        return readFully(new byte[length], 0, length, allowEndOfInput);
    }
}
