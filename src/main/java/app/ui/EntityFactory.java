/*
 * Declares a named source that builds a container menu for a player's inventory and reports a GUI
 * id.
 */
package app.ui;

public interface EntityFactory extends Nameable
{
    ContainerMenu createContainer(InventoryPlayer inventory, EntityPlayer playerIn);

    String getGuiID();
}
