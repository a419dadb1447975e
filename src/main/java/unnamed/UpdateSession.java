/*
 * The session an update runs in, handed to UpdateCallback.attach and detach.
 */
package unnamed;

public final class UpdateSession {
}
