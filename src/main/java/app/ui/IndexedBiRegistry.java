package app.ui;

import com.google.common.collect.BiMap;

import java.util.Iterator;
import java.util.Map;

import app.util.GenUtil;

/**
 * A registry that maps keys to values in both directions and also assigns each value an index.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class IndexedBiRegistry<K, V> extends MapCache<K, V> implements Sequence<V> {
    protected final IdentityRegistry indices;
    protected final Map<V, K> inverse;

    public IndexedBiRegistry() {
        this.indices = new IdentityRegistry();
        // Relies on this.map being the BiMap from createMap. A plain map here breaks construction.
        this.inverse = GenUtil.inverse((BiMap) this.map);
    }

    /**
     * Register a new key-value pair at a given index.
     *
     * @param index   the index to put the value
     * @param key     the key associated with the value
     * @param element the value to be put
     */
    public void put(int index, K key, V element) {
        // The index is recorded before the key mapping.
        this.indices.register(element, index);
        this.put(key, element);
    }

    @Override
    protected Map<K, V> createMap() {
        return GenUtil.createBiMap();
    }

    /**
     * Locates a value by a key.
     *
     * @param key the key used to locate the value in the registry
     * @return the registered value
     */
    @Override
    public V get(K key) {
        // Lookup goes through the cache's key map. The index table is not consulted.
        return (V) super.get(key);
    }

    /**
     * Locates a key by a value.
     *
     * @param value the value used to locate the key in the registry
     * @return the registered key
     */
    public K getKey(V value) {
        return (K) GenUtil.get(this.inverse, value);
    }

    /**
     * Returns whether a key is present in the registry.
     *
     * @param key the key to check for
     * @return {@code true} if the key is present and {@code false} otherwise
     */
    @Override
    public boolean containsKey(K key) {
        return super.containsKey(key);
    }

    /**
     * Locates an index by a value.
     *
     * @param value the value used to locate the index in the registry
     * @return the registered index
     */
    public int indexOf(V value) {
        return this.indices.indexOf(value);
    }

    /**
     * Locates a value by an index.
     *
     * @param index the index used to locate the value in the registry
     * @return the registered value
     */
    public V getByIndex(int index) {
        return (V) this.indices.getByIndex(index);
    }

    /**
     * Iterates over the values in index order.
     */
    @Override
    public Iterator<V> iterator() {
        // Iteration follows the index table, not the key map's order.
        return this.indices.iterator();
    }
}
