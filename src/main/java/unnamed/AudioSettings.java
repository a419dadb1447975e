/*
 * Audio attributes reported to player listeners.
 */
package unnamed;

public final class AudioSettings {
}
