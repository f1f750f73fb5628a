package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockRedSandstone class: red sandstone in three cuts.
 */
public class BlockRedSandstone extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumType {
        DEFAULT, CHISELED, SMOOTH;

        /** The metadata value of this variant. */
        public int getMetadata() {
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
    public static final PropertyEnum<EnumType> fi = PropertyEnum.create("type", EnumType.class);

    public BlockRedSandstone(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, fi);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(fi, EnumType.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(fi).ordinal();
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state);
    }
}
