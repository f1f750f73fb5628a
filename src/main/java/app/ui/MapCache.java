package app.ui;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

import app.bridge2.NoteHolder3;
import app.bridge2.SloganHolder5;
import app.util.GenUtil;

/**
 * The MapCache class provides a generic implementation of the Registry2 interface backed by the map from {@link #createMap()}.
 *
 * @param <K> The key type
 * @param <V> The value type
 */
public class MapCache<K, V> implements Registry2<K, V> {
    private static final Logger LOGGER = GenUtil.getLogger();

    protected final Map<K, V> map;

    public MapCache() {
        this.map = createMap();
    }

    /**
     * Subclasses may override to choose the map type; it is called from the constructor, before
     * subclass fields are set.
     */
    protected Map<K, V> createMap() {
        return GenUtil.newHashMap();
    }

    @Override
    public V get(K key) {
        return (V) GenUtil.mapGet(map, key);
    }

    @Override
    public void put(K key, V value) {
        // Null keys and values are refused.
        GenUtil.requireNonNull(key);
        GenUtil.requireNonNull(value);
        // A duplicate key only logs a warning; the new value still replaces the old one.
        if (GenUtil.containsKey(map, key)) {
            GenUtil.logWarn(LOGGER, GenUtil.toStr(GenUtil.append(GenUtil.appendObject(new StringBuilder(SloganHolder5.text()), key), NoteHolder3.text())));
        }
        GenUtil.mapPut(map, key, value);
    }

    public Set<K> keySet() {
        // Read-only view that follows later changes to the map.
        return GenUtil.unmodifiableSet(GenUtil.keySet(map));
    }

    public boolean containsKey(K key) {
        return GenUtil.containsKey(map, key);
    }

    @Override
    public Iterator<V> iterator() {
        return GenUtil.collectionIterator(GenUtil.values(map));
    }
}
