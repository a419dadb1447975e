/*
 * Media metadata reported to player listeners.
 */
package unnamed;

public final class MediaDetails {
}
