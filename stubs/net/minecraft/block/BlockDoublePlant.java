package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.Item;
import app.ui.ItemStack;
import app.ui.LivingEntity;
import app.ui.World;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockDoublePlant class: two-block-high plant (sunflower, lilac, tall grass, large fern, rose bush, peony).
 */
public class BlockDoublePlant extends BlockBush {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumPlantType {
        SUNFLOWER, SYRINGA, GRASS, FERN, ROSE, PAEONIA;

        /** The metadata value of this variant. */
        public int bO() {
            return this.ordinal();
        }

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumPlantType fromMeta(int meta) {
            EnumPlantType[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }

        /** The plant type saved as the metadata value. */
        public static EnumPlantType v(int meta) {
            return fromMeta(meta);
        }
    }
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumBlockHalf {
        UPPER, LOWER;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumBlockHalf fromMeta(int meta) {
            EnumBlockHalf[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** The plant kind. */
    public static final PropertyEnum<EnumPlantType> cm = PropertyEnum.create("variant", EnumPlantType.class);
    /** Which half of the two-block plant this is. */
    public static final PropertyEnum<EnumBlockHalf> cG = PropertyEnum.create("half", EnumBlockHalf.class);

    public BlockDoublePlant() {
        super(Material.jU);
        this.setDefaultState(this.getDefaultState().withProperty(cG, EnumBlockHalf.LOWER));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cG, cm);
    }

    /** Upper halves are saved as 8, lower halves as their plant type. */
    @Override
    public IBlockState getStateFromMeta(int meta) {
        return (meta & 8) > 0 ? this.getDefaultState().withProperty(cG, EnumBlockHalf.UPPER)
                : this.getDefaultState().withProperty(cG, EnumBlockHalf.LOWER).withProperty(cm, EnumPlantType.fromMeta(meta & 7));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(cG) == EnumBlockHalf.UPPER ? 8 : state.getValue(cm).bO();
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return super.canPlaceBlockAt(world, pos) && world.isAirAt(pos.up());
    }

    /** Its kind: the variant of the lower half. */
    @Override
    public int damageDropped(IBlockState state) {
        return state.getValue(cm).bO();
    }

    /** The upper half drops nothing itself. */
    @Override
    public Item getItemDropped(IBlockState state, Random rand, int fortune) {
        return state.getValue(cG) == EnumBlockHalf.UPPER ? null : super.getItemDropped(state, rand, fortune);
    }

    /** Broken by a player not in creative, the upper half drops the lower half's kind. */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        IBlockState lower = world.getBlockState(pos.down());
        if (state.getValue(cG) == EnumBlockHalf.UPPER && lower.getBlock() == this && !player.capabilities.isCreativeMode) {
            this.a(world, pos.down(), lower, 0);
        }
    }

    /** A plant placed by its item grows its upper half over it. */
    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, IBlockState state, LivingEntity placer, ItemStack stack) {
        world.setBlockState(pos.up(), this.getDefaultState().withProperty(cG, EnumBlockHalf.UPPER), 2);
    }

    /** A half whose other half is gone goes too. */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        if (world.getBlockState(state.getValue(cG) == EnumBlockHalf.UPPER ? pos.down() : pos.up()).getBlock() != this) {
            world.setBlockToAir(pos);
        }
    }

    /** Places both halves of a plant of the given type. */
    public void a(World world, BlockPos lowerPos, EnumPlantType type, int flags) {
        world.setBlockState(lowerPos, this.getDefaultState().withProperty(cG, EnumBlockHalf.LOWER).withProperty(cm, type), flags);
        world.setBlockState(lowerPos.up(), this.getDefaultState().withProperty(cG, EnumBlockHalf.UPPER), flags);
    }
}
