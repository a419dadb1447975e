/*
 * Holds the app's default source of random numbers.
 */
package unnamed;

public final class RandomHolder {
    public static final RandomSource instance = new RandomSource();
}
