/*
 * Shared constants of the immutable lists.
 */
package unnamed;

public final class ImmutableLists {
    public static final ListIteratorBase EMPTY_ITERATOR = new ListIteratorBase();
}
