/*
 * Starts a biometric prompt: adds a PromptFragment showing it to the activity's fragment manager,
 * under the tag where cancelling looks for it.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricHelper {
    public static final String FRAGMENT_TAG = "androidx.biometric.BiometricFragment";

    public final FragmentHostActivity activity;
    public final FragmentRegistry fragmentManager;
    public final BiometricPrompt.AuthenticationCallback callback;

    public BiometricHelper(FragmentHostActivity activity, FragmentRegistry fragmentManager, BiometricPrompt.AuthenticationCallback callback) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    public void authenticate(BiometricPrompt promptInfo) {
        PromptFragment fragment = new PromptFragment(activity, promptInfo, callback);
        fragmentManager.add(FRAGMENT_TAG, fragment);
        fragment.show();
    }
}
