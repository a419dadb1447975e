/*
 * Supplies a system service of the activity, chosen by kind; kind 0, the only one, is the
 * BiometricManager.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

public final class AuthenticatorSource {
    public final FragmentHostActivity activity;
    public final int kind;

    public AuthenticatorSource(FragmentHostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public BiometricManager get() {
        return activity.getSystemService(BiometricManager.class);
    }
}
