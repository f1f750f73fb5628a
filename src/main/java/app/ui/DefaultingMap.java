/*
 * Extends IndexedBiRegistry so that lookups by key or index that yield null return the value last
 * put under one configured key.
 */
package app.ui;

import app.util.GenUtil;

public class DefaultingMap<K, V> extends IndexedBiRegistry<K, V> {
   private final K key;
   private V fallbackValue;

   public DefaultingMap(K key) {
      this.key = key;
   }

   @Override
   public void put(int index, K k, V v) {
      if (GenUtil.objectEquals(this.key, k)) {
         this.fallbackValue = v;
      }

      super.put(index, k, v);
   }

   /**
    * Removes the configured key from the inherited map but keeps the fallback value, so lookups
    * still return it.
    */
   public void clearKey() {
      GenUtil.removeKey(this.map, this.key);
   }

   @Override
   public V get(K k) {
      V retVal = super.get(k);
      return retVal == null ? this.fallbackValue : retVal;
   }

   @Override
   public V getByIndex(int index) {
      V retVal = super.getByIndex(index);
      return retVal == null ? this.fallbackValue : retVal;
   }
}
