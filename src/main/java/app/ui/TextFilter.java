/*
 * Filters text for display by dropping the characters isValidChar rejects, namely codes below 32,
 * 127 and 167; INVALID_CHARS is a separate list that sanitize does not consult.
 */
package app.ui;

import app.util.GenUtil;

public class TextFilter {
   public static final char[] INVALID_CHARS;

   public static boolean isValidChar(char c) {
      return c != 167 && c >= 32 && c != 127;
   }

   public static String sanitize(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = GenUtil.toCharArray(text);
      int length = chars.length;

      for(int i = 0; i < length; ++i) {
         char c = chars[i];
         if(isValidChar(c)) {
            GenUtil.append(builder, c);
         }
      }

      return GenUtil.buildString(builder);
   }

   static {
      INVALID_CHARS = new char[]{'/', '\n', '\r', '\t', 0, '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':'};
   }
}
