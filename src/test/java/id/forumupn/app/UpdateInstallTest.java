/*
 * Drives MainActivity's installApk path under Robolectric, with the test playing the package
 * installer. candidate writes an APK into the updater's directory and registers a fake archive
 * package for its path. install sends the call, then lets the updater's executor and the main
 * looper run. deliverStatus fires the PendingIntent the app registered for the stored session id.
 * The assertions read the session id and state from the "forum_update_session" preferences. Each
 * test runs with SDK_INT set to 32 and puts it back to 35 afterwards.
 */
package id.forumupn.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import unnamed.Assertions;

@RunWith(RobolectricTestRunner.class)
public class UpdateInstallTest {
    /**
     * The installed app and every candidate share this signer by default; only the candidate built
     * with another signer differs.
     */
    private static final Signature SIGNER = new Signature(new byte[]{1, 2, 3});
    private MainActivity activity;
    private PackageManager packageManager;
    private SharedPreferences session;

    @Before
    public void setUp() {
        // Robolectric can't verify APK signatures, and on API 33+ getPackageArchiveInfo parses the
        // file itself; on API 32 it answers from ShadowPackageManager.setPackageArchiveInfo.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        // setup() takes the activity through create, start and resume, so its messenger and
        // updater are built before any call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        packageManager = activity.getPackageManager();
        session = activity.getSharedPreferences("forum_update_session", 0);
        // Install permission is granted here, so a refusal in these tests comes from the candidate
        // and not from the permission.
        shadowOf(packageManager).setCanRequestPackageInstalls(true);
        // The installed package gets SIGNER, the same signer the candidates carry unless a test
        // passes another.
        shadowOf(packageManager).getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signing(SIGNER);
    }

    @After
    public void tearDown() {
        // SDK_INT is a static and outlives the test, so it is put back here.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private static SigningInfo signing(Signature signer) {
        // Shadow.newInstanceOf builds the SigningInfo, and its shadow is given exactly one
        // signature.
        SigningInfo info = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(info).setSignatures(new Signature[]{signer});
        return info;
    }

    /** Places forumupn-<build>.apk with a candidate package of that version and signer. */
    private Map<String, Object> candidate(long build, long version, Signature signer) throws Exception {
        File apk = new File(activity.updater.getUpdateDirectory(), "forumupn-" + build + ".apk");
        byte[] bytes = new byte[100];
        // Seeding Random with the build makes the bytes the same each time for the same build, so
        // rewriting forumupn-4.apk keeps the sha256 that earlier maps recorded.
        new Random(build).nextBytes(bytes);
        apk.delete();
        Files.write(apk.toPath(), bytes);
        PackageInfo info = new PackageInfo();
        info.packageName = activity.getPackageName();
        info.setLongVersionCode(version);
        info.signingInfo = signing(signer);
        // Under API 32, getPackageArchiveInfo for this path answers with this info: its package
        // name, version and signer.
        shadowOf(packageManager).setPackageArchiveInfo(apk.getAbsolutePath(), info);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("path", apk.getAbsolutePath());
        arguments.put("build", (int) build);
        // The size matches the 100 bytes written, so of the maps below only badSize's 99 disagrees
        // with the file.
        arguments.put("size", 100);
        arguments.put("sha256", Assertions.fileSha256(apk));
        return arguments;
    }

    private Object install(Map<String, Object> arguments) throws Exception {
        Channel reply = new Channel();
        activity.messenger.send("id.forumupn.app/updates", new unnamed.ChannelMethodCall("installApk", arguments), reply);
        // Waits for an empty task on the updater's executor, then runs what is queued on the main
        // looper, so the answer is in reply before it is read.
        activity.updater.executor.submit(() -> {}).get();
        shadowOf(Looper.getMainLooper()).idle();
        return reply.answer;
    }

