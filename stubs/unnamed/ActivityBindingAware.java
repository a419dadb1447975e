/*
 * Stand-in for the Flutter engine's contract of plugins that attach to the host activity.
 */
package unnamed;

public interface ActivityBindingAware {
    void onAttachedToActivity(ActivityBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityBinding binding);

    void onDetachedFromActivity();
}
