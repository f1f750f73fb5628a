/*
 * Builds a resolved copy of a text component tree for one command context and sender. A
 * translatable key that matches selector syntax is replaced by the name of the single entity it
 * selects, and the sender key is swapped for the sender's name. Selector components expand through
 * SelectorParser, ChatComponent2 is rebuilt from its name, and formatted text has its component
 * arguments resolved recursively. Any other type is returned unchanged. For the handled types, the
 * style and every child of the input are then carried over to the new node, each child resolved
 * recursively.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.bridge2.StringProvider;
import app.bridge2.SenderKeyHolder;
import app.util.GenUtil;

public class ComponentResolver {
   public static Component2 resolve(CommandContext context, Component2 component, Entity sender) throws CommandException {
      Component2 result = null;
      if (component instanceof TranslatableText) {
         TranslatableText translatable = (TranslatableText)component;
         String key = translatable.getKey();
         if (SelectorParser.matches(key)) {
            List matches = SelectorParser.select(context, key, Entity.class);
            // Exactly one entity must match; zero or several matches throw FailureException before
            // any result is built.
            if (GenUtil.sizeOf(matches) != 1) {
               throw new FailureException();
            }

            key = ((Entity)GenUtil.elementAt(matches, 0)).getName();
         }

         // With no sender the key is kept even when it equals the SenderKeyHolder value.
         if (sender != null && GenUtil.equalsString(key, SenderKeyHolder.resolve())) {
            result = new TranslatableText(sender.getName(), translatable.getFallback());
         } else {
            result = new TranslatableText(key, translatable.getFallback());
         }

         ((TranslatableText)result).setResolvedText(translatable.getText());
      } else if (component instanceof SelectorComponent) {
         String selector = ((SelectorComponent)component).getSelector();
         result = SelectorParser.selectComponents(context, selector);
         // An empty selection still yields a node: a ChatComponent2 holding StringProvider's
         // replacement text.
         if (result == null) {
            result = new ChatComponent2(StringProvider.replacementText());
         }
      } else if (component instanceof ChatComponent2) {
         result = new ChatComponent2(((ChatComponent2)component).getName());
      } else {
         if (!(component instanceof FormattedText)) {
            return component;
         }

         Object[] arguments = ((FormattedText)component).getArguments();

         // Only Component2 arguments are resolved; plain values such as strings or numbers stay
         // where they are in the array.
         for(int i = 0; i < arguments.length; ++i) {
            Object argument = arguments[i];
            if (argument instanceof Component2) {
               arguments[i] = resolve(context, (Component2)argument, sender);
            }
         }

         result = new FormattedText(((FormattedText)component).getTemplate(), arguments);
      }

      // This step and the child loop run only for the four handled types, because an unhandled
      // type returns before reaching them.
      TextStyle style = component.getInfo();
      if (style != null) {
         result.setInfo(style.copy());
      }

      Iterator siblings = GenUtil.iteratorOf(component.getChildren());

      while(GenUtil.hasNext(siblings)) {
         Component2 sibling = (Component2)GenUtil.next(siblings);
         // Children are resolved with the same context and sender and appended in iteration order.
         result.addChild(resolve(context, sibling, sender));
      }

      return result;
   }
}
