package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.HomingProjectile;
import app.ui.ItemStack;
import app.ui.ResourceKeys;
import app.ui.World;

/**
 * Stand-in for the host game's BlockTNT class: TNT; primed when broken while set to explode, or lit
 * with flint and steel or a fire charge.
 */
public class BlockTNT extends Block {

    /** Whether breaking the block sets it off. */
    public static final PropertyBool iE = PropertyBool.create("explode");

    public BlockTNT(Material material) {
        super(material);
    }

    /** Lit with flint and steel or a fire charge, the block turns into primed TNT. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        ItemStack held = player.getCurrentEquippedItem();
        if (held == null || held.getItem() != ResourceKeys.flintAndSteel && held.getItem() != ResourceKeys.fireCharge) {
            return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
        }
        if (!world.isRemote) {
            world.spawnEntityInWorld(new HomingProjectile(world, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, player));
        }
        world.setBlockToAir(pos);
        if (held.getItem() == ResourceKeys.flintAndSteel) {
            held.damageItem(1, player);
        } else if (!player.capabilities.isCreativeMode) {
            --held.stackSize;
        }
        return true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, iE);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(iE, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(iE) ? 1 : 0;
    }
}
