package app.ui;

import java.util.Map;

import app.util.GenUtil;

/**
 * Map from whole-number keys (entity ids, window ids, node hashes) to values.
 */
public class LongHashMap<V> {
   private final Map<Long, V> map = GenUtil.newHashMap();

   public V get(long key) {
      return GenUtil.mapGet(this.map, GenUtil.boxLong(key));
   }

   public boolean containsKey(long key) {
      return GenUtil.mapContainsKey(this.map, GenUtil.boxLong(key));
   }

   public void put(long key, V value) {
      GenUtil.mapPut(this.map, GenUtil.boxLong(key), value);
   }

   /** Removes the key's value and returns it, or null. */
   @SuppressWarnings("unchecked")
   public V remove(long key) {
      return (V)GenUtil.mapRemove(this.map, GenUtil.boxLong(key));
   }

   public void clear() {
      GenUtil.mapClear(this.map);
   }
}
