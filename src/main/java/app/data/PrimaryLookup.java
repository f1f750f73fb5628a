/*
 * Option built from a line whose pattern groups are marker, name and description. The value
 * becomes a flag that is false only when the marker equals the epilogue text. The two aliases are
 * its choices, and the parsed value is its default. Help link, display text and description each
 * switch on isSpecial of a value. acceptsValue and canApply test lines against two different
 * patterns.
 */
package app.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bridge2.StringProvider;
import app.ui.StringUtils;
import app.ui.ConfigLoader;
import app.ui.DisplayConfig;
import app.util.GenUtil;

import app.bridge2.SpecialHelpSuffix;
import app.bridge2.PrimaryUsageSyntax;
import app.bridge2.PrimarySyntax;
import app.bridge2.HelpPrefix;
import app.bridge2.ValueDescription;
import app.bridge2.AlternateValueDescription;
import app.bridge2.CommentPrefix;
import app.bridge2.PlainHelpSuffix;
import app.bridge2.PlainHelpPrefix;
import app.bridge2.EpilogueHolder2;

public class PrimaryLookup extends Option {
   private static final Pattern pattern = GenUtil.compile(PrimarySyntax.regex());
   private static final Pattern secondaryPattern = GenUtil.compile(PrimaryUsageSyntax.regex());

   public PrimaryLookup(String name, String description, String value, String comment) {
      super(
         name,
         description,
         value,
         new String[]{StringProvider.primaryAlias(), StringProvider.secondaryAlias()},
         value,
         comment
      );
   }

   @Override
   public String getHelpUrl() {
      // The current value picks between two prefix and suffix pairs placed around the key.
      return isSpecial(this.getCurrent())
         ? GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(HelpPrefix.text()), this.getKey()), SpecialHelpSuffix.text()))
         : GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(PlainHelpPrefix.text()), this.getKey()), PlainHelpSuffix.text()));
   }

   @Override
   public String formatValue(String value) {
      // Only isSpecial of the value matters here; the text shown is a level name or a world name
      // resolved by ConfigLoader.
      return isSpecial(value) ? ConfigLoader.resolveLevelName() : ConfigLoader.resolveWorldName();
   }

   @Override
   public String describeValue(String value) {
      return isSpecial(value) ? ValueDescription.text() : AlternateValueDescription.text();
   }

   public static Option parse(String line, String comment) {
      Matcher matcher = GenUtil.matcher(pattern, line);
      if (!GenUtil.find(matcher)) {
         return null;
      } else {
         String marker = GenUtil.group(matcher, 1);
         String name = GenUtil.group(matcher, 2);
         String description = GenUtil.group(matcher, 3);
         if (name != null && GenUtil.length(name) > 0) {
            // Negated on the next line, so a matching marker yields a false flag and any other
            // marker, including null if sameOrEqual allows it, yields true.
            boolean enabled = DisplayConfig.sameOrEqual(marker, EpilogueHolder2.epilogueText());
            enabled = !enabled;
            comment = StringUtils.removePrefix(comment, CommentPrefix.text());
            return new PrimaryLookup(name, description, GenUtil.asFlag(enabled), comment);
         } else {
            return null;
         }
      }
   }

   @Override
   public boolean acceptsValue(String text) {
      // Uses the parse pattern; true only when the name group is the same key as this option.
      Matcher matcher = GenUtil.matcher(pattern, text);
      if (!GenUtil.find(matcher)) {
         return false;
      } else {
         String name = GenUtil.group(matcher, 2);
         return GenUtil.sameKey(name, this.getKey());
      }
   }

   @Override
   public boolean isHidden() {
      // Always hidden from listings, whatever the value.
      return true;
   }

   @Override
   public boolean canApply(String text) {
      // Checks usage lines with the second pattern and matchesName, so a line may apply here
      // without being accepted by acceptsValue.
      Matcher matcher = GenUtil.matcher(secondaryPattern, text);
      if (GenUtil.find(matcher)) {
         String name = GenUtil.group(matcher, 2);
         if (GenUtil.matchesName(name, this.getKey())) {
            return true;
         }
      }

      return false;
   }

   public static boolean isSpecial(String value) {
      // Lower-cases the value first, so the test is case-insensitive.
      return GenUtil.isTrue(GenUtil.toLowerCase(value));
   }
}
