/*
 * Stand-in for the Flutter engine's reply handle of a method call: a success value, an error
 * code and message, or not implemented.
 */
package unnamed;

public interface InstallListener {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
