/*
 * Models a tree of text components in which each node has a style and an ordered child list. Each
 * child's style is linked to its parent's style when the child is added, and again when the
 * parent's style is replaced or first created. Iteration yields this node itself and then, depth
 * first, copies of every descendant; getType and getText build their strings from that walk.
 * getInfo creates a style on first use, so equals, hashCode and addChild can assign one as a side
 * effect.
 */
package app.ui;

import com.google.common.base.Function;

import app.bridge2.NodeToStringPrefix;
import app.bridge2.NodeToStringSeparator;
import app.util.GenUtil;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractNode implements Component2 {
   protected List<Component2> children = GenUtil.newArrayList();
   private TextStyle style;

   /**
    * Links the child's style to this node's style before storing the child, and returns this node
    * rather than the child so further calls chain on the parent.
    */
   public Component2 addChild(Component2 child) {
      child.getInfo().setParent(this.getInfo());
      GenUtil.add(this.children, child);
      return this;
   }

   public List<Component2> getChildren() {
      return this.children;
   }

   /** A copy of this node, as copy() makes it. */
   public Component2 getParent() {
      return this.copy();
   }

   public Component2 child(String text) {
      return this.addChild(new ChatComponent2(text));
   }

   /**
    * Relinks every existing child to the new style, so children keep inheriting from whatever
    * style this node now holds.
    */
   public Component2 setInfo(TextStyle style) {
      this.style = style;
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         Component2 child = (Component2)iterator.next();
         child.getInfo().setParent(this.getInfo());
      }

      return this;
   }

   public TextStyle getInfo() {
      if(this.style == null) {
         this.style = new TextStyle();
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Component2 child = (Component2)iterator.next();
            child.getInfo().setParent(this.style);
         }
      }

      return this.style;
   }

   public Iterator<Component2> iterator() {
      // Yields this node uncopied and then the flattened children; for a root with child A whose
      // own child is B, the order is root, A, B, with A and B handed out as copies.
      return GenUtil.concat(GenUtil.arrayIterator(new AbstractNode[]{this}), flatten(this.children));
   }

   public final String getType() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         Component2 node = (Component2)iterator.next();
         builder.append(node.getName());
      }

      return GenUtil.buildString(builder);
   }

   public final String getText() {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         Component2 node = (Component2)iterator.next();
         builder.append(node.getInfo().getFormattingCode());
         builder.append(node.getName());
         // Appending the reset after every node stops one node's formatting from carrying into the
         // next.
         builder.append(StringKeys.RESET);
      }

      return GenUtil.buildString(builder);
   }

   public static Iterator<Component2> flatten(Iterable<Component2> nodes) {
      Iterator iterator = GenUtil.flatten(GenUtil.transform(nodes.iterator(), new Function() {
         public Iterator<Component2> iterate(Component2 node) {
            return node.iterator();
         }

         public Object apply(Object object) {
            return this.iterate((Component2)object);
         }
      }));
      // every node is handed out as a copy carrying its own copy of the style
      iterator = GenUtil.transform(iterator, new Function() {
         public Component2 copyNode(Component2 node) {
            Component2 copy = node.copy();
            copy.setInfo(copy.getInfo().copy());
            return copy;
         }

         public Object apply(Object object) {
            return this.copyNode((Component2)object);
         }
      });
      return iterator;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AbstractNode)) {
         return false;
      } else {
         AbstractNode node = (AbstractNode)other;
         // Two nodes of different AbstractNode subclasses compare equal when their children and
         // styles are equal, since only the common base type is checked.
         return GenUtil.listEquals(this.children, node.children) && this.getInfo().equals(node.getInfo());
      }
   }

   public int hashCode() {
      return 31 * this.getInfo().hashCode() + GenUtil.listHash(this.children);
   }

   public String toString() {
      // Reads the field directly, so a node whose style was never set prints null here and gets no
      // style created.
      return (new StringBuilder(NodeToStringPrefix.text())).append(this.style).append(NodeToStringSeparator.text()).append(this.children).append('}').toString();
   }
}
