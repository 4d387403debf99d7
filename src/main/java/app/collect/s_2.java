package app.collect;

import java.util.AbstractList;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * A list whose contents never change, backed by an array it owns.
 */
public final class s_2<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] array;

    private s_2(Object[] array) {
        this.array = array;
    }

    /**
     * Wraps the array without copying; the caller must not change it afterwards.
     */
    public static <E> s_2<E> I(Object[] array) {
        return new s_2<>(array);
    }

    public static <E> s_2<E> X(E element) {
        return new s_2<>(new Object[] {Objects.requireNonNull(element)});
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
