/*
 * API 31 session option: an app updating itself asks the installer not to require user action.
 */
package unnamed;

import android.content.pm.PackageInstaller;

public final class Api31Impl {
    public static void configureSessionParams(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
