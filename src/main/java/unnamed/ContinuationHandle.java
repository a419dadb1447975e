/*
 * The caller's continuation: receives the result of a call that suspended.
 */
package unnamed;

public interface ContinuationHandle {
    void resumeWith(Object result);
}
