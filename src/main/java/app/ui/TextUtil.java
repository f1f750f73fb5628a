/*
 * Static text helpers: turning a tick count into minutes and seconds, deleting matches of a
 * pattern from text, and checking for empty strings.
 */
package app.ui;

import java.util.regex.Pattern;

import app.bridge2.CloverHolder;
import app.bridge2.FlintHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class TextUtil {
   private static final Pattern codePattern = GenUtil.compilePattern(CloverHolder.fetchClover());

   /**
    * Counts 20 ticks per second: 1500 ticks is 75 seconds, so 1 minute and 15 seconds. Seconds
    * below 10 use the FlintHolder separator and the rest use StringProvider's.
    */
   public static String formatTime(int ticks) {
      int seconds = ticks / 20;
      int minutes = seconds / 60;
      seconds %= 60;
      return seconds < 10 ? GenUtil.builderToString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.intToString(minutes)), FlintHolder.fetchFlint()), seconds)) : GenUtil.builderToString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.intToString(minutes)), StringProvider.timeSeparator()), seconds));
   }

   /**
    * Every match of codePattern is replaced with StringProvider's replacement text.
    */
   public static String stripCodes(String text) {
      return GenUtil.replaceAll(GenUtil.matcher(codePattern, text), StringProvider.replacementText());
   }

   public static boolean isNullOrEmpty(String text) {
      return GenUtil.isEmpty(text);
   }
}
