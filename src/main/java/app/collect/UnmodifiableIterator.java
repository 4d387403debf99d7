package app.collect;

import java.util.Iterator;

/**
 * An iterator that does not support {@link #remove}.
 *
 */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    /** Throws {@code UnsupportedOperationException}. */
    @Deprecated
    @Override
    public final void remove() {
        // Final, so no subclass can allow removal through its iterators.
        throw new UnsupportedOperationException();
    }
}
