/*
 * Options of an authentication: whether the device credential (PIN, pattern or password) may be
 * used in place of a biometric.
 */
package unnamed;

public final class AuthOptions {
    public final boolean allowDeviceCredential;

    public AuthOptions(boolean allowDeviceCredential) {
        this.allowDeviceCredential = allowDeviceCredential;
    }
}
