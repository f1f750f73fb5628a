package app.ui;

import java.util.List;

import net.minecraft.block.BlockBrewingStand;
import net.minecraft.block.state.IBlockState;

import app.bridge2.TextBridge31;
import app.bridge2.TextBridge35;
import app.bridge2.OnyxFacade;
import app.bridge2.CustomNameKeyText;
import app.bridge2.OutlineBridge2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

//  Tile entity for the Brewing Stand. Slots 0-2 hold potion bottles and
//  slot 3 holds the brewing ingredient. Implements PlaceableInventory
//  (ISidedInventory) for automation and Tickable for brew progress.
public class BrewingStandEntity extends LootableTileEntity implements PlaceableInventory, Tickable {
	/**
	 * Slot 3 is the ingredient slot, offered to automation from the top face.
	 */
	private static final int[] FUEL_SLOTS = new int[] { 3 };
	private static final int[] BOTTLE_SLOTS = new int[] { 0, 1, 2 };
	/**
	 * Indices 0-2 are bottles and 3 is the ingredient; readNbt reallocates the array to getSizeInventory().
	 */
	private ItemStack[] stacks;
	private int brewTime;
	/**
	 * Starts null and is replaced each time the server sees a different set of filled bottle
	 * slots.
	 */
	private boolean[] lastBottleState;
	private Item brewingItem;
	private String customName;

	public BrewingStandEntity() {
		stacks = new ItemStack[4];
	}

	@Override
    public String getName() {
		return hasCustomName() ? customName : TextBridge31.getText31();
	}

	@Override
    public boolean hasCustomName() {
		return customName != null && GenUtil.length(customName) > 0;
	}

	//  Sets a custom name for this brewing stand.
	//  @param name the custom name to assign
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
    public int getSizeInventory() {
		return stacks.length;
	}

	//  Ticks the brewing stand logic. Manages the brew timer, brews when it
	//  runs out, and on the server updates the block state when bottles are
	//  added or removed.
	@Override
    public void tick() {
		// A brew counts down from 400 ticks and completes at 0. It is cancelled with brewTime
		// reset to 0 if brewing becomes impossible or the ingredient item changes.
		if (brewTime > 0) {
			--brewTime;

			if (brewTime == 0) {
				performBrew();
				refresh();
			} else if (!canBrew()) {
				brewTime = 0;
				refresh();
			} else if (brewingItem != stacks[3].getItem()) {
				brewTime = 0;
				refresh();
			}
		} else if (canBrew()) {
			// brewingItem records the ingredient so that swapping it mid-brew cancels the brew.
			brewTime = 400;
			brewingItem = stacks[3].getItem();
		}

		// Block-state changes are made only on the server.
		if (!world.isRemote) {
			boolean[] abool = getIngredientsPresent();

			if (!GenUtil.arraysEqual(abool, lastBottleState)) {
				lastBottleState = abool;
				IBlockState iblockstate = world.getBlockState(getPos());

				// lastBottleState is already updated, so if the block was replaced this change is
				// not retried until the bottles change again.
				if (!(iblockstate.getBlock() instanceof BlockBrewingStand)) {
					return;
				}

				// abool has 3 entries, so HAS_BOTTLE must not have more than 3.
				for (int i = 0; i < BlockBrewingStand.HAS_BOTTLE.length; ++i) {
					iblockstate = iblockstate.withProperty(BlockBrewingStand.HAS_BOTTLE[i],
							GenUtil.boxBoolean(abool[i]));
				}

				world.setBlockState(pos, iblockstate, 2);
			}
		}
	}

	//  Checks whether the brewing stand can currently brew. Requires a valid
	//  ingredient in slot 3 and at least one potion in slots 0-2 that the
	//  ingredient would change (or turn into a splash potion).
	private boolean canBrew() {
		// An empty or zero-count ingredient slot never brews.
		if (stacks[3] != null && stacks[3].stackSize > 0) {
			ItemStack itemstack = stacks[3];

			if (!itemstack.getItem().isPotionIngredient(itemstack)) {
				return false;
			} else {
				boolean flag = false;

				for (int i = 0; i < 3; ++i) {
					if (stacks[i] != null && stacks[i].getItem() == ResourceKeys.potion) {
						int j = stacks[i].getMetadata();
						int k = applyIngredient(j, itemstack);

						// Turning a non-splash potion into a splash potion counts as a change even
						// when the effects stay the same.
						if (!PotionItem2.isSplashPotion(j) && PotionItem2.isSplashPotion(k)) {
							flag = true;
							break;
						}

						List<PotionEffect> list = ResourceKeys.potion.getEffectsForMeta(j);
						List<PotionEffect> list1 = ResourceKeys.potion.getEffectsForMeta(k);

						// Also counts when the effect lists differ and the metadata changes. A
						// bottle left at the same metadata never enables brewing.
						if ((j <= 0 || list != list1)
								&& (list == null || (!GenUtil.listsEqual(list, list1) && list1 != null)) && j != k) {
							flag = true;
							break;
						}
					}
				}

				return flag;
			}
		} else {
			return false;
		}
	}

