/*
 * Builds a text component from a template and an argument list. The template is translated, split
 * at placeholder matches and turned into a cached list of parts made of literal text and argument
 * components. refresh rebuilds that cache lazily, and iterator and getName call it first; a
 * rebuild happens whenever the stamp from TextComponents differs from the one seen last. Component
 * arguments are reparented to this node's style on construction and in setInfo, and copy
 * deep-copies them along with the style and children.
 */
package app.ui;

import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bridge2.AshHolder2;
import app.bridge2.DuneHolder2;
import app.bridge2.ElmHolder2;
import app.bridge2.YarrowHolder3;
import app.bridge2.ZephyrHolder2;
import app.bridge2.SiblingsLabel;
import app.bridge2.StyleLabel;
import app.bridge2.NullArgumentText;
import app.bridge2.StringProvider;

import app.util.GenUtil;

public class FormattedText extends AbstractNode {
   private final String template;
   private final Object[] arguments;
   private final Object lock = new Object();
   /**
    * A value of -1 means the parts have never been built; setInfo uses this to skip reparenting
    * parts that do not exist yet.
    */
   private long lastModified = -1L;
   List<Component2> parts = GenUtil.newList();
   /**
    * Compiled once; as parseTemplate reads it, group 1 is an optional explicit argument number and
    * group 2 the conversion selector.
    */
   public static final Pattern PLACEHOLDER_PATTERN = GenUtil.compile(ZephyrHolder2.fetchZephyr());

   public FormattedText(String template, Object... args) {
      this.template = template;
      this.arguments = args;
      Object[] argArray = args;
      int count = args.length;

      for(int i = 0; i < count; ++i) {
         Object o = argArray[i];
         if (o instanceof Component2) {
            ((Component2)o).getInfo().setParent(this.getInfo());
         }
      }

   }

   /**
    * Both the method monitor and lock are held while the stamp is checked and the parts cleared;
    * parsing then runs outside the lock block but still under the method monitor. If the
    * translated template fails to parse, the plain translation is tried, and if that also fails
    * the first error is thrown, not the fallback's.
    */
   synchronized void refresh() {
      synchronized(this.lock) {
         long currentTime = TextComponents.getStamp();
         if (currentTime == this.lastModified) {
            return;
         }

         // The stamp is recorded before parsing, so after a parse that throws, later calls with
         // the same stamp return early with whatever parts remain.
         this.lastModified = currentTime;
         GenUtil.clearList(this.parts);
      }

      try {
         String template = TextComponents.translate(this.template);
         this.parseTemplate(template);
      } catch (InvalidComponentException e) {
         // Drops any parts the failed attempt added before the retry.
         GenUtil.clearList(this.parts);

         try {
            String template = TextComponents.translatePlain(this.template);
            this.parseTemplate(template);
         } catch (InvalidComponentException fallbackError) {
            throw e;
         }
      }

   }

   /**
    * Walks the matches in order. Text between matches becomes literal parts, and each match
    * becomes either a literal component or an argument. Text after the last match becomes a final
    * literal.
    */
   protected void parseTemplate(String template) {
      boolean flag = false;
      Matcher matcher = GenUtil.matcher(PLACEHOLDER_PATTERN, template);
      int arg = 0;
      int position = 0;

      try {
         while(GenUtil.findFrom(matcher, position)) {
            int begin = GenUtil.start(matcher);
            int end = GenUtil.end(matcher);
            if (begin > position) {
               // Literal segments pass through GenUtil.format with no arguments, so a format error
               // in them surfaces as IllegalFormatException, caught below.
               ChatComponent2 literal = new ChatComponent2(GenUtil.format(GenUtil.substring(template, position, begin), new Object[0]));
               literal.getInfo().setParent(this.getInfo());
               GenUtil.addItem(this.parts, literal);
            }

            String selector = GenUtil.group(matcher, 2);
            String option = GenUtil.substring(template, begin, end);
            // A match whose selector and whole matched text equal these two fixed strings yields
            // one literal component of the selector text instead of an argument.
            if (GenUtil.equal(StringProvider.literalConversion(), selector) && GenUtil.equal(DuneHolder2.fetchDune(), option)) {
               ChatComponent2 component = new ChatComponent2(StringProvider.literalConversion());
               component.getInfo().setParent(this.getInfo());
               GenUtil.addItem(this.parts, component);
            } else {
               // Any selector other than the argument conversion is rejected, with the matched
               // text in the message.
               if (!GenUtil.equal(StringProvider.argumentConversion(), selector)) {
                  throw new InvalidComponentException(this, GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(ElmHolder2.fetchElm()), option), StringProvider.formatErrorSuffix())));
               }

               String name = GenUtil.group(matcher, 1);
               int argIndex;
               // An explicit number is 1-based, so "2" gives index 1. Unnumbered placeholders take
               // the running counter, which explicit numbers do not advance: unnumbered,
               // unnumbered, then "1" gives indexes 0, 1, 0.
               if (name != null) {
                  argIndex = GenUtil.parseInt(name) - 1;
               } else {
                  argIndex = arg++;
               }

               // An index past the end of the arguments adds nothing and raises no error, so the
               // range check in argumentAt is not reached from here.
               if (argIndex < this.arguments.length) {
                  GenUtil.addItem(this.parts, this.argumentAt(argIndex));
               }
            }

