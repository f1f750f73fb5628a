package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.LivingEntity;
import app.ui.World;
import net.minecraft.block.state.IBlockState;
import app.ui.ItemStack;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;

/**
 * Stand-in for the host game's BlockSlab class: half-height block; two of the same kind make the double slab.
 */
public abstract class BlockSlab extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumBlockHalf {
        TOP, BOTTOM;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumBlockHalf fromMeta(int meta) {
            EnumBlockHalf[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** Whether a single slab fills the upper or lower half of its cell. */
    public static final PropertyEnum<EnumBlockHalf> cz = PropertyEnum.create("half", EnumBlockHalf.class);

    protected BlockSlab(Material material) {
        super(material);
        this.setDefaultState(this.getDefaultState().withProperty(cz, EnumBlockHalf.BOTTOM));
    }

    /** Whether this is the double slab (a full block of two slabs). */
    public abstract boolean isDouble();

    /** The property holding the slab's kind. */
    public abstract IProperty cB();

    /** The slab kind of an item stack of this slab. */
    public abstract Object c(ItemStack stack);

    /** The name key of the slab kind saved as the metadata. */
    public abstract String L(int meta);

    @Override
    public boolean aV() {
        return this.isDouble();
    }

    @Override
    public boolean isFullCube() {
        return this.isDouble();
    }

    /** A single slab fills the upper half when placed against a ceiling or the upper half of a side. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        IBlockState state = this.getStateFromMeta(meta);
        if (this.isDouble()) {
            return state;
        }
        boolean top = side == EnumFacing.DOWN || side != EnumFacing.UP && hitY > 0.5F;
        return state.withProperty(cz, top ? EnumBlockHalf.TOP : EnumBlockHalf.BOTTOM);
    }
}
