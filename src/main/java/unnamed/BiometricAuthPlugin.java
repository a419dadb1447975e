/*
 * Serves biometric authentication to Flutter. Attaching to the engine registers this object as the
 * BiometricApi handler, and detaching removes it. Attaching or reattaching to an activity captures
 * the activity, an AuthenticatorHelper, the KeyguardManager and the activity lifecycle.
 * authenticate checks these in a fixed order, marks a prompt as in progress, creates an
 * AuthenticationSession tied to the lifecycle and returns the result of a wrapped continuation.
 * cancelAuthentication reaches that session through the session field and cancels the shown
 * biometric fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.os.Build;
import android.util.Log;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BiometricAuthPlugin implements EnginePlugin, ActivityBindingAware, BiometricApi {
    public Activity activity;
    /**
     * Shared between authenticate and cancelAuthentication. authenticate answers
     * ALREADY_IN_PROGRESS while it is set and sets it before creating a session;
     * cancelAuthentication acts only while it is set. Neither of these methods clears it.
     */
    public final AtomicBoolean inProgress = new AtomicBoolean(false);
    public ActivityLifecycle lifecycle;
    public AuthenticatorHelper authenticatorHelper;
    public KeyguardManager keyguardManager;
    /**
     * Session of the current prompt, kept so that cancelAuthentication can reach its helper.
     */
    public AuthenticationSession session;

    @Override
    public final void onAttachedToEngine(EngineBinding binding) {
        // getClass() on the binding and on the messenger only forces a NullPointerException on
        // null before registration.
        binding.getClass();
        MessageBus binaryMessenger = binding.binaryMessenger;
        binaryMessenger.getClass();
        BiometricApiSetup.setUp(CODEC, binaryMessenger, this);
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
        binding.getClass();
        MessageBus binaryMessenger = binding.binaryMessenger;
        binaryMessenger.getClass();
        // Passing null in place of this unregisters the handler from the same messenger.
        BiometricApiSetup.setUp(CODEC, binaryMessenger, null);
    }

    @Override
    public final void onAttachedToActivity(ActivityBinding binding) {
        binding.getClass();
        ActivityBindingImpl activityBinding = (ActivityBindingImpl) binding;
        FragmentHostActivity fragmentActivity = (FragmentHostActivity) activityBinding.activity;
        // Activity-bound fields are replaced only when the binding carries an activity, but the
        // lifecycle is read in every case.
        if (fragmentActivity != null) {
            this.activity = fragmentActivity;
            Context context = fragmentActivity.getBaseContext();
            AuthenticatorSource source = new AuthenticatorSource(fragmentActivity, 0);
            this.authenticatorHelper = new AuthenticatorHelper(source);
            this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        this.lifecycle = ((HiddenLifecycleReference) activityBinding.lifecycle).getLifecycle();
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // Only the activity and the lifecycle are dropped; the helper and keyguard manager stay
        // until the next attach replaces them.
        this.lifecycle = null;
        this.activity = null;
    }

    /**
     * Repeats the attach steps, so a recreated activity gets a fresh helper and keyguard manager.
     */
    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityBinding binding) {
        binding.getClass();
        ActivityBindingImpl activityBinding = (ActivityBindingImpl) binding;
        FragmentHostActivity fragmentActivity = (FragmentHostActivity) activityBinding.activity;
        if (fragmentActivity != null) {
            this.activity = fragmentActivity;
            Context context = fragmentActivity.getBaseContext();
            AuthenticatorSource source = new AuthenticatorSource(fragmentActivity, 0);
            this.authenticatorHelper = new AuthenticatorHelper(source);
            this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        this.lifecycle = ((HiddenLifecycleReference) activityBinding.lifecycle).getLifecycle();
    }

    @Override
    public final void onDetachedFromActivity() {
        this.lifecycle = null;
        this.activity = null;
    }

    public final Object authenticate(AuthOptions options, PromptStrings promptInfo, ContinuationHandle continuation) throws Throwable {
        // Checks run in a fixed order, each with its own status. First comes a prompt already in
        // progress, then a missing or finishing activity, then an activity that is not a
        // FragmentHostActivity, then missing credentials.
        Activity activity = this.activity;
        if (inProgress.get()) {
            return new AuthResult(AuthStatus.ALREADY_IN_PROGRESS, null);
        }
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof FragmentHostActivity) {
                boolean hasCredentials = false;
                KeyguardManager keyguardManager = this.keyguardManager;
                // A secure keyguard is enough on its own. Otherwise credentials exist only when
                // the helper reports success for the biometric check, and a null keyguard manager
                // is treated like an insecure one.
                if (keyguardManager == null || !keyguardManager.isDeviceSecure()) {
                    AuthenticatorHelper authenticatorHelper = this.authenticatorHelper;
                    if (authenticatorHelper != null && authenticatorHelper.canAuthenticate(Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
                        hasCredentials = true;
                    }
                } else {
                    hasCredentials = true;
                }
                if (!hasCredentials)
                    return new AuthResult(AuthStatus.NO_CREDENTIALS, null);
                inProgress.set(true);
                boolean[] arguments = null;
                // When options disallow device credentials, support for the device prompt is
                // probed: through the keyguard below API 30, and through the helper from API 30.
                // Only whether arguments became non-null reaches the session, as its last flag.
                if (!options.allowDeviceCredential) {
                    boolean supportsDevicePrompt;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (keyguardManager != null) {
                            supportsDevicePrompt = keyguardManager.isDeviceSecure();
                        } else {
                            supportsDevicePrompt = false;
                        }
                    } else {
                        AuthenticatorHelper authenticatorHelper = this.authenticatorHelper;
                        if (authenticatorHelper != null && authenticatorHelper.canAuthenticate(Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS) {
                            supportsDevicePrompt = true;
                        } else {
                            supportsDevicePrompt = false;
                        }
                    }
                    if (supportsDevicePrompt) {
                        arguments = new boolean[]{true, true};
                    }
                }
                // The wrapped continuation goes to the CancellationHandler together with this
                // plugin, and the method returns whatever getOrThrow yields for it.
                SingleResumeContinuation safeContinuation = new SingleResumeContinuation(SampleWriter.intercepted(continuation));
                CancellationHandler cancellationHandler = new CancellationHandler(this, 0, safeContinuation);
                FragmentHostActivity fragmentActivity = (FragmentHostActivity) activity;
                ActivityLifecycle lifecycle = this.lifecycle;
                AuthenticationSession authenticationSession = new AuthenticationSession(lifecycle, fragmentActivity, options, promptInfo, cancellationHandler, arguments != null);
                this.session = authenticationSession;
                // The session observes the lifecycle when one was captured; otherwise it falls
                // back to application-wide activity callbacks.
                if (lifecycle != null) {
                    lifecycle.addObserver(authenticationSession);
                } else {
                    fragmentActivity.getApplication().registerActivityLifecycleCallbacks(authenticationSession);
                }
                // The helper is stored on the session before the prompt starts, and that is where
                // cancelAuthentication looks for it.
                authenticationSession.helper = new BiometricHelper(fragmentActivity, authenticationSession.fragmentManager, authenticationSession);
                authenticationSession.helper.authenticate(authenticationSession.promptInfo);
                return safeContinuation.getOrThrow();
            }
            return new AuthResult(AuthStatus.NOT_FRAGMENT_ACTIVITY, null);
        }
        return new AuthResult(AuthStatus.NO_ACTIVITY, null);
    }

    /**
     * Returns false only when an exception escapes. A missing fragment manager or fragment is only
     * logged. While a prompt is in progress, the helper and session references are dropped either
     * way.
     */
    public final boolean cancelAuthentication() {
        try {
            if (inProgress.get()) {
                AuthenticationSession session = this.session;
                if (session != null) {
                    BiometricHelper helper = session.helper;
                    if (helper != null) {
                        FragmentRegistry fragmentRegistry = helper.fragmentManager;
                        if (fragmentRegistry == null) {
                            Log.e("BiometricPromptCompat",
                                    "Unable to start authentication. Client fragment manager was null.");
                        } else {
                            PromptFragment fragment = (PromptFragment) fragmentRegistry.findByTag("androidx.biometric.BiometricFragment");
                            if (fragment == null) {
                                Log.e("BiometricPromptCompat",
                                        "Unable to cancel authentication. BiometricFragment not found.");
                            } else {
                                fragment.cancel(3);
                            }
                        }
                    }
                    session.helper = null;
                }
                this.session = null;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
