/*
 * Stand-in for the Flutter engine's method call handler contract.
 */
package unnamed;

public interface ChannelHandler {
    void onMethodCall(ChannelMethodCall call, InstallListener result);
}
