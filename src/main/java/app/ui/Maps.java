/*
 * Pairs keys with values by position into a map; a later duplicate key overwrites the earlier
 * value.
 */
package app.ui;

import app.util.GenUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class Maps {
   public static <K, V> Map<K, V> zipToMap(Iterable<K> keys, Iterable<V> values) {
      return zipToMap(keys, values, GenUtil.newHashMap());
   }

   public static <K, V> Map<K, V> zipToMap(Iterable<K> keys, Iterable<V> values, Map<K, V> map) {
      Iterator<V> valueIterator = values.iterator();
      Iterator keyIterator = keys.iterator();

      while(keyIterator.hasNext()) {
         K key = (K)keyIterator.next();
         map.put(key, valueIterator.next());
      }

      // Extra values raise NoSuchElementException, but only after the map has already been filled
      // with every key.
      if(valueIterator.hasNext()) {
         throw new NoSuchElementException();
      } else {
         return map;
      }
   }
}
