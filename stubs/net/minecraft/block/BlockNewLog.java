package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockNewLog class: log of the last two wood types.
 */
public class BlockNewLog extends BlockLog {

    /** The wood type. */
    public static final PropertyEnum<BlockPlanks.EnumType> VARIANT = PropertyEnum.create("variant", BlockPlanks.EnumType.class, BlockPlanks.EnumType.ACACIA, BlockPlanks.EnumType.DARK_OAK);

    public BlockNewLog() {
        super();
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, VARIANT, LOG_AXIS);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        BlockPlanks.EnumType[] types = { BlockPlanks.EnumType.ACACIA, BlockPlanks.EnumType.DARK_OAK };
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
