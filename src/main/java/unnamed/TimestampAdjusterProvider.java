/*
 * Hands out the timestamp adjusters of an HLS source.
 */
package unnamed;

public final class TimestampAdjusterProvider {
}
