/*
 * Loads key=value translations from a bundled resource into a map and answers lookups, returning
 * the key itself when no translation exists. One shared instance is built when the class loads,
 * and setTranslations swaps its whole content while recording when that happened.
 */
package app.ui;

import com.google.common.base.Splitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import app.bridge.ApiBridge;
import app.bridge2.FormatText;
import app.bridge2.PatternSource;
import app.bridge2.ReplacementSource;
import app.bridge2.TextSource;
import app.util.GenUtil;

public class LanguageMap {
    private static final Pattern VALUE_PATTERN = GenUtil.compile(PatternSource.getPattern());
    private static final Splitter EQUALS_SPLITTER = GenUtil.limitSplitter(GenUtil.splitOn('='), 2);
    /**
     * Built eagerly during class initialization, so the resource is read the first time the class
     * is used.
     */
    private static LanguageMap instance = new LanguageMap();
    private final Map<String, String> translations = GenUtil.newHashMap();
    private long lastUpdateTime;

    public LanguageMap() {
        try {
            InputStream inputstream = GenUtil.getResourceStream(LanguageMap.class, TextSource.text());
            Iterator iterator = GenUtil.linesIterator(GenUtil.createReader(inputstream, ApiBridge.getPrimaryCharset()));

            while (GenUtil.hasNext(iterator)) {
                String s = (String) GenUtil.next(iterator);

                // Blank lines and lines starting with '#' are skipped.
                if (!GenUtil.isEmpty(s) && GenUtil.charAt(s, 0) != '#') {
                    // The splitter is limited to two parts, so only the first '=' separates key
                    // from value; a line without '=' yields one part and is dropped.
                    String[] parts = (String[])GenUtil.toArray(GenUtil.split(EQUALS_SPLITTER, s), String.class);

                    if (parts != null && parts.length == 2) {
                        String s1 = parts[0];
                        // Each value is rewritten through VALUE_PATTERN with the ReplacementSource
                        // text before it is stored.
                        String s2 = GenUtil.replaceAll(GenUtil.matcher(VALUE_PATTERN, parts[1]), ReplacementSource.getReplacement());
                        GenUtil.put(this.translations, s1, s2);
                    }
                }
            }

            this.lastUpdateTime = GenUtil.currentTimeMillis();
        } catch (IOException ioexception) {
            ;
        }
    }

    static LanguageMap getInstance() {
        return instance;
    }

    /**
     * Clears and refills the existing map in place instead of replacing it.
     */
    public static synchronized void setTranslations(Map<String, String> newTranslations) {
        GenUtil.clear(instance.translations);
        GenUtil.putAll(instance.translations, newTranslations);
        instance.lastUpdateTime = GenUtil.currentTimeMillis();
    }

    public synchronized String translate(String key) {
        return this.lookupKey(key);
    }

    /**
     * When the arguments do not fit the format, the FormatText prefix followed by the unformatted
     * translation is returned instead of throwing.
     */
    public synchronized String format(String key, Object... args) {
        String s = this.lookupKey(key);

        try {
            return GenUtil.format(s, args);
        } catch (IllegalFormatException e) {
            return GenUtil.toText(GenUtil.append(new StringBuilder(FormatText.getErrorPrefix()), s));
        }
    }

    private String lookupKey(String key) {
        String s = (String)GenUtil.get(this.translations, key);
        return s == null ? key : s;
    }

    public synchronized boolean hasKey(String key) {
        return GenUtil.containsKey(this.translations, key);
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }
}
