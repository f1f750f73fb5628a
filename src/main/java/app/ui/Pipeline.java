package app.ui;

import java.util.List;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * Block model renderer: writes the quads of a baked block model into a chunk buffer, leaving out
 * the faces an opaque neighbour hides and lighting each face with the light of the cell it looks
 * into; and draws a model straight to the screen with one brightness and colour (blocks held,
 * carried or shown in item frames).
 */
public class Pipeline
{
    public boolean render(BlockAccess2 world, BakedRule model, IBlockState state, BlockPos pos, BufferBuilder buffer)
    {
        // Better snow: a plant or fence beside snow stands in a snow layer (the add-on's setting).
        boolean snow = DisplayConfig.getOptions().betterSnow && PlantPlacement.canPlace(world, state.getBlock(), state, pos)
                && this.renderModel(world, PlantPlacement.getCache(), PlantPlacement.getDefaultState(), pos, buffer, true);
        return this.renderModel(world, model, state, pos, buffer, true) || snow;
    }

    /**
     * Returns whether any quad was written. With checkSides false every face is drawn, as for a
     * falling block that has no neighbours of its own.
     */
    public boolean renderModel(BlockAccess2 world, BakedRule model, IBlockState state, BlockPos pos, BufferBuilder buffer, boolean checkSides)
    {
        Block block = state.getBlock();
        block.setBlockBoundsBasedOnState(world, pos);
        boolean drawn = false;
        EnumFacing[] facings = EnumFacing.values();

        for (int i = 0; i < facings.length; ++i)
        {
            List<BlockFace> quads = model.getQuads(facings[i]);

            // Better grass: grass and mycelium sides take the top's quads (the add-on's setting).
            if (DisplayConfig.getOptions().betterGrass != 3)
            {
                quads = BlockTintProvider.modifyColors(world, block, pos, facings[i], quads);
            }

            if (GenUtil.size(quads) > 0)
            {
                BlockPos side = pos.offset(facings[i]);

                if (!checkSides || !world.getBlockState(side).getBlock().aV())
                {
                    this.renderQuads(world, state, pos, world.getCombinedLight(side, block.aK()), buffer, quads);
                    drawn = true;
                }
            }
        }

        List<BlockFace> general = model.getGeneralQuads();

        if (GenUtil.size(general) > 0)
        {
            this.renderQuads(world, state, pos, world.getCombinedLight(pos, block.aK()), buffer, general);
            drawn = true;
        }

        return drawn;
    }

    private void renderQuads(BlockAccess2 world, IBlockState state, BlockPos pos, int light, BufferBuilder buffer, List<BlockFace> quads)
    {
        Block block = state.getBlock();

        for (int i = 0; i < GenUtil.size(quads); ++i)
        {
            BlockFace quad = GenUtil.get(quads, i);

            // Connected textures: the pack's rules may give the face another tile.
            if (DisplayConfig.isConnectedTexturesEnabled())
            {
                quad = BlockIds.rotateQuadFor(world, state, pos, quad, BlockInfoCache.obtain(world, state, pos));
            }

            // Natural textures: the packs' entries turn and mirror the face by its position.
            if (DisplayConfig.getOptions().naturalTextures)
            {
                quad = NaturalTextures.turn(pos, quad);
            }

            // A buffer that tracks sprites takes the rotated vertex data and the face's sprite, as
            // the item renderer does.
            if (buffer.hasSprites())
            {
                buffer.addVertexData(quad.getRotatedVertexData());
                buffer.setLastQuadSprite(quad.getBlockFaceUv());
            }
            else
            {
                buffer.addVertexData(quad.getVertexData());
            }

            buffer.putQuadColors4(light, light, light, light);

            if (quad.hasTintIndex())
            {
                int color = block.d(world, pos);

                if (GameRenderer.anaglyphEnabled)
                {
                    color = TextureUtil.grayscalePixel(color);
                }

                float red = (color >> 16 & 255) / 255.0F;
                float green = (color >> 8 & 255) / 255.0F;
                float blue = (color & 255) / 255.0F;

                for (int vertex = 4; vertex >= 1; --vertex)
                {
                    buffer.multiplyColor(red, green, blue, vertex);
                }
            }

            buffer.translateLastQuad(pos.getX(), pos.getY(), pos.getZ());
        }
    }

    /**
     * Draws a block's model on its own at the current matrix, turned a quarter round Y. Tinted
     * quads take the block's item colour; with keepColor false the GL colour is set to the
     * brightness first.
     */
    public void render(BakedRule model, IBlockState state, float brightness, boolean keepColor)
    {
        Block block = state.getBlock();
        GlState.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        int color = block.e(state);

        if (GameRenderer.anaglyphEnabled)
        {
            color = TextureUtil.grayscalePixel(color);
        }

        if (!keepColor)
        {
            GlState.color(brightness, brightness, brightness, 1.0F);
        }

        this.renderModel(model, brightness, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F);
    }

    /**
     * Draws every quad of the model, one draw call each, shaded by the brightness; tinted quads
     * are also multiplied by the colour.
     */
    public void renderModel(BakedRule model, float brightness, float red, float green, float blue)
    {
        EnumFacing[] facings = EnumFacing.values();

        for (int i = 0; i < facings.length; ++i)
        {
            this.drawQuads(model.getQuads(facings[i]), brightness, red, green, blue);
        }

        this.drawQuads(model.getGeneralQuads(), brightness, red, green, blue);
    }

    private void drawQuads(List<BlockFace> quads, float brightness, float red, float green, float blue)
    {
        ModelCache tessellator = ModelCache.getDefault();
        BufferBuilder buffer = tessellator.getCache();

        for (int i = 0; i < GenUtil.size(quads); ++i)
        {
            BlockFace quad = GenUtil.get(quads, i);
            buffer.beginDrawing(7, VertexFormats.defaultItemFormat);
            buffer.addVertexData(quad.getVertexData());

            if (quad.hasTintIndex())
            {
                buffer.fillColorRgb(red * brightness, green * brightness, blue * brightness);
            }
            else
            {
                buffer.fillColorRgb(brightness, brightness, brightness);
            }

            DirectionNormal normal = quad.getFacing().getDirectionVec();
            buffer.putPackedNormal(normal.getX(), normal.getY(), normal.getZ());
            tessellator.flush();
        }
    }
}
