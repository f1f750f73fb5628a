package app.ui;

/**
 * Draws a thrown item (snowball, egg, pearl and the like) as its item sprite turned to face the
 * camera.
 */
public class ThrownItemRenderer<T extends Entity> extends EntityRenderBase<T> {
   protected final Item item;
   private final ItemBlockRenderer itemRenderer;

   public ThrownItemRenderer(EntityRenderer renderManager, Item item, ItemBlockRenderer itemRenderer) {
      super(renderManager);
      this.item = item;
      this.itemRenderer = itemRenderer;
   }

   @Override
   public void doRender(T entity, double x, double y, double z, float yaw, float partialTicks) {
      GlState.pushMatrix();
      GlState.translate((float)x, (float)y, (float)z);
      GlState.enableRescaleNormal();
      // Half size, turned so the flat sprite faces the camera.
      GlState.scale(0.5F, 0.5F, 0.5F);
      GlState.rotate(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
      GlState.rotate(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
      this.bindTexture(LightMap.blockLocation);
      this.itemRenderer.renderStack(this.getStack(entity), ItemTransforms.TransformType.GROUND);
      GlState.disableRescaleNormal();
      GlState.popMatrix();
      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   /**
    * The stack drawn for the entity: one of the renderer's item.
    */
   public ItemStack getStack(T entity) {
      return new ItemStack(this.item, 1, 0);
   }

   @Override
   protected ResourceLocation getEntityTexture(T entity) {
      return LightMap.blockLocation;
   }
}
