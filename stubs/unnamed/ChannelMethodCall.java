/*
 * Stand-in for the Flutter engine's method call: the method name plus its arguments, which
 * argument(key) reads when they are a map.
 */
package unnamed;

import java.util.Map;

public final class ChannelMethodCall {
    public final String method;
    public final Object arguments;

    public ChannelMethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
