/*
 * Receives a container's sync updates: all contents, a single slot, a numbered window property, or
 * an inventory's data.
 */
package app.ui;

import java.util.List;

public interface ContainerListener {
    void sendAllContents(ContainerMenu containerToSend, List<ItemStack> itemsList);

    void sendSlotContents(ContainerMenu containerToSend, int slotInd, ItemStack stack);

    void sendWindowProperty(ContainerMenu containerIn, int varToUpdate, int newValue);

    void sendInventory(ContainerMenu containerToSend, Inventory inventoryIn);
}
