/*
 * Completion of an authentication session (kind 0, the only kind): the plugin's prompt is no
 * longer in progress, and the waiting call is resumed with the result.
 */
package unnamed;

public final class CancellationHandler {
    public final BiometricAuthPlugin plugin;
    public final int kind;
    public final SingleResumeContinuation continuation;

    public CancellationHandler(BiometricAuthPlugin plugin, int kind, SingleResumeContinuation continuation) {
        this.plugin = plugin;
        this.kind = kind;
        this.continuation = continuation;
    }

    public void complete(AuthResult result) {
        plugin.inProgress.set(false);
        continuation.resumeWith(result);
    }
}
