/*
 * Abstract class with no members of its own; it only extends BaseObject.
 */
package unnamed;

public abstract class BaseInstallTask extends BaseObject {

}
