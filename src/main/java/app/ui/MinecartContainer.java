package app.ui;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Minecart carrying an inventory (chest, hopper): its items are saved with it and dropped when
 * it breaks; a player right-clicking opens it.
 */
public abstract class MinecartContainer extends Minecart implements Inventory, EntityFactory {
    private ItemStack[] items = new ItemStack[36];
    private boolean dropContentsWhenDead = true;

    public MinecartContainer(World world) {
        super(world);
    }

    public MinecartContainer(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public void killMinecart(DamageSource source) {
        super.killMinecart(source);
        if (this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
            ItemScatterer.dropContents(this.world, this, this);
        }
    }

    public ItemStack getStackInSlot(int index) {
        return this.items[index];
    }

    public ItemStack decrStackSize(int index, int count) {
        if (this.items[index] == null) {
            return null;
        }
        if (this.items[index].stackSize <= count) {
            ItemStack stack = this.items[index];
            this.items[index] = null;
            return stack;
        }
        ItemStack split = this.items[index].splitStack(count);
        if (this.items[index].stackSize == 0) {
            this.items[index] = null;
        }
        return split;
    }

    public ItemStack removeStackFromSlot(int index) {
        ItemStack stack = this.items[index];
        this.items[index] = null;
        return stack;
    }

    public void setInventorySlotContents(int index, ItemStack stack) {
        this.items[index] = stack;
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
    }

    public void markDirty() {
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.isDead ? false : player.getDistanceSqToEntity(this) <= 64.0D;
    }

    public void openInventory(EntityPlayer player) {
    }

    public void closeInventory(EntityPlayer player) {
    }

    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    public int getField(int id) {
        return 0;
    }

    public void setField(int id, int value) {
    }

    public int getFieldCount() {
        return 0;
    }

    public void clear() {
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = null;
        }
    }

    /**
     * Leaving for another dimension keeps the items with the cart there.
     */
    @Override
    public void travelToDimension(int dimension) {
        this.dropContentsWhenDead = false;
        super.travelToDimension(dimension);
    }

    @Override
    public void setDead() {
        if (this.dropContentsWhenDead) {
            ItemScatterer.dropContents(this.world, this, this);
        }
        super.setDead();
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        NbtList list = new NbtList();
        for (int i = 0; i < this.items.length; ++i) {
            if (this.items[i] != null) {
                NbtCompound item = new NbtCompound();
                item.putByte(EntityTexts.slot(), (byte) i);
                this.items[i].writeToNBT(item);
                list.add(item);
            }
        }
        tag.put(EntityTexts.items(), list);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        NbtList list = tag.getList(EntityTexts.items(), 10);
        this.items = new ItemStack[this.getSizeInventory()];
        for (int i = 0; i < list.size(); ++i) {
            NbtCompound item = list.getCompoundAt(i);
            int slot = item.getByte(EntityTexts.slot()) & 255;
            if (slot >= 0 && slot < this.items.length) {
                this.items[slot] = ItemStack.loadItemStackFromNBT(item);
            }
        }
    }

    /**
     * Opens the cart's inventory for the player.
     */
    @Override
    public boolean interactWith(EntityPlayer player) {
        if (!this.world.isRemote) {
            player.openInventory(this);
        }
        return true;
    }

    @Override
    protected void applyDrag() {
        int full = 15 - ContainerMenu.getSignalStrength((Inventory) this);
        float drag = 0.98F + (float) full * 0.001F;
        this.motionX *= (double) drag;
        this.motionY *= 0.0D;
        this.motionZ *= (double) drag;
    }
}
