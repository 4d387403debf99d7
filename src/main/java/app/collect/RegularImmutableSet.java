/*
 * Set backed by two arrays. elements keeps iteration order in its first size slots, while table is
 * a hash table probed linearly from Hashing.smear of the target's hash. hashCode is stored, not
 * recomputed.
 */
package app.collect;

/**
 * An {@link ImmutableSet} of two or more elements, held in an open-addressed hash table.
 */
public final class RegularImmutableSet<E> extends ImmutableSet<E> {
    public static final RegularImmutableSet<Object> EMPTY = new RegularImmutableSet<>(new Object[0], 0, null, 0, 0);

    private final Object[] elements;
    private final int hashCode;
    private final Object[] table;
    /**
     * Must be below table.length so that i & mask stays in range; with mask = table.length - 1 the
     * probe wraps round the table.
     */
    private final int mask;
    private final int size;

    public RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(Object target) {
        // EMPTY has a null table, so every lookup on it returns false.
        if (target == null || table == null) {
            return false;
        }
        // Probes as ImmutableSet.construct filled the table.
        for (int i = Hashing.smear(target.hashCode()); ; i++) {
            Object candidate = table[i & mask];
            if (candidate == null) {
                return false;
            } else if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public UnmodifiableIterator<E> unmodifiableIterator() {
        return new ArrayIterator<>(elements, size);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}
