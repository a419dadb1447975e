/*
 * Exercises the biometric plugin through MainActivity's messenger on "BiometricApi." channels.
 * send posts a call with fixed prompt arguments, then idles the main looper. Each answer lands in
 * answers, with List results stored as their string form, so a status and its detail compare as
 * "[STATUS, detail]". Robolectric's shadows stand in for the device: keyguard security, whether
 * biometrics can authenticate, and whether the current prompt succeeds or errs. The tests cover
 * success, refusal, a second call while one is open, cancel, errors, detach and destroy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import id.forumupn.app.MainActivity;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class BiometricAuthPluginTest {
    /**
     * These field initializers run for each test method, so every test gets its own activity and
     * its own answers.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    // Each answer as the Dart side sees it: the status name with its details, true, or notImplemented.
    private final List<Object> answers = new ArrayList<>();

    private void send(String method) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("allowDeviceCredential", false);
        arguments.put("title", "Sign in");
        arguments.put("reason", "Open your forum account");
        arguments.put("cancelButton", "Cancel");
        activity.messenger.send("BiometricApi." + method, new ChannelMethodCall(method, arguments), new InstallListener() {
            public void success(Object result) {
                // A status list becomes a string such as "[SUCCESS, null]", while true and other
                // results are kept as they are.
                answers.add(result instanceof List ? String.valueOf(result) : result);
            }

            public void error(String code, String message, Object details) {
                answers.add("error " + code);
            }

            public void notImplemented() {
                answers.add("notImplemented");
            }
        });
        // Idling lets answers posted to the main looper arrive before send returns.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void secureDevice() {
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
    }

    @Test
    public void promptThatSucceedsAnswersSuccess() {
        secureDevice();
        send("authenticate");
        assertEquals("Sign in", ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        // While the prompt is open nothing has been answered yet.
        assertEquals(List.of(), answers);

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(List.of("[SUCCESS, null]"), answers);
        // A finished prompt clears inProgress, so a later authenticate is not refused as already
        // in progress.
        assertFalse(activity.biometricPlugin.inProgress.get());
    }

    @Test
    public void refusalsErrorsAndCancel() {
        ShadowBiometricManager biometrics = Shadow.extract(activity.getSystemService(BiometricManager.class));
        // With no biometrics available and the device not secured, authenticate answers
        // NO_CREDENTIALS.
        biometrics.setCanAuthenticate(false);
        send("authenticate");
        assertEquals(List.of("[NO_CREDENTIALS, null]"), answers);

        secureDevice();
        answers.clear();
        send("authenticate");
        send("authenticate");
        send("cancelAuthentication");
        // The second authenticate is refused at once, and cancel answers true. The open prompt
        // then answers FAILURE with the cancel message, so it comes last.
        assertEquals(List.of("[ALREADY_IN_PROGRESS, null]", true, "[FAILURE, Authentication canceled]"), answers);

        answers.clear();
        send("authenticate");
        // 7 is BiometricPrompt's lockout error, which is answered as LOCKED_OUT with the error
        // message as its detail.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
        idle();
        assertEquals(List.of("[LOCKED_OUT, Too many attempts]"), answers);

        answers.clear();
        // While detached, authenticate answers NO_ACTIVITY. Reattaching binds the same activity
        // and its lifecycle again.
        activity.biometricPlugin.onDetachedFromActivity();
        send("authenticate");
        activity.biometricPlugin.onAttachedToActivity(new ActivityBindingImpl(activity, new HiddenLifecycleReference(activity.lifecycle)));
        // A prompt still shown when the activity is destroyed is cancelled and answered.
        send("authenticate");
        controller.pause().stop().destroy();
        idle();
        // After destroy the channel answers notImplemented.
        send("authenticate");
        assertEquals(List.of("[NO_ACTIVITY, null]", "[FAILURE, Authentication canceled]", "notImplemented"), answers);
    }
}
