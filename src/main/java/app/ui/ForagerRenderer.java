package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Zombie renderer: the undead humanoid model with held item, head and armor layers; zombie villagers use their own texture.
 */
public class ForagerRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.zombie());
   private static final ResourceLocation villagerTexture = new ResourceLocation(MobTexturePaths.zombieVillager());

   public ForagerRenderer(EntityRenderer renderManager) {
      super(renderManager, new ArmorModel(), 0.5F);
      this.addLayer(new HeldBlockRenderer2(this));
      this.addLayer(new HeadItemLayer2(((ArmorModel)this.mainModel).head));
      this.addLayer(new LivingRenderer(this));
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return ((Forager)entity).getCarrying() ? villagerTexture : texture;
   }
}
