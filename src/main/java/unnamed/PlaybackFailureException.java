/*
 * A playback failure, with its cause and the error info of the component that failed.
 */
package unnamed;

public class PlaybackFailureException extends Exception {
    public final PlaybackErrorInfo errorInfo;

    public PlaybackFailureException(Throwable cause, PlaybackErrorInfo errorInfo) {
        super(cause);
        this.errorInfo = errorInfo;
    }
}
