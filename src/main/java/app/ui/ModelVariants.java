/*
 * Chooses one of several texture locations, either by weight or evenly. load must run first. It
 * resolves each configured id into a location, makes the weights array match the variant count and
 * precomputes cumulative weights. matches tests an entity record against biome filters and an
 * optional range on a Y value, and pick maps a seed to one of the loaded variants.
 */
package app.ui;

import app.bridge2.DuskBridge;
import app.bridge2.EbonyBridge;
import app.bridge2.HazelBridge;
import app.bridge2.HintLoader3;
import app.bridge2.JadeBridge;
import app.bridge2.ZetaHolder;
import app.util.GenUtil;

public class ModelVariants {
   private ResourceLocation base = null;
   private int[] variantIds = null;
   private ResourceLocation[] variants = null;
   private int[] weights = null;
   private Biome[] filters = null;
   private RangeList extraCheck = null;
   public int[] cumulativeWeights = null;
   /**
    * Starts at 1 so the modulo in pick has a nonzero divisor; load also resets it to 1 when the
    * weights sum to 0 or less.
    */
   public int totalWeight = 1;

   public ModelVariants(ResourceLocation base, int[] variantIds, int[] weights, Biome[] filters, RangeList extraCheck) {
      this.base = base;
      this.variantIds = variantIds;
      this.weights = weights;
      this.filters = filters;
      this.extraCheck = extraCheck;
   }

   public boolean load(String name) {
      this.variants = new ResourceLocation[this.variantIds.length];
      ResourceLocation variantBase = ResourceLookup.getVariantBase(this.base);
      if (variantBase == null) {
         DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(JadeBridge.resolve()), this.base.getPath())));
         return false;
      } else {
         for(int index = 0; index < this.variants.length; ++index) {
            int variantId = this.variantIds[index];
            // Ids of 1 or less reuse the base location itself; larger ids are looked up and must
            // exist and be present in a resource pack, or load logs and fails.
            if (variantId <= 1) {
               this.variants[index] = this.base;
            } else {
               ResourceLocation location = ResourceLookup.getVariant(variantBase, variantId);
               if (location == null) {
                  DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(JadeBridge.resolve()), this.base.getPath())));
                  return false;
               }

               if (!DisplayConfig.hasResourcePack(location)) {
                  DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(HintLoader3.readHint()), location.getPath())));
                  return false;
               }

               this.variants[index] = location;
            }
         }

         if (this.weights != null) {
            // Extra weights are logged and dropped; missing ones are logged and filled with
            // MathUtil.average of the weights given, so weights always line up with variants
            // afterwards.
            if (this.weights.length > this.variants.length) {
               DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(EbonyBridge.resolve()), name)));
               int[] trimmed = new int[this.variants.length];
               GenUtil.arrayCopy(this.weights, 0, trimmed, 0, trimmed.length);
               this.weights = trimmed;
            }

            if (this.weights.length < this.variants.length) {
               DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(DuskBridge.resolve()), name)));
               int[] extended = new int[this.variants.length];
               GenUtil.arrayCopy(this.weights, 0, extended, 0, this.weights.length);
               int average = MathUtil.average(this.weights);

               for(int index = this.weights.length; index < extended.length; ++index) {
                  extended[index] = average;
               }

               this.weights = extended;
            }

            // Running totals: weights [1, 3] give [1, 4] and a total of 4. A negative weight fails
            // the load.
            this.cumulativeWeights = new int[this.weights.length];
            int sum = 0;

            for(int index = 0; index < this.weights.length; ++index) {
               if (this.weights[index] < 0) {
                  DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(HazelBridge.resolve()), this.weights[index])));
                  return false;
               }

               sum += this.weights[index];
               this.cumulativeWeights[index] = sum;
            }

            this.totalWeight = sum;
            if (this.totalWeight <= 0) {
               DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(ZetaHolder.getZeta()), sum)));
               this.totalWeight = 1;
            }

            return true;
         } else {
            return true;
         }
      }
   }

   public boolean matches(RandomEntityRecord cauldron) {
      if (!Matchers.matchesType(cauldron.biome, this.filters)) {
         return false;
      } else {
         // The range check applies only when both the check and the record's meta exist; otherwise
         // passing the biome filter is enough.
         return this.extraCheck != null && cauldron.meta != null ? this.extraCheck.contains(cauldron.meta.getY()) : true;
      }
   }

   public ResourceLocation pick(ResourceLocation location, int seed) {
      int index = 0;
      if (this.weights != null) {
         // Weighted choice: first variant whose cumulative weight exceeds the roll
         int roll = seed % this.totalWeight;

         // With cumulative [1, 4], seed 6 gives roll 2 and picks index 1, and seed 4 gives roll 0
         // and index 0. If every weight was 0, the total is 1, the roll is 0 and no entry exceeds
         // it, so the index stays 0.
         for(int i = 0; i < this.cumulativeWeights.length; ++i) {
            if (this.cumulativeWeights[i] > roll) {
               index = i;
               break;
            }
         }
      } else {
         // Without weights, every variant is chosen by the seed modulo the variant count, so each
         // is equally likely for evenly spread seeds.
         index = seed % this.variants.length;
      }

      return this.variants[index];
   }
}
