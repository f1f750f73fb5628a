package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockDirt class: dirt, coarse dirt and podzol.
 */
public class BlockDirt extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum DirtType {
        DIRT, COARSE_DIRT, PODZOL;

        /** The metadata value of this variant. */
        public int getMetadata() {
            return this.ordinal();
        }

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static DirtType fromMeta(int meta) {
            DirtType[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** The dirt kind. */
    public static final PropertyEnum<DirtType> VARIANT = PropertyEnum.create("variant", DirtType.class);
    /** Whether snow lies on top. */
    public static final PropertyBool cn = PropertyBool.create("snowy");

    public BlockDirt(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, VARIANT, cn);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, DirtType.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public int damageDropped(IBlockState state) {
        DirtType type = state.getValue(VARIANT);
        return (type == DirtType.PODZOL ? DirtType.DIRT : type).getMetadata();
    }
}
