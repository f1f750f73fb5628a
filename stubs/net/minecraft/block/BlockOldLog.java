package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockOldLog class: log of the first four wood types.
 */
public class BlockOldLog extends BlockLog {

    /** The wood type. */
    public static final PropertyEnum<BlockPlanks.EnumType> VARIANT = PropertyEnum.create("variant", BlockPlanks.EnumType.class, BlockPlanks.EnumType.OAK, BlockPlanks.EnumType.SPRUCE, BlockPlanks.EnumType.BIRCH, BlockPlanks.EnumType.JUNGLE);

    public BlockOldLog() {
        super();
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, VARIANT, LOG_AXIS);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        BlockPlanks.EnumType[] types = { BlockPlanks.EnumType.OAK, BlockPlanks.EnumType.SPRUCE, BlockPlanks.EnumType.BIRCH, BlockPlanks.EnumType.JUNGLE };
        return this.getDefaultState().withProperty(VARIANT, types[(meta & 3) % types.length]).withProperty(LOG_AXIS, axisFromMeta(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        int variant = 0;
        for (BlockPlanks.EnumType type : VARIANT.getAllowedValues()) {
            if (type == state.getValue(VARIANT)) {
                break;
            }
            ++variant;
        }
        return variant | axisToMeta(state.getValue(LOG_AXIS));
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state) & 3;
    }
}
