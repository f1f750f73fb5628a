package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Squid renderer: turns the body by the squid's swim angles and waves the tentacles.
 */
public class SquidRenderer2 extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.squid());

   public SquidRenderer2(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   @Override
   protected void applyRotations(LivingEntity entity, float rotationOffset, float yawOffset, float partialTicks) {
      Squid squid = (Squid)entity;
      float bend = squid.prevTentacleBend + (squid.tentacleBend - squid.prevTentacleBend) * partialTicks;
      float spin = squid.prevTailSpin + (squid.tailSpin - squid.prevTailSpin) * partialTicks;
      GlState.translate(0.0F, 0.5F, 0.0F);
      GlState.rotate(180.0F - yawOffset, 0.0F, 1.0F, 0.0F);
      GlState.rotate(bend, 1.0F, 0.0F, 0.0F);
      GlState.rotate(spin, 0.0F, 1.0F, 0.0F);
      GlState.translate(0.0F, -1.2F, 0.0F);
   }

   /**
    * The tentacle swing, interpolated between ticks.
    */
   @Override
   protected float getRotationOffset(LivingEntity entity, float partialTicks) {
      Squid squid = (Squid)entity;
      return squid.prevTentacleAngle + (squid.tentacleAngle - squid.prevTentacleAngle) * partialTicks;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
