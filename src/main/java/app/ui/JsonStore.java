package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;

/**
 * A list of entries (bans, operators, whitelisted players) kept by key and written to a JSON file
 * whenever it changes. Expired entries are dropped when looked up.
 */
public class JsonStore<K, V extends StoredEntry<K>> {
   private static final Logger LOGGER = GenUtil.getLogger();
   private final File file;
   private final Map<String, V> entries = GenUtil.newHashMap();
   private boolean enabled = true;

   public JsonStore(File file) {
      this.file = file;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /** Adds or replaces the entry under its key and writes the file. */
   public void add(V entry) {
      GenUtil.mapPut(this.entries, this.toKey(entry.getKey()), entry);
      this.save();
   }

   public V get(K key) {
      this.removeExpired();
      return GenUtil.mapGet(this.entries, this.toKey(key));
   }

   /** Removes the entry under the key and writes the file. */
   public void remove(K key) {
      GenUtil.mapRemove(this.entries, this.toKey(key));
      this.save();
   }

   public String[] getKeys() {
      return (String[])GenUtil.toArray(GenUtil.keySet(this.entries), new String[GenUtil.size(this.entries)]);
   }

   /** The text an entry is filed under. */
   protected String toKey(Object key) {
      return GenUtil.stringValueOf(key);
   }

   protected boolean containsKey(K key) {
      return GenUtil.mapContainsKey(this.entries, this.toKey(key));
   }

   private void removeExpired() {
      List<String> expired = GenUtil.newArrayList();
      Iterator<V> iterator = GenUtil.iterator(GenUtil.mapValues(this.entries));
      while (GenUtil.hasNext(iterator)) {
         V entry = GenUtil.next(iterator);
         if (entry.isExpired()) {
            GenUtil.listAdd(expired, this.toKey(entry.getKey()));
         }
      }
      Iterator<String> keys = GenUtil.iterator(expired);
      while (GenUtil.hasNext(keys)) {
         GenUtil.mapRemove(this.entries, GenUtil.next(keys));
      }
   }

   /** Reads an entry of this list from its JSON form. */
   protected StoredEntry<K> createEntry(JsonObject json) {
      return new StoredEntry<K>(null, json);
   }

   protected Map<String, V> getEntries() {
      return this.entries;
   }

   /** Writes every entry to the file as a JSON array; a failure is logged. */
   public void save() {
      JsonArray array = new JsonArray();
      Iterator<V> iterator = GenUtil.iterator(GenUtil.mapValues(this.entries));
      while (GenUtil.hasNext(iterator)) {
         JsonObject json = new JsonObject();
         GenUtil.next(iterator).writeJson(json);
         GenUtil.addToArray(array, json);
      }
      try {
         GenUtil.writeStringToFile(this.file, GenUtil.toJson(array));
      } catch (Exception e) {
         GenUtil.logWarn(LOGGER, GenUtil.getAbsolutePath(this.file), e);
      }
   }
}
