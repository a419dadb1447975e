/*
 * Base type of the immutable lists' iterators; only the shared empty one is used here.
 */
package unnamed;

public final class ListIteratorBase {
}
