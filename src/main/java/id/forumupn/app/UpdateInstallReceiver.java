/*
 * Receives the package installer's status for a committed update session and records it in the
 * "forum_update_session" state: a confirmation to ask the user for, installed, or failed. A
 * session the app suppressed while it was being committed is abandoned instead of confirmed.
 */
package id.forumupn.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;

import unnamed.UpdateState;

public final class UpdateInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the installer's status broadcasts carry EXTRA_STATUS.
        if (!intent.hasExtra(PackageInstaller.EXTRA_STATUS)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE);
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            if (preferences.getBoolean("suppressed", false)) {
                try {
                    context.getPackageManager().getPackageInstaller().abandonSession(preferences.getInt("session", -1));
                } catch (Exception ignored) {}
                UpdateState.pendingIntent = null;
                UpdateState.setState(context, "idle");
            } else {
                UpdateState.pendingIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                UpdateState.setState(context, "confirmation_required");
            }
        } else {
            UpdateState.setState(context, status == PackageInstaller.STATUS_SUCCESS ? "installed" : "failed");
        }
    }
}
