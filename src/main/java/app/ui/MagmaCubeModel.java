package app.ui;

/**
 * Magma cube model: eight stacked slices around a glowing core; the slices spread apart as the
 * cube squishes.
 */
public class MagmaCubeModel extends ModelBase {
   private final ModelRenderer[] segments = new ModelRenderer[8];
   private final ModelRenderer core;

   public MagmaCubeModel() {
      for (int i = 0; i < this.segments.length; ++i) {
         int u = 0;
         int v = i;
         if (i == 2) {
            u = 24;
            v = 10;
         } else if (i == 3) {
            u = 24;
            v = 19;
         }
         this.segments[i] = new ModelRenderer(this, u, v);
         this.segments[i].addBox(-4.0F, (float)(16 + i), -4.0F, 8, 1, 8);
      }
      this.core = new ModelRenderer(this, 0, 16);
      this.core.addBox(-2.0F, 18.0F, -2.0F, 4, 4, 4);
   }

   @Override
   public void setLivingAnimations(LivingEntity entity, float swing, float swingAmount, float partialTicks) {
      Slime cube = (Slime)entity;
      float squish = cube.prevSquish + (cube.squish - cube.prevSquish) * partialTicks;
      if (squish < 0.0F) {
         squish = 0.0F;
      }
      for (int i = 0; i < this.segments.length; ++i) {
         this.segments[i].rotationPointY = (float)(-(4 - i)) * squish * 1.7F;
      }
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.core.render(scale);
      for (ModelRenderer segment : this.segments) {
         segment.render(scale);
      }
   }
}
