/*
 * Event source whose listeners receive each StatusEvent through onStatusChanged.
 */
package unnamed;

public interface StatusListener extends EventSource {
    void onStatusChanged(StatusEvent statusEvent);
}
