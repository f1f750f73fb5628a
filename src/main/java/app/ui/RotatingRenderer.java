/*
 * Renders a RedstoneTileEntity as a ChestModel turned by the block's facing metadata, with its
 * head opened by the interpolated progress. When a destroy stage is given, the matching crack
 * texture from TileEntityRenderer.textures is bound, and a second matrix stack is scaled and
 * shifted for the duration of the draw. Both stacks are popped before returning.
 */
package app.ui;

import app.bridge2.RotatingTexture;

public class RotatingRenderer extends TileEntityRenderer<RedstoneTileEntity>
{
    private static final ResourceLocation texture;
    private ChestModel model;
    
    public RotatingRenderer() {
        this.model = new ChestModel();
    }
    
    @Override
    public void render(final RedstoneTileEntity tileEntity, final double x, final double y, final double z, final float partialTicks, final int destroyStage) {
        int facing = 0;
        // Outside a world the metadata is not read, so facing stays 0 and the model is not
        // rotated.
        if (tileEntity.hasWorld()) {
            facing = tileEntity.getMetadata();
        }
        if (destroyStage >= 0) {
            // destroyStage indexes the ten-entry shared texture array, so it must be 0 to 9 when
            // non-negative.
            this.bindTexture(RotatingRenderer.textures[destroyStage]);
            // Switches to matrix mode 5890 to push and scale that stack, then returns to 5888 for
            // the model transforms. The matching pop happens at the end of render.
            GlState.setMatrixMode(5890);
            GlState.pushMatrix();
            GlState.scale(4.0f, 4.0f, 1.0f);
            GlState.translate(0.0625f, 0.0625f, 0.0625f);
            GlState.setMatrixMode(5888);
        }
        else {
            this.bindTexture(RotatingRenderer.texture);
        }
        GlState.pushMatrix();
        GlState.enableBlend();
        GlState.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        GlState.translate((float)x, (float)y + 1.0f, (float)z + 1.0f);
        // The negative Y and Z scale flip the model into place. The translate before it moves the
        // origin to the block corner that the flip needs.
        GlState.scale(1.0f, -1.0f, -1.0f);
        GlState.translate(0.5f, 0.5f, 0.5f);
        int angle = 0;
        // Facings 2 to 5 map to 180, 0, 90 and -90 degrees about the block centre; any other value
        // leaves the angle at 0.
        if (facing == 2) {
            angle = 180;
        }
        if (facing == 3) {
            angle = 0;
        }
        if (facing == 4) {
            angle = 90;
        }
        if (facing == 5) {
            angle = -90;
        }
        GlState.rotate(angle, 0.0f, 1.0f, 0.0f);
        GlState.translate(-0.5f, -0.5f, -0.5f);
        float openness = tileEntity.prevProgress + (tileEntity.progress - tileEntity.prevProgress) * partialTicks;
        openness = 1.0f - openness;
        // Eases the opening as 1 - (1 - p)^3, so it starts fast and slows near fully open. For
        // example, p = 0.5 gives 0.875 and a head angle of about -1.37 radians.
        openness = 1.0f - openness * openness * openness;
        this.model.head.rotateAngleX = -(openness * 3.1415927f / 2.0f);
        this.model.render();
        GlState.disableBlend();
        GlState.popMatrix();
        // Resets the colour after the pop so later draws do not depend on state set in this
        // method.
        GlState.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (destroyStage >= 0) {
            GlState.setMatrixMode(5890);
            GlState.popMatrix();
            GlState.setMatrixMode(5888);
        }
    }
    
    static {
        texture = new ResourceLocation(RotatingTexture.text());
    }
}
