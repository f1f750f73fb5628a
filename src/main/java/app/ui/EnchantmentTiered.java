/*
 * Defines a two-level weapon enchantment whose minimum cost starts at 10 and rises by 20 for each
 * level.
 */
package app.ui;

import app.bridge2.TrellisHolder;

public class EnchantmentTiered extends Spell {
   protected EnchantmentTiered(int enchId, ResourceLocation weight, int defaultWeight) {
      super(enchId, weight, defaultWeight, EnchantmentCategory.WEAPON);
      this.setDescriptionKey(TrellisHolder.provideTrellis());
   }

   public int getMinCost(int level) {
      // Level 1 gives 10 and level 2 gives 30.
      return 10 + 20 * (level - 1);
   }

   public int getMaxCost(int level) {
      return super.getMinCost(level) + 50;
   }

   public int getMaxLevel() {
      return 2;
   }
}
