/*
 * Plain block entity that adds nothing to TileEntity's behaviour.
 */
package app.ui;

public class DefaultTile extends TileEntity
{
}
