package app.ui;

/**
 * Loader access plus facing transforms.
 */
public interface ResourceLoader
{
	public abstract Loader getLoader();

	public abstract EnumFacing transform(EnumFacing enumfacing);

	public abstract int process(EnumFacing enumfacing, int i);
}
