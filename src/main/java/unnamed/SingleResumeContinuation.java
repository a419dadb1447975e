/*
 * Wraps a continuation so that it is resumed once. A result that arrives before getOrThrow is
 * returned by it; otherwise getOrThrow returns SUSPENDED and the result goes to the wrapped
 * continuation when it arrives.
 */
package unnamed;

public final class SingleResumeContinuation implements ContinuationHandle {
    public static final Object SUSPENDED = new Object();
    private static final Object UNDECIDED = new Object();
    private static final Object RESUMED = new Object();

    public final ContinuationHandle delegate;
    public Object result = UNDECIDED;

    public SingleResumeContinuation(ContinuationHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public void resumeWith(Object value) {
        if (result == UNDECIDED) {
            result = value;
        } else if (result == SUSPENDED) {
            result = RESUMED;
            delegate.resumeWith(value);
        } else {
            throw new IllegalStateException("Already resumed");
        }
    }

    public Object getOrThrow() {
        if (result == UNDECIDED) {
            result = SUSPENDED;
        }
        return result;
    }
}