	//  Performs a single brew operation on all potion bottles, then consumes
	//  one ingredient from slot 3. An ingredient with a container item is
	//  replaced by that container item instead.
	private void performBrew() {
		if (canBrew()) {
			ItemStack itemstack = stacks[3];

			for (int i = 0; i < 3; ++i) {
				if (stacks[i] != null && stacks[i].getItem() == ResourceKeys.potion) {
					int j = stacks[i].getMetadata();
					int k = applyIngredient(j, itemstack);
					List<PotionEffect> list = ResourceKeys.potion.getEffectsForMeta(j);
					List<PotionEffect> list1 = ResourceKeys.potion.getEffectsForMeta(k);

					// Same effect test as canBrew, but metadata is only written when it changes;
					// otherwise the splash conversion is applied.
					if ((j <= 0 || list != list1)
							&& (list == null || (!GenUtil.listsEqual(list, list1) && list1 != null))) {
						if (j != k) {
							stacks[i].setItemDamage(k);
						}
					} else if (!PotionItem2.isSplashPotion(j) && PotionItem2.isSplashPotion(k)) {
						stacks[i].setItemDamage(k);
					}
				}
			}

			// An ingredient with a container item replaces the whole slot with one container
			// stack, whatever its count.
			if (itemstack.getItem().hasContainerItem()) {
				stacks[3] = new ItemStack(itemstack.getItem().getContainerItem());
			} else {
				--stacks[3].stackSize;

				if (stacks[3].stackSize <= 0) {
					stacks[3] = null;
				}
			}
		}
	}

	//  Applies a brewing ingredient to a potion bottle's metadata.
    //  @param input    the current potion metadata
    //  @param ingredient the item used as the brewing ingredient
    //  @return the new potion metadata (effect applied, or no change)
    private int applyIngredient(int input, ItemStack ingredient) {
		// A null or non-ingredient stack leaves the metadata unchanged.
		return ingredient == null ? input
				: (ingredient.getItem().isPotionIngredient(ingredient)
						? PotionHelper.applyIngredientEffect(input, ingredient.getItem().getPotionEffect(ingredient))
						: input);
	}

	//  Loads brewing stand state from NBT, including brew time and inventory.
	@Override
	public void readNbt(NbtCompound nbt) {
		super.readNbt(nbt);
		// Type 10 selects compound entries, one per saved slot.
		NbtList nbttaglist = nbt.getList(OutlineBridge2.readOutline(), 10);
		stacks = new ItemStack[getSizeInventory()];

		for (int i = 0; i < nbttaglist.size(); ++i) {
			NbtCompound nbttagcompound = nbttaglist.getCompoundAt(i);
			int j = nbttagcompound.getByte(OnyxFacade.lookupOnyx());

			// Slot bytes outside 0-3 are skipped.
			if (j >= 0 && j < stacks.length) {
				stacks[j] = ItemStack.loadItemStackFromNBT(nbttagcompound);
			}
		}

		// Stored as a short; writeNbt casts brewTime to short, so values above 32767 wrap.
		brewTime = nbt.getShort(TextBridge35.getText35());

		// Type 8 is a string tag. If the key is absent, customName keeps its current value.
		if (nbt.hasTagType(CustomNameKeyText.customNameKey(), 8)) {
			customName = nbt.getString(CustomNameKeyText.customNameKey());
		}
	}

	//  Saves brewing stand state to NBT, including brew time and inventory.
	@Override
	public void writeNbt(NbtCompound nbt) {
		super.writeNbt(nbt);
		nbt.putShort(TextBridge35.getText35(), (short) brewTime);
		NbtList nbttaglist = new NbtList();

		for (int i = 0; i < stacks.length; ++i) {
			if (stacks[i] != null) {
				NbtCompound nbttagcompound = new NbtCompound();
				nbttagcompound.putByte(OnyxFacade.lookupOnyx(), (byte) i);
				stacks[i].writeToNBT(nbttagcompound);
				nbttaglist.add(nbttagcompound);
			}
		}

		nbt.put(OutlineBridge2.readOutline(), nbttaglist);

		if (hasCustomName()) {
			nbt.putString(CustomNameKeyText.customNameKey(), customName);
		}
	}

	@Override
	public ItemStack getStackInSlot(int index) {
		// Indices outside the array give null instead of throwing.
		return index >= 0 && index < stacks.length ? stacks[index] : null;
	}

