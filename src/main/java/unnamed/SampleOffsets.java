/*
 * Sample offsets stored into a controller entry.
 */
package unnamed;

public final class SampleOffsets {
}