            // The next search starts after this match, so the next literal begins where this match
            // ended.
            position = end;
         }

         if (position < GenUtil.length(template)) {
            ChatComponent2 component = new ChatComponent2(GenUtil.format(GenUtil.substringFrom(template, position), new Object[0]));
            component.getInfo().setParent(this.getInfo());
            GenUtil.addItem(this.parts, component);
         }

      } catch (IllegalFormatException e) {
         // Wrapping format errors lets refresh's fallback to the plain translation cover them too.
         throw new InvalidComponentException(this, e);
      }
   }

   /**
    * Component arguments are returned as is, so the same instance sits in parts and stays shared
    * with the caller. Any other value is wrapped in a new ChatComponent2 holding its string value,
    * or NullArgumentText for null, parented to this node.
    */
   private Component2 argumentAt(int index) {
      if (index >= this.arguments.length) {
         throw new InvalidComponentException(this, index);
      } else {
         Object argument = this.arguments[index];
         Component2 result;
         if (argument instanceof Component2) {
            result = (Component2)argument;
         } else {
            result = new ChatComponent2(argument == null ? NullArgumentText.resolve() : GenUtil.stringValueOf(argument));
            result.getInfo().setParent(this.getInfo());
         }

         return result;
      }
   }

   /**
    * Besides storing the style, this reparents component arguments to this node's info and, once
    * parts have been built, sets each part's parent to the given style.
    */
   @Override
   public Component2 setInfo(TextStyle style) {
      super.setInfo(style);
      Object[] args;
      int count = (args = this.arguments).length;

      for(int i = 0; i < count; ++i) {
         Object o = args[i];
         if (o instanceof Component2) {
            ((Component2)o).getInfo().setParent(this.getInfo());
         }
      }

      if (this.lastModified > -1L) {
         Iterator it = GenUtil.iterator(this.parts);

         while(GenUtil.hasNext(it)) {
            Component2 component = (Component2)GenUtil.next(it);
            component.getInfo().setParent(style);
         }
      }

      return this;
   }

   /**
    * Refreshes first so the parts match the current stamp, then yields the flattened parts
    * followed by the flattened children.
    */
   @Override
   public Iterator<Component2> iterator() {
      this.refresh();
      return GenUtil.concatIterators(flatten(this.parts), flatten(this.children));
   }

   /**
    * Concatenates the names of the parts only; children add nothing.
    */
   @Override
   public String getName() {
      this.refresh();
      StringBuilder builder = new StringBuilder();
      Iterator it = GenUtil.iterator(this.parts);

      while(GenUtil.hasNext(it)) {
         Component2 component = (Component2)GenUtil.next(it);
         GenUtil.append(builder, component.getName());
      }

      return GenUtil.toStr(builder);
   }

   /**
    * Component arguments and children are copied through copy(); other arguments are shared by
    * reference. The new instance gets a copy of the style and has no parts yet, so it parses on
    * first use.
    */
   public FormattedText copyWithArguments() {
      Object[] args = new Object[this.arguments.length];

      for(int i = 0; i < this.arguments.length; ++i) {
         if (this.arguments[i] instanceof Component2) {
            args[i] = ((Component2)this.arguments[i]).copy();
         } else {
            args[i] = this.arguments[i];
         }
      }

      FormattedText mutableText = new FormattedText(this.template, args);
      mutableText.setInfo(this.getInfo().copy());
      Iterator it = GenUtil.iterator(this.getChildren());

      while(GenUtil.hasNext(it)) {
         Component2 component = (Component2)GenUtil.next(it);
         mutableText.addChild(component.copy());
      }

      return mutableText;
   }

   /**
    * Compares the arguments element by element, the template and the inherited state; hashCode
    * combines the same three values.
    */
   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof FormattedText)) {
         return false;
      } else {
         FormattedText mutableText = (FormattedText)object;
         if (GenUtil.arraysEqual(this.arguments, mutableText.arguments) && GenUtil.equal(this.template, mutableText.template) && super.equals(object)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + GenUtil.stringHash(this.template);
      result = 31 * result + GenUtil.arrayHash(this.arguments);
      return result;
   }

   @Override
   public String toString() {
      return GenUtil.toStr(GenUtil.appendChar(GenUtil.appendObject(GenUtil.append(GenUtil.appendObject(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendChar(GenUtil.append(new StringBuilder(AshHolder2.fetchAsh()), this.template), '\''), YarrowHolder3.fetchYarrow()), GenUtil.arrayToString(this.arguments)), SiblingsLabel.text()), this.children), StyleLabel.text()), this.getInfo()), '}'));
   }

   public String getTemplate() {
      return this.template;
   }

   /**
    * Returns the internal array itself, so changing its elements changes what this component
    * renders, compares and hashes.
    */
   public Object[] getArguments() {
      return this.arguments;
   }

   @Override
   public Component2 copy() {
      return this.copyWithArguments();
   }
}
