/*
 * An activity that hosts fragments: it holds their FragmentRegistry and the ActivityLifecycle
 * whose observers it tells when it is destroyed.
 */
package unnamed;

import android.app.Activity;

public class FragmentHostActivity extends Activity {
    public final ActivityLifecycle lifecycle = new ActivityLifecycle();
    public final FragmentRegistry fragmentManager = new FragmentRegistry();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycle.dispatchDestroyed(this);
    }
}
