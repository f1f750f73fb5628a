/*
 * Option parsed from a config line whose pattern groups are version, name, value and description.
 * Like SecondaryLookup, any choice list embedded in the description is cut out and split into the
 * choices, with the value placed first. The version is then also used in the help link. parse and
 * acceptsValue share the static pattern, so group 2 is the name in both.
 */
package app.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.GenUtil;
import app.ui.StringUtils;

import app.bridge2.StringProvider;
import app.bridge2.KeySeparator;
import app.bridge2.CommentPrefix;
import app.bridge2.ValueSeparator;
import app.bridge2.FallbackSyntax;
import app.bridge2.FallbackHelp;

public class FallbackLookup extends SecondaryLookup {
   private String version = null;
   private static final Pattern pattern2 = GenUtil.compile(FallbackSyntax.regex());

   public FallbackLookup(String name, String version, String description, String value, String[] values, String comment) {
      super(name, description, value, values, comment);
      this.version = version;
   }

   @Override
   public String getHelpUrl() {
      // Joins help prefix, version, delimiter, key, key separator, current value, value separator
      // and current value again, in that order.
      return GenUtil.buildString(
         GenUtil.append(
            GenUtil.append(
               GenUtil.append(
                  GenUtil.append(
                     GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(FallbackHelp.prefix()), this.version), StringProvider.delimiter()), this.getKey()),
                     KeySeparator.text()
                  ),
                  this.getCurrent()
               ),
               ValueSeparator.text()
            ),
            this.getCurrent()
         )
      );
   }

   @Override
   public boolean acceptsValue(String text) {
      // True only when the text matches the pattern and its name group is the same key as this
      // option.
      Matcher matcher = GenUtil.matcher(pattern2, text);
      if (!GenUtil.find(matcher)) {
         return false;
      } else {
         String name = GenUtil.group(matcher, 2);
         return GenUtil.sameKey(name, this.getKey());
      }
   }

   public static Option parse(String line, String comment) {
      Matcher matcher = GenUtil.matcher(pattern2, line);
      // Returns null when the line does not match or the name group is null or empty.
      if (GenUtil.find(matcher)) {
         String version = GenUtil.group(matcher, 1);
         String name = GenUtil.group(matcher, 2);
         String value = GenUtil.group(matcher, 3);
         String description = GenUtil.group(matcher, 4);
         // The choice list is replaced in the description and the result trimmed, so the
         // description shown to users excludes it.
         String valuesText = StringUtils.substringBetween(description, StringProvider.prefix(), StringProvider.suffix());
         if (valuesText != null && GenUtil.length(valuesText) > 0) {
            description = GenUtil.trim(GenUtil.replace(description, valuesText, StringProvider.replacement()));
         }

         // The values come from SecondaryLookup's splitter, so the parsed value always leads the
         // choices even if the list omits it.
         String[] values = SecondaryLookup.splitNames(value, valuesText);
         if (name != null && GenUtil.length(name) > 0) {
            comment = StringUtils.removePrefix(comment, CommentPrefix.text());
            return new FallbackLookup(name, version, description, value, values, comment);
         } else {
            return null;
         }
      } else {
         return null;
      }
   }
}
