/*
 * Argument check: x throws IllegalArgumentException when the condition is false.
 */
package unnamed;

public final class k3 {
    public static void x(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
