package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Chicken renderer: passes the wing flap angle to the model as its age argument.
 */
public class SmallMobRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.chicken());

   public SmallMobRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }

   /**
    * The wings beat with the interpolated flap, opened by the flap speed.
    */
   @Override
   protected float getRotationOffset(LivingEntity entity, float partialTicks) {
      Chicken chicken = (Chicken)entity;
      float flap = chicken.prevFlap + (chicken.flap - chicken.prevFlap) * partialTicks;
      float speed = chicken.prevFlapSpeed + (chicken.flapSpeed - chicken.prevFlapSpeed) * partialTicks;
      return (MathUtil.sin(flap) + 1.0F) * speed;
   }
}
