/*
 * I/O exception that carries an error code beside its message and cause.
 */
package unnamed;

import java.io.IOException;

public class ExceptionBase extends IOException {
    public final int code;

    public ExceptionBase(String message, IOException cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
