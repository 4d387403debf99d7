package app.collect;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A {@link Set} whose contents never change.
 */
public abstract class ImmutableSet<E> extends ImmutableCollection<E>
        implements Set<E> {
    /**
     * Builds a set from the first {@code nElements} entries of {@code elements}, keeping the first
     * of any equal elements. The unique elements are moved to the front of the array.
     */
    public static <E> ImmutableSet<E> construct(int nElements, Object... elements) {
        // Sizes 0 and 1 need no hash table. The shared empty set or a singleton is returned
        // directly; the singleton constructor rejects a null element.
        switch (nElements) {
            case 0:
                return (ImmutableSet<E>) RegularImmutableSet.EMPTY;
            case 1:
                @SuppressWarnings("unchecked") // elements contains at least one E.
                        E elem = (E) elements[0];
                return new SingletonImmutableSet<>(elem);
            default:
                // continue below to handle the general case
        }
        // Open-addressed hash table used to drop duplicates.
        int tableSize = chooseTableSize(nElements);
        Object[] table = new Object[tableSize];
        // tableSize is a power of two, so masking wraps the index: a table of 8 gives mask 7.
        int mask = tableSize - 1;
        int hashCode = 0;
        int uniques = 0;
        for (int i = 0; i < nElements; i++) {
            Object element = elements[i];
            ObjectArrays.checkElementNotNull(element, i);
            int hash = element.hashCode();
            // Linear probing. j may overflow, which is harmless because only the masked low bits
            // are used.
            for (int j = Hashing.smear(hash); ; j++) {
                int index = j & mask;
                Object value = table[index];
                if (value == null) {
                    // Came to an empty slot. Put the element here.
                    elements[uniques++] = element;
                    table[index] = element;
                    // Only unique elements add to the hash, matching Set.hashCode.
                    hashCode += hash;
                    break;
                } else if (value.equals(element)) {
                    break;
                }
            }
        }
        // Clears the leftover tail: 5 inputs with 3 uniques null out slots 3 and 4. If
        // de-duplication shrinks the set enough, a smaller table is built: 20 inputs use a table
        // of 32, but 3 uniques need only 8, which is below 16, so construct runs again.
        Arrays.fill(elements, uniques, nElements, null);
        if (uniques == 1) {
            // All elements were equal to the first one.
            @SuppressWarnings("unchecked")
            E element = (E) elements[0];
            // Reuses the summed hash so the singleton need not recompute it.
            return new SingletonImmutableSet<E>(element, hashCode);
        } else if (chooseTableSize(uniques) < tableSize / 2) {
            // Resize the table when the de-duplicated table is significantly smaller than the expected
            // size
            return construct(uniques, elements);
        } else {
            // The array is trimmed only when the uniques fill less than three quarters of it. For
            // length 8 the threshold is 6, so 5 uniques are copied out and 6 keep the array.
            Object[] uniqueElementsArray =
                    (uniques < (elements.length >> 1) + (elements.length >> 2))
                            ? Arrays.copyOf(elements, uniques)
                            : elements;
            return new RegularImmutableSet<>(uniqueElementsArray, hashCode, table, mask, uniques);
        }
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        }
        // Sets that cache their hash code can be told apart cheaply.
        if (obj instanceof ImmutableSet
                && isHashCodeFast()
                && ((ImmutableSet<?>) obj).isHashCodeFast()
                && hashCode() != obj.hashCode()) {
            // Differing cached hash codes prove inequality without probing. This is used only when
            // both hashes are cheap.
            return false;
        }
        if (obj instanceof Set) {
            Set<?> set = (Set<?>) obj;
            try {
                // Sizes are compared first, so containsAll alone settles equality.
                return size() == set.size() && containsAll(set);
            } catch (NullPointerException | ClassCastException e) {
                // A null or incompatible element in the other set makes it unequal rather than
                // throwing.
                return false;
            }
        }
        return false;
    }

    // Largest fraction of the table that may be filled.
    private static final double DESIRED_LOAD_FACTOR = 0.7;

    /**
     * Returns a power of two table size for the given desired capacity.
     */
    public static int chooseTableSize(int setSize) {
        // At least 2, so setSize - 1 is positive and highestOneBit is non-zero.
        setSize = Math.max(setSize, 2);
        // Correct the size for open addressing to match desired load factor.
        if (setSize < CHOPPED_FACTOR) {
            // Round up to the next highest power of 2.
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            // Example: 5 gives 8, since 5.6 ≥ 5. 6 also starts at 8, but 5.6 < 6, so it doubles to
            // 16.
            while (tableSize * DESIRED_LOAD_FACTOR < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }

        // The table can't be completely full or we'll get infinite reprobes
        Preconditions.checkArgument(setSize < MAX_TABLE_SIZE, "collection too large");
        // Sizes at or above CHOPPED_FACTOR get 2^30, the largest power-of-two int.
        return MAX_TABLE_SIZE;
    }

    public static <E> ImmutableSet<E> of(E e1, E e2, E e3) {
        return construct(3, e1, e2, e3);
    }

    // We use power-of-2 tables, and this is the highest int that's a power of 2
    static final int MAX_TABLE_SIZE = Integer.MAX_VALUE / 2 + 1;

    // Sizes at or above this get the largest table.
    private static final int CHOPPED_FACTOR = (int) (MAX_TABLE_SIZE * DESIRED_LOAD_FACTOR);

    public static final int NO_HASH = 0;
    @LazyInit @NullableDecl @RetainedWith public transient ImmutableList<E> asListCache;

    /**
     * Creates the list returned by {@link #asList()}.
     */
    public ImmutableList<E> createAsList() {
        return ImmutableList.asImmutableList(toArray());
    }

    public boolean isHashCodeFast() {
        // Only RegularImmutableSet counts as having a cheap hash here. Subclasses may override this,
        // as the singleton does.
        return this instanceof RegularImmutableSet;
    }

    @Override
    public ImmutableList<E> asList() {
        // Built lazily. Racing threads may each build a list, and the last write wins.
        ImmutableList<E> result = asListCache;
        if (result == null) {
            asListCache = result = createAsList();
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Recomputed on every call unless a subclass overrides it.
        return Sets.setHashCode(this);
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

}
