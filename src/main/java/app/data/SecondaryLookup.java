/*
 * Option parsed from lines whose pattern groups are name, value and description. A choice list
 * between the prefix and suffix markers is cut out of the description and split into the choices,
 * with the value first. It becomes persistent when more than one choice results. The help link and
 * fixed value description are shared by FallbackLookup, which reuses splitNames.
 */
package app.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bridge2.StringProvider;
import app.ui.StringUtils;
import app.ui.DisplayConfig;
import app.util.GenUtil;

import app.bridge2.HelpPrefix;
import app.bridge2.ValueDescription;
import app.bridge2.SecondarySyntax;
import app.bridge2.SecondaryHelpSeparator;
import app.bridge2.CommentPrefix;

public class SecondaryLookup extends Option {
   private static final Pattern pattern = GenUtil.compile(SecondarySyntax.regex());

   public SecondaryLookup(String name, String description, String value, String[] values, String comment) {
      super(name, description, value, values, value, comment);
      // Reads the choices back from the base class after construction, so a line without a choice
      // list, which yields only the value, stays non-persistent.
      this.setPersistent(this.copyChoices().length > 1);
   }

   @Override
   public String getHelpUrl() {
      // Joins help prefix, key, delimiter, current value, separator and current value again.
      return GenUtil.buildString(
         GenUtil.append(
            GenUtil.append(
               GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(HelpPrefix.text()), this.getKey()), StringProvider.delimiter()), this.getCurrent()),
               SecondaryHelpSeparator.text()
            ),
            this.getCurrent()
         )
      );
   }

   @Override
   public String describeValue(String value) {
      // Returns the same fixed text whatever value is given.
      return ValueDescription.text();
   }

   @Override
   public boolean acceptsValue(String text) {
      // True only when the text matches and its first group is the same key as this option.
      Matcher matcher = GenUtil.matcher(pattern, text);
      if (!GenUtil.find(matcher)) {
         return false;
      } else {
         String name = GenUtil.group(matcher, 1);
         return GenUtil.sameKey(name, this.getKey());
      }
   }

   public static Option parse(String line, String comment) {
      Matcher matcher = GenUtil.matcher(pattern, line);
      if (!GenUtil.find(matcher)) {
         return null;
      } else {
         String name = GenUtil.group(matcher, 1);
         String value = GenUtil.group(matcher, 2);
         String description = GenUtil.group(matcher, 3);
         String valuesText = StringUtils.substringBetween(description, StringProvider.prefix(), StringProvider.suffix());
         // An empty or absent list leaves the description untouched.
         if (valuesText != null && GenUtil.length(valuesText) > 0) {
            description = GenUtil.trim(GenUtil.replace(description, valuesText, StringProvider.replacement()));
         }

         String[] values = splitNames(value, valuesText);
         if (name != null && GenUtil.length(name) > 0) {
            comment = StringUtils.removePrefix(comment, CommentPrefix.text());
            return new SecondaryLookup(name, description, value, values, comment);
         } else {
            return null;
         }
      }
   }

   // The given value always comes first in the returned list
   public static String[] splitNames(String value, String valuesText) {
      String[] defaults = new String[]{value};
      // A null list, an empty list after trimming and stripping the markers, or zero tokens each
      // give just the value.
      if (valuesText == null) {
         return defaults;
      } else {
         valuesText = GenUtil.trim(valuesText);
         valuesText = StringUtils.removePrefix(valuesText, StringProvider.prefix());
         valuesText = StringUtils.removeSuffix(valuesText, StringProvider.suffix());
         valuesText = GenUtil.trim(valuesText);
         if (GenUtil.length(valuesText) <= 0) {
            return defaults;
         } else {
            String[] names = DisplayConfig.splitTokens(valuesText, StringProvider.delimiter());
            if (names.length <= 0) {
               return defaults;
            } else {
               // Compared case-insensitively and only against the first token. For value b and
               // tokens [a, c], the result is [b, a, c]; for tokens [B, c] it stays [B, c]. A b
               // later in the list does not stop the insert, so it then appears twice.
               if (!GenUtil.equalsIgnoreCase(GenUtil.first(names), value)) {
                  names = (String[]) DisplayConfig.insertElement(names, value, 0);
               }

               return names;
            }
         }
      }
   }
}
