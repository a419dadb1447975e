/*
 * Stand-in for the Flutter engine's binary messenger, which is not available here. It routes a
 * method call sent on a channel name, in process, to the handler registered for that name and
 * hands the answer back to the sender; a channel without a handler answers not implemented.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MessageBus {
    public final Map<String, ChannelHandler> handlers = new HashMap<>();

    // A null handler removes the one registered for the channel.
    public void setMethodCallHandler(String channel, ChannelHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void send(String channel, ChannelMethodCall call, InstallListener reply) {
        ChannelHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        handler.onMethodCall(call, reply);
    }
}
