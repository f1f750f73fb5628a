/*
 * A hanging 12×12 entity that holds one item in data watcher slot 8 and a turn value in slot 9.
 * Right-clicking an empty one stores a one-item copy of the player's stack; right-clicking a
 * filled one turns it one step. Non-fire damage knocks the item out, and breaking it drops the
 * item together with an item-frame item. The public setters notify neighbouring blocks, while NBT
 * loading uses the internal setters and does not.
 */
package app.ui;

import app.bridge2.DropRuleKeys;
import app.bridge2.ItemKeys;
import app.bridge2.LegacyRotationKeys;
import app.bridge2.MapMarkerKeys;
import app.bridge2.PickupKeys;
import app.bridge2.RotationKeys;
import app.util.GenUtil;

public class ItemCollector
extends EntityHanging {
    /** Chance that the held item drops when the frame is broken. */
    private float pickupChance = 1.0f;

    public ItemCollector(World worldIn) {
        super(worldIn);
    }

    public ItemCollector(World worldIn, BlockPos pos, EnumFacing facing) {
        super(worldIn, pos);
        this.setDirection(facing);
    }

    @Override
    protected void entityInit() {
        // Slot 8 starts empty and holds the framed stack; slot 9 holds the turn value, starting at
        // 0.
        this.dataWatcher.defineEmpty(8, 5);
        this.dataWatcher.define(9, GenUtil.wrapByte((byte)0));
    }

    @Override
    public float getEyeHeight() {
        return 0.0f;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        // Non-fire damage to a filled frame only knocks the item out: the server drops it and
        // clears the slot. True is returned without the parent's handling, so the hit stops here.
        // Fire damage, or any damage to an empty frame, goes to the parent.
        if (!source.isFire() && this.getHeldItem() != null) {
            if (!this.world.isRemote) {
                this.pickupEntity(source.getSecondary(), false);
                this.setHeldItem(null);
            }
            return true;
        }
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public int getWidthPixels() {
        return 12;
    }

    @Override
    public int getHeightPixels() {
        return 12;
    }

    @Override
    public boolean isInRangeToRender(double distance) {
        double d1 = 16.0;
        // d1 becomes 16 × 64 × renderDistanceWeight, and distance is compared with its square;
        // e.g. weight 1 gives 1024, so distances under 1,048,576 render.
        return distance < (d1 *= 64.0 * this.renderDistanceWeight) * d1 ? true : false;
    }

    @Override
    public void breakHanging(Entity breaker) {
        // Breaking passes true, so the frame item drops along with the held item.
        this.pickupEntity(breaker, true);
    }

    public void pickupEntity(Entity entity, boolean hangingPickup) {

            // When the entity-drop rule is off, nothing drops, not even the frame item.
            if (!this.world.getTimeSource().getBoolean(DropRuleKeys.entityDrops())) {
                return;
            }
            ItemStack itemstack = this.getHeldItem();
            // A creative-mode breaker gets no drops; the held item is only unlinked through
            // dropHeldItem.
            if (entity instanceof EntityPlayer && ((EntityPlayer)entity).abilities.isCreativeMode) {
                this.dropHeldItem(itemstack);
                return;
            }
            if (hangingPickup) {
                this.entityDropItem(new ItemStack(ResourceKeys.ITEM_FRAME), 0.0f);
            }
            // The held item drops with probability pickupChance, which is 1.0 unless loaded
            // otherwise. The copy is unlinked and dropped, but slot 8 is not cleared here;
            // attackEntityFrom clears it afterwards.
            if (itemstack != null && GenUtil.nextFloat(this.rand) < this.pickupChance) {
                itemstack = itemstack.copy();
                this.dropHeldItem(itemstack);
                this.entityDropItem(itemstack, 0.0f);
            }
    }

    private void dropHeldItem(ItemStack stack) {
        if (stack != null) {
            // For a filled map, the map's decorations and a key made of a fixed prefix plus this
            // entity's id go to GenUtil.sendMessage. Every non-null stack is then unlinked from
            // the frame.
            if (stack.getItem() == ResourceKeys.filledMap) {
                MapData mapdata = ((MapItem)stack.getItem()).getMapDataFor(stack, this.world);
                GenUtil.sendMessage(mapdata.decorations, GenUtil.toStringValue(GenUtil.appendInt(new StringBuilder(MapMarkerKeys.framePrefix()), this.getEntityId())));
            }
            stack.setItemFrame(null);
        }
    }

    public ItemStack getHeldItem() {
        return this.dataWatcher.getStack(8);
    }

    public void setHeldItem(ItemStack stack) {
        this.setHeldItemInternal(stack, true);
    }

    private void setHeldItemInternal(ItemStack stack, boolean update) {
        // Stores a size-1 copy linked to this frame, so the caller's stackSize is left for the
        // caller to lower (see interactFirst). A null stack empties the slot.
        if (stack != null) {
            stack = stack.copy();
            stack.stackSize = 1;
            stack.setItemFrame(this);
        }
        this.dataWatcher.set(8, stack);
        this.dataWatcher.markDirty(8);
        // Neighbours are notified only when a hanging position exists and update is true; loading
        // passes false.
        if (update && this.hangingPos != null) {
            this.world.notifyNeighborsOfStateChangeAll(this.hangingPos, Blocks2.neighborUpdateBlock);
        }
    }

    public int getVariant() {
        return this.dataWatcher.getByte(9);
    }

    public void setVariant(int variant) {
        this.setVariantInternal(variant, true);
    }

    private void setVariantInternal(int variant, boolean update) {
        // The stored value is the input mod 8, so 7 + 1 wraps to 0; a negative input keeps Java's
        // negative remainder.
        this.dataWatcher.set(9, GenUtil.wrapByte((byte)(variant % 8)));
        if (update && this.hangingPos != null) {
            this.world.notifyNeighborsOfStateChangeAll(this.hangingPos, Blocks2.neighborUpdateBlock);
        }
    }

    @Override
    public void writeEntityToNBT(NbtCompound tagCompound) {
        // Item, turn and pickup chance are written only for a filled frame; an empty frame saves
        // only the parent's data.
        if (this.getHeldItem() != null) {
            tagCompound.put(ItemKeys.item(), this.getHeldItem().writeToNBT(new NbtCompound()));
            tagCompound.putByte(RotationKeys.rotation(), (byte)this.getVariant());
            tagCompound.putFloat(PickupKeys.chance(), this.pickupChance);
        }
        super.writeEntityToNBT(tagCompound);
    }

    @Override
    public void readEntityFromNBT(NbtCompound tagCompund) {
        NbtCompound NbtCompound = tagCompund.getCompound(ItemKeys.item());
        // Without an item compound, the turn and chance keep their defaults. The internal setters
        // run with update false, so loading sends no neighbour notifications.
        if (NbtCompound != null && !NbtCompound.isEmpty()) {
            this.setHeldItemInternal(ItemStack.loadItemStackFromNBT(NbtCompound), false);
            this.setVariantInternal(tagCompund.getByte(RotationKeys.rotation()), false);
            if (tagCompund.hasTagType(PickupKeys.chance(), 99)) {
                this.pickupChance = tagCompund.getFloat(PickupKeys.chance());
            }
            // with the legacy key present the stored rotation counts double
            if (tagCompund.contains(LegacyRotationKeys.key())) {
                // E.g. a stored rotation of 3 with the legacy key becomes 6, and 5 becomes 10 % 8
                // = 2.
                this.setVariantInternal(this.getVariant() * 2, false);
            }
        }
        super.readEntityFromNBT(tagCompund);
    }

    @Override
    public boolean interactFirst(EntityPlayer entityIn) {
        if (this.getHeldItem() == null) {
            ItemStack itemstack = entityIn.getHeldItemStack();
            if (itemstack != null && !this.world.isRemote) {
                this.setHeldItem(itemstack);
                // Outside creative mode one item is used up; when the stack reaches zero, the
                // player's selected slot is cleared.
                if (!entityIn.abilities.isCreativeMode && --itemstack.stackSize <= 0) {
                    entityIn.inventory.setInventorySlotContents(entityIn.inventory.currentItem, null);
                }
            }
        } else if (!this.world.isRemote) {
            this.setVariant(this.getVariant() + 1);
        }
        // Returns true even on the client or with an empty hand.
        return true;
    }

    public int getComparatorLevel() {
        if (this.getHeldItem() == null) {
            return 0;
        }
        // Comparator output is 0 for an empty frame, and turn + 1 (1-8 for stored values 0-7)
        // otherwise.
        return this.getVariant() % 8 + 1;
    }

    public ItemStack getDisplayedItem() {
        return this.getHeldItem();
    }

    public BlockPos getHangingPosition() {
        return this.getHangingPos();
    }

    /**
     * How far the held item is turned (0-7).
     */
    public int getRotation() {
        return this.getVariant();
    }
}
