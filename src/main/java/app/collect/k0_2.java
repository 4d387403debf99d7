package app.collect;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that may hold an element more than once.
 */
public interface k0_2<E> extends Collection<E> {
    /**
     * Returns the distinct elements.
     */
    Set<E> u();
}
