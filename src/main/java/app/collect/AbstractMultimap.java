/*
 * Abstract multimap whose queries go through the map view. Subclasses supply size, clear and the
 * views c(), f() and g(), and b() answers membership through a().
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Base for maps from each key to a collection of values.
 */
public abstract class AbstractMultimap<K, V> {
    public abstract int size();

    public abstract void clear();

    /** Creates the key-to-values map view. */
    public abstract Map<K, Collection<V>> c();

    /** Creates the key set view. */
    public abstract Set<K> f();

    /** Returns an iterator across all values. */
    public abstract Iterator<V> g();

    /** Returns the map from each key to its values. */
    public Map<K, Collection<V>> a() {
        return c();
    }

    /** Whether the key has any values. */
    public boolean b(Object key) {
        // Calls a(), and so c(), again on every query.
        return a().containsKey(key);
    }
}
