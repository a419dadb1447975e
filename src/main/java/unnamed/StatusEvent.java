/*
 * A status change delivered to StatusListener.onStatusChanged.
 */
package unnamed;

public final class StatusEvent {
}
