package app.ui;

/**
 * Pig model: a quadruped with short legs and a snout; the expanded form draws the saddle.
 */
public class PigModel extends QuadrupedModel {
   public PigModel() {
      this(0.0F);
   }

   public PigModel(float expand) {
      super(6, expand);
      this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, expand);
      this.childYOffset = 4.0F;
   }
}
