package net.minecraft.block;

import java.util.Random;

import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.LivingEntity;
import app.ui.RenderLayer;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockLeaves class: leaves of a tree; decay when no log is near.
 * A log or leaves taken away mark the leaves within four blocks to check; marked decayable leaves
 * look on a random tick for a log within four blocks and vanish when there is none.
 */
public abstract class BlockLeaves extends BlockLeavesBase {

    /** Whether the leaves may decay at all (false for leaves placed by players). */
    public static final PropertyBool eB = PropertyBool.create("decayable");
    /** Whether the leaves still have to look for a log nearby. */
    public static final PropertyBool eC = PropertyBool.create("check_decay");

    protected BlockLeaves() {
        super(Material.jS);
        this.tickRandomly = true;
        this.lightOpacity = 1;
    }

    /** Leaves placed by a player never decay. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta).withProperty(eB, false).withProperty(eC, false);
    }

    @Override
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (world.isRemote || !state.getValue(eB) || !state.getValue(eC) || !world.isAreaLoaded(pos, 5)) {
            return;
        }
        for (Object near : BlockPos.getAllInBox(pos.add(-4, -4, -4), pos.add(4, 4, 4))) {
            if (world.getBlockState((BlockPos) near).getBlock() instanceof BlockLog) {
                world.setBlockState(pos, state.withProperty(eC, false), 4);
                return;
            }
        }
        world.setBlockToAir(pos);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, IBlockState state) {
        markToCheck(world, pos);
    }

    /** Marks the leaves within four blocks to check whether a log still holds them. */
    static void markToCheck(World world, BlockPos pos) {
        if (!world.isAreaLoaded(pos, 5)) {
            return;
        }
        for (Object near : BlockPos.getAllInBox(pos.add(-4, -4, -4), pos.add(4, 4, 4))) {
            IBlockState state = world.getBlockState((BlockPos) near);
            if (state.getBlock() instanceof BlockLeaves && !state.getValue(eC)) {
                world.setBlockState((BlockPos) near, state.withProperty(eC, true), 4);
            }
        }
    }

    @Override
    public RenderLayer aX() {
        return RenderLayer.CUTOUT_MIPPED;
    }
}
