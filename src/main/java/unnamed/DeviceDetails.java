/*
 * Playback device information reported to player listeners.
 */
package unnamed;

public final class DeviceDetails {
}
