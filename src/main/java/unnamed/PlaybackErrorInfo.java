/*
 * Details about the component that failed during playback.
 */
package unnamed;

public final class PlaybackErrorInfo {
}
