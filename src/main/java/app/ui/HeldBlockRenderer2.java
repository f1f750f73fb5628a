/*
 * Draws a living entity's held item in the right hand, third person. All transforms sit between
 * one push and pop; a visible main model adds a shift, tilt and half scale, blocks of render type
 * 2 get their own angle and size, and sneaking moves the item.
 */
package app.ui;

import net.minecraft.block.Block;

public class HeldBlockRenderer2
        implements Renderer2<LivingEntity> {
    private final LivingEntityRenderer<?> renderer;

    public HeldBlockRenderer2(LivingEntityRenderer<?> renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        ItemStack itemStack = entity.getHeldItem();
        // With no held item nothing is drawn.
        if (itemStack != null) {
            GlState.pushMatrix();
            if (this.renderer.getMainModel().visible) {
                float childScale = 0.5f;
                GlState.translate(0.0f, 0.625f, 0.0f);
                GlState.rotate(-20.0f, -1.0f, 0.0f, 0.0f);
                GlState.scale(childScale, childScale, childScale);
            }
            ((HumanoidModel)this.renderer.getMainModel()).setRightArmOffset(0.0625f);
            GlState.translate(-0.0625f, 0.4375f, 0.0625f);
            if (entity instanceof EntityPlayer && ((EntityPlayer)entity).cape != null) {
                itemStack = new ItemStack(ResourceKeys.placeholderBlock, 0);
            }
            Item item = itemStack.getItem();
            GameClient client = GameClient.getInstance();
            // Blocks of render type 2 are tilted 20°, turned 45° and scaled to 0.375 with X and Y
            // flipped.
            if (item instanceof ItemBlock && Block.a(item).getRenderType() == 2) {
                GlState.translate(0.0f, 0.1875f, -0.3125f);
                GlState.rotate(20.0f, 1.0f, 0.0f, 0.0f);
                GlState.rotate(45.0f, 0.0f, 1.0f, 0.0f);
                float blockScale = 0.375f;
                GlState.scale(-blockScale, -blockScale, blockScale);
            }
            if (entity.isSneaking()) {
                // Sneaking shifts the item by 0.203125, which is 13/64 of a unit.
                GlState.translate(0.0f, 0.203125f, 0.0f);
            }
            client.getItemBlockRenderer().renderItem(entity, itemStack, ItemTransforms.TransformType.THIRD_PERSON);
            GlState.popMatrix();
        }
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }
}
