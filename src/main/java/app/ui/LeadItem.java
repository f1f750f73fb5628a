package app.ui;

import java.util.List;

import net.minecraft.block.BlockFence;

import app.util.GenUtil;

/**
 * The lead: used on a fence, it ties the mobs the player leads within 7 blocks to a knot on the
 * fence (the knot already there, or a new one).
 */
public class LeadItem extends Item {
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!(world.getBlockState(pos).getBlock() instanceof BlockFence)) {
            return false;
        }
        if (world.isRemote) {
            return true;
        }
        LeashKnotEntity knot = LeashKnotEntity.findAt(world, pos);
        List<Cauldron> mobs = world.getEntitiesOfType(Cauldron.class, new AABB(pos.getX() - 7.0D, pos.getY() - 7.0D, pos.getZ() - 7.0D, pos.getX() + 7.0D, pos.getY() + 7.0D, pos.getZ() + 7.0D));
        for (int i = 0; i < GenUtil.size(mobs); ++i) {
            Cauldron mob = GenUtil.get(mobs, i);
            if (mob.isAttached() && mob.getHolder() == player) {
                if (knot == null) {
                    knot = LeashKnotEntity.create(world, pos);
                }
                mob.attachTo(knot, true);
            }
        }
        return true;
    }
}
