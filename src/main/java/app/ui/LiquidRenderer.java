package app.ui;

import app.bridge2.LiquidSpriteNames;
import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Writes water and lava cells into a chunk buffer: a sloped surface whose corners follow the
 * levels of the liquid around them, with the flowing sprite turned downhill, plus the bottom and
 * the sides that face no liquid of the same kind. reload() fetches the sprites again after the
 * block atlas is rebuilt.
 */
public class LiquidRenderer
{
    private final TextureAnimation[] lavaSprites = new TextureAnimation[2];
    private final TextureAnimation[] waterSprites = new TextureAnimation[2];

    /**
     * Looks up the still (index 0) and flowing (index 1) sprites of both liquids in the block
     * atlas; they stay unset while no atlas is loaded.
     */
    public void reload()
    {
        LightMap atlas = GameClient.getInstance().getLightMap();

        if (atlas != null)
        {
            this.lavaSprites[0] = atlas.getSection(LiquidSpriteNames.lavaStill());
            this.lavaSprites[1] = atlas.getSection(LiquidSpriteNames.lavaFlow());
            this.waterSprites[0] = atlas.getSection(LiquidSpriteNames.waterStill());
            this.waterSprites[1] = atlas.getSection(LiquidSpriteNames.waterFlow());
        }
    }

    /**
     * Returns whether anything was written.
     */
    public boolean render(BlockAccess2 world, IBlockState state, BlockPos pos, BufferBuilder buffer)
    {
        if (this.waterSprites[0] == null)
        {
            this.reload();

            if (this.waterSprites[0] == null)
            {
                return false;
            }
        }

        Block block = state.getBlock();
        block.setBlockBoundsBasedOnState(world, pos);
        Material material = block.getMaterial();
        TextureAnimation[] sprites = material == Material.lava ? this.lavaSprites : this.waterSprites;
        int color = block.d(world, pos);
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        int emitted = block.aK();
        double x = pos.getX();
        double y = pos.getY();
        double z = pos.getZ();
        // Surface heights at the four corners: (x, z), (x, z + 1), (x + 1, z + 1), (x + 1, z).
        float h00 = this.cornerHeight(world, pos, material);
        float h01 = this.cornerHeight(world, pos.south(), material);
        float h11 = this.cornerHeight(world, pos.south().east(), material);
        float h10 = this.cornerHeight(world, pos.east(), material);
        boolean drawn = false;

        if (this.isSideVisible(world, pos.up(), material, true))
        {
            drawn = true;
            int light = world.getCombinedLight(pos, emitted);
            // The surface slopes down where the liquid flows; the flowing sprite's V axis is
            // turned to point downhill, and a flat surface keeps the still sprite.
            float flowX = (h00 + h01 - h10 - h11) * 0.5F;
            float flowZ = (h00 + h10 - h01 - h11) * 0.5F;
            float length = MathUtil.sqrt(flowX * flowX + flowZ * flowZ);
            TextureAnimation sprite = sprites[0];
            float[] u = new float[4];
            float[] v = new float[4];
            float[] cornerX = {0.0F, 0.0F, 1.0F, 1.0F};
            float[] cornerZ = {0.0F, 1.0F, 1.0F, 0.0F};

            if (length > 0.001F)
            {
                sprite = sprites[1];
                flowX /= length;
                flowZ /= length;
            }

            for (int i = 0; i < 4; ++i)
            {
                if (sprite == sprites[0])
                {
                    u[i] = sprite.getInterpolatedU(cornerX[i] * 16.0F);
                    v[i] = sprite.getInterpolatedV(cornerZ[i] * 16.0F);
                }
                else
                {
                    // The flowing sprite is twice the size of a block face, so half of it is used.
                    float dx = cornerX[i] - 0.5F;
                    float dz = cornerZ[i] - 0.5F;
                    u[i] = sprite.getInterpolatedU(8.0F + (dx * flowZ - dz * flowX) * 8.0F);
                    v[i] = sprite.getInterpolatedV(8.0F + (dx * flowX + dz * flowZ) * 8.0F);
                }
            }

            double[] px = {x, x, x + 1.0D, x + 1.0D};
            double[] py = {y + h00, y + h01, y + h11, y + h10};
            double[] pz = {z, z + 1.0D, z + 1.0D, z};
            // Drawn both ways round, so the surface also shows from below.
            this.quad(buffer, px, py, pz, u, v, red, green, blue, light, false);
            this.quad(buffer, px, py, pz, u, v, red, green, blue, light, true);
        }

        if (this.isSideVisible(world, pos.down(), material, false))
        {
            drawn = true;
            TextureAnimation sprite = sprites[0];
            float[] u = {sprite.getMinU(), sprite.getMinU(), sprite.getMaxU(), sprite.getMaxU()};
            float[] v = {sprite.getMaxV(), sprite.getMinV(), sprite.getMinV(), sprite.getMaxV()};
            double[] px = {x, x, x + 1.0D, x + 1.0D};
            double[] py = {y, y, y, y};
            double[] pz = {z + 1.0D, z, z, z + 1.0D};
            this.quad(buffer, px, py, pz, u, v, red * 0.5F, green * 0.5F, blue * 0.5F, world.getCombinedLight(pos.down(), emitted), false);
        }

        // North, south, west and east: the corners the side runs between and its shade.
        BlockPos[] neighbours = {pos.north(), pos.south(), pos.west(), pos.east()};
        double[][] ends = {{x, z, x + 1.0D, z}, {x + 1.0D, z + 1.0D, x, z + 1.0D}, {x, z + 1.0D, x, z}, {x + 1.0D, z, x + 1.0D, z + 1.0D}};
        float[][] heights = {{h00, h10}, {h11, h01}, {h01, h00}, {h10, h11}};

        for (int side = 0; side < 4; ++side)
        {
            if (this.isSideVisible(world, neighbours[side], material, false))
            {
                drawn = true;
                TextureAnimation sprite = sprites[1];
                float shade = side < 2 ? 0.8F : 0.6F;
                float first = heights[side][0];
                float second = heights[side][1];
                float[] u = {sprite.getInterpolatedU(0.0F), sprite.getInterpolatedU(8.0F), sprite.getInterpolatedU(8.0F), sprite.getInterpolatedU(0.0F)};
                float[] v = {sprite.getInterpolatedV((1.0F - first) * 8.0F), sprite.getInterpolatedV((1.0F - second) * 8.0F), sprite.getInterpolatedV(8.0F), sprite.getInterpolatedV(8.0F)};
                double[] px = {ends[side][0], ends[side][2], ends[side][2], ends[side][0]};
                double[] py = {y + first, y + second, y, y};
                double[] pz = {ends[side][1], ends[side][3], ends[side][3], ends[side][1]};
                int light = world.getCombinedLight(neighbours[side], emitted);
                this.quad(buffer, px, py, pz, u, v, red * shade, green * shade, blue * shade, light, false);
                this.quad(buffer, px, py, pz, u, v, red * shade, green * shade, blue * shade, light, true);
            }
        }

        return drawn;
    }

