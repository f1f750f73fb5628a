/*
 * Looks up a localized string for a key in the bundle for the locale from StringProvider. If the
 * bundle or key is missing, it prints the prefix and key to the ApiBridge output stream and uses
 * the key itself as the text.
 */
package app.ui;

import java.util.MissingResourceException;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

class LocalizedText {
  static String localize(String key) {
    String result;
    try {
      var bundle = GenUtil.loadBundle(StringProvider.getLocale());
      result = GenUtil.getString(bundle, key);
    } catch (MissingResourceException e) {
      // Only MissingResourceException is handled here; in that case the raw key is returned, so
      // callers always get a non-null string whenever the key is non-null.
      GenUtil.printLine(ApiBridge.getOutputStream(), GenUtil.toString(GenUtil.append(new StringBuilder(StringProvider.getPrefix()), key)));
      result = key;
    }

    return result;
  }
}
