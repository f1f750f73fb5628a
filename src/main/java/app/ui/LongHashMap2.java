/*
 * Hash map from primitive long keys to object values, using chains of entries in a power-of-two
 * bucket array. A key's hash is computed once, masked by hashMask to choose a bucket, and stored
 * in its entry, so resizing reuses it without recomputing. New keys are added at the head of their
 * bucket's chain, and the table doubles once the entry count reaches threshold, which is 75% of
 * capacity. modCount rises on each new key and each removal, but not when put replaces a value.
 */
package app.ui;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public class LongHashMap2 {
   /**
    * The capacity must stay a power of two so that hashMask, which is capacity minus 1, can select
    * a bucket with a bitwise AND.
    */
   private transient LongHashMap2.LongHashMapEntry[] table = new LongHashMap2.LongHashMapEntry[4096];
   private transient int count;
   private int hashMask;
   /**
    * 3072 is 4096 * 0.75; resize recomputes it the same way for each new capacity.
    */
   private int threshold = 3072;
   private final float loadFactor = 0.75F;
   private transient volatile int modCount;
   private static final String classId = "CL_00001492";

   public LongHashMap2() {
      this.hashMask = this.table.length - 1;
   }

   private static int computeHash(long key) {
      // XOR with the key shifted right by 27 brings high bits down into the low 32 bits that
      // survive the int cast.
      return (int)(key ^ key >>> 27);
   }

   private static int mixHash(int hash) {
      hash ^= hash >>> 20 ^ hash >>> 12;
      return hash ^ hash >>> 7 ^ hash >>> 4;
   }

   private static int indexFor(int hash, int mask) {
      return hash & mask;
   }

   public int getCount() {
      return this.count;
   }

   /**
    * A null result can mean either a missing key or a stored null value; containsKey tells the two
    * apart.
    */
   public Object lookupValue(long key) {
      int hash = computeHash(key);

      for(LongHashMapEntry entry = this.table[indexFor(hash, this.hashMask)]; entry != null; entry = entry.next) {
         if (entry.key == key) {
            return entry.value;
         }
      }

      return null;
   }

   public boolean containsKey(long key) {
      return this.getEntry(key) != null ? true : false;
   }

   final LongHashMap2.LongHashMapEntry getEntry(long key) {
      int hash = computeHash(key);

      for(LongHashMap2.LongHashMapEntry entry = this.table[indexFor(hash, this.hashMask)]; entry != null; entry = entry.next) {
         if (entry.key == key) {
            return entry;
         }
      }

      return null;
   }

   public void put(long key, Object value) {
      int hash = computeHash(key);
      int index = indexFor(hash, this.hashMask);

      for(LongHashMap2.LongHashMapEntry entry = this.table[index]; entry != null; entry = entry.next) {
         // An existing key has its value replaced in place, so count and modCount stay the same.
         if (entry.key == key) {
            entry.value = value;
            return;
         }
      }

      ++this.modCount;
      this.createEntry(hash, key, value, index);
   }

   private void resize(int desiredCapacity) {
      LongHashMap2.LongHashMapEntry[] oldTable = this.table;
      int oldCapacity = oldTable.length;
      // At 1073741824 buckets the table no longer grows; the threshold becomes Integer.MAX_VALUE
      // so createEntry stops calling resize.
      if (oldCapacity == 1073741824) {
         this.threshold = Integer.MAX_VALUE;
      } else {
         LongHashMap2.LongHashMapEntry[] newTable = new LongHashMap2.LongHashMapEntry[desiredCapacity];
         this.transfer(newTable);
         this.table = newTable;
         this.hashMask = this.table.length - 1;
         this.threshold = (int)((float)desiredCapacity * this.loadFactor);
      }
   }

   private void transfer(LongHashMap2.LongHashMapEntry[] newTable) {
      LongHashMap2.LongHashMapEntry[] oldTable = this.table;
      int newCapacity = newTable.length;

      for(int i = 0; i < oldTable.length; ++i) {
         LongHashMap2.LongHashMapEntry entry = oldTable[i];
         if (entry != null) {
            // The old bucket is cleared as its chain moves, and putting each entry at the head of
            // its new bucket reverses chain order.
            oldTable[i] = null;

            LongHashMap2.LongHashMapEntry next;
            do {
               next = entry.next;
               int index = indexFor(entry.hash, newCapacity - 1);
               entry.next = newTable[index];
               newTable[index] = entry;
               entry = next;
            } while(next != null);
         }
      }

   }

   // Removes the entry for the key and returns its value
   public Object remove(long key) {
      LongHashMap2.LongHashMapEntry entry = this.removeEntry(key);
      return entry == null ? null : entry.value;
   }

   /**
    * previous starts at the bucket head, so a match on the first entry is found by previous ==
    * entry and the bucket itself is relinked. When no key matches, the loop ends with entry null,
    * which is returned.
    */
   final LongHashMap2.LongHashMapEntry removeEntry(long key) {
      int hash = computeHash(key);
      int index = indexFor(hash, this.hashMask);
      LongHashMap2.LongHashMapEntry previous = this.table[index];

      LongHashMap2.LongHashMapEntry entry;
      LongHashMap2.LongHashMapEntry next;
      for(entry = previous; entry != null; entry = next) {
         next = entry.next;
         if (entry.key == key) {
            ++this.modCount;
            --this.count;
            if (previous == entry) {
               this.table[index] = next;
            } else {
               previous.next = next;
            }

            return entry;
         }

         previous = entry;
      }

      return entry;
   }

   private void createEntry(int hash, long key, Object value, int bucketIndex) {
      LongHashMap2.LongHashMapEntry head = this.table[bucketIndex];
      this.table[bucketIndex] = new LongHashMap2.LongHashMapEntry(hash, key, value, head);
      // The count is compared before it is incremented: with threshold 3072, the insert that sees
      // count 3072 stores count 3073 and doubles the table to 8192 buckets with threshold 6144.
      if (this.count++ >= this.threshold) {
         this.resize(2 * this.table.length);
      }

   }

   public double getUsedRatio() {
      int usedBuckets = 0;

      for(int i = 0; i < this.table.length; ++i) {
         if (this.table[i] != null) {
            ++usedBuckets;
         }
      }

      // Used buckets divided by entry count: 6 entries spread over 3 buckets give 0.5.
      return 1.0D * (double)usedBuckets / (double)this.count;
   }

   /**
    * Chain node; key and hash are fixed, while value and next change on overwrite, removal and
    * transfer.
    */
   static class LongHashMapEntry {
      final long key;
      Object value;
      LongHashMapEntry next;
      final int hash;
      private static final String nodeId = "CL_00001493";

      LongHashMapEntry(int hash, long key, Object value, LongHashMapEntry next) {
         this.value = value;
         this.next = next;
         this.key = key;
         this.hash = hash;
      }

      public final long getKey() {
         return this.key;
      }

      public final Object getValue() {
         return this.value;
      }

      @Override
      public final boolean equals(Object other) {
         // Entries are equal when both keys and values match, with values compared through
         // GenUtil.objectEquals.
         if (!(other instanceof LongHashMap2.LongHashMapEntry)) {
            return false;
         } else {
            LongHashMap2.LongHashMapEntry otherEntry = (LongHashMap2.LongHashMapEntry)other;
            Long ownKey = GenUtil.boxLong(this.getKey());
            Long otherKey = GenUtil.boxLong(otherEntry.getKey());
            if (ownKey != otherKey && (ownKey == null || !GenUtil.longEquals(ownKey, otherKey))) {
               return false;
            } else {
               Object ownValue = this.getValue();
               Object otherValue = otherEntry.getValue();
               return ownValue != otherValue && (ownValue == null || !GenUtil.objectEquals(ownValue, otherValue)) ? false : true;
            }
         }
      }

      @Override
      public final int hashCode() {
         // Uses the same hash as bucket selection, without the mask.
         return LongHashMap2.computeHash(this.key);
      }

      @Override
      public final String toString() {
         return GenUtil.builderToString(GenUtil.appendObject(GenUtil.appendString(new StringBuilder(GenUtil.longToString(this.getKey())), StringProvider.entrySeparator()), this.getValue()));
      }
   }
}