	@Override
	public ItemStack decrStackSize(int index, int count) {
		if (index >= 0 && index < stacks.length && stacks[index] != null) {
			ItemStack stack = stacks[index];

			if (stack.stackSize <= count) {
				stacks[index] = null;
				return stack;
			}

			return stack.splitStack(count);
		}

		return null;
	}

	//  Removes and returns the entire stack at the given slot.
	//  @param index the slot index
	//  @return the removed stack, or null
	@Override
    public ItemStack removeStackFromSlot(int index) {
		if (index >= 0 && index < stacks.length) {
			ItemStack stack = stacks[index];
			stacks[index] = null;
			return stack;
		} else {
			return null;
		}
	}

	@Override
	public void setInventorySlotContents(int index, ItemStack stack) {
		if (index >= 0 && index < stacks.length) {
			stacks[index] = stack;
		}
	}

	@Override
    public int getInventoryStackLimit() {
		return 64;
	}

	//  Checks whether a player can interact with this brewing stand.
	//  Requires the tile entity to still exist at its world position and
	//  the player to be within 8 blocks (64 squared) of its center.
	//  @param player the player to check
	//  @return true if the player can use the brewing stand
	@Override
	public boolean isUsableByPlayer(EntityPlayer player) {
		// Refuses a tile entity that is no longer the one stored at pos. 64 is 8 blocks squared,
		// measured from the block center.
		return world.getTileEntity(pos) != this ? false
				: player.getDistanceSq(pos.getX() + 0.5d, pos.getY() + 0.5d, pos.getZ() + 0.5d) <= 64d;
	}

	@Override
    public void openInventory(EntityPlayer player) {
	}

	@Override
    public void closeInventory(EntityPlayer player) {
	}

	//  Validates whether an item can be placed in a specific slot.
	//  - Slot 3 (ingredient): any potion ingredient
	//  - Slots 0-2 (bottles): potions or glass bottles
	//  @param index slot index
	//  @param stack the item stack to validate
	//  @return true if the item is allowed in the specified slot
	@Override
	public boolean isItemValidForSlot(int index, ItemStack stack) {
		// stack must be non-null. Slots 0-2 share one rule.
		return index == 3 ? stack.getItem().isPotionIngredient(stack)
				: (stack.getItem() == ResourceKeys.potion || stack.getItem() == ResourceKeys.glassBottle);
	}

	//  Returns a boolean array indicating which bottle slots are filled.
	//  Used to update the bottle properties of the block state.
	//  @return array of 3 booleans (one per bottle slot)
	public boolean[] getIngredientsPresent() {
		boolean[] aboolean = new boolean[3];

		for (int i = 0; i < 3; ++i) {
			if (stacks[i] != null) {
				aboolean[i] = true;
			}
		}

		return aboolean;
	}

	//  Returns the slots accessible from a given side for automation.
	//  - UP: ingredient slot (slot 3)
	//  - All other sides: bottle slots (0-2)
	//  @param side the facing direction
	//  @return array of slot indices
	@Override
    public int[] getSlotsForFace(EnumFacing side) {
		// The static arrays are returned directly and shared by every instance.
		return side == EnumFacing.UP ? FUEL_SLOTS : BOTTLE_SLOTS;
	}

	//  Side-based insertion check; same as isItemValidForSlot.
	//  @param index the slot index
	//  @param stack the stack to evaluate
	//  @param side  the side the insertion comes from
	//  @return true if the insertion is allowed
	@Override
    public boolean canInsertItem(int index, ItemStack stack, EnumFacing side) {
		return isItemValidForSlot(index, stack);
	}

	//  Side-based extraction check. All slots can be extracted from.
	//  @param index the slot index
	//  @param stack the stack to evaluate
	//  @param side  the side the extraction comes from
	//  @return true (always allowed for this block)
	@Override
    public boolean canExtractItem(int index, ItemStack stack, EnumFacing side) {
		return true;
	}

	@Override
    public String getGuiID() {
		return StringProvider.brewingStandName();
	}

	@Override
    public ContainerMenu createContainer(InventoryPlayer playerInventory, EntityPlayer player) {
		return new BrewingStandContainer(playerInventory, this);
	}

	@Override
    public int getField(int id) {
		// Field 0 is the only synced value; unknown ids read as 0.
		switch (id) {
			case 0:
				return brewTime;

			default:
				return 0;
		}
	}

	@Override
    public void setField(int id, int value) {
		// Ids other than 0 are ignored.
		switch (id) {
			case 0:
				brewTime = value;
		}
	}

	@Override
    public int getFieldCount() {
		return 1;
	}

	@Override
    public void clear() {
		for (int i = 0; i < stacks.length; ++i) {
			stacks[i] = null;
		}
	}
}
