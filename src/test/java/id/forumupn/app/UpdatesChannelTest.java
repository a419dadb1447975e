/*
 * Checks the updates channel of MainActivity through Channel. It covers the answers of the
 * install-state, directory, permission, network and invalidate methods, and what pausing does to
 * the updater. It also covers how creating the activity reconciles the stored
 * "forum_update_session" state with the package installer. Before each test, setUp clears
 * UpdateState's static confirmation Intent and flag and withdraws install permission.
 */
package id.forumupn.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.UpdateState;

@RunWith(RobolectricTestRunner.class)
public class UpdatesChannelTest {
    @Before
    public void setUp() {
        // Robolectric keeps these statics between tests.
        UpdateState.pendingIntent = null;
        UpdateState.confirmed = false;
        // Each test starts without install permission, and queryMethodsAnswerAsTheCodeSays expects
        // false before granting it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    private static SharedPreferences session() {
        // Mode 0 is MODE_PRIVATE, and this is the file UpdateState.setState writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("forum_update_session", 0);
    }

    @Test
    public void startAnswersTheDartSideAndFollowsTheLifecycle() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A fresh activity with nothing stored answers idle.
        assertEquals("idle", Channel.updates(activity, "getInstallState", null));
        // The answer must equal the path built on the canonical cache directory, and the directory
        // must exist once it has been answered.
        File directory = new File(activity.getCacheDir().getCanonicalFile(), "forum-updates");
        assertEquals(directory.getAbsolutePath(), Channel.updates(activity, "getUpdateDirectory", null));
        assertTrue(directory.isDirectory());
        assertTrue(activity.updater.ready);
        // Pausing clears the updater's ready flag and stores "suppressed" as true.
        controller.pause();
        assertFalse(activity.updater.ready);
        assertTrue(session().getBoolean("suppressed", false));
    }

    @Test
    public void startReconcilesTheStoredSession() throws Exception {
        // The app's installed version code is 1.
        session().edit().putLong("build", 1).putString("state", "submitted").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("installed", session().getString("state", null));

        PackageInstaller installer = RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller();
        // 1 is MODE_FULL_INSTALL, and the session gives the reconciliation a live id to abandon.
        int sessionId = installer.createSession(new PackageInstaller.SessionParams(1));
        // Build 5 is newer than the installed app, and a session stored as confirmation_required
        // becomes failed while its installer session is abandoned.
        session().edit().putLong("build", 5).putInt("session", sessionId).putString("state", "confirmation_required").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("failed", session().getString("state", null));
        assertNull(installer.getSessionInfo(sessionId));

        // An idle state is left as it is.
        session().edit().putString("state", "idle").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("idle", session().getString("state", null));

        // A session submitted in this process outlives a rotation of the screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The state is written after setup, so the start-up reconciliation has already run. The
        // configuration change recreates the activity, and the state must stay submitted.
        session().edit().putString("state", "submitted").commit();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals("submitted", session().getString("state", null));
    }

    @Test
    public void queryMethodsAnswerAsTheCodeSays() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(false, Channel.updates(activity, "canInstallPackages", null));
        // Without permission openInstallPermission answers false and opens the unknown-sources
        // settings screen. Once permission is granted it answers true and starts nothing.
        assertEquals(false, Channel.updates(activity, "openInstallPermission", null));
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(true, Channel.updates(activity, "canInstallPackages", null));
        assertEquals(true, Channel.updates(activity, "openInstallPermission", null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // With null capabilities the network counts as metered.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        assertEquals(false, Channel.updates(activity, "isUnmetered", null));
        NetworkCapabilities unmetered = ShadowNetworkCapabilities.newInstance();
        // The network needs both the validated and the not-metered capability before isUnmetered
        // answers true.
        shadowOf(unmetered).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(unmetered).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), unmetered);
        assertEquals(true, Channel.updates(activity, "isUnmetered", null));

        long generation = activity.updater.generation;
        // invalidateUpdate answers true and raises generation by exactly one.
        assertEquals(true, Channel.updates(activity, "invalidateUpdate", null));
        assertEquals(generation + 1, activity.updater.generation);
        // restartApp is not handled on this channel.
        assertEquals("notImplemented", Channel.updates(activity, "restartApp", null));
        controller.pause();
        // Once paused, openInstallPermission answers an error even though permission was granted
        // above.
        assertEquals("error:UPDATE_UNAVAILABLE", Channel.updates(activity, "openInstallPermission", null));
    }
}
