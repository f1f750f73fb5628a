/*
 * Builds the shared language map from property files and resolves game, version, build, level and
 * world names through LocaleHolder. loadConfigFiles reads the default-language file and, if the
 * options select a different language, that language's file too. Both are read first from the
 * default pack and then from each resource pack in array order. Each key and value parsed is put
 * into the same map from LocaleHolder. The splitter and placeholder pattern are built once in the
 * static block and reused for every line.
 */
package app.ui;

import com.google.common.base.Splitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.bridge.ApiBridge;
import app.bridge2.BuildNameKey;
import app.bridge2.DefaultLanguage;
import app.bridge2.GameNameKey;
import app.bridge2.LangFileSuffix;
import app.bridge2.LangPathPrefix;
import app.bridge2.PlaceholderRegex;
import app.bridge2.PlaceholderReplacement;
import app.bridge2.StringProvider;
import app.bridge2.VersionNameKey;
import app.util.GenUtil;

public class ConfigLoader {
   private static final Splitter keyValueSplitter;
   private static final Pattern placeholderPattern;

   public static void loadConfigFiles() {
      Map out = LocaleHolder.getLanguageMap();
      List fqn = new ArrayList();
      String prefix = LangPathPrefix.value();
      String defaultLanguage = DefaultLanguage.value();
      String suffix = LangFileSuffix.value();
      // Each path is prefix + language + suffix. The default language is listed first, so the
      // selected language's entries are put into the map after it.
      GenUtil.add(fqn, GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringOf(prefix)), defaultLanguage), suffix)));
      if(!GenUtil.isEqual(DisplayConfig.getOptions().language, defaultLanguage)) {
         GenUtil.add(fqn, GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringOf(prefix)), DisplayConfig.getOptions().language), suffix)));
      }

      String[] fqn2 = new String[GenUtil.size(fqn)];
      fqn2 = (String[])GenUtil.toArray(fqn, fqn2);
      // The default pack is read before any resource pack, so pack entries are put into the map
      // after the built-in ones.
      loadFromSource(DisplayConfig.getDefaultPack(), fqn2, out);
      PackSource[] packs = DisplayConfig.getResourcePacks();
      int packCount = packs.length;

      for(int i = 0; i < packCount; ++i) {
         PackSource rp = packs[i];
         loadFromSource(rp, fqn2, out);
      }

   }

   /**
    * Names the pack lacks are skipped, and so is a null stream. An IOException stops the remaining
    * names for this pack only. It is printed, and loadConfigFiles still goes on to the next pack.
    */
   private static void loadFromSource(PackSource rp, String[] fqn, Map out) {
      try {
         for(int i = 0; i < fqn.length; ++i) {
            String name = fqn[i];
            ResourceLocation l = new ResourceLocation(name);
            if(rp.exists(l)) {
               InputStream in = rp.open(l);
               if(in != null) {
                  parseProperties(in, out);
               }
            }
         }
      } catch (IOException e) {
         GenUtil.printStackTrace(e);
      }

   }

   /**
    * Reads the whole stream as lines in the primary charset. A line without '=' yields one part
    * and is dropped.
    */
   public static void parseProperties(InputStream is, Map out) throws IOException {
      Iterator lines = GenUtil.iterator(GenUtil.readLines(is, ApiBridge.getPrimaryCharset()));

      while(lines.hasNext()) {
         String line = (String)lines.next();
         // skip blank lines and '#' comment lines
         if(!GenUtil.isEmpty(line) && GenUtil.charAt(line, 0) != 35) {
            // The splitter stops after two parts, so only the first '=' separates key from value.
            // For example, "a=b=c" gives key "a" and value "b=c".
            String[] parts = (String[])GenUtil.iterableToArray(GenUtil.split(keyValueSplitter, line), String.class);
            if(parts != null && parts.length == 2) {
               String key = parts[0];
               // Each match of the placeholder pattern in the value is replaced before storing.
               // Keys are stored as they appear.
               String value = GenUtil.replaceAll(GenUtil.matcher(placeholderPattern, parts[1]), PlaceholderReplacement.value());
               GenUtil.put(out, key, value);
            }
         }
      }

   }

   public static String resolveName(String id) {
      return LocaleHolder.translate(id);
   }

   /**
    * A translation that comes back null or equal to the id itself counts as missing, and d is
    * returned instead.
    */
   public static String resolveOrDefault(String id, String d) {
      String s = LocaleHolder.translate(id);
      return s != null && !GenUtil.isEqual(s, id)?s:d;
   }

   public static String resolveLevelName() {
      return LocaleHolder.translate(StringProvider.levelNameKey());
   }

   public static String resolveWorldName() {
      return LocaleHolder.translate(StringProvider.worldNameKey());
   }

   public static String resolveGameName() {
      return LocaleHolder.translate(GameNameKey.value());
   }

   public static String resolveVersionName() {
      return LocaleHolder.translate(VersionNameKey.value());
   }

   public static String resolveBuildName() {
      return LocaleHolder.translate(BuildNameKey.value());
   }

   static {
      // The limit of 2 makes values keep any further '=' characters.
      keyValueSplitter = GenUtil.limit(GenUtil.splitterOn('='), 2);
      placeholderPattern = GenUtil.compilePattern(PlaceholderRegex.value());
   }
}
