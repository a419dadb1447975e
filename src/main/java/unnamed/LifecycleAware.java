/*
 * Tells whether a view is of any of the classes it was given.
 */
package unnamed;

import android.view.View;

public interface LifecycleAware {
    boolean isInstanceOfAny(View view);
}
