/*
 * Read-only iterator over a prefix of an object array: it advances one index per next() and stops
 * at size, never reading past it even when the array is longer.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Iterates over the first {@code size} entries of an array.
 */
public final class ArrayIterator<E> extends UnmodifiableIterator<E> {
    /** An iterator with no elements. */
    public static final ArrayIterator<Object> EMPTY = new ArrayIterator<>(new Object[0], 0);

    private final Object[] array;
    private final int size;
    private int index;

    public ArrayIterator(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The unchecked cast relies on callers passing only E values in the first size slots.
        return (E) array[index++];
    }
}
