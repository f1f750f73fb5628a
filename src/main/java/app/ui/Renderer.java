/*
 * Renderer contract exposing a vertex format plus mode, facing and parameter setup.
 */
package app.ui;

public interface Renderer
{
	public abstract VertexFormat getBuffer();

	public abstract void setMode(int i);

	public abstract void attach(EnumFacing enumfacing);

	public abstract void reset();

	public abstract void setParams(int i, float... afloat);
}
