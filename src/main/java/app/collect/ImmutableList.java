/*
 * Fixed-size list over an object array: get and size read the array directly, and nothing is
 * copied on creation.
 */
package app.collect;

import java.util.AbstractList;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * A list whose contents never change, backed by an array it owns.
 */
public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] array;

    private ImmutableList(Object[] array) {
        this.array = array;
    }

    /**
     * Wraps the array without copying; the caller must not change it afterwards.
     */
    public static <E> ImmutableList<E> asImmutableList(Object[] array) {
        // Later writes to the array show through the list.
        return new ImmutableList<>(array);
    }

    public static <E> ImmutableList<E> of(E element) {
        // A null element throws NullPointerException here.
        return new ImmutableList<>(new Object[] {Objects.requireNonNull(element)});
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException from the array
        // access.
        return (E) array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
