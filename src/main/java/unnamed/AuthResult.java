/*
 * The answer of authenticate: a status, and details such as the prompt's error message.
 */
package unnamed;

public final class AuthResult {
    public final AuthStatus status;
    public final String details;

    public AuthResult(AuthStatus status, String details) {
        this.status = status;
        this.details = details;
    }
}
