/*
 * Builds a chain of four boxes, sized from a table, that touch end to end along Z and stand on the
 * y = 24 baseline. render first sets per-segment sway from age, then draws each box. Each
 * segment's phase is offset by its index, which turns the sway into a wave along the chain.
 */
package app.ui;

import app.util.GenUtil;

public class SegmentedBodyModel extends ModelBase {
   /**
    * Rows are {width, height, length} in model units, and segmentOffsets holds each row's texture
    * {u, v}. Both tables need the same row count, because segmentCount comes from this one and
    * indexes the other.
    */
   private static final int[][] segmentSizes = new int[][]{{4, 3, 2}, {6, 4, 5}, {3, 3, 1}, {1, 2, 1}};
   private static final int[][] segmentOffsets = new int[][]{{0, 0}, {0, 5}, {0, 14}, {0, 18}};
   private static final int segmentCount;
   private final ModelRenderer[] segments;

   public SegmentedBodyModel() {
      this.segments = new ModelRenderer[segmentCount];
      float z = -3.5F;

      for(int i = 0; i < this.segments.length; ++i) {
         this.segments[i] = new ModelRenderer(this, segmentOffsets[i][0], segmentOffsets[i][1]);
         this.segments[i].addBox((float)segmentSizes[i][0] * -0.5F, 0.0F, (float)segmentSizes[i][2] * -0.5F, segmentSizes[i][0], segmentSizes[i][1], segmentSizes[i][2]);
         // The box spans 0 to its height below the pivot, so a pivot at 24 - height puts every
         // bottom face at y 24.
         this.segments[i].setRotationPoint(0.0F, (float)(24 - segmentSizes[i][1]), z);
         if(i < this.segments.length - 1) {
            // Moves z by half of this length plus half of the next so the boxes touch. From the
            // table, z runs -3.5, 0, 3, 4.
            z += (float)(segmentSizes[i][2] + segmentSizes[i + 1][2]) * 0.5F;
         }
      }

   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);

      for(int i = 0; i < this.segments.length; ++i) {
         this.segments[i].render(scale);
      }

   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      for(int i = 0; i < this.segments.length; ++i) {
         // The phase is age * 0.9 plus i * 0.15π. The yaw amplitude is 0.01π scaled by 1 +
         // signOf(i - 2), and the sideways shift below uses 0.1π scaled by signOf(i - 2).
         this.segments[i].rotateAngleY = MathUtil.cos(age * 0.9F + (float)i * 0.15F * 3.1415927F) * 3.1415927F * 0.01F * (float)(1 + GenUtil.signOf(i - 2));
         this.segments[i].rotationPointX = MathUtil.sin(age * 0.9F + (float)i * 0.15F * 3.1415927F) * 3.1415927F * 0.1F * (float)GenUtil.signOf(i - 2);
      }

   }

   static {
      // Static initializers run in text order, so segmentSizes is already set when this reads its
      // length.
      segmentCount = segmentSizes.length;
   }
}
