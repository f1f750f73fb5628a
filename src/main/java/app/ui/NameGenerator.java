/*
 * Builds random names from a syllable list split once at construction, joining randomly picked
 * syllables after a fixed start; a shared instance comes from getInstance.
 */
package app.ui;

import app.bridge2.NameSyllableSource;
import app.bridge2.StringProvider;
import app.util.GenUtil;

import java.util.Random;

public class NameGenerator {
   private static final NameGenerator INSTANCE = new NameGenerator();
   private Random random = new Random();
   private String[] syllables;

   public NameGenerator() {
      this.syllables = GenUtil.split(NameSyllableSource.text(), StringProvider.separator());
   }

   public static NameGenerator getInstance() {
      return INSTANCE;
   }

   public String generate() {
      // Three plus a draw bounded by 2, so three or four syllables when the draw is 0 or 1.
      int count = GenUtil.nextInt(this.random, 2) + 3;
      String name = StringProvider.nameStart();

      for(int i = 0; i < count; ++i) {
         // The separator goes only between syllables, giving start + s1 + sep + s2 + sep + s3 for
         // three.
         if(i > 0) {
            name = new StringBuilder(name).append(StringProvider.separator()).toString();
         }

         name = new StringBuilder(name).append(this.syllables[GenUtil.nextInt(this.random, this.syllables.length)]).toString();
      }

      return name;
   }

   public void setSeed(long seed) {
      GenUtil.setSeed(this.random, seed);
   }
}
