/*
 * A fixed-size item array with a display name and a custom-name flag, and markDirty notifies each
 * registered listener. The listener list is created on the first addListener call, and markDirty
 * does nothing while it is still null. Adding an item tops up equal stacks in slot order and
 * returns whatever could not be placed.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class SimpleContainer implements Inventory {
	private String name;
	private int size;
	private ItemStack[] items;
	/**
	 * Null until the first addListener call.
	 */
	private List<ContainerListener2> listeners;
	private boolean customName;

	public SimpleContainer(String name, boolean customName, int size) {
		this.name = name;
		this.customName = customName;
		this.size = size;
		this.items = new ItemStack[size];
	}

	/**
	 * Uses the title's type as the name and marks it as custom.
	 */
	public SimpleContainer(Component2 title, int size) {
		this(title.getType(), true, size);
	}

	public void addListener(ContainerListener2 listener) {
		if (this.listeners == null)
			this.listeners = GenUtil.newArrayList();

		GenUtil.add(this.listeners, listener);
	}

	public void removeListener(ContainerListener2 listener) {
		GenUtil.remove(this.listeners, listener);
	}

	@Override
	public ItemStack getStackInSlot(int index) {
		// Out-of-range indexes return null here, while the other slot methods index the array
		// directly.
		return index >= 0 && index < this.items.length ? this.items[index] : null;
	}

	@Override
	public ItemStack decrStackSize(int index, int count) {
		// When count covers the whole stack, the stored stack itself is returned and the slot is
		// emptied. Otherwise count is split off: from 10 with a count of 4, 4 are returned and 6
		// remain.
		if (this.items[index] != null)
			if (this.items[index].stackSize <= count) {
				ItemStack removed = this.items[index];
				this.items[index] = null;
				this.markDirty();
				return removed;
			} else {
				ItemStack split = this.items[index].splitStack(count);
				if (this.items[index].stackSize == 0)
					this.items[index] = null;

				this.markDirty();
				return split;
			}
		return null;
	}

	/**
	 * Works on a copy, so the caller's stack is left unchanged. With slots [5 of X, empty] and 70
	 * X added, slot 0 gets 59 to reach 64, and the 11 left fill slot 1.
	 */
	public ItemStack addItem(ItemStack stack) {
		ItemStack remaining = stack.copy();

		for (int i = 0; i < this.size; ++i) {
			ItemStack existing = this.getStackInSlot(i);
			if (existing == null) {
				this.setInventorySlotContents(i, remaining);
				this.markDirty();
				return null;
			}

			if (ItemStack.areItemsEqual(existing, remaining)) {
				// The cap is the lower of this inventory's limit of 64 and the item's own maximum.
				int limit = GenUtil.min(this.getInventoryStackLimit(), existing.getMaxStackSize());
				int moved = GenUtil.min(remaining.stackSize, limit - existing.stackSize);
				if (moved > 0) {
					existing.stackSize += moved;
					remaining.stackSize -= moved;
					if (remaining.stackSize <= 0) {
						this.markDirty();
						return null;
					}
				}
			}
		}

		// Reached only when items are left over; listeners are notified if some of the items were
		// merged.
		if (remaining.stackSize != stack.stackSize)
			this.markDirty();

		return remaining;
	}

	@Override
	public ItemStack removeStackFromSlot(int index) {
		if (this.items[index] != null) {
			ItemStack removed = this.items[index];
			this.items[index] = null;
			return removed;
		} else
			return null;
	}

	@Override
	public void setInventorySlotContents(int index, ItemStack stack) {
		this.items[index] = stack;
		// The stored stack is the caller's own object, and its count is cut to 64 in place.
		if (stack != null && stack.stackSize > this.getInventoryStackLimit())
			stack.stackSize = this.getInventoryStackLimit();

		this.markDirty();
	}

	@Override
	public int getSizeInventory() {
		return this.size;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public boolean hasCustomName() {
		return this.customName;
	}

	public void setCustomName(String name) {
		this.customName = true;
		this.name = name;
	}

	@Override
	public Component2 getTextComponent() {
		return this.hasCustomName() ? new ChatComponent2(this.getName()) : new FormattedText(this.getName());
	}

	@Override
	public int getInventoryStackLimit() {
		return 64;
	}

	@Override
	public void markDirty() {
		if (this.listeners != null)
			for (int i = 0; i < GenUtil.size(this.listeners); ++i)
				GenUtil.get(this.listeners, i).onUpdate(this);
	}

	@Override
	public boolean isUsableByPlayer(EntityPlayer player) {
		return true;
	}

	@Override
	public void openInventory(EntityPlayer player) {
	}

	@Override
	public void closeInventory(EntityPlayer player) {
	}

	@Override
	public boolean isItemValidForSlot(int index, ItemStack stack) {
		return true;
	}

	@Override
	public int getField(int id) {
		return 0;
	}

	@Override
	public void setField(int id, int value) {
	}

	@Override
	public int getFieldCount() {
		return 0;
	}

	@Override
	public void clear() {
		// Nulls every slot without calling markDirty.
		for (int i = 0; i < this.items.length; ++i)
			this.items[i] = null;
	}
}
