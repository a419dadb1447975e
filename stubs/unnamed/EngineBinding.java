/*
 * Stand-in for the Flutter engine's plugin binding, which hands plugins the messenger.
 */
package unnamed;

public final class EngineBinding {
    public final MessageBus binaryMessenger;

    public EngineBinding(MessageBus binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