    /**
     * A face towards the neighbour shows unless the neighbour holds the same liquid; a side or
     * bottom face is also hidden by an opaque cube, the top face is not.
     */
    private boolean isSideVisible(BlockAccess2 world, BlockPos neighbour, Material material, boolean top)
    {
        Block block = world.getBlockState(neighbour).getBlock();
        return block.getMaterial() != material && (top || !block.aV());
    }

    /**
     * The surface height at the north-west corner of the cell: full when liquid of the same kind
     * lies above any of the four cells sharing the corner, else the average of their surfaces,
     * where open cells count as empty and solid ones are left out. Sources and falling liquid
     * weigh ten times as much, so the surface stays high beside them.
     */
    private float cornerHeight(BlockAccess2 world, BlockPos corner, Material material)
    {
        float sum = 0.0F;
        int weight = 0;

        for (int i = 0; i < 4; ++i)
        {
            BlockPos cell = corner.add(-(i & 1), 0, -(i >> 1 & 1));

            if (world.getBlockState(cell.up()).getBlock().getMaterial() == material)
            {
                return 1.0F;
            }

            IBlockState state = world.getBlockState(cell);
            Material cellMaterial = state.getBlock().getMaterial();

            if (cellMaterial == material)
            {
                int level = state.getValue(BlockLiquid.LEVEL);
                int cellWeight = level == 0 || level >= 8 ? 10 : 1;
                sum += (1.0F - BlockLiquid.A(level)) * cellWeight;
                weight += cellWeight;
            }
            else if (!cellMaterial.cL())
            {
                ++weight;
            }
        }

        return weight == 0 ? 1.0F - BlockLiquid.A(0) : sum / weight;
    }

    private void quad(BufferBuilder buffer, double[] x, double[] y, double[] z, float[] u, float[] v, float red, float green, float blue, int light, boolean reversed)
    {
        int sky = light >> 16 & 65535;
        int block = light & 65535;

        for (int i = 0; i < 4; ++i)
        {
            int k = reversed ? 3 - i : i;
            buffer.putPosition(x[k], y[k], z[k]).setColor(red, green, blue, 1.0F).putTexCoord(u[k], v[k]).putTexCoordInt(sky, block).nextVertex();
        }
    }
}
