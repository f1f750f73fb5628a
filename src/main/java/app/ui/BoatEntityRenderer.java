package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Boat renderer: the boat model turned to the boat's yaw, rocking after a hit.
 */
public class BoatEntityRenderer extends EntityRenderBase<EntityBoat> {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.boat());
   private final ModelBase model = new BoatModel();

   public BoatEntityRenderer(EntityRenderer renderManager) {
      super(renderManager);
      this.shadowSize = 0.5F;
   }

   @Override
   public void doRender(EntityBoat entity, double x, double y, double z, float yaw, float partialTicks) {
      GlState.pushMatrix();
      GlState.translate((float)x, (float)y + 0.25F, (float)z);
      GlState.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
      float hit = (float)entity.getTimeSinceHit() - partialTicks;
      float damage = entity.getDamageTaken() - partialTicks;
      if (damage < 0.0F) {
         damage = 0.0F;
      }
      // A fresh hit rocks the boat about its length, fading with the time since the hit.
      if (hit > 0.0F) {
         GlState.rotate(MathUtil.sin(hit) * hit * damage / 10.0F * (float)entity.getForwardDirection(), 1.0F, 0.0F, 0.0F);
      }
      this.bindEntityTexture(entity);
      GlState.scale(-1.0F, -1.0F, 1.0F);
      this.model.render(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
      GlState.popMatrix();
      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(EntityBoat entity) {
      return texture;
   }
}
