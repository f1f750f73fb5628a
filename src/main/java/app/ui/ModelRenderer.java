package app.ui;

import java.util.List;

import app.util.GenUtil;

/**
 * One posable part of an entity model: textured boxes and flat sprites around a pivot, rotated
 * about it, with child parts that follow its transform. The geometry is compiled into a display
 * list on first render.
 */
public class ModelRenderer {
   public float textureWidth = 64.0F;
   public float textureHeight = 32.0F;
   private int textureOffsetX;
   private int textureOffsetY;
   public float rotationPointX;
   public float rotationPointY;
   public float rotationPointZ;
   public float rotateAngleX;
   public float rotateAngleY;
   public float rotateAngleZ;
   public boolean mirror;
   public boolean mirrorY;
   public boolean showModel = true;
   public boolean isHidden;
   public List<CuboidModelBox> cubeList = GenUtil.newArrayList();
   public List<ModelBox> spriteList = GenUtil.newArrayList();
   public List<ModelRenderer> childModels;
   public final String boxName;
   private final ModelBase baseModel;
   private boolean compiled;
   private int displayList;

   public ModelRenderer(ModelBase model, String boxName) {
      this.baseModel = model;
      GenUtil.add(model.cubes, this);
      this.boxName = boxName;
      this.setTextureSize(model.textureWidth, model.textureHeight);
   }

   public ModelRenderer(ModelBase model) {
      this(model, (String)null);
   }

   public ModelRenderer(ModelBase model, int texOffX, int texOffY) {
      this(model);
      this.setTextureOffset(texOffX, texOffY);
   }

   /**
    * The child is drawn after this part inside its transform, so its pivot is relative to this
    * part's pivot.
    */
   public void addChild(ModelRenderer child) {
      if (this.childModels == null) {
         this.childModels = GenUtil.newArrayList();
      }

      GenUtil.add(this.childModels, child);
   }

   public ModelRenderer setTextureOffset(int x, int y) {
      this.textureOffsetX = x;
      this.textureOffsetY = y;
      return this;
   }

   /**
    * A named box takes its texture offset from the model's table under "part.box"; a name the
    * table lacks keeps the part's current offset.
    */
   public ModelRenderer addBox(String name, float x, float y, float z, int width, int height, int depth) {
      name = this.boxName + '.' + name;
      TextureOffset offset = this.baseModel.getTextureOffset(name);
      if (offset != null) {
         this.setTextureOffset(offset.textureOffsetX, offset.textureOffsetY);
      }
      GenUtil.add(this.cubeList, new CuboidModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F).setBoxName(name));
      return this;
   }

   public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth) {
      GenUtil.add(this.cubeList, new CuboidModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
      return this;
   }

   public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, boolean mirrored) {
      GenUtil.add(this.cubeList, new CuboidModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, mirrored));
      return this;
   }

   /**
    * The expansion grows the box on every side without moving its texture.
    */
   public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, float expansion) {
      GenUtil.add(this.cubeList, new CuboidModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, expansion));
      return this;
   }

   /**
    * Adds a flat sprite: the texture area extruded to the given depth instead of a six-sided box.
    */
   public void addBoxFlipped(float x, float y, float z, int width, int height, int depth, float expansion) {
      GenUtil.add(this.spriteList, new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, expansion));
   }

   public void setRotationPoint(float x, float y, float z) {
      this.rotationPointX = x;
      this.rotationPointY = y;
      this.rotationPointZ = z;
   }

   public ModelRenderer setTextureSize(int width, int height) {
      this.textureWidth = (float)width;
      this.textureHeight = (float)height;
      return this;
   }

   /**
    * Draws the part under its pivot and rotation (Z, then Y, then X), then the children. A hidden
    * or switched-off part draws nothing, children included.
    */
   public void render(float scale) {
      if (!this.isHidden && this.showModel) {
         if (!this.compiled) {
            this.compileDisplayList(scale);
         }

         if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
            if (this.rotationPointX == 0.0F && this.rotationPointY == 0.0F && this.rotationPointZ == 0.0F) {
               GlState.callList(this.displayList);
               this.renderChildren(scale);
            } else {
               GlState.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
               GlState.callList(this.displayList);
               this.renderChildren(scale);
               GlState.translate(-this.rotationPointX * scale, -this.rotationPointY * scale, -this.rotationPointZ * scale);
            }
         } else {
            GlState.pushMatrix();
            this.applyTransform(scale);
            GlState.callList(this.displayList);
            this.renderChildren(scale);
            GlState.popMatrix();
         }
      }
   }

   /**
    * Applies this part's pivot and rotation to the current matrix without drawing, so something
    * drawn afterwards follows the part (an item in a hand, a block on a head).
    */
   public void postRender(float scale) {
      if (!this.isHidden && this.showModel) {
         if (!this.compiled) {
            this.compileDisplayList(scale);
         }

         if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
            if (this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F) {
               GlState.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            }
         } else {
            this.applyTransform(scale);
         }
      }
   }

   private void applyTransform(float scale) {
      GlState.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);

      // Radians to degrees: 180 / pi = 57.295776.
      if (this.rotateAngleZ != 0.0F) {
         GlState.rotate(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
      }

      if (this.rotateAngleY != 0.0F) {
         GlState.rotate(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
      }

      if (this.rotateAngleX != 0.0F) {
         GlState.rotate(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
      }
   }

   private void renderChildren(float scale) {
      if (this.childModels != null) {
         for (int i = 0; i < GenUtil.size(this.childModels); ++i) {
            ((ModelRenderer)GenUtil.get(this.childModels, i)).render(scale);
         }
      }
   }

   /**
    * The list is compiled at the scale of the first render; later renders reuse it.
    */
   private void compileDisplayList(float scale) {
      this.displayList = BufferUtil.checkHandle(1);
      // 4864 compiles the list without executing it.
      GenUtil.callListMode(this.displayList, 4864);
      BufferBuilder buffer = ModelCache.getDefault().getCache();

      for (int i = 0; i < GenUtil.size(this.cubeList); ++i) {
         ((CuboidModelBox)GenUtil.get(this.cubeList, i)).render(buffer, scale);
      }

      for (int i = 0; i < GenUtil.size(this.spriteList); ++i) {
         ((ModelBox)GenUtil.get(this.spriteList, i)).render(ModelCache.getDefault(), scale);
      }

      GenUtil.endList();
      this.compiled = true;
   }
}
