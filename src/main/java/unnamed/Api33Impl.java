/*
 * API 33 form of the package query flags that ask for the signing certificates.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class Api33Impl {
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
