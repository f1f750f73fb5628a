package app.ui;

import app.util.GenUtil;

/**
 * Values stored under the designated key become the fallback for any missing or null lookup.
 */
public class DefaultingMap<K, V> extends OrderedMap<K, V> {
   private final K key;
   private V fallbackValue;

   public DefaultingMap(K key) {
      this.key = key;
   }

   @Override
   public void insert(int index, K k, V v) {
      if (GenUtil.objectEquals(this.key, k)) {
         // The key's most recent insert wins. The fallback is not cleared by clearKey, because
         // that method goes through GenUtil rather than this map's own field.
         this.fallbackValue = v;
      }

      super.insert(index, k, v);
   }

   public void clearKey() {
      GenUtil.removeKey(this.key);
   }

   @Override
   public V get(K k) {
      V retVal = super.get(k);
      return retVal == null ? this.fallbackValue : retVal;
   }

   @Override
   public V getAt(int index) {
      V retVal = super.getAt(index);
      return retVal == null ? this.fallbackValue : retVal;
   }
}
