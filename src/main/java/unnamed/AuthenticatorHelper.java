/*
 * Tells whether authenticators of the given types (BiometricManager.Authenticators) can be used
 * on the device: 0 when they can, otherwise the platform's reason.
 */
package unnamed;

public final class AuthenticatorHelper {
    public final AuthenticatorSource source;

    public AuthenticatorHelper(AuthenticatorSource source) {
        this.source = source;
    }

    public int canAuthenticate(int authenticators) {
        return source.get().canAuthenticate(authenticators);
    }
}
