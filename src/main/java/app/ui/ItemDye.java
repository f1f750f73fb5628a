package app.ui;

import app.util.GenUtil;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;

/**
 * The dye item: one colour per damage value (see DyeColor.byDyeDamage); dyeColors holds the RGB
 * colour of each damage, as fireworks and firework stars use it.
 */
public class ItemDye extends Item {
    public static final int[] dyeColors = new int[16];

    static {
        for (int damage = 0; damage < dyeColors.length; ++damage)
            dyeColors[damage] = DyeColor.byDyeDamage(damage).getMapColor().colorValue;
    }

    public ItemDye() {
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
    }

    /** Bone meal used on a block grows what stands there. */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (DyeColor.WHITE != DyeColor.byDyeDamage(stack.getMetadata()) || !player.canPlayerEdit(pos.shift(side), side, stack) || !applyBonemeal(stack, world, pos))
            return false;
        if (!world.isRemote)
            world.playEvent(2005, pos, 0);
        return true;
    }

    /**
     * Bone meal: advances the crop, stem or cocoa pod at the position by one growth stage, or
     * grows the sapling into its tree (on the server), and uses up one item of the stack; false
     * when nothing there can grow further.
     */
    public static boolean applyBonemeal(ItemStack stack, World world, BlockPos pos) {
        IBlockState state = world.getBlockState(pos);
        if (state.getBlock() instanceof BlockSapling) {
            if (!world.isRemote)
                ((BlockSapling) state.getBlock()).grow(world, pos, state, world.rand);
            --stack.stackSize;
            return true;
        }
        PropertyInteger age = state.getBlock() instanceof BlockCrops ? BlockCrops.ce
                : state.getBlock() instanceof BlockStem ? BlockStem.ce
                : state.getBlock() instanceof BlockCocoa ? BlockCocoa.ce : null;
        if (age == null)
            return false;
        int stage = state.getValue(age);
        if (!GenUtil.contains(age.getAllowedValues(), stage + 1))
            return false;
        world.setBlockState(pos, state.withProperty(age, stage + 1), 2);
        --stack.stackSize;
        return true;
    }
}
