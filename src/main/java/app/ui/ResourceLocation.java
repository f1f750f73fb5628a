/*
 * Immutable domain and path pair, parsed from one colon-separated string or given as two parts. A
 * domain that GenUtil.isEmpty treats as empty becomes the DefaultNamespace value, and other
 * domains are lower-cased. The path keeps its case and must be non-null. equals and hashCode
 * compare both fields, and toString joins them with a colon.
 */
package app.ui;

import app.bridge2.DefaultNamespace;
import app.util.GenUtil;

public class ResourceLocation {
   protected final String domain;
   protected final String path;

   /**
    * parts needs at least two elements: index 0 is the domain and index 1 is the path.
    */
   protected ResourceLocation(int unused, String... parts) {
      this.domain = GenUtil.isEmpty(parts[0]) ? DefaultNamespace.resolve() : GenUtil.toLowerCase(parts[0]);
      this.path = parts[1];
      GenUtil.requireNotNull(this.path);
   }

   public ResourceLocation(String location) {
      this(0, splitName(location));
   }

   public ResourceLocation(String domainIn, String pathIn) {
      this(0, new String[]{domainIn, pathIn});
   }

   /**
    * Splits at the first character code 58, which is ':'. "ab:stone" gives domain "ab" and path
    * "stone", while a string with no colon keeps a null domain and uses the whole string as the
    * path.
    */
   protected static String[] splitName(String location) {
      String[] parts = new String[]{null, location};
      int separator = GenUtil.indexOf(location, 58);
      if (separator >= 0) {
         parts[1] = GenUtil.substring(location, separator + 1, GenUtil.length(location));
         if (separator > 1) {
            parts[0] = GenUtil.substring(location, 0, separator);
         }
      }

      return parts;
   }

   public String getPath() {
      return this.path;
   }

   public String getDomain() {
      return this.domain;
   }

   @Override
   public String toString() {
      return GenUtil.builderToString(GenUtil.appendString(GenUtil.appendChar(new StringBuilder(GenUtil.valueOf(this.domain)), ':'), this.path));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResourceLocation)) {
         return false;
      } else {
         ResourceLocation location = (ResourceLocation)other;
         return GenUtil.equalsString(this.domain, location.domain) && GenUtil.equalsString(this.path, location.path) ? true : false;
      }
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier mix, so equal locations give equal hashes.
      return 31 * GenUtil.hashOf(this.domain) + GenUtil.hashOf(this.path);
   }
}
