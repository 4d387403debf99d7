package app.collect;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import java.util.Iterator;

/**
 * Static helpers for iterables.
 *
 */
public final class Iterables {
    /**
     * @return the first element of {@code iterable} or the specified default value
     */
    @NullableDecl
    public static <T> T getFirstOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
        // Callers pass intersection views created by Sets.intersection.
        Sets.ImmutableSetBase<?> set = (Sets.ImmutableSetBase<?>) iterable;
        // The cast above throws ClassCastException for any other Iterable. The default is returned
        // only when the view has no element.
        Iterator<T> iterator = (Iterator<T>) new SetViewIterator(set);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return defaultValue;
    }
}
