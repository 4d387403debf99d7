package app.collect;

import com.google.common.collect.Multiset;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Static helpers for sets.
 */
public final class Sets {
    /**
     * An implementation of {@link Set#hashCode()}.
     */
    public static int setHashCode(Set<?> s) {
        // Sums element hash codes, with null counting as 0, so the result does not depend on
        // iteration order. Int overflow wraps. Elements hashing to 3 and 5 give 8.
        int hashCode = 0;
        for (Object o : s) {
            hashCode += o != null ? o.hashCode() : 0;
            hashCode = ~~hashCode;
        }
        return hashCode;
    }

    /**
     * Returns an unmodifiable view of the elements contained in both {@code set1} and
     * {@code set2}. The view changes as the backing sets do.
     */
    public static <E> ImmutableSetBase<E> intersection(final Set<E> set1, final Set<?> set2) {
        // Checked here so a null set fails when the view is created rather than at first use.
        Objects.requireNonNull(set1, "set1");
        Objects.requireNonNull(set2, "set2");

        return new ImmutableSetBase<E>() {
            {
                source = set1;
            }

            @Override
            public boolean contains(Object object) {
                // An object belongs to the view only if both sets hold it.
                return set1.contains(object) && set2.contains(object);
            }

            @Override
            public boolean containsAll(Collection<?> collection) {
                return set1.containsAll(collection) && set2.containsAll(collection);
            }

            @Override
            public boolean isEmpty() {
                // The view is empty exactly when the two sets share no element.
                return Collections.disjoint(set2, set1);
            }

            @Override
            public Iterator iterator() {
                return new SetViewIterator(this);
            }

            @Override
            public int size() {
                // Recounted on every call by probing set2 once per element of set1, so later
                // changes to either set are reflected.
                int size = 0;
                for (E e : set1) {
                    if (set2.contains(e)) {
                        size++;
                    }
                }
                return size;
            }
        };
    }

    /**
     * Removes every element returned by {@code iterator} from {@code collection} and returns
     * whether anything was removed.
     */
    public static boolean removeAllFrom(Set<?> collection, Iterator<?> iterator) {
        // Returns true if at least one remove call changed the set. Repeated or absent elements
        // add nothing, and an empty iterator gives false.
        boolean changed = false;
        while (iterator.hasNext()) {
            changed |= collection.remove(iterator.next());
        }
        return changed;
    }

    /**
     * A set view whose mutators all throw {@link UnsupportedOperationException}.
     */
    public abstract static class ImmutableSetBase<E> extends AbstractSet<E> {
        /** The set whose elements the view's iterator walks, keeping those the view contains. */
        public Set<E> source;

        /**
         * Throws an {@link UnsupportedOperationException}.
         *
         */
        @Deprecated
        @Override
        @CanIgnoreReturnValue
        public final boolean add(E e) {
            // The mutators are final, so no subclass can make a view writable.
            throw new UnsupportedOperationException();
        }

        /**
         * Throws an {@link UnsupportedOperationException}.
         *
         */
        @Deprecated
        @Override
        @CanIgnoreReturnValue
        public final boolean addAll(Collection<? extends E> newElements) {
            throw new UnsupportedOperationException();
        }

        /**
         * Throws an {@link UnsupportedOperationException}.
         *
         */
        @Deprecated
        @Override
        public final void clear() {
            throw new UnsupportedOperationException();
        }

        /**
         * Throws an {@link UnsupportedOperationException}.
         *
         */
        @Deprecated
        @Override
        @CanIgnoreReturnValue
        public final boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        /**
         * Throws an {@link UnsupportedOperationException}.
         *
         */
        @Deprecated
        @Override
        @CanIgnoreReturnValue
        public final boolean removeAll(Collection<?> oldElements) {
            throw new UnsupportedOperationException();
        }

        /**
         * Throws an {@link UnsupportedOperationException}.
         *
         */
        @Deprecated
        @Override
        @CanIgnoreReturnValue
        public final boolean retainAll(Collection<?> elementsToKeep) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A set whose {@code removeAll} walks whichever side is cheaper.
     *
     * @param  <E> The type of the element contained by this set.
     */
    public abstract static class AbstractSetView<E> extends AbstractSet<E> {

        @Override
        public boolean removeAll(Collection<?> c) {
            // Rejects null explicitly, before any size comparison.
            Objects.requireNonNull(c);
            // A Multiset argument is replaced by its element set before the size test.
            if (c instanceof Multiset) {
                c = ((Multiset<?>) c).elementSet();
            }
            // Perform an efficient difference if c is a set and is large enough.
            if ((c instanceof Set) && (c.size() > size())) {
                boolean changed = false;
                for (Iterator<E> i = iterator(); i.hasNext(); ) {
                    if (c.contains(i.next())) {
                        // Removing through the iterator keeps the walk valid while the set
                        // shrinks.
                        i.remove();
                        changed = true;
                    }
                }
                return changed;
            }
            return Sets.removeAllFrom(this, c.iterator());
        }

        @Override
        public boolean retainAll(Collection<?> c) {
            Objects.requireNonNull(c);
            return super.retainAll(c);
        }
    }

}
