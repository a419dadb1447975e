/*
 * The app's start. It creates the engine's messenger, through which the Dart side reaches the
 * updates channel and the biometric API, the ForumUpdater on that messenger, and registers the
 * biometric plugin with the engine and this activity. The updater is ready only while the app is
 * in front; leaving suppresses an update not yet committed, and destroying undoes the plugin's
 * attachments.
 */
package id.forumupn.app;

import android.os.Bundle;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import unnamed.ActivityBindingImpl;
import unnamed.BiometricAuthPlugin;
import unnamed.EngineBinding;
import unnamed.ForumUpdater;
import unnamed.FragmentHostActivity;
import unnamed.MessageBus;

public class MainActivity extends FragmentHostActivity {
    public MessageBus messenger;
    public ForumUpdater updater;
    public EngineBinding engine;
    public final BiometricAuthPlugin biometricPlugin = new BiometricAuthPlugin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new MessageBus();
        updater = new ForumUpdater(this, messenger);
        engine = new EngineBinding(messenger);
        biometricPlugin.onAttachedToEngine(engine);
        biometricPlugin.onAttachedToActivity(new ActivityBindingImpl(this, new HiddenLifecycleReference(lifecycle)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updater.ready = true;
    }

    @Override
    protected void onPause() {
        updater.ready = false;
        updater.suppress();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        biometricPlugin.onDetachedFromActivity();
        biometricPlugin.onDetachedFromEngine(engine);
        super.onDestroy();
    }
}
