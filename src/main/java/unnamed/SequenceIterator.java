/*
 * Lazily produces an endless sequence: the first element is drawn at random, and each later one
 * comes from applying source.nextFunction, an IndexedFunction, to the element before it. The
 * state field carries a compute-once protocol shared by hasNext and next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator<Object>, Sequence {
    public final SequenceGenerator source;
    public int state;
    public Object nextValue;

    public SequenceIterator(SequenceGenerator source) {
        this.source = source;
        // -2 marks that nothing has been produced yet, so the first computeNext takes the random
        // branch.
        this.state = -2;
    }

    // The first value is a random number; every later one is derived from the previous value.
    public final void computeNext() {
        Object result;

        if (state == -2) {
            // nextInt(2147418112) + 65536 yields a value from 65536 to 2147483647 inclusive.
            result = RandomHolder.instance.getImpl().nextInt(2147418112) + 65536;
        } else {
            Object current = nextValue;
            current.getClass();
            result = source.nextFunction.invoke(current);
        }

        nextValue = result;
        state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (state < 0) {
            computeNext();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if (state < 0) {
            computeNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object value = nextValue;
        value.getClass();
        // -1 makes the following hasNext or next compute a fresh element from the one just
        // returned; computeNext always sets state to 1, so these methods alone never reach the
        // exception above.
        state = -1;
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
