/*
 * Static shortcuts to two translation maps: the shared instance answers translate, format,
 * hasTranslation and getStamp, while translatePlain uses a separate map created here.
 */
package app.ui;

public class TextComponents {
   private static LanguageMap sharedTranslator = LanguageMap.getInstance();
   private static LanguageMap plainTranslator = new LanguageMap();

   public static String translate(String key) {
      return sharedTranslator.translate(key);
   }

   public static String format(String key, Object ... args) {
      return sharedTranslator.format(key, args);
   }

   public static String translatePlain(String key) {
      return plainTranslator.translate(key);
   }

   public static boolean hasTranslation(String key) {
      return sharedTranslator.hasKey(key);
   }

   public static long getStamp() {
      return sharedTranslator.getLastUpdateTime();
   }
}
