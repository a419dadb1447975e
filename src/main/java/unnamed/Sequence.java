/*
 * Marker for a read-only, lazily produced sequence of values.
 */
package unnamed;

public interface Sequence {
}
