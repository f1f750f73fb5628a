/*
 * Draws a sheep's wool layer in its fleece colour, or, when its custom name matches the
 * ColorCycleTitle title, in a colour fading from one dye colour to the next every 25 ticks.
 * Sheared or dead sheep get nothing, and custom colour maps can replace either colour.
 */
package app.ui;

import app.bridge2.ColorCycleStamp;
import app.bridge2.ColorCycleTitle;
import app.util.GenUtil;

public class ColorCycleLayer
implements Renderer2 {
    private static final ResourceLocation texture = new ResourceLocation(ColorCycleStamp.getStamp());
    private final ProjectileRenderer renderer;
    private final SheepWoolModel model = new SheepWoolModel();
    private static final String CLASS_ID = "CL_00002413";

    public ColorCycleLayer(ProjectileRenderer renderer) {
        this.renderer = renderer;
    }

    public void renderColored(Sheep entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        if (!entity.getSheared() && !entity.isDead()) {
            this.renderer.bindTexture(texture);
            if (entity.hasCustomName() && GenUtil.matches(ColorCycleTitle.getTitle(), entity.getCustomName())) {
                boolean cycling = true;
                // Each step lasts 25 ticks and the colour seed offsets the start: with 60 ticks
                // and seed 3, colorIndex is 5, so colour 5 blends into 6, modulo the number of dye
                // colours.
                int colorIndex = entity.ticksExisted / 25 + entity.getColorSeed();
                int colorCount = DyeColor.values().length;
                int currentIndex = colorIndex % colorCount;
                int nextIndex = (colorIndex + 1) % colorCount;
                // Fraction through the current step: at tick 60 with partialTicks 0.5, (10 + 0.5)
                // / 25 = 0.42.
                float progress = ((float)(entity.ticksExisted % 25) + partialTicks) / 25.0f;
                float[] currentColor = Sheep.getRgbForColor(DyeColor.byMetadata(currentIndex));
                float[] nextColor = Sheep.getRgbForColor(DyeColor.byMetadata(nextIndex));
                if (DisplayConfig.isCustomColorsEnabled()) {
                    currentColor = ColormapLoader.getSecondaryTint(DyeColor.byMetadata(currentIndex), currentColor);
                    nextColor = ColormapLoader.getSecondaryTint(DyeColor.byMetadata(nextIndex), nextColor);
                }
                // Linear blend per channel; at 0.42 each channel is 58% current plus 42% next.
                GlState.setColor3(currentColor[0] * (1.0f - progress) + nextColor[0] * progress, currentColor[1] * (1.0f - progress) + nextColor[1] * progress, currentColor[2] * (1.0f - progress) + nextColor[2] * progress);
            } else {
                float[] fleeceColor = Sheep.getRgbForColor(entity.getFleeceColor());
                if (DisplayConfig.isCustomColorsEnabled()) {
                    fleeceColor = ColormapLoader.getSecondaryTint(entity.getFleeceColor(), fleeceColor);
                }
                GlState.setColor3(fleeceColor[0], fleeceColor[1], fleeceColor[2]);
            }
            // The pose is copied before animations are set so the wool sits on the body.
            this.model.copyAttributes(this.renderer.getMainModel());
            this.model.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
            this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        }
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale) {
        // The cast throws for any entity that is not a Sheep, so this layer only works where the
        // entity is one.
        this.renderColored((Sheep)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
}
