/*
 * Statuses of an authentication: the refusals of authenticate, and how a shown prompt ended.
 */
package unnamed;

public enum AuthStatus {
    SUCCESS,
    // Canceled by the user, the client or the platform, or timed out.
    FAILURE,
    LOCKED_OUT,
    // No biometric enrolled, though the device credential exists.
    NO_BIOMETRICS,
    ERROR,
    ALREADY_IN_PROGRESS,
    NO_ACTIVITY,
    NOT_FRAGMENT_ACTIVITY,
    NO_CREDENTIALS
}
