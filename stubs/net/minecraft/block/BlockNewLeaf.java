package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockNewLeaf class: leaves of the last two wood types.
 */
public class BlockNewLeaf extends BlockLeaves {

    /** The wood type. */
    public static final PropertyEnum<BlockPlanks.EnumType> VARIANT = PropertyEnum.create("variant", BlockPlanks.EnumType.class, BlockPlanks.EnumType.ACACIA, BlockPlanks.EnumType.DARK_OAK);

    public BlockNewLeaf() {
        super();
        this.setDefaultState(this.getDefaultState().withProperty(eB, true).withProperty(eC, true));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, VARIANT, eB, eC);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        BlockPlanks.EnumType[] types = { BlockPlanks.EnumType.ACACIA, BlockPlanks.EnumType.DARK_OAK };
        return this.getDefaultState().withProperty(VARIANT, types[(meta & 3) % types.length]).withProperty(eB, (meta & 4) == 0).withProperty(eC, (meta & 8) > 0);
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
        return variant | (state.getValue(eB) ? 0 : 4) | (state.getValue(eC) ? 8 : 0);
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state) & 3;
    }
}
