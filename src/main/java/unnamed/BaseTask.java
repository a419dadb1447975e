/*
 * Root of the task types; BaseCache extends it.
 */
package unnamed;

public abstract class BaseTask {
}
