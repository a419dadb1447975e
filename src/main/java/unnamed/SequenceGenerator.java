/*
 * Generator of request codes for SequenceIterator: the first code is drawn at random and
 * nextFunction derives each later one, a fresh random code in the same range.
 */
package unnamed;

public final class SequenceGenerator {
    public final IndexedFunction nextFunction = new IndexedFunction(1);
}
