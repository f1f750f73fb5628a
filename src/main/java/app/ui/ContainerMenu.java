/*
 * Keeps an ordered list of slots and a copy of each slot's last sent stack in lastStacks, so
 * broadcastChanges sends listeners only the slots that changed. clicked reads the click type and
 * button to move items between slots, the player's carried cursor stack and the hotbar: pick up or
 * place, quick move, hotbar swap, creative copy, drop, gather, and a drag spread over several
 * calls. The drag keeps its progress in dragState, dragType and quickCraftSlots, and it must
 * arrive as a start, then one call per slot, then an end. Any other click type while a drag is in
 * progress only resets the drag. Static helpers pack drag data, test whether a stack fits a slot,
 * size a drag share and turn an inventory's fill level into a signal.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.bridge2.CloverHolder3;
import app.util.GenUtil;

public abstract class ContainerMenu {
	/**
	 * Index i holds a copy of slot i's stack as last broadcast; addSlot grows this list together
	 * with slots so the indexes stay aligned.
	 */
	public List<ItemStack> lastStacks = GenUtil.newArrayList();
	public List<Slot> slots = GenUtil.newArrayList();
	public int revision;
	/**
	 * Incremented by nextSyncId; being a short, it wraps to negative values after 32767.
	 */
	private short lastSyncId;
	/**
	 * Stays -1 until a valid drag start; distributeStack reads 0 as an even split, 1 as one item
	 * per slot and 2 as the item's stack limit per slot.
	 */
	private int dragType = -1;
	/**
	 * 0 means idle and 1 means collecting slots; 2 is only seen inside clicked, which resets the
	 * drag before returning.
	 */
	private int dragState;
	/**
	 * A set, so dragging over the same slot twice counts it once toward the cursor-size limit.
	 */
	private final Set<Slot> quickCraftSlots = GenUtil.newHashSet();
	protected List<ContainerListener> listeners = GenUtil.newArrayList();
	/**
	 * Players whose tracking is turned off; a player absent from the set counts as tracked.
	 */
	private Set<EntityPlayer> trackingSuppressed = GenUtil.newHashSet();

	/**
	 * The slot number is set to the slot's index, and a null placeholder keeps lastStacks the same
	 * length as slots.
	 */
	protected Slot addSlot(Slot slot) {
		slot.slotNumber = GenUtil.size(this.slots);
		GenUtil.add(this.slots, slot);
		GenUtil.add(this.lastStacks, null);
		return slot;
	}

	/**
	 * A listener already registered causes an IllegalArgumentException. A new one first gets every
	 * slot's contents, and then broadcastChanges sends any pending differences to all listeners.
	 */
	public void addListener(ContainerListener listener) {
		if (GenUtil.contains(this.listeners, listener))
			throw new IllegalArgumentException(CloverHolder3.loadClover());
		else {
			GenUtil.add(this.listeners, listener);
			listener.sendAllContents(this, this.getItemStacks());
			this.broadcastChanges();
		}
	}

	public void removeListener(ContainerListener listener) {
		GenUtil.remove(this.listeners, listener);
	}

	public List<ItemStack> getItemStacks() {
		List<ItemStack> stacks = GenUtil.newArrayList();

		for (int i = 0; i < GenUtil.size(this.slots); ++i)
			GenUtil.add(stacks, GenUtil.get(this.slots, i).getStack());

		return stacks;
	}

	/**
	 * When a slot differs from its stored stack, a copy is stored rather than the live stack, so a
	 * later in-place count change on the live stack still shows up as a difference on the next
	 * call.
	 */
	public void broadcastChanges() {
		for (int i = 0; i < GenUtil.size(this.slots); ++i) {
			ItemStack current = GenUtil.get(this.slots, i).getStack();
			ItemStack previous = GenUtil.get(this.lastStacks, i);
			if (!ItemStack.areStacksEqual(previous, current)) {
				previous = current == null ? null : current.copy();
				GenUtil.set(this.lastStacks, i, previous);

				for (int j = 0; j < GenUtil.size(this.listeners); ++j)
					GenUtil.get(this.listeners, j).sendSlotContents(this, i,
							previous);
			}
		}
	}

	public boolean canDragTo(EntityPlayer player, int slotId) {
		return false;
	}

	/**
	 * Returns the first slot whose isHere matches, or null when none does.
	 */
	public Slot findSlot(Inventory inventory, int slotIndex) {
		for (int i = 0; i < GenUtil.size(this.slots); ++i) {
			Slot slot = GenUtil.get(this.slots, i);
			if (slot.isHere(inventory, slotIndex))
				return slot;
		}

		return null;
	}

	public Slot getSlot(int slotId) {
		return GenUtil.get(this.slots, slotId);
	}

	/**
	 * Bounds-checked lookup, so negative ids such as -999 and ids past the end give null instead
	 * of throwing.
	 */
	private Slot slotAt(int slotId) {
		return slotId >= 0 && slotId < GenUtil.size(this.slots) ? GenUtil.get(this.slots, slotId) : null;
	}

	/**
	 * By default this moves nothing and only returns the slot's current stack, which clicked
	 * treats as the moved stack.
	 */
	public ItemStack quickMoveStack(EntityPlayer player, int slotId) {
		Slot slot = GenUtil.get(this.slots, slotId);
		return slot != null ? slot.getStack() : null;
	}

	/**
	 * For left and right clicks, returns a copy of the stack that was in the slot or that
	 * quickMoveStack returned; every other path returns null.
	 */
	public ItemStack clicked(int slotId, int button, int clickType, EntityPlayer player) {
		ItemStack result = null;
		InventoryPlayer playerInventory = player.inventory;
		int amount;
		ItemStack stack;
		ItemStack otherStack;
		Slot slot;
		int previousState;
		// click type 5: drag distribution, the button carries the packed drag state and type
		if (clickType == 5) {
			// The drag goes on only if the new state equals the stored one or steps from 1 to 2. A
			// valid start sent as state 0 turns the stored state into 1, so the sequence is start
			// (0), slots (1), end (2).
			previousState = this.dragState;
			this.dragState = getDragState(button);
			if ((previousState != 1 || this.dragState != 2) && previousState != this.dragState)
				this.resetDrag();
			else if (playerInventory.getCursorStack() == null)
				this.resetDrag();
			else if (this.dragState == 0) {
				this.dragType = getDragType(button);
				if (isValidDragType(this.dragType, player)) {
					this.dragState = 1;
					GenUtil.clear(this.quickCraftSlots);
				}else
					this.resetDrag();
			} else if (this.dragState == 1) {
				// A slot is added only while the cursor holds more items than slots already
				// chosen, so each chosen slot can get at least one item; 3 carried items allow at
				// most 3 slots.
				slot = this.slotAt(slotId);
				if (slot != null
						&& canAddToSlot(slot, playerInventory.getCursorStack(), true)
						&& slot.isItemValid(playerInventory.getCursorStack())
						&& playerInventory.getCursorStack().stackSize > GenUtil
								.size(this.quickCraftSlots)
						&& this.canDragSlot(slot))
					GenUtil.add(this.quickCraftSlots, slot);
			} else if (this.dragState == 2) {
				if (!GenUtil.isEmpty(this.quickCraftSlots)) {
					stack = playerInventory.getCursorStack().copy();
					// Starts at the full cursor count and goes down only by the items each slot
					// actually gains.
					int remaining = playerInventory.getCursorStack().stackSize;
					Iterator<Slot> iterator = GenUtil.iterator(this.quickCraftSlots);

					while (GenUtil.hasNext(iterator)) {
						slot = GenUtil.next(iterator);
						if (slot != null
								&& canAddToSlot(slot, playerInventory.getCursorStack(),
										true)
								&& slot.isItemValid(playerInventory.getCursorStack())
								&& playerInventory.getCursorStack().stackSize >= GenUtil
										.size(this.quickCraftSlots)
								&& this.canDragSlot(slot)) {
							// distributeStack makes the portion equal to the share plus the slot's
							// existing count, and that total is then capped. Example: 10 items
							// split evenly over 3 slots, one of which holds 5: the target is 3 + 5
							// = 8 and remaining drops by 3.
							ItemStack portion = stack.copy();
							amount = slot.hasStack() ? slot.getStack().stackSize
									: 0;
							distributeStack(this.quickCraftSlots, this.dragType,
									portion, amount);
							if (portion.stackSize > portion.getMaxStackSize())
								portion.stackSize = portion.getMaxStackSize();

							if (portion.stackSize > slot
									.getItemStackLimit(portion))
								portion.stackSize = slot.getItemStackLimit(portion);

							remaining -= portion.stackSize - amount;
							slot.putStack(portion);
						}
					}

					// Leftover items stay on the cursor, for example 1 of 10 after an even split
					// over 3 slots; the cursor is cleared at zero.
					stack.stackSize = remaining;
					if (stack.stackSize <= 0)
						stack = null;

					playerInventory.setCursorStack(stack);
				}

				this.resetDrag();
			} else
				this.resetDrag();
		} else if (this.dragState != 0)
			this.resetDrag();
		else if ((clickType == 0 || clickType == 1) && (button == 0 || button == 1)) {
			// slot -999 drops the carried stack
			if (slotId == -999) {
				// Slot -999 means outside the window: button 0 drops the whole carried stack and
				// button 1 drops one item from it.
				if (playerInventory.getCursorStack() != null) {
					if (button == 0) {
						player.dropItem(playerInventory.getCursorStack(), true);
						playerInventory.setCursorStack(null);
					}

					if (button == 1) {
						player.dropItem(playerInventory.getCursorStack().splitStack(1), true);
						if (playerInventory.getCursorStack().stackSize == 0)
							playerInventory.setCursorStack(null);
					}
				}
			} else if (clickType == 1) {
				// Negative ids other than -999 are ignored.
				if (slotId < 0)
					return null;

				slot = this.slotAt(slotId);
				if (slot != null && slot.canTakeStack(player)) {
					// If the slot still holds the same item after the move, doClickSlot runs the
					// quick move again so that more items can move.
					stack = this.quickMoveStack(player, slotId);
					if (stack != null) {
						Item item = stack.getItem();
						result = stack.copy();
						if (slot.getStack() != null
								&& slot.getStack().getItem() == item)
							this.doClickSlot(slotId, button, true, player);
					}
				}
			} else {
				if (slotId < 0)
					return null;

				slot = this.slotAt(slotId);
				if (slot != null) {
					stack = slot.getStack();
					otherStack = playerInventory.getCursorStack();
					if (stack != null)
						result = stack.copy();

					// When the slot is empty, the player places the whole cursor (button 0) or one
					// item (button 1), capped by the slot limit. With 40 carried and a limit of
					// 16, 16 are placed and 24 stay on the cursor.
					if (stack == null) {
						if (otherStack != null && slot.isItemValid(otherStack)) {
							amount = button == 0 ? otherStack.stackSize : 1;
							if (amount > slot.getItemStackLimit(otherStack))
								amount = slot.getItemStackLimit(otherStack);

							if (otherStack.stackSize >= amount)
								slot.putStack(otherStack.splitStack(amount));

							if (otherStack.stackSize == 0)
								playerInventory.setCursorStack(null);
						}
					} else if (slot.canTakeStack(player))
						if (otherStack == null) {
							// Button 1 takes half the stack, rounded up: from 7, 4 are taken and 3
							// stay.
							amount = button == 0 ? stack.stackSize : (stack.stackSize + 1) / 2;
							ItemStack taken = slot.decrStackSize(amount);
							playerInventory.setCursorStack(taken);
							if (stack.stackSize == 0)
								slot.putStack(null);

							slot.onTake(player, playerInventory.getCursorStack());
						} else if (slot.isItemValid(otherStack)) {
							// Same item, metadata and tags: the cursor merges into the slot up to
							// the lower of the slot limit and the item maximum. With 60 in the
							// slot, 10 on the cursor and a maximum of 64, 4 move and 6 stay.
							if (stack.getItem() == otherStack.getItem()
									&& stack.getMetadata() == otherStack.getMetadata()
									&& ItemStack.tagsMatch(stack, otherStack)) {
								amount = button == 0 ? otherStack.stackSize : 1;
								if (amount > slot.getItemStackLimit(otherStack)
										- stack.stackSize)
									amount = slot.getItemStackLimit(otherStack)
											- stack.stackSize;

								if (amount > otherStack.getMaxStackSize()
										- stack.stackSize)
									amount = otherStack.getMaxStackSize()
											- stack.stackSize;

								otherStack.splitStack(amount);
								if (otherStack.stackSize == 0)
									playerInventory.setCursorStack(null);

								stack.stackSize += amount;
							} else if (otherStack.stackSize <= slot
									.getItemStackLimit(otherStack)) {
								// Different items swap only when the whole cursor stack fits the
								// slot limit; otherwise nothing happens.
								slot.putStack(otherStack);
								playerInventory.setCursorStack(stack);
							}
						} else if (stack.getItem() == otherStack.getItem()
								&& otherStack.getMaxStackSize() > 1
								&& (!stack.hasSubtypes() || stack.getMetadata() == otherStack.getMetadata())
								&& ItemStack.tagsMatch(stack, otherStack)) {
							// The slot does not accept the cursor's item, but the items match: the
							// whole slot stack is pulled onto the cursor only if the total fits
							// the maximum, and never in part.
							amount = stack.stackSize;
							if (amount > 0
									&& amount + otherStack.stackSize <= otherStack
											.getMaxStackSize()) {
								otherStack.stackSize += amount;
								stack = slot.decrStackSize(amount);
								if (stack.stackSize == 0)
									slot.putStack(null);

								slot.onTake(player, playerInventory.getCursorStack());
							}
						}

					// Called after every left or right click on an existing slot, even when
					// nothing moved.
					slot.onSlotChanged();
				}
			}
		} else if (clickType == 2 && button >= 0 && button < 9) {
			// swap with a hotbar slot
			slot = this.slotAt(slotId);
			// Here button is a hotbar index from 0 to 8.
			if (slot != null && slot.canTakeStack(player)) {
				stack = playerInventory.getStackInSlot(button);
				// A swap is possible if the hotbar slot is empty, or if the slot belongs to the
				// player's own inventory and accepts the hotbar stack. Otherwise the player's
				// inventory needs an empty slot to hold the hotbar stack.
				boolean canSwap = stack == null
						|| slot.inventory == playerInventory
								&& slot.isItemValid(stack);
				int emptySlot = -1;
				if (!canSwap) {
					emptySlot = playerInventory.findEmptySlot();
					canSwap |= emptySlot > -1;
				}

				if (slot.hasStack() && canSwap) {
					otherStack = slot.getStack();
					playerInventory.setInventorySlotContents(button, otherStack.copy());
					if ((slot.inventory != playerInventory || !slot
							.isItemValid(stack)) && stack != null) {
						if (emptySlot > -1) {
							// The old hotbar stack goes into the player's inventory and the
							// clicked slot is emptied rather than swapped.
							playerInventory.addItemStackToInventory(stack);
							slot.decrStackSize(otherStack.stackSize);
							slot.putStack(null);
							slot.onTake(player, otherStack);
						}
					} else {
						slot.decrStackSize(otherStack.stackSize);
						slot.putStack(stack);
						slot.onTake(player, otherStack);
					}
				} else if (!slot.hasStack() && stack != null
						&& slot.isItemValid(stack)) {
					// The slot is empty and accepts the hotbar stack, so the stack moves from the
					// hotbar into the slot.
					playerInventory.setInventorySlotContents(button, null);
					slot.putStack(stack);
				}
			}
		} else if (clickType == 3 && player.abilities.isCreativeMode && playerInventory.getCursorStack() == null && slotId >= 0) {
			// Creative copy: a full stack of the item is put on the cursor and the slot is left
			// unchanged.
			slot = this.slotAt(slotId);
			if (slot != null && slot.hasStack()) {
				stack = slot.getStack().copy();
				stack.stackSize = stack.getMaxStackSize();
				playerInventory.setCursorStack(stack);
			}
		} else if (clickType == 4 && playerInventory.getCursorStack() == null && slotId >= 0) {
			slot = this.slotAt(slotId);
			if (slot != null && slot.hasStack()
					&& slot.canTakeStack(player)) {
				// Button 0 drops one item and any other button drops the whole slot stack; the
				// cursor must be empty.
				stack = slot.decrStackSize(button == 0 ? 1 : slot.getStack().stackSize);
				slot.onTake(player, stack);
				player.dropItem(stack, true);
			}
		} else if (clickType == 6 && slotId >= 0 && slotId < GenUtil.size(this.slots)) {
			// gather matching items onto the carried stack, partial stacks first
			slot = GenUtil.get(this.slots, slotId);
			// Gathering runs only when the cursor holds items and the clicked slot is empty or
			// cannot be taken from. Button 0 scans forward from slot 0, and any other button scans
			// backward from the last slot.
			stack = playerInventory.getCursorStack();
			if (stack != null
					&& (slot == null || !slot.hasStack() || !slot
							.canTakeStack(player))) {
				int startIndex = button == 0 ? 0 : GenUtil.size(this.slots) - 1;
				int step = button == 0 ? 1 : -1;

				// Pass 0 skips full stacks, so partial stacks are used up before full ones; both
				// passes stop once the cursor reaches its maximum.
				for (int pass = 0; pass < 2; ++pass)
					for (int index = startIndex; index >= 0 && index < GenUtil.size(this.slots)
							&& stack.stackSize < stack.getMaxStackSize(); index += step) {
						Slot source = GenUtil.get(this.slots, index);
						if (source.hasStack() && canAddToSlot(source, stack, true)
								&& source.canTakeStack(player) && this.canPlaceInSlot(stack, source) && (pass != 0 || source.getStack().stackSize != source.getStack().getMaxStackSize())) {
							// Moves the lower of the cursor's free space and the source count:
							// with 50 of 64 carried and 20 in the source, 14 move.
							int moved = GenUtil.min(
									stack.getMaxStackSize() - stack.stackSize,
									source.getStack().stackSize);
							ItemStack taken = source.decrStackSize(moved);
							stack.stackSize += moved;
							if (taken.stackSize <= 0)
								source.putStack(null);

							source.onTake(player, taken);
						}
					}
			}

			this.broadcastChanges();
		}

		return result;
	}

	public boolean canPlaceInSlot(ItemStack stack, Slot slot) {
		return true;
	}

	/**
	 * Re-runs the click as a quick move (type 1); the retry flag is not read.
	 */
	protected void doClickSlot(int slotId, int button, boolean retry, EntityPlayer player) {
		this.clicked(slotId, button, 1, player);
	}

	public void clearCarried(EntityPlayer player) {
		InventoryPlayer inventory = player.inventory;
		if (inventory.getCursorStack() != null) {
			player.dropItem(inventory.getCursorStack(), false);
			inventory.setCursorStack(null);
		}
	}

	public void onInventoryChanged(Inventory inventory) {
		this.broadcastChanges();
	}

	public void setSlotStack(int slotId, ItemStack stack) {
		this.getSlot(slotId).putStack(stack);
	}

	public void setItems(ItemStack[] stacks) {
		// Array entry i goes to slot i, so the array must be no longer than the slot list.
		for (int i = 0; i < stacks.length; ++i)
			this.getSlot(i).putStack(stacks[i]);
	}

	public void onButtonClick(int id, int value) {
	}

	public short nextSyncId(InventoryPlayer inventory) {
		// Incremented before returning, so the first id handed out is 1.
		++this.lastSyncId;
		return this.lastSyncId;
	}

	public boolean isTrackingPlayer(EntityPlayer player) {
		return !GenUtil.contains(this.trackingSuppressed, player);
	}

	public void setPlayerTracking(EntityPlayer player, boolean tracking) {
		if (tracking)
			GenUtil.remove(this.trackingSuppressed, player);
		else
			GenUtil.add(this.trackingSuppressed, player);

	}

	public abstract boolean canInteractWith(EntityPlayer player);

	/**
	 * Fills slots from startIndex up to but not including endIndex, or backward from endIndex - 1
	 * when reverse is set. A stackable stack first tops up matching stacks, and any rest goes as a
	 * copy into the first empty slot. The given stack's count is reduced, and the method returns
	 * true if any items moved.
	 */
	protected boolean moveItemStack(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
		boolean merged = false;
		int index = startIndex;
		if (reverse)
			index = endIndex - 1;

		Slot slot;
		ItemStack existing;
		if (stack.isStackable())
			while (stack.stackSize > 0
					&& (!reverse && index < endIndex || reverse && index >= startIndex)) {
				slot = GenUtil.get(this.slots, index);
				existing = slot.getStack();
				if (existing != null
						&& existing.getItem() == stack.getItem()
						&& (!stack.hasSubtypes() || stack.getMetadata() == existing
								.getMetadata())
						&& ItemStack.tagsMatch(stack, existing)) {
					int total = existing.stackSize + stack.stackSize;
					if (total <= stack.getMaxStackSize()) {
						stack.stackSize = 0;
						existing.stackSize = total;
						slot.onSlotChanged();
						merged = true;
					} else if (existing.stackSize < stack.getMaxStackSize()) {
						// Example: 60 in the slot, 10 incoming and a maximum of 64 give a total of
						// 70, so the slot becomes 64 and 6 remain to place.
						stack.stackSize -= stack.getMaxStackSize() - existing.stackSize;
						existing.stackSize = stack.getMaxStackSize();
						slot.onSlotChanged();
						merged = true;
					}
				}

				if (reverse)
					--index;
				else
					++index;
			}

		if (stack.stackSize > 0) {
			if (reverse)
				index = endIndex - 1;
			else
				index = startIndex;

			while (true) {
				if (!reverse && index >= endIndex || reverse && index < startIndex)
					break;

				slot = GenUtil.get(this.slots, index);
				existing = slot.getStack();
				if (existing == null) {
					// The count drops to 0 after the copy is placed, so the caller sees that
					// nothing remains.
					slot.putStack(stack.copy());
					slot.onSlotChanged();
					stack.stackSize = 0;
					merged = true;
					break;
				}

				if (reverse)
					--index;
				else
					++index;
			}
		}

		return merged;
	}

	/**
	 * packDragData(2, 1) gives 2 | 4 = 6, and from 6 getDragState returns 2 and getDragType
	 * returns 1.
	 */
	public static int getDragType(int data) {
		return data >> 2 & 3;
	}

	public static int getDragState(int data) {
		return data & 3;
	}

	// bits 0-1 hold the drag state, bits 2-3 the drag type
	public static int packDragData(int state, int type) {
		return state & 3 | (type & 3) << 2;
	}

	public static boolean isValidDragType(int dragType, EntityPlayer player) {
		// Types 0 and 1 are always valid, type 2 only in creative mode, and any other value is
		// invalid.
		return dragType == 0 ? true : (dragType == 1 ? true : (dragType == 2 && player.abilities.isCreativeMode));
	}

	protected void resetDrag() {
		this.dragState = 0;
		GenUtil.clear(this.quickCraftSlots);
	}

	public static boolean canAddToSlot(Slot slot, ItemStack stack, boolean ignoreCount) {
		// A null or empty slot always fits. An occupied slot fits a matching item and tags if its
		// count, plus the stack's count unless ignoreCount is set, is at most the maximum; with
		// ignoreCount, a full 64-of-64 slot still passes.
		boolean fits = slot == null || !slot.hasStack();
		if (slot != null && slot.hasStack() && stack != null && stack.isItemEqual(slot.getStack()) && ItemStack.tagsMatch(slot.getStack(), stack))
			fits |= slot.getStack().stackSize + (ignoreCount ? 0 : stack.stackSize) <= stack.getMaxStackSize();

		return fits;
	}

	/**
	 * Changes the stack in place to the per-slot share plus existing. An even split divides by the
	 * set size, so the set must not be empty, which clicked ensures.
	 */
	public static void distributeStack(Set<Slot> dragSlots, int dragType, ItemStack stack, int existing) {
		switch (dragType) {
		case 0:
			// Even split rounds down: 10 items over 3 slots gives 3 each.
			stack.stackSize = stack.stackSize / GenUtil.size(dragSlots);
			break;
		case 1:
			stack.stackSize = 1;
			break;
		case 2:
			stack.stackSize = stack.getItem().getItemStackLimit();
		}

		stack.stackSize += existing;
	}

	public boolean canDragSlot(Slot slot) {
		return true;
	}

	public static int getSignalStrength(TileEntity tileEntity) {
		// Any tile entity that is not an Inventory gives 0.
		return tileEntity instanceof Inventory ? getSignalStrength((Inventory) tileEntity) : 0;
	}

	// fill level of the inventory scaled to 0..15
	public static int getSignalStrength(Inventory inventory) {
		if (inventory == null)
			return 0;
		else {
			// Any non-empty slot adds 1 on top of the scaled average. A 27-slot inventory holding
			// one 32-of-64 stack gives 0.5 / 27 × 14 ≈ 0.26, which rounds to 0, plus 1 for a
			// result of 1.
			int filled = 0;
			float fullness = 0.0F;

			for (int i = 0; i < inventory.getSizeInventory(); ++i) {
				ItemStack stack = inventory.getStackInSlot(i);
				if (stack != null) {
					fullness += (float) stack.stackSize / (float) GenUtil.min(
									inventory.getInventoryStackLimit(),
									stack.getMaxStackSize());
					++filled;
				}
			}

			fullness /= (float) inventory.getSizeInventory();
			return MathUtil.round(fullness * 14.0F) + (filled > 0 ? 1 : 0);
		}
	}
}
