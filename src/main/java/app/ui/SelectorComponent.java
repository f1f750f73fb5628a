package app.ui;

import java.util.Iterator;

import app.util.GenUtil;

/**
 * Chat text naming a target selector; commands replace it with the names of the entities it
 * selects.
 */
public class SelectorComponent extends AbstractNode {
   private final String selector;

   public SelectorComponent(String selector) {
      this.selector = selector;
   }

   public String getSelector() {
      return this.selector;
   }

   /** The selector itself, until it is resolved. */
   @Override
   public String getName() {
      return this.selector;
   }

   @Override
   public SelectorComponent copy() {
      SelectorComponent copy = new SelectorComponent(this.selector);
      copy.setInfo(getInfo().copy());
      Iterator<Component2> iterator = GenUtil.iterator(getChildren());
      while (GenUtil.hasNext(iterator)) {
         copy.addChild(((Component2)GenUtil.next(iterator)).copy());
      }
      return copy;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SelectorComponent)) {
         return false;
      }
      return GenUtil.equalsSafe(this.selector, ((SelectorComponent)other).selector) && super.equals(other);
   }
}
