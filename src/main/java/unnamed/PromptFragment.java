/*
 * The fragment that shows a platform BiometricPrompt. The prompt reports success, error and
 * failed attempts to the callback, on the activity's main thread.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

public final class PromptFragment {
    public final FragmentHostActivity activity;
    public final BiometricPrompt prompt;
    public final BiometricPrompt.AuthenticationCallback callback;
    public final CancellationSignal cancellationSignal = new CancellationSignal();

    public PromptFragment(FragmentHostActivity activity, BiometricPrompt prompt, BiometricPrompt.AuthenticationCallback callback) {
        this.activity = activity;
        this.prompt = prompt;
        this.callback = callback;
    }

    public void show() {
        prompt.authenticate(cancellationSignal, activity.getMainExecutor(), callback);
    }

    /**
     * Cancels the shown prompt; reason tells who asks (3: the client). The platform reports any
     * cancel to the callback as error 5 (canceled).
     */
    public void cancel(int reason) {
        cancellationSignal.cancel();
    }
}
