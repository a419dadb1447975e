/*
 * Stand-in for the Flutter engine's activity binding: the activity and its lifecycle reference.
 */
package unnamed;

import android.app.Activity;

public final class ActivityBindingImpl implements ActivityBinding {
    public final Activity activity;
    public final Object lifecycle;

    public ActivityBindingImpl(Activity activity, Object lifecycle) {
        this.activity = activity;
        this.lifecycle = lifecycle;
    }
}
