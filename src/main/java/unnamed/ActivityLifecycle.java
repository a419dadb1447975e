/*
 * The lifecycle of a FragmentHostActivity: observers added here are told when it is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps observers in a list in the order they were added, duplicates included, and
 * dispatchDestroyed passes the given activity to each one's onActivityDestroyed; no other callback
 * is ever dispatched from here. removeObserver drops only the first equal entry.
 */
public final class ActivityLifecycle {
    public final List<Application.ActivityLifecycleCallbacks> observers = new ArrayList<>();

    public void addObserver(Application.ActivityLifecycleCallbacks observer) {
        observers.add(observer);
    }

    public void removeObserver(Application.ActivityLifecycleCallbacks observer) {
        observers.remove(observer);
    }

    public void dispatchDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks observer : observers) {
            observer.onActivityDestroyed(activity);
        }
    }
}
