package net.minecraft.block;

import app.ui.ItemStack;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockWoodSlab class: wooden slab of the six wood types (not named by the project; the wood slabs are of this class).
 */
public class BlockWoodSlab extends BlockSlab {

    /** The wood type: the planks' variant property. */
    public static final PropertyEnum<BlockPlanks.EnumType> cm = BlockPlanks.cm;

    private final boolean doubleSlab;

    public BlockWoodSlab(Material material, boolean doubleSlab) {
        super(material);
        this.doubleSlab = doubleSlab;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cz, cm);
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
        return BlockPlanks.EnumType.fromMeta(stack.getMetadata() & 7);
    }

    @Override
    public String L(int meta) {
        return this.bk() + "." + BlockPlanks.EnumType.fromMeta(meta & 7).getName();
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        IBlockState state = this.getDefaultState().withProperty(cm, BlockPlanks.EnumType.fromMeta(meta & 7));
        return this.doubleSlab ? state : state.withProperty(cz, (meta & 8) == 0 ? EnumBlockHalf.BOTTOM : EnumBlockHalf.TOP);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        int meta = state.getValue(cm).ordinal();
        return this.doubleSlab ? meta : (state.getValue(cz) == EnumBlockHalf.TOP ? meta | 8 : meta);
    }

    @Override
    public int damageDropped(IBlockState state) {
        return state.getValue(cm).ordinal();
    }
}
