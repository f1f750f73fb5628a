/*
 * Keeps a spawner together with its block entity. The spawner is loaded and saved with the block's
 * NBT, advanced on every tick and copied into the update packet for clients.
 */
package app.ui;

import app.bridge2.BlockEntityKeys;

/**
 * Block entity owning a AbstractSpawner whose changes are sent as block events at this position.
 */
public class ScreenHolder extends TileEntity implements Tickable {
	/**
	 * The anonymous subclass ties the spawner to this block: its world and position are read live
	 * from the block entity on each call, not stored.
	 */
	private final AbstractSpawner inventory = new AbstractSpawner() {
		@Override
		public void onChange(int newSize) {	
			// The new size travels as the block event's first parameter and the second is fixed at
			// 0; canHandleEvent below routes ids the spawner claims back to it.
			ScreenHolder.this.world.addBlockEvent(ScreenHolder.this.pos, Blocks2.screenBlock, newSize, 0);
		}

		@Override
		public World getWorld() {
			return ScreenHolder.this.world;
		}

		@Override
		public BlockPos getPos() {
			return ScreenHolder.this.pos;
		}

		@Override
		public void bindListener(AbstractSpawner.SpawnEntry output) {
			super.bindListener(output);
			// While the block entity has no world, binding skips the block update.
			if(this.getWorld() != null) {
				this.getWorld().markBlockForUpdate(ScreenHolder.this.pos);
			}
		}
	}; 

	@Override
	public void readAdditional(NbtCompound nbt) {
		super.readAdditional(nbt);
		this.inventory.load(nbt);
	}

	@Override
	public void writeAdditional(NbtCompound nbt) {
		super.writeAdditional(nbt);
		this.inventory.save(nbt);
	}

	@Override
	public void tick() {
		this.inventory.update();
	}

	@Override
	public PacketListener createUpdatePacket() {
		NbtCompound nbttagcompound = new NbtCompound();
		this.writeAdditional(nbttagcompound);
		// The full NBT is written first, then one key is removed before the type 1 packet is
		// built.
		nbttagcompound.remove(BlockEntityKeys.strippedKey());
		return new BlockEntityUpdatePacket(this.pos, 1, nbttagcompound);
	}
	
    @Override
    public boolean canHandleEvent(int id, int param) {
        // Events the spawner claims are accepted without asking the superclass.
        return this.inventory.handlesEvent(id) ? true : super.canHandleEvent(id, param);
    }

	@Override
	public boolean hasInventory() {
		return true;
	}

	public AbstractSpawner getInventory() {
		return this.inventory;
	}
}
