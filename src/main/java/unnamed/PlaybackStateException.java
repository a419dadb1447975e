/*
 * Playback failure that passes an IllegalStateException and its error info to
 * PlaybackFailureException.
 */
package unnamed;

public final class PlaybackStateException extends PlaybackFailureException {
    public PlaybackStateException(IllegalStateException cause, PlaybackErrorInfo errorInfo) {
        super(cause, errorInfo);
    }
}
