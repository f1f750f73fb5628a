/*
 * Grows a conical tree from spruce log and leaf states at a given base position. It draws a height
 * of 6 to 9, a bare trunk of 1 or 2 blocks and a maximum leaf radius of 2 or 3. It then checks
 * that the tree's space contains only air or Material.jS and that the block at origin.south() is a
 * grass or soil type. After that it places leaf layers from the top down and finally fills the
 * trunk column, skipping any cell that is already occupied.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class WorldGenTrees extends AbstractTreeFeature {
    private static final IBlockState trunkState = Blocks2.logBlock.getDefaultState().withProperty(BlockOldLog.VARIANT, BlockPlanks.EnumType.SPRUCE);
    private static final IBlockState leafState = Blocks2.leavesBlock.getDefaultState().withProperty(BlockOldLeaf.VARIANT, BlockPlanks.EnumType.SPRUCE).withProperty(BlockLeaves.eC, GenUtil.boxBoolean(false));

    public WorldGenTrees(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos origin) {
        int height = GenUtil.nextInt(rand, 4) + 6;

        int bareTrunk = 1 + GenUtil.nextInt(rand, 2);

        int leafLayers = height - bareTrunk;

        int maxRadius = 2 + GenUtil.nextInt(rand, 2);
        boolean canGrow = true;

        if ((origin.getY() < 1) || (origin.getY() + height + 1 > 256)) {
            return false;
        }
        // Scans a single column through the bare trunk rows and a square of maxRadius above them,
        // up to height+1 above the origin. The first blocked cell stops all three loops.
        for (int y = origin.getY(); (y <= origin.getY() + 1 + height) && (canGrow); y++) {
            int radius = 1;

            if (y - origin.getY() < bareTrunk) {
                radius = 0;
            } else {
                radius = maxRadius;
            }
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            for (int x = origin.getX() - radius; (x <= origin.getX() + radius) && (canGrow); x++) {
                for (int z = origin.getZ() - radius; (z <= origin.getZ() + radius) && (canGrow); z++) {
                    if ((y >= 0) && (y < 256)) {
                        Block block = world.getBlockState(mutablePos.set(x, y, z)).getBlock();
                        if ((block.getMaterial() != Material.air) && (block.getMaterial() != Material.jS)) {
                            canGrow = false;
                        }
                    } else {
                        canGrow = false;
                    }
                }
            }
        }
        if (!canGrow) {
            return false;
        }
        Block ground = world.getBlockState(origin.south()).getBlock();
        if (((ground != Blocks2.grassBlock) && (ground != Blocks2.soilBlock) && (ground != Blocks2.otherSoilBlock)) || (origin.getY() >= 256 - height - 1)) {
            return false;
        }
        // placeDirt is given the same origin.south() position that was checked as ground.
        placeDirt(world, origin.south());

        // Example with maxRadius 3 and a start of 0: the layers run radius 0, 1, 0, 1, 2, 1, 2, 3,
        // 1, 2, 3. Each time the radius reaches the limit, it drops back to the previous restart
        // value and the limit grows by one, up to maxRadius.
        int radius = GenUtil.nextInt(rand, 2);
        int radiusLimit = 1;
        int nextRadius = 0;

        // leaf layers from the top down, widening until the limit and then restarting smaller
        for (int layer = 0; layer <= leafLayers; layer++) {
            int y = origin.getY() + height - layer;
            for (int x = origin.getX() - radius; x <= origin.getX() + radius; x++) {
                int dx = x - origin.getX();
                for (int z = origin.getZ() - radius; z <= origin.getZ() + radius; z++) {
                    int dz = z - origin.getZ();
                    // Corner cells, where both offsets equal the radius, are skipped to round each
                    // square layer. At radius 0 the single centre cell is kept.
                    if ((GenUtil.abs(dx) != radius) || (GenUtil.abs(dz) != radius) || (radius <= 0)) {
                        BlockPos pos = new BlockPos(x, y, z);
                        // Existing blocks are kept wherever aH() is true.
                        if (!world.getBlockState(pos).getBlock().aH()) {
                            setBlock(world, pos, leafState);
                        }
                    }
                }
            }
            if (radius >= radiusLimit) {
                radius = nextRadius;
                nextRadius = 1;
                radiusLimit++;
                if (radiusLimit > maxRadius) {
                    radiusLimit = maxRadius;
                }
            } else {
                radius++;
            }
        }
        // The trunk stops 0 to 2 blocks below the tree's height. Cells already holding anything
        // other than air or Material.jS, leaves included, are left unchanged.
        int topGap = GenUtil.nextInt(rand, 3);
        for (int dy = 0; dy < height - topGap; dy++) {
            Block block = world.getBlockState(origin.up(dy)).getBlock();
            if ((block.getMaterial() == Material.air) || (block.getMaterial() == Material.jS)) {
                setBlock(world, origin.up(dy), trunkState);
            }
        }
        return true;
    }
}
