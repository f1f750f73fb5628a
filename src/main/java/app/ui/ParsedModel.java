/*
 * Holds a parsed model's box groups and draws them for a player. render binds one texture, chosen
 * from the player's skin, a custom image or a fixed default. It then applies every group inside
 * its own pushed matrix. getPart maps the part codes produced by the loader to limbs of a
 * HumanoidModel.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import app.bridge2.EchoBridge;

public class ParsedModel {
   private Dimension size = null;
   private boolean usePlayerTexture = false;
   /**
    * Empty by default; the constructor replaces it with the given groups, kept in their order.
    */
   private TintEffect[] boxGroups = new TintEffect[0];
   private ResourceLocation texture = null;
   private BufferedImage image = null;
   private DynamicTexture textureObject = null;
   private ResourceLocation defaultTexture = new ResourceLocation(EchoBridge.resolve());
   public static final int partSlot0 = 0;
   public static final int partSlot1 = 1;
   public static final int partSlot2 = 2;
   public static final int partSlot3 = 3;
   public static final int partSlot4 = 4;
   public static final int partSlot5 = 5;
   public static final int partSlot6 = 6;

   public ParsedModel(Dimension dimension, boolean usePlayer, TintEffect[] groups) {
      super();
      this.size = dimension;
      this.usePlayerTexture = usePlayer;
      this.boxGroups = groups;
   }

   public void render(HumanoidModel model, AbstractClientPlayer player, float scale, float partialTicks) {
      TextureManager textureManager = DisplayConfig.getTextureManager();
      // The player-texture flag takes precedence over any texture set through setTexture.
      if (this.usePlayerTexture) {
         textureManager.bindTexture(player.getLocationSkin());
      } else if (this.texture != null) {
         // Upload the custom image lazily on first use
         if (this.textureObject == null && this.image != null) {
            this.textureObject = new DynamicTexture(this.image);
            GameClient.getInstance().getTextureManager().loadTexture(this.texture, this.textureObject);
         }

         textureManager.bindTexture(this.texture);
      } else {
         textureManager.bindTexture(this.defaultTexture);
      }

      for(int i = 0; i < this.boxGroups.length; ++i) {
         TintEffect effect = this.boxGroups[i];
         GlState.pushMatrix();
         // While the player sneaks, each group is offset by 0.2 along y. The offset sits inside
         // the push/pop, so it does not accumulate across groups.
         if (player.isSneaking()) {
            GlState.translate(0.0F, 0.2F, 0.0F);
         }

         effect.apply(model, scale);
         GlState.popMatrix();
      }

   }

   /**
    * Codes 0 to 5 select a body part; any other value, including partSlot6, gives null.
    */
   public static ModelRenderer getPart(HumanoidModel model, int partSlot) {
      switch(partSlot) {
      case 0:
         return model.body;
      case 1:
         return model.head;
      case 2:
         return model.leftArm;
      case 3:
         return model.rightArm;
      case 4:
         return model.leftLeg;
      case 5:
         return model.rightLeg;
      default:
         return null;
      }
   }

   public BufferedImage getImage() {
      return this.image;
   }

   public void setImage(BufferedImage image) {
      this.image = image;
   }

   public DynamicTexture getTextureObject() {
      return this.textureObject;
   }

   public ResourceLocation getTexture() {
      return this.texture;
   }

   public void setTexture(ResourceLocation texture) {
      this.texture = texture;
   }

   public boolean isUsePlayerTexture() {
      return this.usePlayerTexture;
   }
}
