package app.ui;

/**
 * Fallback for entities with no renderer of their own: draws their bounding box as a plain white
 * box.
 */
public class DefaultEntityRenderer extends EntityRenderBase<Entity> {
   public DefaultEntityRenderer(EntityRenderer renderManager) {
      super(renderManager);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      GlState.pushMatrix();
      renderBoundingBox(entity.getBoundingBox(), x - entity.lastTickPosX, y - entity.lastTickPosY, z - entity.lastTickPosZ);
      GlState.popMatrix();
      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return null;
   }
}
