package app.ui;

/**
 * Stores and loads per-player NBT data.
 */
public interface ResourceStore
{
	public abstract void store(Player player);

	public abstract NbtCompound load(Player player);

	public abstract String[] getKeys();
}
