/*
 * Stand-in for the Flutter engine's activity binding contract.
 */
package unnamed;

public interface ActivityBinding {
}
