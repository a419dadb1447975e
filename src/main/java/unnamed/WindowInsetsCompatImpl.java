/*
 * Implementation behind WindowInsetsCompat: the platform insets, the window's root insets, root
 * view and its bounds, and what refresh derives from them: the part of the root view's bounds
 * left visible by the root insets' system bars.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompatImpl {
    public final WindowInsets insets;
    public WindowInsetsCompat rootWindowInsets;
    public View rootView;
    public Rect rootViewBounds;
    public Rect visibleBounds;

    public WindowInsetsCompatImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public final void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    public final void copyRootViewBounds(View rootView) {
        this.rootViewBounds = new Rect(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final void refresh() {
        Insets bars = rootWindowInsets.impl.insets.getInsets(WindowInsets.Type.systemBars());
        Rect bounds = rootViewBounds;
        this.visibleBounds = new Rect(bounds.left + bars.left, bounds.top + bars.top, bounds.right - bars.right, bounds.bottom - bars.bottom);
    }
}
