/*
 * Stand-in for the Flutter engine's named method channel: setMethodCallHandler installs the
 * handler of incoming method calls on the messenger under the channel's name.
 */
package unnamed;

public final class MethodChannel {
    public final MessageBus messenger;
    public final String name;

    public MethodChannel(MessageBus messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void setMethodCallHandler(ChannelHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }
}
