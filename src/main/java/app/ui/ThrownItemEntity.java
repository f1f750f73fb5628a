/*
 * A passive mob that spawns on mycelium and handles two held items on right-click. Bait is swapped
 * for a used-bait item. A spawn egg replaces the mob with a plain PassiveMob that keeps its
 * position, health, body yaw and custom name, and drops five mushroom blocks. Both breeding hooks
 * yield a fresh instance of this class.
 */
package app.ui;

import app.bridge2.KeyProvider;

public class ThrownItemEntity extends PassiveMob {
    public ThrownItemEntity(World world) {
        super(world);
        this.setSize(0.9F, 1.3F);
        this.spawnableBlock = Blocks2.myceliumBlock;
    }

    @Override
    public boolean onRightClick(EntityPlayer player) {
        ItemStack heldItem = player.inventory.getCurrentItem();
        // Only adults (growing age 0 or more) react; a single bait is swapped in its slot,
        // otherwise used bait is added and one bait is taken unless in creative mode, and a full
        // inventory falls through.
        if (heldItem != null && heldItem.getItem() == ResourceKeys.BAIT && this.getGrowingAge() >= 0) {
            if (heldItem.stackSize == 1) {
                player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(ResourceKeys.BAIT_USED));
                return true;
            }

            if (player.inventory.addItemStackToInventory(new ItemStack(ResourceKeys.BAIT_USED)) && !player.capabilities.isCreativeMode) {
                player.inventory.decrStackSize(player.inventory.currentItem, 1);
                return true;
            }
        }

        if (heldItem != null && heldItem.getItem() == ResourceKeys.SPAWN_EGG && this.getGrowingAge() >= 0) {
            // Health is read before kill so the replacement can inherit it.
            float health = this.getHealth();
            this.kill();
            // The smoke puff runs on both sides; the entity spawns are server-only.
            this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, this.posX, this.posY + (double) (this.height / 2.0F), this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
            if (!this.world.isRemote) {
                PassiveMob replacement = new PassiveMob(this.world);
                replacement.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
                replacement.setHealth(health);
                replacement.renderYawOffset = this.renderYawOffset;
                if (this.hasCustomName()) {
                    replacement.setCustomName(this.getCustomName());
                }

                this.world.spawnEntityInWorld(replacement);

                for (int i = 0; i < 5; ++i) {
                    this.world.spawnEntityInWorld(new DroppedItemEntity(this.world, this.posX, this.posY + (double) this.height, this.posZ, new ItemStack(Blocks2.mushroomBlock)));
                }

                heldItem.damageItem(1, player);
                this.playSound(KeyProvider.getKey(), 1.0F, 1.0F);
                return true;
            }

            // The client reports the click handled without spawning anything.
            return true;
        } else {
            return super.onRightClick(player);
        }
    }

    public ThrownItemEntity createSibling(Animal mate) {
        return new ThrownItemEntity(this.world);
    }

    @Override
    public PassiveMob newInstance(Animal mate) {
        return this.createSibling(mate);
    }

    @Override
    public Animal createChild(Animal mate) {
        return this.createSibling(mate);
    }
}
