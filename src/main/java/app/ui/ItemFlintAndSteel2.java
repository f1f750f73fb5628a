/*
 * Right-clicking plays a throw sound, spawns a ProjectileEntity on the server and adds a stat,
 * using up one item unless the player is in creative mode.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemFlintAndSteel2 extends Item {
	public ItemFlintAndSteel2() {
		this.maxStackSize = 16;
		this.setCreativeTab(CreativeTabs.BUCKETS);
	}

	@Override
	public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
		// In creative mode nothing is consumed.
		if (!player.abilities.isCreativeMode) {
			--stack.stackSize;
		}
		{
			world.playSoundAtEntity((Entity) player, StringProvider.throwSound(), 0.5F, 0.4f / (GenUtil.nextFloat(itemRand) * 0.4F + 0.8f));
			// Only the entity spawn is limited to the server side; the sound and the stat run on
			// both sides.
			if (!world.isRemote) {
				world.spawnEntityInWorld(new ProjectileEntity(world, player));
			}

			player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
			return stack;
		}
	}
}
