package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Armor stand renderer: the stick model with armor, held item and head layers.
 */
public class ArmorStandEntityRenderer extends LivingEntityRenderer<ArmorStandEntity> {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.armorStand());

   public ArmorStandEntityRenderer(EntityRenderer renderManager) {
      super(renderManager, new ArmorStandModel(), 0.0F);
      this.addLayer(new LivingRenderer(this));
      this.addLayer(new HeldBlockRenderer2(this));
      this.addLayer(new HeadItemLayer2(((ArmorStandModel)this.mainModel).head));
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }

   @Override
   protected void applyRotations(ArmorStandEntity entity, float rotationOffset, float yawOffset, float partialTicks) {
      GlState.rotate(180.0F - yawOffset, 0.0F, 1.0F, 0.0F);
   }

   @Override
   protected boolean isNameTagVisible(ArmorStandEntity entity) {
      return entity.getAlwaysRenderNameTag();
   }
}
