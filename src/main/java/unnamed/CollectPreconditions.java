/*
 * Argument check for counts and capacities.
 */
package unnamed;

public final class CollectPreconditions {
    /** Throws IllegalArgumentException when the named value is negative. */
    public static void checkNonnegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
