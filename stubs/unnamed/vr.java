/*
 * Stand-in for the Flutter engine's named method channel: b installs the handler of incoming
 * method calls on the messenger under the channel's name.
 */
package unnamed;

public final class vr {
    public final MessageBus messenger;
    public final String name;

    public vr(MessageBus messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void b(ChannelHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }
}
