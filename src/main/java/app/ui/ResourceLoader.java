/*
 * Declares model-baker access and facing transform and processing operations.
 */
package app.ui;

public interface ResourceLoader
{
	public abstract ModelBaker2 getLoader();

	public abstract EnumFacing transform(EnumFacing enumfacing);

	public abstract int process(EnumFacing enumfacing, int i);
}
