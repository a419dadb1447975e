/*
 * Root base class; BaseInstallTask extends it.
 */
package unnamed;

public abstract class BaseObject {
}
