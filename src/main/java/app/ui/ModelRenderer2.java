package app.ui;

/**
 * Undead villager model: the undead pose with a villager's long head and nose; used for its
 * armour too.
 */
public class ModelRenderer2 extends ArmorModel {
   /**
    * halfHeightTexture selects a 64x32 texture instead of 64x64.
    */
   public ModelRenderer2(float expand, float yOffset, boolean halfHeightTexture) {
      super(expand, 0.0F, 64, halfHeightTexture ? 32 : 64);

      if (halfHeightTexture) {
         this.head = new ModelRenderer(this, 0, 0);
         this.head.addBox(-4.0F, -10.0F, -4.0F, 8, 8, 8, expand);
         this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
      } else {
         this.head = new ModelRenderer(this);
         this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
         this.head.setTextureOffset(0, 32).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, expand);
         this.head.setTextureOffset(24, 32).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, expand);
      }
   }
}
