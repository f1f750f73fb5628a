package net.minecraft.block;

import app.ui.ItemStack;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockStoneSlabNew class: red sandstone slab; the double slab may be seamless.
 */
public class BlockStoneSlabNew extends BlockSlab {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumType {
        RED_SANDSTONE;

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

    /** The slab kind. */
    public static final PropertyEnum<EnumType> cm = PropertyEnum.create("variant", EnumType.class);
    /** Whether a double slab shows one seamless top. */
    public static final PropertyBool io = PropertyBool.create("seamless");

    private final boolean doubleSlab;

    public BlockStoneSlabNew(Material material, boolean doubleSlab) {
        super(material);
        this.doubleSlab = doubleSlab;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cz, cm, io);
    }

    @Override
    public boolean isDouble() {
        return this.doubleSlab;
    }

    @Override
    public IProperty cB() {
        return cm;
    }

    @Override
    public Object c(ItemStack stack) {
        return EnumType.fromMeta(stack.getMetadata() & 7);
    }

    @Override
    public String L(int meta) {
        return this.bk() + "." + EnumType.fromMeta(meta & 7).getName();
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        IBlockState state = this.getDefaultState().withProperty(cm, EnumType.fromMeta(meta & 7));
        return this.doubleSlab ? state.withProperty(io, (meta & 8) != 0) : state.withProperty(cz, (meta & 8) == 0 ? EnumBlockHalf.BOTTOM : EnumBlockHalf.TOP);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        int meta = state.getValue(cm).ordinal();
        return this.doubleSlab ? (state.getValue(io) ? meta | 8 : meta) : (state.getValue(cz) == EnumBlockHalf.TOP ? meta | 8 : meta);
    }

    @Override
    public int damageDropped(IBlockState state) {
        return state.getValue(cm).ordinal();
    }
}
