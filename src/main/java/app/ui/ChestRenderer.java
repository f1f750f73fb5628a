package app.ui;

import app.bridge2.ChestTextures;
import app.util.GenUtil;

/**
 * Draws chests and trapped chests. Two chests side by side are drawn once, as one large chest,
 * from the one on the west or north; the lid opens as far as the further open of the pair.
 */
public class ChestRenderer extends TileEntityRenderer<TileChest>
{
    private static final ResourceLocation normalTexture = new ResourceLocation(ChestTextures.normal());
    private static final ResourceLocation normalDoubleTexture = new ResourceLocation(ChestTextures.normalDouble());
    private static final ResourceLocation trappedTexture = new ResourceLocation(ChestTextures.trapped());
    private static final ResourceLocation trappedDoubleTexture = new ResourceLocation(ChestTextures.trappedDouble());
    /** Chest type of a trapped chest, as BlockChest and TileChest give it. */
    private static final int TRAPPED = 1;
    private final ChestModel smallModel = new ChestModel();
    private final ChestModel largeModel = new TrolleyModel();

    @Override
    public void render(final TileChest tileEntity, final double x, final double y, final double z, final float partialTicks, final int destroyStage) {
        int facing = 0;
        if (tileEntity.hasWorld()) {
            facing = tileEntity.getMetadata();
            tileEntity.findNeighbors();
        }
        // The partner on the east or south draws nothing; the west or north chest draws the pair.
        if (tileEntity.neighborThird != null || tileEntity.neighborFirst != null) {
            return;
        }
        final boolean alongX = tileEntity.neighborSecond != null;
        final boolean alongZ = tileEntity.neighborFourth != null;
        final boolean large = alongX || alongZ;
        final ChestModel model = large ? this.largeModel : this.smallModel;
        final boolean trapped = tileEntity.getChestType() == TRAPPED;
        if (destroyStage >= 0) {
            this.bindTexture(TileEntityRenderer.textures[destroyStage]);
            GlState.setMatrixMode(5890);
            GlState.pushMatrix();
            // The large model's texture is twice as wide, so the crack tiles half as often across.
            GlState.scale(large ? 8.0F : 4.0F, 4.0F, 1.0F);
            GlState.translate(0.0625F, 0.0625F, 0.0625F);
            GlState.setMatrixMode(5888);
        }
        else if (large) {
            this.bindTexture(trapped ? trappedDoubleTexture : normalDoubleTexture);
        }
        else {
            this.bindTexture(trapped ? trappedTexture : normalTexture);
        }
        GlState.pushMatrix();
        GlState.enableRescaleNormal();
        if (destroyStage < 0) {
            GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        GlState.translate((float)x, (float)y + 1.0F, (float)z + 1.0F);
        GlState.scale(1.0F, -1.0F, -1.0F);
        GlState.translate(0.5F, 0.5F, 0.5F);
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
        // The large model reaches one block along its own x axis; where the turn points that away
        // from the partner, the model is moved one block toward it.
        if (angle == 180.0F && alongX) {
            GlState.translate(1.0F, 0.0F, 0.0F);
        }
        if (angle == -90.0F && alongZ) {
            GlState.translate(0.0F, 0.0F, -1.0F);
        }
        GlState.rotate(angle, 0.0F, 1.0F, 0.0F);
        GlState.translate(-0.5F, -0.5F, -0.5F);
        float openness = lidOpenness(tileEntity, partialTicks);
        if (alongX) {
            openness = GenUtil.max(openness, lidOpenness(tileEntity.neighborSecond, partialTicks));
        }
        if (alongZ) {
            openness = GenUtil.max(openness, lidOpenness(tileEntity.neighborFourth, partialTicks));
        }
        // Eased with 1 - (1 - t)^3, so the lid starts fast and slows as it opens.
        openness = 1.0F - openness;
        openness = 1.0F - openness * openness * openness;
        model.head.rotateAngleX = -(openness * 3.1415927F / 2.0F);
        model.render();
        GlState.disableRescaleNormal();
        GlState.popMatrix();
        GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        if (destroyStage >= 0) {
            GlState.setMatrixMode(5890);
            GlState.popMatrix();
            GlState.setMatrixMode(5888);
        }
    }

    private static float lidOpenness(final TileChest chest, final float partialTicks) {
        return chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks;
    }
}
