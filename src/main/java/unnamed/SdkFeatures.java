/*
 * Holds DEFAULT_FLAGS, which the static initializer always sets to 0. On SDK 30 and up it also
 * calls SdkVersionHelper.isAtLeast for 30, 31, 33 and 1000000.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class SdkFeatures {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // the results of these lookups are not kept
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.R) {
            SdkVersionHelper.isAtLeast(Build.VERSION_CODES.R);
        }
        if (sdk >= Build.VERSION_CODES.R) {
            SdkVersionHelper.isAtLeast(Build.VERSION_CODES.S);
        }
        if (sdk >= Build.VERSION_CODES.R) {
            SdkVersionHelper.isAtLeast(Build.VERSION_CODES.TIRAMISU);
        }
        if (sdk >= Build.VERSION_CODES.R) {
            SdkVersionHelper.isAtLeast(SdkExtensions.AD_SERVICES);
        }
    }
}
