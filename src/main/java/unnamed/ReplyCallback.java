/*
 * Told whether the framework handled a key event.
 */
package unnamed;

public interface ReplyCallback {
    void reply(boolean handled);
}
