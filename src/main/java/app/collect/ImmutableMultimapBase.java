package app.collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Base for immutable multimaps backed by a map from each key to its collection of values.
 */
public abstract class ImmutableMultimapBase<K, V> extends AbstractMultimap<K, V>
        implements Serializable {
    /**
     * Maps each key to its collection of values.
     */
    public final transient ImmutableMap<K, ? extends ImmutableCollection<V>> map;
    /**
     * Total number of values across all keys, as given by the caller. It is not checked against
     * the map.
     */
    public final transient int size;

    @Override
    public Map a() {
        return map;
    }

    /**
     * Returns an iterator across all values.
     */
    @Override
    public Iterator g() {
        // Walks the values key by key, in the map's iteration order.
        return new FlatValuesIterator(this);
    }

    public ImmutableMultimapBase(ImmutableMap<K, ? extends ImmutableCollection<V>> map, int size) {
        this.map = map;
        this.size = size;
    }

    @Override
    public boolean b(@NullableDecl Object key) {
        // A null key is never present, and the check keeps null from reaching super.b.
        return (key != null) && super.b(key);
    }

    @Override
    public Map<K, Collection<V>> c() {
        // Throws AssertionError, so any path that reaches it fails loudly instead of returning a
        // view.
        throw new AssertionError("should never be called");
    }

    @Deprecated
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<K> f() {
        // As with c(), reaching this is treated as a programming error.
        throw new AssertionError("unreachable");
    }

    @Override
    public int size() {
        return size;
    }

    /**
     * Collects the values for each key before a multimap is built.
     */
    public static class Builder<K, V> {
        public Map<K, Collection<V>> map = new LinkedHashMap<>();

    }

}
