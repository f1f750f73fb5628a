/*
 * Holds four boolean flags, an edit flag and two float tuning values, and persists them as a
 * compound nested under one key of a given NBT tag. save always writes every field into a fresh
 * compound; load reads them back only when that key holds a compound, otherwise leaving every
 * field unchanged. Key names come from the facade text methods, so save and load must share them
 * to round-trip.
 */
package app.ui;

import app.bridge2.AtlasFacade;
import app.bridge2.CinderFacade;
import app.bridge2.DuneFacade2;
import app.bridge2.EmberFacade2;
import app.bridge2.FjordFacade;
import app.bridge2.HearthFacade;
import app.bridge2.IsleFacade;
import app.bridge2.SableFacade2;

public class GraphicsSettings {
   public boolean disableDamage;
   public boolean isFlying;
   public boolean allowFlying;
   public boolean isCreativeMode;
   public boolean allowEdit = true;
   /**
    * Defaults of 0.05 and 0.1 survive load when the stored data lacks the smoothing key.
    */
   private float smoothing = 0.05F;
   private float damping = 0.1F;

   public GraphicsSettings() {
   }

   public void save(NbtCompound tag) {
      NbtCompound compoundtag = new NbtCompound();
      compoundtag.putBoolean(SableFacade2.sableText(), this.disableDamage);
      compoundtag.putBoolean(HearthFacade.hearthText(), this.isFlying);
      compoundtag.putBoolean(FjordFacade.fjordText(), this.allowFlying);
      compoundtag.putBoolean(EmberFacade2.emberText(), this.isCreativeMode);
      compoundtag.putBoolean(AtlasFacade.atlasText(), this.allowEdit);
      compoundtag.putFloat(IsleFacade.isleText(), this.smoothing);
      compoundtag.putFloat(DuneFacade2.duneText(), this.damping);
      tag.put(CinderFacade.cinderText(), compoundtag);
   }

   public void load(NbtCompound tag) {
      // Type 10 is a compound tag; any other type or a missing key skips loading entirely.
      if (tag.hasTagType(CinderFacade.cinderText(), 10)) {
         NbtCompound compoundtag = tag.getCompound(CinderFacade.cinderText());
         // getBoolean yields false for an absent key, so these four flags reset to false on data
         // without them.
         this.disableDamage = compoundtag.getBoolean(SableFacade2.sableText());
         this.isFlying = compoundtag.getBoolean(HearthFacade.hearthText());
         this.allowFlying = compoundtag.getBoolean(FjordFacade.fjordText());
         this.isCreativeMode = compoundtag.getBoolean(EmberFacade2.emberText());
         // Type 99 matches any numeric tag. Only the smoothing key is checked, so damping is read
         // whenever smoothing exists, becoming 0 if its own key is missing.
         if (compoundtag.hasTagType(IsleFacade.isleText(), 99)) {
            this.smoothing = compoundtag.getFloat(IsleFacade.isleText());
            this.damping = compoundtag.getFloat(DuneFacade2.duneText());
         }

         // Type 1 is a byte, which is how booleans are stored. Checking for it keeps allowEdit at
         // its default of true when the key is absent, instead of falling back to false.
         if (compoundtag.hasTagType(AtlasFacade.atlasText(), 1)) {
            this.allowEdit = compoundtag.getBoolean(AtlasFacade.atlasText());
         }
      }

   }

   public float getSmoothing() {
      return this.smoothing;
   }

   /**
    * No range check is done, so any float is stored and later saved unchanged.
    */
   public void setSmoothing(float smoothing) {
      this.smoothing = smoothing;
   }

   public float getDamping() {
      return this.damping;
   }

   public void setDamping(float damping) {
      this.damping = damping;
   }
}
