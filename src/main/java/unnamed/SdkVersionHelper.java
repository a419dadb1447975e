/*
 * SDK extension level lookup (API 30 and later): isAtLeast gives the level that the extension of
 * the given SDK (30, 31, 33, or 1000000 for ad services) has reached on this device, which
 * callers compare with the level a feature needs.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkVersionHelper {
    public static int isAtLeast(int sdk) {
        return SdkExtensions.getExtensionVersion(sdk);
    }
}
