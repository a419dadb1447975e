/*
 * Wrapper around platform WindowInsets; impl holds the insets and what is known of the window's
 * root (its insets, view and bounds).
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsetsCompatImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new WindowInsetsCompatImpl(insets);
    }

    // When a view is given and attached, the insets also learn its window's root, as
    // WindowInsetsHelper does for the root insets themselves.
    public static WindowInsetsCompat wrap(WindowInsets insets, View view) {
        WindowInsetsCompat compat = new WindowInsetsCompat(insets);
        if (view != null && view.isAttachedToWindow()) {
            View rootView = view.getRootView();
            compat.impl.setRootWindowInsets(WindowInsetsHelper.getRootWindowInsetsCompat(view));
            compat.impl.copyRootViewBounds(rootView);
            compat.impl.setRootView(rootView);
            compat.impl.refresh();
        }
        return compat;
    }
}
