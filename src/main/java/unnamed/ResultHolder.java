/*
 * A result that the session constructor of UpdateInstallHandler ignores.
 */
package unnamed;

public final class ResultHolder {
}
