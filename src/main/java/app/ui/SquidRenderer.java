/*
 * Draws a witch with SquidModel, a held-item layer and one fixed texture at 0.9375 scale, lifted
 * by 0.1875 in onPrepare. render sets the model's holdingItem flag from the witch's held item
 * before the parent draws, so the shared model matches each witch.
 */
package app.ui;

import app.bridge2.StringProvider;

public class SquidRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(StringProvider.getSquidTexture());

   public SquidRenderer(EntityRenderer renderManager) {
      super(renderManager, new SquidModel(0.0F), 0.5F);
      hasLayer(new HeldItemLayer(this));
   }

   public void render(Witch witch, double x, double y, double z, float yaw, float partialTicks) {
      ((SquidModel)mainModel).holdingItem = witch.getHeldItem() != null;
      super.doRender(witch, x, y, z, yaw, partialTicks);
   }

   protected ResourceLocation getTexture(Witch witch) {
      return texture;
   }

   @Override
   public void onPrepare() {
      GlState.translate(0.0F, 0.1875F, 0.0F);
   }

   protected void scale(Witch witch, float partialTicks) {
	  float scale = 0.9375F;
      GlState.scale(scale, scale, scale);
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      scale((Witch) entity, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return getTexture((Witch) entity);
   }

   /**
    * Accepts a Cauldron but casts to Witch, so only Witch entities may be passed.
    */
   @Override
   public void doRender(Cauldron entity, double x, double y, double z, float yaw, float partialTicks) {
      render((Witch) entity, x, y, z, yaw, partialTicks);
   }
}
