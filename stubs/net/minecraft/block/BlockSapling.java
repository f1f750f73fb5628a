package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockSapling class: sapling of one of the six wood types.
 */
public class BlockSapling extends BlockBush {

    /** The wood type. */
    public static final PropertyEnum<BlockPlanks.EnumType> fi = PropertyEnum.create("type", BlockPlanks.EnumType.class);

    public BlockSapling() {
        super();
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, fi);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        BlockPlanks.EnumType[] all = BlockPlanks.EnumType.values();
        return this.getDefaultState().withProperty(fi, all[(meta & 7) % all.length]);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(fi).bL();
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state);
    }
}
