/*
 * Mob renderer for SnowGolemEntity that draws a WingedCreatureModel with one fixed texture, with a
 * HeadItemLayer added on top. getModel casts the main model back to WingedCreatureModel, and
 * HeadItemLayer relies on that cast to reach the head part.
 */
package app.ui;

import app.bridge2.StringProvider;

public class BipedRenderer extends MobRenderer {
   /**
    * The texture path is read once from StringProvider when the class loads and is shared by every
    * entity.
    */
   private static final ResourceLocation TEXTURE = new ResourceLocation(StringProvider.getBipedTexture());


   public BipedRenderer(EntityRenderer renderManager) {
      // 0.5F is the shadow size passed to the base renderer.
      super(renderManager, new WingedCreatureModel(), 0.5F);
      this.hasLayer(new HeadItemLayer(this));
   }

   protected ResourceLocation getTexture(SnowGolemEntity entity) {
      return TEXTURE;
   }

   public WingedCreatureModel getModel() {
      return (WingedCreatureModel)super.getMainModel();
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((SnowGolemEntity)entity);
   }

   @Override
   public ModelBase getMainModel() {
      return this.getModel();
   }

}
