/*
 * Drives a two-slot table: slot 0 holds the item and slot 1 holds blue dye used as payment. Any
 * change to those slots goes through the anonymous container's markDirty into onInventoryChanged.
 * On the non-remote side that method counts qualifying Blocks2.genericBlock30 blocks around pos,
 * seeds random from xpSeed and fills levelRequirements and enchantIds for three options. Those
 * seven values are sent to listeners as window properties 0 to 6 and written back through
 * onButtonClick. canDragTo applies one option by rebuilding the same enchantments from the seed,
 * charges levels and dye, then takes a new seed from the player and recomputes.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import app.bridge2.EddyHolder;
import app.util.GenUtil;

public class EnchantTableContainer extends ContainerMenu {
    /**
     * Two-slot container whose markDirty reruns onInventoryChanged, so every placement or removal
     * recalculates the offered options.
     */
    public Inventory enchantSlots = new SimpleContainer(EddyHolder.loadEddy(), true, 2) {
        @Override
        public int getInventoryStackLimit() {
            return 64;
        }

        @Override
        public void markDirty() {
            super.markDirty();
            EnchantTableContainer.this.onInventoryChanged(this);
        }
    };
    private World world;
    private BlockPos pos;
    private Random random = new Random();
    /**
     * Seed shared by onInventoryChanged and findEnchants; while it is unchanged, the same item and
     * block count give the same costs and enchantments.
     */
    public int xpSeed;
    /**
     * Level cost per option, set to 0 when the option is unavailable.
     */
    public int[] levelRequirements = new int[3];
    /**
     * Per option, the enchantment id in the low 8 bits with the level above them, or -1 for none.
     */
    public int[] enchantIds = new int[]{-1, -1, -1};

    public EnchantTableContainer(InventoryPlayer playerInventory, World world) {
        this(playerInventory, world, BlockPos.ORIGIN);
    }

    public EnchantTableContainer(InventoryPlayer playerInventory, World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
        // Takes its first seed from the player; canDragTo reads a fresh one after each applied
        // enchantment.
        this.xpSeed = playerInventory.player.getEnchantmentSeed();
        // Slot 0 accepts any item but holds only one.
        this.addSlot(new Slot(this.enchantSlots, 0, 15, 47) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return true;
            }

            @Override
            public int getSlotStackLimit() {
                return 1;
            }
        });
        // Slot 1 takes only the dye item whose metadata maps to DyeColor.BLUE.
        this.addSlot(new Slot(this.enchantSlots, 1, 35, 47) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return stack.getItem() == ResourceKeys.dye && DyeColor.byDyeDamage(stack.getMetadata()) == DyeColor.BLUE ? true : false;
            }
        });

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; ++k) {
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
        }

    }

    /**
     * A new listener gets all seven properties immediately instead of only after the next
     * broadcastChanges.
     */
    @Override
    public void addListener(ContainerListener listener) {
        super.addListener(listener);
        listener.sendWindowProperty(this, 0, this.levelRequirements[0]);
        listener.sendWindowProperty(this, 1, this.levelRequirements[1]);
        listener.sendWindowProperty(this, 2, this.levelRequirements[2]);
        // xpSeed & -16 clears the low four bits before sending; for example, a seed of 0x1237 is
        // sent as 0x1230.
        listener.sendWindowProperty(this, 3, this.xpSeed & -16);
        listener.sendWindowProperty(this, 4, this.enchantIds[0]);
        listener.sendWindowProperty(this, 5, this.enchantIds[1]);
        listener.sendWindowProperty(this, 6, this.enchantIds[2]);
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();

        // Resends all seven properties to every listener on each call, changed or not.
        for (int i = 0; i < GenUtil.size(this.listeners); ++i) {
            ContainerListener icontainercrafting = (ContainerListener) GenUtil.get(this.listeners, i);
            icontainercrafting.sendWindowProperty(this, 0, this.levelRequirements[0]);
            icontainercrafting.sendWindowProperty(this, 1, this.levelRequirements[1]);
            icontainercrafting.sendWindowProperty(this, 2, this.levelRequirements[2]);
            icontainercrafting.sendWindowProperty(this, 3, this.xpSeed & -16);
            icontainercrafting.sendWindowProperty(this, 4, this.enchantIds[0]);
            icontainercrafting.sendWindowProperty(this, 5, this.enchantIds[1]);
            icontainercrafting.sendWindowProperty(this, 6, this.enchantIds[2]);
        }

    }

    /**
     * Mirrors the property ids sent above: 0 to 2 set costs, 3 the seed, and 4 to 6 the packed
     * ids. Any other id goes to the superclass.
     */
    @Override
    public void onButtonClick(int id, int data) {
        if (id >= 0 && id <= 2) {
            this.levelRequirements[id] = data;
        } else if (id == 3) {
            this.xpSeed = data;
        } else if (id >= 4 && id <= 6) {
            this.enchantIds[id - 4] = data;
        } else {
            super.onButtonClick(id, data);
        }

    }

    @Override
    public void onInventoryChanged(Inventory inventoryIn) {
        if (inventoryIn == this.enchantSlots) {
            ItemStack stack = inventoryIn.getStackInSlot(0);

            // Only an item that can take enchantments gets offers, and an empty slot or any other
            // item clears all three options. Offers are computed only on the non-remote side, so
            // the other side gets its values from window properties.
            if (stack != null && stack.canHaveEnchantments()) {
                if (!this.world.isRemote) {
                    int bookshelves = 0;

                    // Checks the eight neighbours of pos. A neighbour counts only when it and the
                    // block above it are air, and then the blocks two steps out at those same two
                    // heights are counted.
                    for (int dz = -1; dz <= 1; ++dz) {
                        for (int dx = -1; dx <= 1; ++dx) {
                            if ((dz != 0 || dx != 0) && this.world.isAirAt(this.pos.offset(dx, 0, dz)) && this.world.isAirAt(this.pos.offset(dx, 1, dz))) {
                                if (this.world.getBlockState(this.pos.offset(dx * 2, 0, dz * 2)).getBlock() == Blocks2.genericBlock30) {
                                    ++bookshelves;
                                }

                                if (this.world.getBlockState(this.pos.offset(dx * 2, 1, dz * 2)).getBlock() == Blocks2.genericBlock30) {
                                    ++bookshelves;
                                }

                                // Diagonal neighbours also check the two positions beside the
                                // outer corner at both heights. That adds four checks each, so the
                                // total ranges from 0 to 32 (8 × 2 plus 4 × 4).
                                if (dx != 0 && dz != 0) {
                                    if (this.world.getBlockState(this.pos.offset(dx * 2, 0, dz)).getBlock() == Blocks2.genericBlock30) {
                                        ++bookshelves;
                                    }

                                    if (this.world.getBlockState(this.pos.offset(dx * 2, 1, dz)).getBlock() == Blocks2.genericBlock30) {
                                        ++bookshelves;
                                    }

                                    if (this.world.getBlockState(this.pos.offset(dx, 0, dz * 2)).getBlock() == Blocks2.genericBlock30) {
                                        ++bookshelves;
                                    }

                                    if (this.world.getBlockState(this.pos.offset(dx, 1, dz * 2)).getBlock() == Blocks2.genericBlock30) {
                                        ++bookshelves;
                                    }
                                }
                            }
                        }
                    }

                    // Reseeding here makes the costs repeatable for the same seed, block count and
                    // item.
                    GenUtil.setSeed(this.random, this.xpSeed);

                    for (int i = 0; i < 3; ++i) {
                        this.levelRequirements[i] = EnchantUtil.computeEnchantCost(this.random, i, bookshelves, stack);
                        this.enchantIds[i] = -1;

                        // Option i needs at least i + 1 levels; for example, a computed cost of 2
                        // for the third option (i = 2) is below 3 and turns that option off.
                        if (this.levelRequirements[i] < i + 1) {
                            this.levelRequirements[i] = 0;
                        }
                    }

                    // findEnchants reseeds with xpSeed + i, and the entry shown is then drawn from
                    // the random state that call left behind, so the order of these calls fixes
                    // what is displayed.
                    for (int i = 0; i < 3; ++i) {
                        if (this.levelRequirements[i] > 0) {
                            List<EntryBase> enchants = this.findEnchants(stack, i, this.levelRequirements[i]);

                            if (enchants != null && !GenUtil.isEmpty(enchants)) {
                                EntryBase entry = (EntryBase) GenUtil.get(enchants, GenUtil.nextInt(this.random, GenUtil.size(enchants)));
                                // Packs id and level together: id 5 at level 3 becomes 5 | 3 << 8
                                // = 773.
                                this.enchantIds[i] = entry.spell.id | entry.level << 8;
                            }
                        }
                    }

                    // Pushes the new values out right after recomputing them.
                    this.broadcastChanges();
                }
            } else {
                for (int i = 0; i < 3; ++i) {
                    this.levelRequirements[i] = 0;
                    this.enchantIds[i] = -1;
                }
            }
        }

    }

    /**
     * Applies option id (0 to 2), which costs id + 1 levels and id + 1 dye; creative mode skips
     * both the dye check and the level check. On the remote side it returns true once the checks
     * pass, without changing anything.
     */
    @Override
    public boolean canDragTo(EntityPlayer playerIn, int id) {
        ItemStack stack = this.enchantSlots.getStackInSlot(0);
        ItemStack lapis = this.enchantSlots.getStackInSlot(1);
        int cost = id + 1;

        if ((lapis == null || lapis.stackSize < cost) && !playerIn.abilities.isCreativeMode) {
            return false;
        } else if (this.levelRequirements[id] > 0 && stack != null && (playerIn.experienceLevel >= cost && playerIn.experienceLevel >= this.levelRequirements[id] || playerIn.abilities.isCreativeMode)) {
            // Reached only with a positive cost, an item in slot 0, and enough levels for both the
            // charge and the shown requirement. For example, option 2 with requirement 20 needs
            // level 20 but removes only 3 levels.
            if (!this.world.isRemote) {
                // Rebuilt from the same seed the offer used, so the applied enchantments match the
                // ones rolled for this option.
                List<EntryBase> enchants = this.findEnchants(stack, id, this.levelRequirements[id]);
                boolean isBook = stack.getItem() == ResourceKeys.BOOK;

                if (enchants != null) {
                    playerIn.removeExperienceLevels(cost);

                    // A plain book first becomes an enchanted book, and its entries are then added
                    // through that item rather than onto the stack directly.
                    if (isBook) {
                        stack.setItem(ResourceKeys.enchantedBook);
                    }

                    for (int i = 0; i < GenUtil.size(enchants); ++i) {
                        EntryBase entryData = (EntryBase) GenUtil.get(enchants, i);

                        if (isBook) {
                            ResourceKeys.enchantedBook.addEnchantment(stack, entryData);
                        } else {
                            stack.addEnchantment(entryData.spell, entryData.level);
                        }
                    }

                    // Creative players keep their dye; otherwise a dye stack that reaches zero is
                    // removed from slot 1.
                    if (!playerIn.abilities.isCreativeMode) {
                        lapis.stackSize -= cost;

                        if (lapis.stackSize <= 0) {
                            this.enchantSlots.setInventorySlotContents(1, null);
                        }
                    }

                    playerIn.addStat(ChatLines.itemEnchanted);
                    this.enchantSlots.markDirty();
                    // A new seed from the player, followed by onInventoryChanged, rolls fresh
                    // offers for the now-enchanted item.
                    this.xpSeed = playerIn.getEnchantmentSeed();
                    this.onInventoryChanged(this.enchantSlots);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Seeds with xpSeed + id, so each of the three options has its own repeatable roll. For a book
     * with more than one picked entry, the list is passed to GenUtil.keepAt with a random index.
     */
    private List<EntryBase> findEnchants(ItemStack stackIn, int id, int levelIn) {
        GenUtil.setSeed(this.random, this.xpSeed + id);
        List<EntryBase> enchants = EnchantUtil.pickEnchants(this.random, stackIn, levelIn);

        if (stackIn.getItem() == ResourceKeys.BOOK && enchants != null && GenUtil.size(enchants) > 1) {
            GenUtil.keepAt(enchants, GenUtil.nextInt(this.random, GenUtil.size(enchants)));
        }

        return enchants;
    }

    /**
     * Returns the number of dye items in slot 1, or 0 when the slot is empty.
     */
    public int getLapisAmount() {
        ItemStack lapis = this.enchantSlots.getStackInSlot(1);
        return lapis == null ? 0 : lapis.stackSize;
    }

    @Override
    public void clearCarried(EntityPlayer playerIn) {
        super.clearCarried(playerIn);

        // On the non-remote side, both table slots are emptied back into the player's inventory.
        if (!this.world.isRemote) {
            for (int i = 0; i < this.enchantSlots.getSizeInventory(); ++i) {
                ItemStack stack = this.enchantSlots.removeStackFromSlot(i);

                if (stack != null) {
                    playerIn.addItem(stack, false);
                }
            }
        }

    }

    @Override
    public boolean canInteractWith(EntityPlayer playerIn) {
        // Usable only while the block at pos is Blocks2.genericBlock104 and the player is within 8
        // blocks of its centre (squared distance 64).
        return this.world.getBlockState(this.pos).getBlock() != Blocks2.genericBlock104 ? false : playerIn.getDistanceSq((double) this.pos.getX() + 0.5D, (double) this.pos.getY() + 0.5D, (double) this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack quickMoveStack(EntityPlayer playerIn, int index) {
        ItemStack result = null;
        Slot slot = (Slot) GenUtil.get(this.slots, index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            result = stack.copy();

            // Slots 0 and 1 are the table, and player slots run from 2 to 37. Table items go back
            // to the player range, blue dye from the player goes to slot 1, and anything else is
            // offered to slot 0 one item at a time.
            if (index == 0) {
                if (!this.moveItemStack(stack, 2, 38, true)) {
                    return null;
                }
            } else if (index == 1) {
                if (!this.moveItemStack(stack, 2, 38, true)) {
                    return null;
                }
            } else if (stack.getItem() == ResourceKeys.dye && DyeColor.byDyeDamage(stack.getMetadata()) == DyeColor.BLUE) {
                if (!this.moveItemStack(stack, 1, 2, true)) {
                    return null;
                }
            } else {
                // Gives up when slot 0 is already filled or rejects the item.
                if (((Slot) GenUtil.get(this.slots, 0)).hasStack() || !((Slot) GenUtil.get(this.slots, 0)).isItemValid(stack)) {
                    return null;
                }

                // A single tagged item moves whole, keeping its tag. Otherwise a new one-item
                // stack with the same item and metadata goes in and the source drops by one, so 5
                // items become 4 with 1 in slot 0.
                if (stack.hasTagCompound() && stack.stackSize == 1) {
                    ((Slot) GenUtil.get(this.slots, 0)).putStack(stack.copy());
                    stack.stackSize = 0;
                } else if (stack.stackSize >= 1) {
                    ((Slot) GenUtil.get(this.slots, 0)).putStack(new ItemStack(stack.getItem(), 1, stack.getMetadata()));
                    --stack.stackSize;
                }
            }

            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            if (stack.stackSize == result.stackSize) {
                return null;
            }

            slot.onTake(playerIn, stack);
        }

        return result;
    }
}