    private void deliverStatus(int status, Intent confirmation) throws Exception {
        // -1 when no session id has been stored.
        int sessionId = session.getInt("session", -1);
        Intent result = new Intent(activity, UpdateInstallReceiver.class).setAction("id.forumupn.app.UPDATE_INSTALL_RESULT");
        // FLAG_NO_CREATE returns the PendingIntent the app already made for this request code and
        // Intent, or null when none exists. FLAG_MUTABLE lets the extras given to send be filled
        // in.
        PendingIntent pending = PendingIntent.getBroadcast(activity, sessionId, result, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // The status and the confirmation Intent go in as fill-in extras under PackageInstaller's
        // and Intent's keys.
        pending.send(activity, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status).putExtra(Intent.EXTRA_INTENT, confirmation));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installResultConfirmAndCleanup() throws Exception {
        Map<String, Object> arguments = candidate(2, 2, SIGNER);
        assertEquals("submitted", install(arguments));
        int sessionId = session.getInt("session", -1);
        // The stored session id must name a session the installer still knows.
        assertTrue(packageManager.getPackageInstaller().getSessionInfo(sessionId) != null);

        Intent confirmation = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // A pending-user-action status carries the confirmation Intent. The first confirmInstall
        // starts it and answers true, and the state goes back to submitted. The second answers
        // false.
        deliverStatus(PackageInstaller.STATUS_PENDING_USER_ACTION, confirmation);
        assertEquals("confirmation_required", Channel.updates(activity, "getInstallState", null));
        assertEquals(true, Channel.updates(activity, "confirmInstall", null));
        assertEquals(confirmation.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("submitted", Channel.updates(activity, "getInstallState", null));
        assertEquals(false, Channel.updates(activity, "confirmInstall", null));

        deliverStatus(PackageInstaller.STATUS_SUCCESS, null);
        assertEquals("installed", Channel.updates(activity, "getInstallState", null));
        // After success a failure status still moves the state on to failed, so the state follows
        // the last status delivered.
        deliverStatus(PackageInstaller.STATUS_FAILURE, null);
        assertEquals("failed", Channel.updates(activity, "getInstallState", null));
    }

    @Test
    public void cleanupAbandonsAnUnconfirmedSessionAndRefusesOtherPaths() throws Exception {
        Map<String, Object> arguments = candidate(3, 3, SIGNER);
        assertEquals("submitted", install(arguments));
        int sessionId = session.getInt("session", -1);
        // The session is left awaiting confirmation. cleanupUpdate must then delete the APK,
        // abandon the session and store "idle".
        deliverStatus(PackageInstaller.STATUS_PENDING_USER_ACTION, new Intent());
        Map<String, Object> cleanup = new HashMap<>();
        cleanup.put("path", arguments.get("path"));
        assertEquals(true, Channel.updates(activity, "cleanupUpdate", cleanup));
        assertFalse(new File((String) arguments.get("path")).exists());
        assertNull(packageManager.getPackageInstaller().getSessionInfo(sessionId));
        assertEquals("idle", session.getString("state", null));

        File directory = activity.updater.getUpdateDirectory();
        // All three paths are refused. The first climbs out through "..", the second writes build
        // 3 as "03", and the third has the right name but sits in the cache directory.
        for (String path : new String[]{directory + "/../forumupn-3.apk", directory + "/forumupn-03.apk", activity.getCacheDir() + "/forumupn-3.apk"}) {
            cleanup.put("path", path);
            // The path is the assertion message, so a failure names the path that was accepted.
            assertEquals(path, "error:UPDATE_UNAVAILABLE", Channel.updates(activity, "cleanupUpdate", cleanup));
        }
    }

    @Test
    public void refusedRequestsAnswerAnErrorAndLeaveNoSession() throws Exception {
        PackageInstaller installer = packageManager.getPackageInstaller();
        Map<String, Object> badHash = candidate(4, 4, SIGNER);
        // badHash, badSize and badName each change one argument of an otherwise matching request.
        badHash.put("sha256", "0".repeat(64));
        Map<String, Object> badSize = candidate(4, 4, SIGNER);
        badSize.put("size", 99);
        Map<String, Object> badName = candidate(4, 4, SIGNER);
        badName.put("build", 5);
        // The array elements are built before the loop. They add a package version of 5 for build
        // 4, build and version 1, and a foreign signer.
        for (Map<String, Object> refused : new Map[]{badHash, badSize, badName, candidate(4, 5, SIGNER),
                candidate(1, 1, SIGNER), candidate(4, 4, new Signature(new byte[]{9}))}) {
            assertEquals(refused.toString(), "error:UPDATE_UNAVAILABLE", install(refused));
            // After every refusal the installer must hold no session of this app.
            assertTrue(installer.getMySessions().isEmpty());
        }
        // Candidate 4 rebuilt with version 4 and SIGNER is accepted.
        assertEquals("submitted", install(candidate(4, 4, SIGNER)));
    }
}
