package app.ui;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Moving piston tile entity renderer: draws the block a piston is pushing or pulling with the
 * block model renderer, shifted from its cell by the piston's interpolated offset.
 */
public class PistonRenderer extends TileEntityRenderer<MovingPiston>
{
    @Override
    public void render(MovingPiston piston, double x, double y, double z, float partialTicks, int destroyStage)
    {
        IBlockState state = piston.getPistonState();

        if (state == null || state.getBlock().getMaterial() == Material.air || piston.getProgress(partialTicks) >= 1.0F)
        {
            return;
        }

        BlockPos pos = piston.getPos();
        World world = this.getRenderState();
        BlockRenderer blockRenderer = GameClient.getInstance().getBlockRendererDispatcher();
        ModelCache tessellator = ModelCache.getDefault();
        BufferBuilder buffer = tessellator.getCache();
        this.bindTexture(LightMap.blockLocation);
        GlState.disableLighting();
        GlState.blendFunc(770, 771);
        GlState.enableBlend();
        GlState.disableCull();
        // The model is written at the block's world position; the offset moves it to the view
        // position plus the piston's progress.
        buffer.beginDrawing(7, VertexFormats.defaultBlockFormat);
        buffer.setOffset(x - pos.getX() + piston.getOffsetX(partialTicks), y - pos.getY() + piston.getOffsetY(partialTicks), z - pos.getZ() + piston.getOffsetZ(partialTicks));
        BakedRule model = blockRenderer.getModelForState(state, world, pos);
        blockRenderer.getPipeline().renderModel(world, model, state, pos, buffer, false);
        buffer.setOffset(0.0D, 0.0D, 0.0D);
        tessellator.flush();
        GlState.enableCull();
        GlState.disableBlend();
        GlState.enableLighting();
    }
}
