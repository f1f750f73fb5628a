/*
 * Two-way mapping between objects and integer indices, matched by identity rather than equals.
 * register pads the list with nulls up to the requested index, so indices can be sparse.
 * getByIndex returns null outside the list or for a gap, and the iterator skips null slots.
 */
package app.ui;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class IdentityRegistry implements Sequence {
   private final IdentityHashMap identityIndex = new IdentityHashMap(512);
   private final List objects = GenUtil.newArrayList();
   private static final String registryId = "CL_00001203";

   public void register(Object value, int index) {
      GenUtil.putEntry(this.identityIndex, value, GenUtil.boxInt(index));

      while(GenUtil.sizeOf(this.objects) <= index) {
         GenUtil.addElement(this.objects, null);
      }

      GenUtil.setElement(this.objects, index, value);
   }

   public int indexOf(Object value) {
      Integer index = (Integer)GenUtil.lookup(this.identityIndex, value);
      // -1 means the object was never registered.
      return index == null ? -1 : GenUtil.unboxInt(index);
   }

   public final Object getByIndex(int index) {
      return index >= 0 && index < GenUtil.sizeOf(this.objects) ? GenUtil.elementAt(this.objects, index) : null;
   }

   @Override
   public Iterator iterator() {
      return GenUtil.filter(GenUtil.iteratorOf(this.objects), GenUtil.notNull());
   }

   public List getObjects() {
      // The backing list itself is returned, including any null padding.
      return this.objects;
   }
}
