/*
 * Passes a message, the underlying IOException and an integer code to ExceptionBase.
 */
package unnamed;

import java.io.IOException;

public final class UpdateIOException extends ExceptionBase {
    public UpdateIOException(String message, IOException cause, int code) {
        super(message, cause, code);
    }
}
