/*
 * Receives the reply to a message sent over a channel.
 */
package unnamed;

public interface MessageReceiver {
    void onReply(Object result);
}
