/*
 * Map base whose values() returns an ImmutableCollection snapshot in place of a live view.
 */
package app.collect;

import java.util.AbstractMap;

/**
 * A map whose contents never change; its values are an immutable collection.
 */
public abstract class ImmutableMap<K, V> extends AbstractMap<K, V> {
    @Override
    public ImmutableCollection<V> values() {
        // The values are copied into an array once per call, so later changes to the map do not
        // reach the returned collection.
        Object[] values = super.values().toArray();
        return new ImmutableCollection<V>() {
            @Override
            public UnmodifiableIterator<V> unmodifiableIterator() {
                return new ArrayIterator<>(values, values.length);
            }

            @Override
            public int size() {
                return values.length;
            }
        };
    }
}
