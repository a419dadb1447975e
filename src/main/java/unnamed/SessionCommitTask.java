/*
 * Commits a prepared package-installer session for ForumUpdater and reports the outcome to an
 * InstallListener. It first checks that the controller is still valid for this task, then records
 * the session in shared preferences and commits with a broadcast PendingIntent aimed at
 * UpdateInstallReceiver. Any failure abandons the session, marks the stored state failed and
 * reports an error, and the controller's installing flag is cleared at the end.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import id.forumupn.app.UpdateInstallReceiver;

public final class SessionCommitTask implements Runnable {
    public final ForumUpdater controller;
    public final long token;
    public final int sessionId;
    public final long buildCode;
    public final PackageInstaller packageInstaller;
    public final InstallListener callback;

    public SessionCommitTask(ForumUpdater controller, long token, int sessionId, long buildCode, PackageInstaller packageInstaller, InstallListener callback) {
        this.controller = controller;
        this.token = token;
        this.sessionId = sessionId;
        this.buildCode = buildCode;
        this.packageInstaller = packageInstaller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            try {
                // A token that no longer equals controller.generation, a controller that is not
                // ready, or a finishing or destroyed activity all go to the failure path below.
                if (!controller.ready || token != controller.generation || controller.activity.isFinishing() || controller.activity.isDestroyed()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                UpdateState.pendingIntent = null;
                UpdateState.confirmed = false;
                // commit() writes synchronously and returns false on failure, so the session id
                // and build code are stored before the installer is invoked, and a failed write
                // aborts the install.
                if (!controller.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE).edit().putInt("session", sessionId).putLong("build", buildCode).putBoolean("suppressed", false).putString("state", "submitted").commit()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                Intent intent = new Intent(controller.activity, UpdateInstallReceiver.class).setAction("id.forumupn.app.UPDATE_INSTALL_RESULT");
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags |= PendingIntent.FLAG_MUTABLE;
                }
                // Using sessionId as the request code gives each session its own PendingIntent
                // instead of reusing one made for another session.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(controller.activity, sessionId, intent, flags);
                PackageInstaller.Session session = packageInstaller.openSession(sessionId);
                try {
                    session.commit(pendingIntent.getIntentSender());
                } catch (Throwable thrown) {
                    // Closes the session, keeping a failed close as a suppressed exception.
                    Assertions.closeFinally(session, thrown);
                    throw thrown;
                }
                session.close();
                // The state is read back after the commit rather than assumed, with idle as the
                // fallback when it is missing.
                String state = controller.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE).getString("state", "idle");
                callback.success(state != null ? state : "idle");
            } catch (Exception e) {
                controller.abandonSession(sessionId);
                controller.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE).edit().putString("state", "failed").apply();
                callback.error("UPDATE_CANCELLED", "Pembaruan dibatalkan. Periksa kembali saat aplikasi terbuka.", null);
            }
        } finally {
            // Runs on every path, including throwables that are not Exceptions, so installing is
            // reset even when a callback or the cleanup throws.
            controller.installing.set(false);
        }
    }
}
