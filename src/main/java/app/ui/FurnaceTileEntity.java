/*
 * Runs a three-slot smelter where slot 0 holds the input, slot 1 the fuel and slot 2 the output.
 * Each server-side tick uses up one unit of burnTime. A new fuel item is lit only when canSmelt
 * finds a recipe with room in the output, and cookTime then advances until it reaches
 * cookTimeTotal, when smeltItem moves one result into slot 2. getItemBurnTime maps a fuel stack to
 * its burn length, and the slot and face methods decide what automation may insert or pull.
 * readNbt and writeNbt persist the slots and timers, and getField and setField expose the four
 * timers by index 0 to 3.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFurnace;
import net.minecraft.block.material.Material;

import app.bridge2.OnyxFacade;
import app.bridge2.EnvNameLoader;
import app.bridge2.ModeNameLoader;
import app.bridge2.AlderHolder;
import app.bridge2.CedarHolder3;
import app.bridge2.NbtKeys;
import app.bridge2.DelegateHolder62;
import app.bridge2.OutlineBridge2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class FurnaceTileEntity extends LootableTileEntity implements PlaceableInventory, Tickable {
    /**
     * The three face arrays are static and returned as they are by getSlotsForFace, so every
     * furnace hands out the same instances; the bottom face lists output slot 2 before fuel slot
     * 1.
     */
    private static final int[] slotsTop = new int[] {0};
    private static final int[] slotsBottom = new int[] {2, 1};
    private static final int[] slotsSides = new int[] {1};
    private ItemStack[] items;
    /**
     * Ticks of fuel left; any value above zero counts as burning, and tick lowers it by one per
     * call on both client and server.
     */
    private int burnTime;
    /**
     * Full burn length of the fuel item last lit; it is not saved, and readNbt recomputes it from
     * slot 1.
     */
    private int currentItemBurnTime;
    /**
     * Ticks the current input has cooked so far.
     */
    private int cookTime;
    /**
     * Ticks needed per item, taken from getCookTime, which gives 200 for every stack.
     */
    private int cookTimeTotal;
    private String customName;

    public FurnaceTileEntity() {
        // The array length of 3 is what getSizeInventory reports and what readNbt uses when
        // rebuilding the slots.
        this.items = new ItemStack[3];
    }

    @Override
    public int getSizeInventory() {
        return this.items.length;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.items[index];
    }

    /**
     * When the slot holds no more than count, the whole stack is handed over and the slot emptied;
     * otherwise splitStack takes count off it, and a remainder left at zero is cleared. Example:
     * with 10 items, count 4 returns 4 and leaves 6, while count 12 returns the stack of 10.
     */
    @Override
    public ItemStack decrStackSize(int index, int count) {
        if (this.items[index] != null) {
            ItemStack stack;

            if (this.items[index].stackSize <= count) {
                stack = this.items[index];
                this.items[index] = null;
                return stack;
            } else {
                stack = this.items[index].splitStack(count);

                if (this.items[index].stackSize == 0) {
                    this.items[index] = null;
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    /**
     * Unlike decrStackSize, this hands back the whole stack without splitting it and leaves the
     * slot null.
     */
    @Override
    public ItemStack removeStackFromSlot(int index) {
        if (this.items[index] != null) {
            ItemStack stack = this.items[index];
            this.items[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        // Computed before the slot is overwritten; it is true only when the new stack matches the
        // old one both by item and by stack equality, so putting back the same stack does not
        // restart cooking.
        boolean bool = stack != null && stack.isItemEqual(this.items[index]) && ItemStack.areStacksEqual(stack, this.items[index]);
        this.items[index] = stack;

        // The clamp acts on the stack object just stored, so the slot ends up holding at most 64.
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }

        // A different input in slot 0, including clearing it with null, restarts cooking: progress
        // goes to 0 and the total is recomputed from getCookTime.
        if (index == 0 && !bool) {
            this.cookTimeTotal = this.getCookTime(stack);
            this.cookTime = 0;
            this.markDirty();
        }
    }

    /**
     * Falls back to the CedarHolder3 text when there is no custom name; an empty custom name
     * counts as none.
     */
    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : CedarHolder3.getText();
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && GenUtil.length(this.customName) > 0;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void readNbt(NbtCompound tag) {
        super.readNbt(tag);
        // Tag type 10 is the NBT compound type, so each list entry is a compound holding a slot
        // byte plus the stack data.
        NbtList list = tag.getList(OutlineBridge2.readOutline(), 10);
        // The slots are rebuilt empty before loading, so any slot missing from the list stays
        // null; getSizeInventory still reads the old array, which keeps the count at 3.
        this.items = new ItemStack[this.getSizeInventory()];

        for (int i = 0; i < list.size(); ++i) {
            NbtCompound compound = list.getCompoundAt(i);
            int slot = compound.getByte(OnyxFacade.lookupOnyx());

            // Entries whose slot byte falls outside 0..2 are skipped instead of throwing.
            if (slot >= 0 && slot < this.items.length) {
                this.items[slot] = ItemStack.loadItemStackFromNBT(compound);
            }
        }

        this.burnTime = tag.getShort(AlderHolder.getText());
        this.cookTime = tag.getShort(ModeNameLoader.getModeName());
        this.cookTimeTotal = tag.getShort(EnvNameLoader.getEnvName());
        // Because this is read from whatever fuel now sits in slot 1, it is 0 when that slot is
        // empty even while burnTime is still running.
        this.currentItemBurnTime = getItemBurnTime(this.items[1]);

        // Type 8 is the NBT string type; when no such key is present, customName keeps its current
        // value.
        if (tag.hasTagType(NbtKeys.getCustomNameKey(), 8)) {
            this.customName = tag.getString(NbtKeys.getCustomNameKey());
        }
    }

    @Override
    public void writeNbt(NbtCompound tag) {
        super.writeNbt(tag);
        // The short casts keep only the low 16 bits, so timers round-trip only up to 32767; the
        // largest burn time getItemBurnTime returns, 20000, fits within that.
        tag.putShort(AlderHolder.getText(), (short)this.burnTime);
        tag.putShort(ModeNameLoader.getModeName(), (short)this.cookTime);
        tag.putShort(EnvNameLoader.getEnvName(), (short)this.cookTimeTotal);
        NbtList list = new NbtList();

        // Only occupied slots are written, each tagged with its index as a byte, which matches the
        // range check in readNbt.
        for (int i = 0; i < this.items.length; ++i) {
            if (this.items[i] != null) {
                NbtCompound compound = new NbtCompound();
                compound.putByte(OnyxFacade.lookupOnyx(), (byte)i);
                this.items[i].writeToNBT(compound);
                list.add(compound);
            }
        }

        tag.put(OutlineBridge2.readOutline(), list);

        // A missing or empty name writes no key.
        if (this.hasCustomName()) {
            tag.putString(NbtKeys.getCustomNameKey(), this.customName);
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    public boolean isBurning() {
        return this.burnTime > 0;
    }

    /**
     * Works on any Inventory through field 0, which in this class is burnTime.
     */
    public static boolean hasBurnTimeLeft(Inventory inventory) {
        return inventory.getField(0) > 0;
    }

    @Override
    public void tick() {
        // Captured before the decrement so that a fire running out on this tick is seen as a state
        // change below; bool records whether anything changed that needs markDirty.
        boolean wasBurning = this.isBurning();
        boolean bool = false;

        if (this.isBurning()) {
            --this.burnTime;
        }

        // On the client only the burn countdown runs; lighting fuel, cooking and the state-change
        // handling happen on the server alone.
        if (!this.world.isRemote) {
            // Work happens while fuel is burning or while both the input and fuel slots are
            // filled; otherwise the else-if branch below lets progress fall back.
            if (this.isBurning() || this.items[1] != null && this.items[0] != null) {
                // Fuel is lit only when the fire is out and canSmelt passes, so fuel is never
                // spent without an input that has a recipe and room in the output.
                if (!this.isBurning() && this.canSmelt()) {
                    this.currentItemBurnTime = this.burnTime = getItemBurnTime(this.items[1]);

                    // A fuel stack whose burn time is 0 leaves the furnace unlit, and none of that
                    // stack is consumed.
                    if (this.isBurning()) {
                        bool = true;

                        if (this.items[1] != null) {
                            --this.items[1].stackSize;

                            // The last fuel item is swapped for its container item when
                            // getContainerItem returns one; otherwise the slot is emptied.
                            if (this.items[1].stackSize == 0) {
                                Item item = this.items[1].getItem().getContainerItem();
                                this.items[1] = item != null ? new ItemStack(item) : null;
                            }
                        }
                    }
                }

                // Worked example: fuel worth 1600 ticks at 200 ticks per item cooks about 8 items
                // before the next fuel item is needed.
                if (this.isBurning() && this.canSmelt()) {
                    ++this.cookTime;

                    // When the counter reaches the total, progress restarts and the total is read
                    // again from slot 0 before smeltItem changes that slot.
                    if (this.cookTime == this.cookTimeTotal) {
                        this.cookTime = 0;
                        this.cookTimeTotal = this.getCookTime(this.items[0]);
                        this.smeltItem();
                        bool = true;
                    }
                } else {
                    // Burning with nothing smeltable, or fuel and input present with no fire,
                    // drops progress straight to 0.
                    this.cookTime = 0;
                }
            } else if (!this.isBurning() && this.cookTime > 0) {
                // With the fire out and no full input-and-fuel pair, progress cools by 2 per tick,
                // clamped to 0..cookTimeTotal; for example 150 falls to 148, and 1 falls to 0.
                this.cookTime = MathUtil.clamp(this.cookTime - 2, 0, this.cookTimeTotal);
            }

            // A change of burning state in either direction marks the entity dirty and is passed,
            // with the world and position, to the static call on BlockFurnace.
            if (wasBurning != this.isBurning()) {
                bool = true;
                BlockFurnace.a(this.isBurning(), this.world, this.pos);
            }
        }

        // markDirty runs at most once per tick, and only after fuel was lit, an item was smelted
        // or the burning state changed.
        if (bool) {
            this.markDirty();
        }
    }

    /**
     * Returns 200 for every stack, including null, so each item needs 200 burning calls of tick.
     */
    public int getCookTime(ItemStack stack) {
        return 200;
    }

    /**
     * Needs an input with a smelting result, and an output slot that is either empty or holds the
     * same item with room left. Room means a count below 64 and below the output's own maximum,
     * and failing that, below the result's maximum. Example: an output holding 64 of an item whose
     * maximum is 64 stops smelting.
     */
    private boolean canSmelt() {
        if (this.items[0] == null) {
            return false;
        } else {
            ItemStack stack = SmeltingRecipes.getInstance().getSmeltingResult(this.items[0]);
            return stack == null ? false : (this.items[2] == null ? true : (!this.items[2].isItemEqual(stack) ? false : (this.items[2].stackSize < this.getInventoryStackLimit() && this.items[2].stackSize < this.items[2].getMaxStackSize() ? true : this.items[2].stackSize < stack.getMaxStackSize())));
        }
    }

    public void smeltItem() {
        if (this.canSmelt()) {
            ItemStack stack = SmeltingRecipes.getInstance().getSmeltingResult(this.items[0]);

            // An empty output slot gets a copy of the recipe result, while a matching item adds
            // exactly one to the count, whatever size the result stack has.
            if (this.items[2] == null) {
                this.items[2] = stack.copy();
            } else if (this.items[2].getItem() == stack.getItem()) {
                ++this.items[2].stackSize;
            }

            // Special case: when the last genericBlock14 item is smelted while slot 1 holds
            // ResourceKeys.bucket, the fuel slot is replaced with ResourceKeys.filledBucket.
            if (this.items[0].getItem() == Item.fromBlock(Blocks2.genericBlock14) && this.items[0].stackSize == 1 && this.items[1] != null && this.items[1].getItem() == ResourceKeys.bucket) {
                this.items[1] = new ItemStack(ResourceKeys.filledBucket);
            }

            // One input item is used per call, and an emptied input slot is set to null.
            --this.items[0].stackSize;

            if (this.items[0].stackSize <= 0) {
                this.items[0] = null;
            }
        }
    }

    /**
     * The first matching rule wins. Block items other than genericBlock01 give 150 for slabBlockD,
     * 300 for blocks of the tested material and 16000 for genericBlock143, and any other block
     * item falls through to the item rules.
     */
    public static int getItemBurnTime(ItemStack stack) {
        if (stack == null) {
            return 0;
        } else {
            Item item = stack.getItem();

            if (item instanceof ItemBlock && Block.a(item) != Blocks2.genericBlock01) {
                Block block = Block.a(item);

                if (block == Blocks2.slabBlockD) {
                    return 150;
                }

                if (block.getMaterial() == Material.jM) {
                    return 300;
                }

                if (block == Blocks2.genericBlock143) {
                    return 16000;
                }
            }

            // Tools, swords and ItemShovel2 items whose material name equals the DelegateHolder62
            // string burn for 200. After those come fixed values: fuelSmall 100, fuelMedium 1600,
            // fuelLarge 20000, the genericBlock06 item 100 and fuelBlaze 2400. Anything else gives
            // 0, which isItemFuel reports as not fuel.
            return item instanceof ItemTool && GenUtil.isEqual(((ItemTool) item).getToolMaterialName(), DelegateHolder62.obtainString62()) ? 200 : (item instanceof SwordItem && GenUtil.isEqual(((SwordItem) item).getMaterialName(), DelegateHolder62.obtainString62()) ? 200 : (item instanceof ItemShovel2 && GenUtil.isEqual(((ItemShovel2) item).getMaterialName(), DelegateHolder62.obtainString62()) ? 200 : (item == ResourceKeys.fuelSmall ? 100 : (item == ResourceKeys.fuelMedium ? 1600 : (item == ResourceKeys.fuelLarge ? 20000 : (item == Item.fromBlock(Blocks2.genericBlock06) ? 100 : (item == ResourceKeys.fuelBlaze ? 2400 : 0)))))));
        }
    }

    public static boolean isItemFuel(ItemStack stack) {
        return getItemBurnTime(stack) > 0;
    }

    /**
     * Fails once a different tile entity sits at this position; otherwise the player must be
     * within a squared distance of 64 from the block centre, that is 8 blocks.
     */
    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.world.getTileEntity(this.pos) != this ? false : player.getDistanceSq(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory(EntityPlayer player) {}

    @Override
    public void closeInventory(EntityPlayer player) {}

    /**
     * Output slot 2 accepts nothing, input slot 0 accepts anything, and fuel slot 1 accepts fuel
     * or whatever PotionSlot.isPotion approves.
     */
    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return index == 2 ? false : (index != 1 ? true : isItemFuel(stack) || PotionSlot.isPotion(stack));
    }

    /**
     * The bottom face exposes the output and fuel slots, the top face the input slot, and every
     * other face the fuel slot.
     */
    @Override
    public int[] getSlotsForFace(EnumFacing side) {
        return side == EnumFacing.DOWN ? slotsBottom : (side == EnumFacing.UP ? slotsTop : slotsSides);
    }

    /**
     * The face is ignored; insertion follows only the slot rules of isItemValidForSlot.
     */
    @Override
    public boolean canInsertItem(int index, ItemStack itemStack, EnumFacing direction) {
        return this.isItemValidForSlot(index, itemStack);
    }

    /**
     * Only pulling from fuel slot 1 through the bottom face is limited, to bucket and
     * filledBucket; every other slot and face may be emptied.
     */
    @Override
    public boolean canExtractItem(int index, ItemStack stack, EnumFacing direction) {
        if (direction == EnumFacing.DOWN && index == 1) {
            Item item = stack.getItem();

            if (item != ResourceKeys.bucket && item != ResourceKeys.filledBucket) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String getGuiID() {
        return StringProvider.getText();
    }

    @Override
    public ContainerMenu createContainer(InventoryPlayer playerInventory, EntityPlayer player) {
        return new ContainerFurnace(playerInventory, this);
    }

    /**
     * The index order 0 burnTime, 1 currentItemBurnTime, 2 cookTime, 3 cookTimeTotal must match
     * setField and getFieldCount; unknown ids read as 0.
     */
    @Override
    public int getField(int id) {
        switch (id) {
            case 0:
                return this.burnTime;
            case 1:
                return this.currentItemBurnTime;
            case 2:
                return this.cookTime;
            case 3:
                return this.cookTimeTotal;
            default:
                return 0;
        }
    }

    /**
     * Writes to unknown ids are ignored.
     */
    @Override
    public void setField(int id, int value) {
        switch (id) {
            case 0:
                this.burnTime = value;
                break;
            case 1:
                this.currentItemBurnTime = value;
                break;
            case 2:
                this.cookTime = value;
                break;
            case 3:
                this.cookTimeTotal = value;
        }
    }

    @Override
    public int getFieldCount() {
        return 4;
    }

    /**
     * Only the slots are emptied, and the timers keep their values.
     */
    @Override
    public void clear() {
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = null;
        }
    }
}
