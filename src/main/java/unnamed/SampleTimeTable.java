/*
 * Stream timing: samples per second (timeScale) and the total number of samples.
 */
package unnamed;

public final class SampleTimeTable {
    public final long timeScale;
    public final long count;

    public SampleTimeTable(long timeScale, long count) {
        this.timeScale = timeScale;
        this.count = count;
    }
}
