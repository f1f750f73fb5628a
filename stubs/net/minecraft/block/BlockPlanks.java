package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockPlanks class: planks in six wood types.
 */
public class BlockPlanks extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumType {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK;

        /** The metadata value of this variant. */
        public int bL() {
            return this.ordinal();
        }

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumType fromMeta(int meta) {
            EnumType[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** The variant property. */
    public static final PropertyEnum<EnumType> cm = PropertyEnum.create("variant", EnumType.class);

    public BlockPlanks(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cm);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(cm, EnumType.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(cm).ordinal();
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state);
    }
}
