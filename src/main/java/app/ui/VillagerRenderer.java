package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Villager renderer: one texture per profession, children drawn at half size.
 */
public class VillagerRenderer extends MobRenderer {
   private static final ResourceLocation[] textures = {new ResourceLocation(MobTexturePaths.villagerFarmer()), new ResourceLocation(MobTexturePaths.villagerLibrarian()), new ResourceLocation(MobTexturePaths.villagerPriest()), new ResourceLocation(MobTexturePaths.villagerSmith()), new ResourceLocation(MobTexturePaths.villagerButcher())};
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.villager());

   public VillagerRenderer(EntityRenderer renderManager) {
      super(renderManager, new VillagerModel(0.0F), 0.5F);
      this.addLayer(new HeadItemLayer2(((VillagerModel)this.mainModel).head));
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      float scale = 0.9375F;
      if (((VillagerEntity)entity).getGrowingAge() < 0) {
         scale *= 0.5F;
         this.shadowSize = 0.25F;
      } else {
         this.shadowSize = 0.5F;
      }
      GlState.scale(scale, scale, scale);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      int profession = ((VillagerEntity)entity).getProfession();
      return profession >= 0 && profession < textures.length ? textures[profession] : texture;
   }
}
