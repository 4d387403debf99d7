/*
 * Base for read-only collections. Subclasses supply only an unmodifiable iterator and a size, and
 * toArray, copyIntoArray and asList are all built by walking that iterator.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * A collection whose contents never change; its iterator is {@link #unmodifiableIterator()}.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> {
    public abstract UnmodifiableIterator<E> unmodifiableIterator();

    @Override
    public Iterator<E> iterator() {
        return unmodifiableIterator();
    }

    /**
     * Copies the elements into {@code dst} from {@code offset}; returns the next free index.
     */
    public int copyIntoArray(Object[] dst, int offset) {
        for (E e : this) {
            // dst must have room for size() elements from offset onwards, else
            // ArrayIndexOutOfBoundsException is thrown partway through the copy.
            dst[offset++] = e;
        }
        return offset;
    }

    @Override
    public Object[] toArray() {
        Object[] result = new Object[size()];
        copyIntoArray(result, 0);
        return result;
    }

    /**
     * Whether this is a view over part of a larger array.
     */
    public boolean isPartialView() {
        return false;
    }

    /**
     * Returns the elements as an immutable list.
     */
    public ImmutableList<E> asList() {
        // The array from toArray() is new and referenced nowhere else, so it is wrapped without a
        // further copy.
        return ImmutableList.asImmutableList(toArray());
    }
}
