package net.minecraft.block;

import java.util.Random;

import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockDynamicLiquid class: flowing water or lava. Each flow step it
 * takes its level from its neighbours (one more than the lowest beside it, water by 1 and lava by 2,
 * full while liquid lies above; it dries up past 7), falls into the cell below, else, as a source
 * or on ground that is not liquid, spreads to the open cells beside it that lead nearest to a drop (to all of them where none is near); settled, it
 * turns into its still block (the id after).
 */
public class BlockDynamicLiquid extends BlockLiquid {

    public BlockDynamicLiquid(Material material) {
        super(material);
    }

    /** Flow steps wait their turn even while ticks run at once (world generation), so a flow never nests. */
    @Override
    public boolean br() {
        return false;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, IBlockState state) {
        world.sendBlockEvent(pos, this, this.tickRate());
    }

    @Override
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
        int level = state.getValue(LEVEL);
        int step = this.material == Material.lava ? 2 : 1;
        boolean settled = true;
        if (level > 0) {
            int lowest = 8;
            for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL.facings()) {
                int beside = this.getLevel(world, pos.offset(facing));
                lowest = beside >= 0 && beside < lowest ? beside : lowest;
            }
            int next = this.getLevel(world, pos.up()) >= 0 ? 8 : lowest + step >= 8 ? -1 : lowest + step;
            if (next < 0) {
                world.setBlockToAir(pos);
                return;
            }
            if (next != level) {
                settled = false;
                level = next;
                world.setBlockState(pos, state.withProperty(LEVEL, level), 2);
                world.sendBlockEvent(pos, this, this.tickRate());
                world.notifyNeighborsOfBlockChange(pos, this);
            }
        }
        if (this.canFlowInto(world, pos.down())) {
            this.flowInto(world, pos.down(), level >= 8 ? level : level + 8);
        } else if (level == 0 || !(world.getBlockState(pos.down()).getBlock() instanceof BlockLiquid)) {
            int spread = level >= 8 ? step : level + step;
            int[] distances = new int[4];
            int nearest = 1000;
            for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL.facings()) {
                distances[facing.getHorizontalIndex()] = this.distanceToDrop(world, pos.offset(facing), 0, facing.getOpposite());
                nearest = Math.min(nearest, distances[facing.getHorizontalIndex()]);
            }
            for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL.facings()) {
                if (spread < 8 && nearest < 1000 && distances[facing.getHorizontalIndex()] == nearest) {
                    this.flowInto(world, pos.offset(facing), spread);
                }
            }
        }
        if (settled) {
            world.setBlockState(pos, Block.getBlockById(Block.getIdFromBlock(this) + 1).getDefaultState().withProperty(LEVEL, level), 2);
        }
    }

    /** Whether the liquid may run into the cell: neither a liquid nor a block that stops movement. */
    private boolean canFlowInto(World world, BlockPos pos) {
        Block block = world.getBlockState(pos).getBlock();
        return !(block instanceof BlockLiquid) && !block.getMaterial().blocksMovement();
    }

    /**
     * How many more steps from the open cell the liquid finds a cell to fall into, looking four
     * blocks on and not back; 4 where there is none, 1000 where the cell is not open.
     */
    private int distanceToDrop(World world, BlockPos pos, int distance, EnumFacing back) {
        if (!this.canFlowInto(world, pos)) {
            return 1000;
        }
        int nearest = this.canFlowInto(world, pos.down()) ? distance : 4;
        for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL.facings()) {
            if (nearest > distance && distance < 3 && facing != back) {
                nearest = Math.min(nearest, this.distanceToDrop(world, pos.offset(facing), distance + 1, facing.getOpposite()));
            }
        }
        return nearest;
    }

    /** Puts flowing liquid of the level into the cell, dropping what stood there. */
    private void flowInto(World world, BlockPos pos, int level) {
        IBlockState old = world.getBlockState(pos);
        if (old.getBlock().getMaterial() != Material.air) {
            old.getBlock().a(world, pos, old, 0);
        }
        world.setBlockState(pos, this.getDefaultState().withProperty(LEVEL, level), 3);
    }
}
