/*
 * Keeps the app's self-update install session consistent across process restarts and answers
 * install requests arriving over a platform channel. The constructor compares the session saved in
 * the "forum_update_session" preferences with the installed version code, then registers its
 * handler on the channel. startInstall validates a request, settles conflicts with any recorded
 * session, and queues one ApkInstallTask on a single-threaded executor, guarded by the installing
 * flag. suppress bumps generation and, when no update is in progress, drops a session that is
 * still waiting for user confirmation.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import id.forumupn.app.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ForumUpdater {
    public final MainActivity activity;
    public final MethodChannel channel;
    public final ExecutorService executor;
    public final Handler mainHandler;
    /**
     * startInstall flips this from false to true before queuing a task, so a second request that
     * arrives while it is true is refused instead of queuing another task.
     */
    public final AtomicBoolean installing;
    public boolean ready;
    /**
     * suppress increments this, and startInstall hands its value at request time to the task, so
     * each queued task carries the generation it was started under.
     */
    public long generation;

    public ForumUpdater(MainActivity activity, MessageBus messenger) {
        this.activity = activity;
        channel = new MethodChannel(messenger, "id.forumupn.app/updates");
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        installing = new AtomicBoolean(false);
        SharedPreferences preferences = activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE);
        long pendingBuild = preferences.getLong("build", -1L);
        // A negative stored build means there is no session to reconcile; this includes the -1
        // default when nothing was saved.
        if (pendingBuild >= 0L) {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = getPackageInfo(packageManager);
            // getLongVersionCode exists only from API 28, so older levels fall back to the int
            // versionCode field.
            long installedBuild = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? packageInfo.getLongVersionCode()
                    : packageInfo.versionCode;
            // Example: with a stored build of 42, an installed 42 or higher means the update
            // landed while the process was gone, so the session is marked installed. With 41
            // installed, the else branch checks whether the session can still finish.
            if (installedBuild >= pendingBuild) {
                UpdateState.pendingIntent = null;
                UpdateState.setState(activity, "installed");
            } else if (UpdateState.pendingIntent == null) {
                // A session left over from an earlier process can no longer be completed.
                List<String> recoverableStates = ListUtils.toList(new String[]{
                        "submitted",
                        "confirmation_required"
                });
                String state = activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                        .getString("state", "idle");
                // A null stored state counts as idle, which never matches. So only a session stuck
                // in submitted or confirmation_required is abandoned and reported as failed.
                if (recoverableStates.contains(state == null ? "idle" : state)) {
                    abandonSession(preferences.getInt("session", -1));
                    UpdateState.setState(activity, "failed");
                }
            }
        }
        // The handler is registered last, after reconciliation, so channel calls see the corrected
        // stored state.
        channel.setMethodCallHandler(new UpdateInstallHandler(24, this));
    }

    /**
     * Returns one byte array per signer, in platform order. From API 28 it reads the APK content
     * signers from signingInfo; below that it reads the legacy signatures field. It yields
     * EmptyLists.INSTANCE when either source is null. This only works if the PackageInfo was
     * fetched with the matching signing flag, as getPackageInfo does.
     */
    public static List getSignatures(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo != null) {
                Signature[] signatures = signingInfo.getApkContentsSigners();
                if (signatures != null) {
                    ArrayList encoded = new ArrayList<>(signatures.length);
                    for (Signature signature : signatures) {
                        encoded.add(signature.toByteArray());
                    }
                    return encoded;
                }
            }
            return EmptyLists.INSTANCE;
        }
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return EmptyLists.INSTANCE;
        }
        ArrayList encoded = new ArrayList<>(signatures.length);
        for (Signature signature : signatures) {
            encoded.add(signature.toByteArray());
        }
        return encoded;
    }

    /**
     * A negative id, such as the -1 default when no session id was stored, is ignored. Any
     * exception from the installer, for example for a session that no longer exists, is swallowed
     * so callers can continue their cleanup.
     */
    public final void abandonSession(int sessionId) {
        if (sessionId < 0) return;
        try {
            activity.getPackageManager().getPackageInstaller().abandonSession(sessionId);
        } catch (Exception ignored) {}
    }

    public final File getUpdateDirectory() throws IOException {
        // Resolves a "forum-updates" subdirectory of the canonical cache directory and creates it
        // if absent. It returns null after Requirements.fail when the path check or mkdir fails.
        File file = new File(activity.getCacheDir().getCanonicalFile(), "forum-updates");
        // The directory must not resolve elsewhere, e.g. through a symbolic link.
        if (Equality.areEqual(file.getCanonicalFile(), file.getAbsoluteFile())) {
            if (!file.isDirectory() && !file.mkdir()) {
                Requirements.fail("Failed requirement.");
                return null;
            }
            return file;
        }
        Requirements.fail("Failed requirement.");
        return null;
    }

    /**
     * Refuses requests while not ready or while the activity is finishing. A missing install
     * permission is answered with "permission_required" before any argument is read.
     */
    public final void startInstall(ChannelMethodCall call, InstallListener listener) throws IOException {
        if (!ready || activity.isFinishing()) {
            Requirements.fail("Failed requirement.");
            return;
        }
        if (!canInstallPackages()) {
            listener.success("permission_required");
            return;
        }
        // This snapshot is taken before any conflict handling, so a suppress call after this point
        // leaves the task holding the older generation.
        long expectedGeneration = generation;
        String apkPath = (String) call.argument("path");
        if (apkPath == null) apkPath = "";
        Object buildValue = call.argument("build");
        // Only Integer or Long arguments are accepted; anything else, including null or a Double,
        // becomes -1. Example: Integer 57 gives 57, while the string "57" gives -1.
        long build = buildValue instanceof Integer ? ((Number) buildValue).intValue()
                : buildValue instanceof Long ? ((Number) buildValue).longValue() : -1L;
        Object sizeValue = call.argument("size");
        long size = sizeValue instanceof Integer ? ((Number) sizeValue).intValue()
                : sizeValue instanceof Long ? ((Number) sizeValue).longValue() : -1L;
        String sha256 = (String) call.argument("sha256");
        if (sha256 == null) sha256 = "";
        File targetDirectory = getUpdateDirectory();
        long pendingBuild = activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                .getLong("build", -1L);
        String state = activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                .getString("state", "idle");
        if (state == null) state = "idle";
        // The same build is already being installed; report its current state.
        if (ListUtils.toList(new String[]{"submitted", "confirmation_required"})
                .contains(state) && pendingBuild == build) {
            listener.success(state);
            return;
        }
        // This is reached only when the stored build differs, since a matching build returned
        // above. A different build cannot start while a submitted session is pending.
        if (state.equals("submitted")) {
            Requirements.fail("Failed requirement.");
            return;
        }
        // A session from another build that still waits for confirmation is abandoned and the
        // state reset to idle, so the new request can replace it.
        if (state.equals("confirmation_required")) {
            abandonSession(activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                    .getInt("session", -1));
            UpdateState.pendingIntent = null;
            activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                    .edit().putString("state", "idle").apply();
        }
        // compareAndSet lets exactly one caller queue a task. A concurrent or repeated request
        // while the flag is set falls through to the failure below.
        if (installing.compareAndSet(false, true)) {
            executor.execute(new ApkInstallTask(targetDirectory, apkPath, build, size, sha256, this, expectedGeneration, listener));
            return;
        }
        Requirements.fail("Failed requirement.");
    }

    public final PackageInfo getPackageInfo(PackageManager packageManager) {
        try {
            // Picks the signing flag that suits the API level: Api33Impl.packageInfoFlags() from
            // 33, GET_SIGNING_CERTIFICATES from 28, and GET_SIGNATURES before that. This matches
            // what getSignatures reads.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? packageManager.getPackageInfo(activity.getPackageName(), Api33Impl.packageInfoFlags())
                    : packageManager.getPackageInfo(activity.getPackageName(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? PackageManager.GET_SIGNING_CERTIFICATES
                    : PackageManager.GET_SIGNATURES);
        } catch (Throwable thrown) {
            // The checked NameNotFoundException for a missing package escapes through rethrow as
            // is.
            throw rethrow(thrown);
        }
    }

    /**
     * Always bumps generation, even while an update is in progress. The persisted suppressed flag
     * and the cleanup below happen only when UpdateState.confirmed is false.
     */
    public final void suppress() {
        generation += 1L;
        if (!UpdateState.confirmed) {
            SharedPreferences preferences = activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("suppressed", true).apply();
            String state = activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                    .getString("state", "idle");
            // Only a session awaiting user confirmation is abandoned; a submitted one is left to
            // finish.
            if ((state == null ? "idle" : state).equals("confirmation_required")) {
                abandonSession(preferences.getInt("session", -1));
                UpdateState.pendingIntent = null;
                activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                        .edit().putString("state", "idle").apply();
            }
        }
    }

    // Makes queued install work stale: a task carrying an older generation is refused.
    public final void invalidate() {
        generation += 1L;
    }

    public final boolean canInstallPackages() {
        // Below API 26 there is no per-app install permission, so this returns true; from 26 it
        // depends on the user's grant.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls();
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
