/*
 * Static holder for one TranslationTable; setTranslator must run before translate or
 * getLanguageMap, which both dereference it directly.
 */
package app.ui;

import java.util.Map;

public class LocaleHolder {
   private static TranslationTable translator;
   private static final String classId = "CL_00001094";

   static void setTranslator(TranslationTable translate) {
      translator = translate;
   }

   public static String translate(String key, Object ... args) {
      return translator.format(key, args);
   }

   public static Map getLanguageMap() {
      return translator.translations;
   }
}
