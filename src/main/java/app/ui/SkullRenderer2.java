/*
 * Renders a LeashKnotEntity with a SkullModel and one fixed texture from StringProvider. The model
 * is placed at the entity's render position and flipped on x and y, then the base doRender is
 * called. doRender and getEntityTexture cast the entity and delegate, and the texture lookup
 * ignores the entity.
 */
package app.ui;

import app.bridge2.StringProvider;

public class SkullRenderer2 extends EntityRenderBase {
   private static final ResourceLocation TEXTURE = new ResourceLocation(StringProvider.getSkullTexture());
   private SkullModel model = new SkullModel();


   public SkullRenderer2(EntityRenderer renderManager) {
      super(renderManager);
   }

   public void renderSkull(LeashKnotEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      GlState.pushMatrix();
      GlState.enableBlend();
      GlState.translate((float)x, (float)y, (float)z);
      // 0.0625 is the 1/16 per-pixel scale handed to the model.
      float scale = 0.0625F;
      GlState.enableRescaleNormal();
      // Scaling x and y by -1 is the same as a 180-degree turn about z.
      GlState.scale(-1.0F, -1.0F, 1.0F);
      GlState.disableRescaleNormal();
      this.bindEntityTexture(entity);
      this.model.render(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
      // Popping before super.doRender lets the base drawing use the caller's matrix rather than
      // the flipped one.
      GlState.popMatrix();
      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   protected ResourceLocation getSkullTexture(LeashKnotEntity entity) {
      return TEXTURE;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getSkullTexture((LeashKnotEntity)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderSkull((LeashKnotEntity)entity, x, y, z, yaw, partialTicks);
   }
}
