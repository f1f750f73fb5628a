/*
 * Holds one FieldAccessor per slot index for an owner ClassRef and an element type. The accessors
 * are created only when owner.hasField() is true and type is non-null. Otherwise entries stays
 * null and count stays 0.
 */
package app.ui;

public class EntrySlots {
   private ClassRef owner;
   private Class type;
   private int count;
   private FieldAccessor[] entries;

   public EntrySlots(ClassRef owner, Class type, int slotCount) {
      this.owner = owner;
      this.type = type;
      if(owner.hasField() && type != null) {
         this.entries = new FieldAccessor[slotCount];
         this.count = slotCount;

         // Slot i gets an accessor built with index i, so getEntry(i) returns the accessor for
         // that same index.
         for(int i = 0; i < this.entries.length; ++i) {
            this.entries[i] = new FieldAccessor(owner, type, i);
         }

      }
   }

   public ClassRef getOwner() {
      return this.owner;
   }

   public Class getType() {
      return this.type;
   }

   public int getCount() {
      return this.count;
   }

   /**
    * An index outside 0..length-1 gives null instead of throwing.
    */
   public FieldAccessor getEntry(int index) {
      return index >= 0 && index < this.entries.length?this.entries[index]:null;
   }
}
