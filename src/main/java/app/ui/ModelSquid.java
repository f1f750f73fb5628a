package app.ui;

public class ModelSquid extends ModelBase {
   ModelRenderer[] tentacles = new ModelRenderer[8];
   ModelRenderer head;

   public ModelSquid() {
      for(int i = 0; i < this.tentacles.length; ++i) {
         int j = 0;
         int k = i;
         if(i == 2) {
            j = 24;
            k = 10;
         } else if(i == 3) {
            j = 24;
            k = 19;
         }

         this.tentacles[i] = new ModelRenderer(this, j, k);
         this.tentacles[i].addBox(-4.0F, (float)(16 + i), -4.0F, 8, 1, 8);
      }

      this.head = new ModelRenderer(this, 0, 16);
      this.head.addBox(-2.0F, 18.0F, -2.0F, 4, 4, 4);
   }

   @Override
   public void setLivingAnimations(LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTickTime) {
      Squid entitysquid = (Squid)entitylivingbaseIn;
      float f = entitysquid.prevTentacleAngle + (entitysquid.tentacleAngle - entitysquid.prevTentacleAngle) * partialTickTime;

      if(f < 0.0F) {
         f = 0.0F;
      }

      for(int i = 0; i < this.tentacles.length; ++i) {
         this.tentacles[i].rotationPointY = -(4 - i) * f * 1.7F;
      }

   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      this.head.render(scale);

      for(int i = 0; i < this.tentacles.length; ++i) {
         this.tentacles[i].render(scale);
      }

   }
}
