package app.ui;

import net.minecraft.block.Block;

import app.bridge2.SignTexture;

/**
 * Draws signs: the board on its stick turned to one of sixteen directions for a standing sign,
 * or the board flat against the wall for a wall sign, with the four text lines on its front.
 */
public class SignRenderer extends TileEntityRenderer<ShopEntity>
{
    private static final ResourceLocation texture = new ResourceLocation(SignTexture.text());
    /** The sign is drawn at two thirds of the model's size. */
    private static final float SCALE = 0.6666667F;
    /** Text pixels per block on the board. */
    private static final float TEXT_SCALE = 0.015625F * SCALE;
    /** Widest a text line may be, in text pixels. */
    private static final int LINE_WIDTH = 90;
    private final SignModel model = new SignModel();

    @Override
    public void render(final ShopEntity tileEntity, final double x, final double y, final double z, final float partialTicks, final int destroyStage) {
        final Block block = tileEntity.getBlock();
        GlState.pushMatrix();
        // The stick's foot (12 model units below the origin) stands on the block's floor.
        GlState.translate((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
        if (block == Blocks2.standingSign) {
            // Metadata 0 to 15 turn the sign in steps of 22.5 degrees.
            GlState.rotate(-(tileEntity.getMetadata() * 360.0F / 16.0F), 0.0F, 1.0F, 0.0F);
            this.model.stick.showModel = true;
        }
        else {
            // Metadata 2 to 5 name the facing; the board is centred on the wall block's height
            // and pushed back against the wall.
            final int facing = tileEntity.getMetadata();
            float angle = 0.0F;
            if (facing == 2) {
                angle = 180.0F;
            }
            if (facing == 4) {
                angle = 90.0F;
            }
            if (facing == 5) {
                angle = -90.0F;
            }
            GlState.rotate(-angle, 0.0F, 1.0F, 0.0F);
            GlState.translate(0.0F, -SCALE * 0.5F, -(0.5F - SCALE / 16.0F));
            this.model.stick.showModel = false;
        }
        if (destroyStage >= 0) {
            this.bindTexture(TileEntityRenderer.textures[destroyStage]);
            GlState.setMatrixMode(5890);
            GlState.pushMatrix();
            GlState.scale(4.0F, 2.0F, 1.0F);
            GlState.translate(0.0625F, 0.0625F, 0.0625F);
            GlState.setMatrixMode(5888);
        }
        else {
            this.bindTexture(texture);
        }
        GlState.enableRescaleNormal();
        GlState.pushMatrix();
        GlState.scale(SCALE, -SCALE, -SCALE);
        this.model.render();
        GlState.popMatrix();
        // The text sits just in front of the board's face, centred on the board.
        final Camera font = this.getFont();
        GlState.translate(0.0F, SCALE * 0.5F, SCALE / 16.0F + 0.005F);
        GlState.scale(TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);
        GlState.depthMask(false);
        if (destroyStage < 0 && font != null) {
            for (int line = 0; line < tileEntity.slots.length; ++line) {
                if (tileEntity.slots[line] != null) {
                    final String text = font.trimToWidth(tileEntity.slots[line].getText(), LINE_WIDTH);
                    font.drawString(text, -font.getStringWidth(text) / 2, line * 10 - tileEntity.slots.length * 5, 0);
                }
            }
        }
        GlState.depthMask(true);
        GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.popMatrix();
        if (destroyStage >= 0) {
            GlState.setMatrixMode(5890);
            GlState.popMatrix();
            GlState.setMatrixMode(5888);
        }
    }
}
