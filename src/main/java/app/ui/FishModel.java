package app.ui;

/**
 * Silverfish model: seven body segments that sway in a wave, with three wing-like scales on top.
 */
public class FishModel extends ModelBase {
   private final ModelRenderer[] segments = new ModelRenderer[7];
   private final ModelRenderer[] scales = new ModelRenderer[3];
   private final float[] zPlacement = new float[7];
   private static final int[][] SIZES = {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
   private static final int[][] UVS = {{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};

   public FishModel() {
      float z = -3.5F;
      for (int i = 0; i < this.segments.length; ++i) {
         this.segments[i] = new ModelRenderer(this, UVS[i][0], UVS[i][1]);
         this.segments[i].addBox((float)SIZES[i][0] * -0.5F, 0.0F, (float)SIZES[i][2] * -0.5F, SIZES[i][0], SIZES[i][1], SIZES[i][2]);
         this.segments[i].setRotationPoint(0.0F, (float)(24 - SIZES[i][1]), z);
         this.zPlacement[i] = z;
         if (i < this.segments.length - 1) {
            z += (float)(SIZES[i][2] + SIZES[i + 1][2]) * 0.5F;
         }
      }
      this.scales[0] = new ModelRenderer(this, 20, 0);
      this.scales[0].addBox(-5.0F, 0.0F, (float)SIZES[2][2] * -0.5F, 10, 8, SIZES[2][2]);
      this.scales[0].setRotationPoint(0.0F, 16.0F, this.zPlacement[2]);
      this.scales[1] = new ModelRenderer(this, 20, 11);
      this.scales[1].addBox(-3.0F, 0.0F, (float)SIZES[4][2] * -0.5F, 6, 4, SIZES[4][2]);
      this.scales[1].setRotationPoint(0.0F, 20.0F, this.zPlacement[4]);
      this.scales[2] = new ModelRenderer(this, 20, 18);
      this.scales[2].addBox(-3.0F, 0.0F, (float)SIZES[4][2] * -0.5F, 6, 5, SIZES[1][2]);
      this.scales[2].setRotationPoint(0.0F, 19.0F, this.zPlacement[1]);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      for (ModelRenderer segment : this.segments) {
         segment.render(scale);
      }
      for (ModelRenderer part : this.scales) {
         part.render(scale);
      }
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      for (int i = 0; i < this.segments.length; ++i) {
         // Each segment lags the one in front, so the sway runs down the body as a wave.
         this.segments[i].rotateAngleY = MathUtil.cos(age * 0.9F + (float)i * 0.15F * 3.1415927F) * 3.1415927F * 0.05F * (float)(1 + MathUtil.abs(i - 2));
         this.segments[i].rotationPointX = MathUtil.sin(age * 0.9F + (float)i * 0.15F * 3.1415927F) * 3.1415927F * 0.2F * (float)MathUtil.abs(i - 2);
      }
      this.scales[0].rotateAngleY = this.segments[2].rotateAngleY;
      this.scales[1].rotateAngleY = this.segments[4].rotateAngleY;
      this.scales[1].rotationPointX = this.segments[4].rotationPointX;
      this.scales[2].rotateAngleY = this.segments[1].rotateAngleY;
      this.scales[2].rotationPointX = this.segments[1].rotationPointX;
   }
}
