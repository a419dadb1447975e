/*
 * Marker for listeners of an event source; StatusListener extends it.
 */
package unnamed;

public interface EventSource {
}
