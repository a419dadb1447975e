/*
 * One authentication attempt. It builds the prompt from the texts (the device credential allowed
 * when the options allow it, a cancel button otherwise), receives the prompt's outcome, and
 * completes once through the CancellationHandler with success or the failure status that fits.
 * If its activity is destroyed while the prompt is shown, it cancels the prompt.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;

/**
 * Runs one authentication attempt and reports its outcome once. The constructor builds the
 * BiometricPrompt from the PromptStrings and AuthOptions. The platform then calls
 * onAuthenticationSucceeded or onAuthenticationError, and both go through complete. complete stops
 * observing activities, removes the prompt fragment stored under BiometricHelper.FRAGMENT_TAG and
 * hands an AuthResult to the CancellationHandler. While the prompt is up, the session also serves
 * as an activity lifecycle observer, and it cancels the prompt fragment if its own activity is
 * destroyed.
 */
public final class AuthenticationSession extends BiometricPrompt.AuthenticationCallback
        implements Application.ActivityLifecycleCallbacks {
    public final ActivityLifecycle lifecycle;
    public final FragmentHostActivity activity;
    public final CancellationHandler completionHandler;
    // Whether the device credential prompt is there, for a prompt that does not allow it.
    public final boolean devicePromptSupported;
    public final FragmentRegistry fragmentManager;
    public final BiometricPrompt promptInfo;
    public BiometricHelper helper;

    public AuthenticationSession(ActivityLifecycle lifecycle, FragmentHostActivity activity, AuthOptions options,
            PromptStrings strings, CancellationHandler completionHandler, boolean devicePromptSupported) {
        this.lifecycle = lifecycle;
        this.activity = activity;
        this.completionHandler = completionHandler;
        this.devicePromptSupported = devicePromptSupported;
        this.fragmentManager = activity.fragmentManager;
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity)
                .setTitle(strings.title)
                .setDescription(strings.reason);
        // The platform builder rejects a negative button combined with DEVICE_CREDENTIAL, so only
        // the other branch sets one.
        if (options.allowDeviceCredential) {
            builder.setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL);
        } else {
            // A tap on the cancel button is routed through onAuthenticationError as
            // BIOMETRIC_ERROR_NEGATIVE_BUTTON, so it ends as FAILURE with the button's text as
            // details.
            builder.setNegativeButton(strings.cancelButton, activity.getMainExecutor(),
                    (dialog, which) -> onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, strings.cancelButton));
        }
        this.promptInfo = builder.build();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        complete(new AuthResult(AuthStatus.SUCCESS, null));
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        AuthStatus status;
        // For example, BIOMETRIC_ERROR_LOCKOUT_PERMANENT becomes LOCKED_OUT with the platform's
        // message as details, and any code not listed here becomes ERROR.
        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
            case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
            case BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON:
                status = AuthStatus.FAILURE;
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                status = AuthStatus.LOCKED_OUT;
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                // With no biometric enrolled, NO_BIOMETRICS is reported only when the device
                // credential prompt is there; otherwise the caller gets NO_CREDENTIALS.
                status = devicePromptSupported ? AuthStatus.NO_BIOMETRICS : AuthStatus.NO_CREDENTIALS;
                break;
            case BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL:
                status = AuthStatus.NO_CREDENTIALS;
                break;
            default:
                status = AuthStatus.ERROR;
        }
        complete(new AuthResult(status, errString == null ? null : errString.toString()));
    }

    // The prompt reports every outcome once, so the session completes once.
    private void complete(AuthResult result) {
        // The session is unregistered from the given ActivityLifecycle, or from the Application's
        // callbacks when no lifecycle was given.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        // The tagged fragment is removed before the caller is resumed, so a new authenticate
        // started from the result finds no leftover PromptFragment.
        fragmentManager.remove(BiometricHelper.FRAGMENT_TAG);
        // The handler clears the plugin's in-progress flag and then resumes the waiting call with
        // this result.
        completionHandler.complete(result);
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // The destruction of any other activity is ignored.
        if (destroyed == activity) {
            PromptFragment fragment = (PromptFragment) fragmentManager.findByTag(BiometricHelper.FRAGMENT_TAG);
            // findByTag yields null when no prompt fragment is stored under the tag.
            if (fragment != null) {
                fragment.cancel(3);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
