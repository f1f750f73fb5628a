/*
 * Forwards each single-slot update of a container to the client's player controller as
 * sendSlotChange(item, id). Whole-contents, window-property and inventory notifications are
 * accepted and dropped.
 */
package app.ui;

import java.util.List;

public class SlotListener implements ContainerListener {
   private final GameClient owner;

   public SlotListener(GameClient client) {
      this.owner = client;
   }

   @Override
   public void sendAllContents(ContainerMenu con, List<ItemStack> stack) {
   }

   @Override
   public void sendSlotContents(ContainerMenu con, int id, ItemStack itm) {
      this.owner.playerController.sendSlotChange(itm, id);
   }

   @Override
   public void sendWindowProperty(ContainerMenu con, int index, int value) {
   }

   @Override
   public void sendInventory(ContainerMenu con, Inventory inv) {
   }
}
