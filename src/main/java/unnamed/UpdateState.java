/*
 * The process-wide half of the self-update session: the Intent that asks the user to confirm the
 * install, and whether it has been launched. setState persists the session's "state" entry.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class UpdateState {
    public static Intent pendingIntent;
    public static boolean confirmed;

    public static void setState(Context context, String state) {
        context.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE).edit().putString("state", state).apply();
    }
}
