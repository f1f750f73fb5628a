/*
 * Wraps an ArrayList that may hold null slots and keeps a running count of its non-null elements,
 * updated by insert, add, replace, removeAt and clear. compact uses that count to decide when to
 * squeeze out nulls. It acts only when the list has grown past the configured capacity and the
 * filled share has fallen to the load factor or below. Compaction keeps element order.
 */
package app.ui;

import java.util.ArrayList;

import app.util.GenUtil;

public class CompactingList {
   private ArrayList list = null;
   /**
    * Serves both as the backing list's initial capacity and as the size a list must exceed before
    * compact does anything.
    */
   private int capacity = 0;
   private float loadFactor = 1.0F;
   private int nonNullCount = 0;

   public CompactingList() {
      this(10, 0.75F);
   }

   public CompactingList(int capacity) {
      this(capacity, 0.75F);
   }

   public CompactingList(int capacity, float loadFactor) {
      this.list = new ArrayList(capacity);
      this.capacity = capacity;
      this.loadFactor = loadFactor;
   }

   public void insert(int index, Object element) {
      if (element != null) {
         ++this.nonNullCount;
      }

      GenUtil.listInsert(this.list, index, element);
   }

   public boolean add(Object element) {
      if (element != null) {
         ++this.nonNullCount;
      }

      return GenUtil.listAdd(this.list, element);
   }

   /**
    * Counts change only when null-ness changes: null to value adds one, value to null subtracts
    * one, and swapping one non-null value for another leaves the count as is.
    */
   public Object replace(int index, Object element) {
      Object previous = GenUtil.listSet(this.list, index, element);
      if (element != previous) {
         if (previous == null) {
            ++this.nonNullCount;
         }

         if (element == null) {
            --this.nonNullCount;
         }
      }

      return previous;
   }

   public Object removeAt(int index) {
      Object removed = GenUtil.listRemoveAt(this.list, index);
      if (removed != null) {
         --this.nonNullCount;
      }

      return removed;
   }

   public void clear() {
      GenUtil.listClear(this.list);
      this.nonNullCount = 0;
   }

   public void compact() {
      // Only an empty list with no counted elements is cleared here, which resets the count to 0.
      if (this.nonNullCount <= 0 && GenUtil.listSize(this.list) <= 0) {
         this.clear();
      } else {
         if (GenUtil.listSize(this.list) > this.capacity) {
            // Squeeze out null slots once the share of filled slots drops to the load factor
            float fillRatio = (float)this.nonNullCount * 1.0F / (float)GenUtil.listSize(this.list);
            if (fillRatio <= this.loadFactor) {
               // Two-pointer pass: non-null elements slide down to writeIndex in their original
               // order. E.g. capacity 10 and 20 slots with 12 filled gives 0.6 ≤ 0.75, so the 12
               // values end in slots 0 to 11.
               int writeIndex = 0;

               for(int readIndex = 0; readIndex < GenUtil.listSize(this.list); ++readIndex) {
                  Object element = GenUtil.listGet(this.list, readIndex);
                  if (element != null) {
                     if (readIndex != writeIndex) {
                        GenUtil.listSet(this.list, writeIndex, element);
                     }

                     ++writeIndex;
                  }
               }

               // Trims from the end so each removal takes the last slot and indexes below stay
               // valid.
               for(int index = GenUtil.listSize(this.list) - 1; index >= writeIndex; --index) {
                  GenUtil.listRemoveAt(this.list, index);
               }
            }

         }
      }
   }

   public boolean remove(Object element) {
      return GenUtil.listRemove(this.list, element);
   }

   public Object get(int index) {
      return GenUtil.listGet(this.list, index);
   }

   public boolean isEmpty() {
      return GenUtil.listIsEmpty(this.list);
   }

   public int size() {
      return GenUtil.listSize(this.list);
   }

   public int getNonNullCount() {
      return this.nonNullCount;
   }
}
