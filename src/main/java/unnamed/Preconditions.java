/*
 * Argument check: checkArgument throws IllegalArgumentException when the condition is false.
 */
package unnamed;

public final class Preconditions {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
