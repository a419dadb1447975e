/*
 * Abstract subtype of BaseTask that declares no members of its own.
 */
package unnamed;

public abstract class BaseCache extends BaseTask {
}
