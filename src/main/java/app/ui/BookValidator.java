package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Checks the tag of a book a client sends: it must have a list of text pages, none of them
 * longer than a packet string may be.
 */
public class BookValidator {
   public static boolean validate(NbtCompound tag) {
      if (tag == null || !tag.hasTagType(StringProvider.getPagesKey(), 9)) {
         return false;
      }

      NbtList pages = tag.getList(StringProvider.getPagesKey(), 8);

      for (int i = 0; i < pages.size(); ++i) {
         String page = pages.getStringAt(i);

         if (page == null || GenUtil.textLength(page) > 32767) {
            return false;
         }
      }

      return true;
   }
}
