/*
 * Converts a time in microseconds to a sample position of the table it holds.
 */
package unnamed;

public interface ResourceHolder {
    long scaleToSampleTime(long timeUs);
}
