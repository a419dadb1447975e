/*
 * Wraps a view's root window insets in a WindowInsetsCompat whose implementation also knows the
 * root view and its bounds.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsetsCompat getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // Null when the view has no root insets, as before it is attached.
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat compat = WindowInsetsCompat.wrap(rootWindowInsets, null);
        WindowInsetsCompatImpl impl = compat.impl;
        impl.setRootWindowInsets(compat);
        View rootView = view.getRootView();
        impl.copyRootViewBounds(rootView);
        impl.setRootView(rootView);
        impl.refresh();
        return compat;
    }
}
