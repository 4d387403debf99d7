/*
 * Yields its one value exactly once: the first next() sets consumed, after which hasNext() is
 * false and any further next() throws NoSuchElementException.
 */
package app.collect;

import java.util.NoSuchElementException;

/** An iterator containing a single value. */
public final class SingletonIterator extends UnmodifiableIterator<Object> {
    public SingletonIterator(Object value) {
        this.value = value;
    }

    public final Object value;
    public boolean consumed;

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return value;
    }
}
