/*
 * Declares saving and loading player data as NBT, listing keys.
 */
package app.ui;

public interface ResourceStore
{
	public abstract void store(EntityPlayer player);

	public abstract NbtCompound load(EntityPlayer player);

	public abstract String[] getKeys();
}
