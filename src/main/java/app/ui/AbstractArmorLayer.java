/*
 * Draws the armour a living entity wears as a layer over its main model. render calls
 * renderArmorPass for slots 4 down to 1. Each pass fetches the stack and picks the inner model for
 * slot 2 and the outer one otherwise. It copies the main model's pose into that model, lets a
 * subclass adapt it, binds a texture, draws with a colour tint and may add an enchantment glint.
 * Texture paths become ResourceLocations once and are kept in a static cache shared by every
 * instance.
 */
package app.ui;

import java.util.Map;

import app.bridge2.ArmorTexturePattern;
import app.bridge2.DefaultNamespace;
import app.bridge2.NamespacedArmorTexturePattern;
import app.bridge2.OverlaySuffix;
import app.bridge2.StringProvider;
import app.bridge2.SuffixFormat;
import app.data.NameValidator;
import app.data.RenderPasses;
import app.util.GenUtil;

public abstract class AbstractArmorLayer<T extends ModelBase>
        implements Renderer2<LivingEntity> {
    protected static final ResourceLocation glintTexture = new ResourceLocation(StringProvider.glintTexturePath());
    protected ModelBase innerModel;
    protected ModelBase outerModel;
    private final LivingEntityRenderer renderer;
    /**
     * Multiplied into every colour this layer sets, so at 1.0 a dye tint passes through unchanged
     * and untinted passes draw at full white.
     */
    private float alpha = 1.0F;
    private float red = 1.0F;
    private float green = 1.0F;
    private float blue = 1.0F;
    /**
     * When true, neither glint step in renderArmorPass runs, even for enchanted items.
     */
    private boolean skipOverlay;
    /**
     * Keyed by the full texture path; getArmorTexture and getArmorResource both read and fill it,
     * so equal paths share one ResourceLocation.
     */
    private static final Map textureCache = GenUtil.newMap();
    private static final String CLASS_ID = "CL_00002428";

    public AbstractArmorLayer(LivingEntityRenderer renderer) {
        this.renderer = renderer;
        // initModels runs from this constructor, before a subclass's own field initializers and
        // constructor body, so it must not rely on them.
        this.initModels();
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        // Slots are 1-based and drawn in the fixed order 4, 3, 2, 1; getArmorItem shifts them to
        // armour indices 3 down to 0.
        this.renderArmorPass(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale, 4);
        this.renderArmorPass(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale, 3);
        this.renderArmorPass(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale, 2);
        this.renderArmorPass(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale, 1);
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    private void renderArmorPass(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale, int slot) {
        ItemStack itemStack = this.getArmorItem(entity, slot);
        // Empty slots and items that are not ArmorItem are skipped entirely.
        if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
            ArmorItem armorItem = (ArmorItem)itemStack.getItem();
            ModelBase model = this.getModelForSlot(slot);
            // The pose is copied from the main model before animations are set, so the armour
            // follows the body.
            model.copyAttributes(this.renderer.getMainModel());
            model.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
            // adjustModel may return another model, and the returned one is used for everything
            // after, including the glint.
            if (ReflectCalls.adjustHook.exists()) {
                model = this.adjustModel(entity, itemStack, slot, model);
            }
            this.applyArmorModel((T)model, slot);
            boolean legs = this.isLegSlot(slot);
            // Variant 2 is used for slot 2 and variant 1 for every other slot. The default texture
            // is bound only when custom items are off or PotionOverlays could not bind its own;
            // bindEffectTexture is not even called when custom items are off.
            if (!DisplayConfig.isCustomItemsEnabled() || !PotionOverlays.bindEffectTexture(itemStack, legs ? 2 : 1, null)) {
                if (ReflectCalls.overrideHook.exists()) {
                    this.renderer.bindTexture(this.getArmorResource((Entity)entity, itemStack, legs ? 2 : 1, null));
                } else {
                    this.renderer.bindTexture(this.getArmorTexture(armorItem, legs));
                }
            }
            // With the override hook present this branch handles every material and returns, so
            // the material switch below is reached only without the hook.
            if (ReflectCalls.overrideHook.exists()) {
                int color = armorItem.getColor(itemStack);
                // A colour of -1 skips the tinted pass, leaving only the plain pass below.
                if (color != -1) {
                    // Unpacks 0xRRGGBB: 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue
                    // 0.0, each then scaled by the layer's own channel.
                    float tintRed = (float)(color >> 16 & 255) / 255.0f;
                    float tintGreen = (float)(color >> 8 & 255) / 255.0f;
                    float tintBlue = (float)(color & 255) / 255.0f;
                    GlState.setColor(this.red * tintRed, this.green * tintGreen, this.blue * tintBlue, this.alpha);
                    model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
                    if (!DisplayConfig.isCustomItemsEnabled() || !PotionOverlays.bindEffectTexture(itemStack, legs ? 2 : 1, OverlaySuffix.value())) {
                        this.renderer.bindTexture(this.getArmorResource((Entity)entity, itemStack, legs ? 2 : 1, OverlaySuffix.value()));
                    }
                }
                // The untinted pass draws the overlay bound just above, or the base texture when
                // the tinted pass was skipped.
                GlState.setColor(this.red, this.green, this.blue, this.alpha);
                model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
                if (!this.skipOverlay && itemStack.isItemEnchanted() && (!DisplayConfig.isCustomItemsEnabled() || !PotionOverlays.renderEffectLayersWithFog(entity, itemStack, model, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale))) {
                    this.renderGlint(entity, model, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
                }
                return;
            }
            // Materials other than the five listed draw no model here, though the glint step below
            // still runs.
            switch (armorItem.getMaterial()) {
                case LEATHER: {
                    int color = armorItem.getColor(itemStack);
                    float tintRed = (float)(color >> 16 & 255) / 255.0f;
                    float tintGreen = (float)(color >> 8 & 255) / 255.0f;
                    float tintBlue = (float)(color & 255) / 255.0f;
                    GlState.setColor(this.red * tintRed, this.green * tintGreen, this.blue * tintBlue, this.alpha);
                    model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
                    // Leather is drawn twice: tinted with the base texture, then untinted with the
                    // overlay. If PotionOverlays bound its own overlay, that one is drawn untinted
                    // instead.
                    if (!DisplayConfig.isCustomItemsEnabled() || !PotionOverlays.bindEffectTexture(itemStack, legs ? 2 : 1, OverlaySuffix.value())) {
                        this.renderer.bindTexture(this.getArmorTexture(armorItem, legs, OverlaySuffix.value()));
                        GlState.setColor(this.red, this.green, this.blue, this.alpha);
                        model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
                        break;
                    }
                    GlState.setColor(this.red, this.green, this.blue, this.alpha);
                    model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
                    break;
                }
                case CHAINMAIL:
                case IRON:
                case GOLD:
                case DIAMOND: {
                    GlState.setColor(this.red, this.green, this.blue, this.alpha);
                    model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
                    break;
                }
            }
            // The glint is drawn unless skipOverlay is set, the item is unenchanted, or custom
            // items are on and renderEffectLayersWithFog reports it drew the effect itself.
            if (!this.skipOverlay && itemStack.isItemEnchanted() && (!DisplayConfig.isCustomItemsEnabled() || !PotionOverlays.renderEffectLayersWithFog(entity, itemStack, model, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale))) {
                this.renderGlint(entity, model, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
            }
        }
    }

    public ItemStack getArmorItem(LivingEntity entity, int slot) {
        // Converts the 1-based slot to the entity's armour index: slot 4 reads index 3, slot 1
        // reads index 0.
        return entity.getCurrentArmor(slot - 1);
    }

    public ModelBase getModelForSlot(int slot) {
        // Only slot 2 takes innerModel; slots 1, 3 and 4 share outerModel.
        return this.isLegSlot(slot) ? this.innerModel : this.outerModel;
    }

    private boolean isLegSlot(int slot) {
        if (slot == 2) {
            return true;
        }
        return false;
    }

    private void renderGlint(LivingEntity entity, ModelBase model, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        // Skipped when potion overlays are on but PotionOverlays is disabled, or when render
        // passes are on and NameValidator.offscreenPass is set.
        if (DisplayConfig.isCustomItemsEnabled() && !PotionOverlays.isEnabled() || DisplayConfig.isSourcePlaying() && NameValidator.offscreenPass) {
            return;
        }
        // Ticks plus the fraction of the current tick, so the scroll moves smoothly between ticks.
        float time = (float)entity.ticksExisted + partialTicks;
        this.renderer.bindTexture(glintTexture);
        // Only when isSourcePlaying is true, the glint runs in the HUD pass and the player pass is
        // begun again at the end of this method.
        if (DisplayConfig.isSourcePlaying()) {
            RenderPasses.beginHudPass();
        }
        GlState.saveState();
        // Depth test is changed and depth writes are turned off so the glint leaves the depth
        // buffer as the armour left it; both are set back after the loop.
        GlState.setDepthFunc(514);
        GlState.setDepthMask(false);
        float brightness = 0.5f;
        // This colour is replaced inside the loop before anything is drawn.
        GlState.setColor(brightness, brightness, brightness, 1.0f);
        // Two passes with opposite tilts: pass 0 turns the texture by 30°, pass 1 by -30°.
        for (int i = 0; i < 2; ++i) {
            GlState.enableBlend();
            GlState.setBlendFunc(768, 1);
            float intensity = 0.76f;
            // Gives 0.38, 0.19 and 0.608.
            GlState.setColor(0.5f * intensity, 0.25f * intensity, 0.8f * intensity, 1.0f);
            // Transforms go to the texture matrix, reset to identity on each pass so the two
            // passes don't stack.
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            float textureScale = 0.33333334f;
            GlState.scale(textureScale, textureScale, textureScale);
            GlState.rotate(30.0f - (float)i * 60.0f, 0.0f, 0.0f, 1.0f);
            // Scroll speed is 0.02 per tick for pass 0 and 0.08 for pass 1; at time 100 the
            // offsets are 2.0 and 8.0.
            GlState.translate(0.0f, time * (0.001f + (float)i * 0.003f) * 20.0f, 0.0f);
            GlState.matrixMode(5888);
            model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        }
        // Resets the texture matrix so later draws are not scrolled.
        GlState.matrixMode(5890);
        GlState.loadIdentity();
        GlState.matrixMode(5888);
        GlState.disableBlend();
        GlState.setDepthMask(true);
        GlState.setDepthFunc(515);
        GlState.restoreState();
        if (DisplayConfig.isSourcePlaying()) {
            RenderPasses.beginPlayerPass();
        }
    }

    private ResourceLocation getArmorTexture(ArmorItem armorItem, boolean legs) {
        return this.getArmorTexture(armorItem, legs, null);
    }

    private ResourceLocation getArmorTexture(ArmorItem armorItem, boolean legs, String suffix) {
        // Fills ArmorTexturePattern with the material name, "2" or "1", and either the suffix in
        // SuffixFormat or StringProvider.emptyString() when suffix is null.
        String path = GenUtil.format(ArmorTexturePattern.value(), new Object[]{armorItem.getMaterial().getName(), GenUtil.intToString(legs ? 2 : 1), suffix == null ? StringProvider.emptyString() : GenUtil.format(SuffixFormat.value(), new Object[]{suffix})});
        ResourceLocation resourceLocation = (ResourceLocation)GenUtil.mapGet(textureCache, path);
        if (resourceLocation == null) {
            resourceLocation = new ResourceLocation(path);
            GenUtil.mapPut(textureCache, path, resourceLocation);
        }
        return resourceLocation;
    }

    /**
     * Must assign innerModel and outerModel; getModelForSlot returns them with no null check.
     */
    protected abstract void initModels();

    /**
     * Called on every pass with the model about to be drawn and the 1-based slot.
     */
    protected abstract void applyArmorModel(T model, int slot);

    /**
     * Only called when ReflectCalls.adjustHook exists; by default the model is kept.
     */
    protected ModelBase adjustModel(LivingEntity entity, ItemStack itemStack, int slot, ModelBase model) {
        return model;
    }

    public ResourceLocation getArmorResource(Entity entity, ItemStack itemStack, int slot, String suffix) {
        ArmorItem armorItem = (ArmorItem)itemStack.getItem();
        String material = armorItem.getMaterial().getName();
        String namespace = DefaultNamespace.value();
        // A material name with a colon is split there: "mod:steel" gives namespace "mod" and
        // material "steel"; without one, DefaultNamespace.value() is the namespace.
        int separator = GenUtil.indexOf(material, ':');
        if (separator != -1) {
            namespace = GenUtil.substring(material, 0, separator);
            material = GenUtil.substringFrom(material, separator + 1);
        }
        // Only slot 2 maps to variant 2; renderArmorPass already passes 2 or 1.
        String path = GenUtil.format(NamespacedArmorTexturePattern.value(), new Object[]{namespace, material, GenUtil.intToString(slot == 2 ? 2 : 1), suffix == null ? StringProvider.emptyString() : GenUtil.format(SuffixFormat.value(), new Object[]{suffix})});
        // The path goes through the override hook with the entity, stack, slot text and suffix,
        // and the hook's result, not the built path, becomes the cache key.
        path = ReflectCalls.callStaticString(ReflectCalls.overrideHook, entity, itemStack, path, GenUtil.intToString(slot), suffix);
        ResourceLocation resourceLocation = (ResourceLocation)GenUtil.mapGet(textureCache, path);
        if (resourceLocation == null) {
            resourceLocation = new ResourceLocation(path);
            GenUtil.mapPut(textureCache, path, resourceLocation);
        }
        return resourceLocation;
    }
}
