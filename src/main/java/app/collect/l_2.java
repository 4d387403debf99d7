package app.collect;

import java.util.LinkedHashMap;

/**
 * A map that iterates in insertion order.
 */
public class l_2<K, V> extends LinkedHashMap<K, V> {
}
