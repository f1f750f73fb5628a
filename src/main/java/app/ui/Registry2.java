package app.ui;

/**
 * A lookup of values by key that can also be walked over its values.
 */
public interface Registry2<K, V> extends Iterable<V>
{
    V get(K key);

    void put(K key, V value);
}
