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

    // The code only ever passes a null view: the caller fills in the root itself.
    public static WindowInsetsCompat wrap(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }
}
