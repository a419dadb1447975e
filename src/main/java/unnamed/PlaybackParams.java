/*
 * Playback parameters (speed and pitch) reported to player listeners.
 */
package unnamed;

public final class PlaybackParams {
}
