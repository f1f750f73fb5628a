/*
 * Base for models. It holds animation flags that copyAttributes passes between models, a list of
 * cubes for random picks, and a texture offset map keyed by name. The default texture size is 64
 * by 32. render and the two animation hooks do nothing here, so a subclass that needs them
 * overrides them.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.util.GenUtil;

public abstract class ModelBase {
   public float swing;
   public boolean sneaking;
   public boolean visible = true;
   public List<ModelRenderer> cubes = GenUtil.newArrayList();
   private Map<String, TextureOffset> textureOffsets = GenUtil.newHashMap();
   public int textureWidth = 64;
   public int textureHeight = 32;

   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
   }

   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
   }

   public void setLivingAnimations(LivingEntity entity, float swing, float swingAmount, float partialTicks) {
   }

   public ModelRenderer randomCube(Random random) {
      // Draws an index from 0 to size - 1, so it expects cubes to be non-empty.
      return (ModelRenderer)GenUtil.get(this.cubes, GenUtil.nextInt(random, GenUtil.size(this.cubes)));
   }

   protected void setTextureOffset(String name, int x, int y) {
      // A second call with the same name replaces the earlier offset.
      GenUtil.put(this.textureOffsets, name, new TextureOffset(x, y));
   }

   public TextureOffset getTextureOffset(String name) {
      return (TextureOffset)GenUtil.lookup(this.textureOffsets, name);
   }

   /**
    * Copies the three rotation angles and the pivot point only; boxes, texture offsets and
    * visibility of the target stay as they were.
    */
   public static void copyModelAngles(ModelRenderer source, ModelRenderer target) {
      target.rotateAngleX = source.rotateAngleX;
      target.rotateAngleY = source.rotateAngleY;
      target.rotateAngleZ = source.rotateAngleZ;
      target.rotationPointX = source.rotationPointX;
      target.rotationPointY = source.rotationPointY;
      target.rotationPointZ = source.rotationPointZ;
   }

   /**
    * Copies just these three flags; the cubes, texture offsets and texture size are not shared.
    */
   public void copyAttributes(ModelBase other) {
      this.swing = other.swing;
      this.sneaking = other.sneaking;
      this.visible = other.visible;
   }
}
