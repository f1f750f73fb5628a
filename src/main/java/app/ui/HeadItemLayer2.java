/*
 * Draws the item a living entity has in armour index 3 on its head part: block items as scaled
 * block models, the skull item as a skull with its owner's profile. All transforms sit between one
 * push and pop, so nothing leaks into later layers; other items push and pop without drawing.
 */
package app.ui;

import app.bridge2.StringProvider;
import com.mojang.authlib.GameProfile;

public class HeadItemLayer2
        implements Renderer2<LivingEntity> {
    private final ModelRenderer renderer;

    public HeadItemLayer2(ModelRenderer headPart) {
        this.renderer = headPart;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        // Index 3 is slot 4 in AbstractArmorLayer's numbering.
        ItemStack itemStack = entity.getCurrentArmor(3);
        if (itemStack != null && itemStack.getItem() != null) {
            Item item = itemStack.getItem();
            GameClient client = GameClient.getInstance();
            GlState.pushMatrix();
            if (entity.isSneaking()) {
                GlState.translate(0.0f, 0.2f, 0.0f);
            }
            // Villagers, and Foragers that are carrying, get a small extra lift for blocks and
            // skulls and skip the child scaling.
            boolean adjustedHead = entity instanceof VillagerEntity || entity instanceof Forager && ((Forager)entity).getCarrying();
            if (!adjustedHead && entity.isChild()) {
                float divisor = 2.0f;
                float childScale = 1.4f;
                // Children scale by 1.4 / 2 = 0.7 and move up by 16 times the model scale.
                GlState.scale(childScale / divisor, childScale / divisor, childScale / divisor);
                GlState.translate(0.0f, 16.0f * scale, 0.0f);
            }
            this.renderer.postRender(0.0625f);
            GlState.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            if (item instanceof ItemBlock) {
                float blockScale = 0.625f;
                GlState.translate(0.0f, -0.25f, 0.0f);
                GlState.rotate(180.0f, 0.0f, 1.0f, 0.0f);
                // Negative Y and Z scales flip the block model on those axes.
                GlState.scale(blockScale, -blockScale, -blockScale);
                if (adjustedHead) {
                    GlState.translate(0.0f, 0.1875f, 0.0f);
                }
                client.getItemBlockRenderer().renderItem(entity, itemStack, ItemTransforms.TransformType.HEAD);
            } else if (item == ResourceKeys.skull) {
                float skullScale = 1.1875f;
                GlState.scale(skullScale, -skullScale, -skullScale);
                if (adjustedHead) {
                    GlState.translate(0.0f, 0.0625f, 0.0f);
                }
                GameProfile gameProfile = null;
                if (itemStack.hasTagCompound()) {
                    NbtCompound tag = itemStack.getTagCompound();
                    // A compound owner tag (type 10) is read as a full profile; a string tag (type
                    // 8) holds only a name.
                    if (tag.hasTagType(StringProvider.skullOwnerKey(), 10)) {
                        gameProfile = ProfileNbt.readProfile(tag.getCompound(StringProvider.skullOwnerKey()));
                    } else if (tag.hasTagType(StringProvider.skullOwnerKey(), 8)) {
                        String ownerName = tag.getString(StringProvider.skullOwnerKey());
                        if (!TextUtil.isNullOrEmpty(ownerName)) {
                            // The name-only profile is resolved and written back as a compound, so
                            // later frames take the compound branch and skip this lookup.
                            gameProfile = SkullTileEntity.updateOwnerProfile(new GameProfile(null, ownerName));
                            tag.put(StringProvider.skullOwnerKey(), ProfileNbt.writeProfile(new NbtCompound(), gameProfile));
                        }
                    }
                }
                // Drawn at (-0.5, 0, -0.5) facing up and turned 180°, with the stack metadata
                // passed on to renderSkull.
                SkullRenderer.instance.renderSkull(-0.5f, 0.0f, -0.5f, EnumFacing.UP, 180.0f, itemStack.getMetadata(), gameProfile, -1);
            }
            GlState.popMatrix();
        }
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }
}
