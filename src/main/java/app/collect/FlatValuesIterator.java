package app.collect;

import java.util.Iterator;

/**
 * Iterates over every value of every collection held in a multimap's backing map.
 */
public class FlatValuesIterator extends UnmodifiableIterator<Object> {
    /**
     * Iterator over the collections held in the backing map.
     */
    public Iterator<? extends ImmutableCollection<Object>> mapIterator;

    /**
     * Iterator over the current collection; starts out as an empty iterator.
     */
    public Iterator<Object> valueIterator;

    public FlatValuesIterator(ImmutableMultimapBase multimap) {
        mapIterator = multimap.map.values().unmodifiableIterator();
        // Starts empty, so the first next() pulls the first collection from the map.
        valueIterator = ArrayIterator.EMPTY;
    }

    @Override
    public boolean hasNext() {
        // Relies on every collection in the map being non-empty, because any collection still
        // pending counts as a next value.
        return valueIterator.hasNext() || mapIterator.hasNext();
    }

    @Override
    public Object next() {
        if (!valueIterator.hasNext()) {
            // Moves to the next collection only after the current one is exhausted.
            valueIterator = mapIterator.next().unmodifiableIterator();
        }
        return valueIterator.next();
    }
}
