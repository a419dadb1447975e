/*
 * Source of random numbers backed by one platform java.util.Random.
 */
package unnamed;

import java.util.Random;

public final class RandomSource {
    public final Random impl = new Random();

    public final Random getImpl() {
        return impl;
    }
}
