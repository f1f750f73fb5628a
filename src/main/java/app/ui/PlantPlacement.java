/*
 * Decides whether a block may be placed at a position: the block must pass a type and state
 * filter, and the position needs Blocks2.genericBlock63 beside it and a lower neighbour whose aV()
 * is true. canPlace runs the filter first and checks neighbours only when it passes. init must run
 * before getCache returns anything but null; it fetches a BakedRule for that block's default state
 * from the game's model shaper.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockMushroom;
import net.minecraft.block.BlockPane;
import net.minecraft.block.BlockRedstoneTorch;
import net.minecraft.block.BlockReed;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockSnow;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockWall;
import net.minecraft.block.state.IBlockState;

/**
 * Decides whether a block counts as placeable beside Blocks2.genericBlock63.
 */
public class PlantPlacement {
    /**
     * Null until init() runs.
     */
    private static BakedRule cache = null;

    public static void init() {
        PlantPlacement.cache = DisplayConfig.getGame().getBlockRendererDispatcher().getModelShaper().getMapColor(Blocks2.genericBlock63.getDefaultState());
    }

    public static BakedRule getCache() {
        return PlantPlacement.cache;
    }

    public static IBlockState getDefaultState() {
        return Blocks2.genericBlock63.getDefaultState();
    }

    public static boolean canPlace(BlockAccess2 label, Block source, IBlockState destination, BlockPos subject) {
        // The filter runs first, so neighbour lookups are skipped for blocks that fail it.
        return !PlantPlacement.isPlantLike(source, destination) ? false : PlantPlacement.hasSupport(label, subject);
    }

    // At least one horizontal neighbour must be the support block
    private static boolean hasSupport(BlockAccess2 label, BlockPos subject) {
        // Down is not among the four neighbours compared; once any of those matches, the result
        // comes from the lower neighbour's block.
        Block block = Blocks2.genericBlock63;
        return label.getBlockState(subject.west()).getBlock() != block
                && label.getBlockState(subject.east()).getBlock() != block
                && label.getBlockState(subject.north()).getBlock() != block
                && label.getBlockState(subject.south()).getBlock() != block ? false
                : label.getBlockState(subject.down()).getBlock().aV();
    }

    private static boolean isPlantLike(Block subject, IBlockState state) {
        // Checks run in order and an earlier rejection wins: a fence that reports a full cube
        // returns false before the fence rule is reached.
        if (subject.isFullCube()) {
            return false;
        } else if (subject.aV()) {
            return false;
        } else if (subject instanceof BlockSnow) {
            return false;
        } else if (subject instanceof BlockBush && (subject instanceof BlockDoublePlant || subject instanceof BlockFlower
                || subject instanceof BlockMushroom || subject instanceof BlockSapling || subject instanceof BlockTallGrass)) {
            return true;
        } else if (!(subject instanceof BlockFence) && !(subject instanceof BlockFenceGate)
                && !(subject instanceof BlockFlowerPot) && !(subject instanceof BlockPane)
                && !(subject instanceof BlockReed) && !(subject instanceof BlockWall)) {
            // A redstone torch passes only when its BlockTorch.bJ value is EnumFacing.UP.
            if (subject instanceof BlockRedstoneTorch
                    && state.getValue(BlockTorch.bJ) == EnumFacing.UP) {
                return true;
            } else {
                if (subject instanceof BlockLever) {
                    Object orientation = state.getValue(BlockLever.eJ);
                    // Levers pass only in the UP_X or UP_Z orientations.
                    if (orientation == BlockLever.EnumOrientation.UP_X
                            || orientation == BlockLever.EnumOrientation.UP_Z) {
                        return true;
                    }
                }
                return false;
            }
        } else {
            return true;
        }
    }
}
