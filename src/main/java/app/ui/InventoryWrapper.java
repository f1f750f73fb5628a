/*
 * An adapter over a VertexFormat: nearly every method forwards to one call on the wrapped object,
 * and elements pass in and out wrapped as HandleWrapper instances. Each result means whatever the
 * forwarded VertexFormat call returns, whatever the method name here suggests.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class InventoryWrapper {
   private VertexFormat wrapped;

   public InventoryWrapper(VertexFormat format) {
      this.wrapped = format;
   }

   public InventoryWrapper setWrapped(VertexFormat format) {
      this.wrapped = format;
      return this;
   }

   public VertexFormat getWrapped() {
      return this.wrapped;
   }

   public void clearSlots() {
      this.wrapped.clear();
   }

   public int getItemIdAt(int index) {
      return this.wrapped.getElementPosition(index);
   }

   public int getSlotCount() {
      return this.wrapped.getElementCount();
   }

   public boolean isEmptySlots() {
      return this.wrapped.hasColorOffset();
   }

   public boolean isSlotFilled(int index) {
      return this.wrapped.hasElementPosition(index);
   }

   public HandleWrapper getStackAt(int index) {
      return new HandleWrapper(this.wrapped.getElement(index));
   }

   public InventoryWrapper insertStack(HandleWrapper stack) {
      // The object returned by addElement becomes the wrapped format, so the wrapper follows it
      // whether or not it is the same instance.
      return this.setWrapped(this.wrapped.addElement(stack.getHandle()));
   }

   public int getTotalCount() {
      return this.wrapped.getColorOffset();
   }

   public List<HandleWrapper> getAllStacks() {
      // Builds a new list on each call, with a new HandleWrapper around every element.
      List<HandleWrapper> stacks = new ArrayList<>();
      Iterator iterator = GenUtil.listIterator(this.wrapped.getElements());

      while(GenUtil.hasNext(iterator)) {
         VertexElement element = (VertexElement)GenUtil.next(iterator);
         GenUtil.add(stacks, new HandleWrapper(element));
      }

      return stacks;
   }

   public boolean isFull() {
      return this.wrapped.hasNormalOffset();
   }

   public int getMaxStack() {
      return this.wrapped.getTotalSize();
   }

   public int getMaxCountAt(int index) {
      return this.wrapped.getElementOffset(index);
   }

   public int getUsedSlots() {
      return this.wrapped.getNormalOffset();
   }

   public int getVersion() {
      return this.wrapped.getIntCount();
   }

   @Override
   public boolean equals(Object other) {
      // other is handed over unchanged, so comparing two wrappers asks the format to compare
      // itself with a wrapper.
      return this.wrapped.equals(other);
   }

   @Override
   public int hashCode() {
      return this.wrapped.hashCode();
   }

   @Override
   public String toString() {
      return this.wrapped.toString();
   }
}
