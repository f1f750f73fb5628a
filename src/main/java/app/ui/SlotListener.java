package app.ui;

import java.util.List;

/**
 * Sends every single-slot change in a container to the player controller. Bulk updates and
 * property updates are ignored.
 */
public class SlotListener implements ContainerListener {
   private final GameClient owner;

   public SlotListener(GameClient client) {
      this.owner = client;
   }

   @Override
   public void updateContents(ContainerMenu con, List<ItemStack> stack) {
   }

   @Override
   public void updateSlot(ContainerMenu con, int id, ItemStack itm) {
      this.owner.playerController.sendSlotPacket(itm, id);
   }

   @Override
   public void updateProperty(ContainerMenu con, int index, int value) {
   }

   @Override
   public void updateProperties(ContainerMenu con, FurnaceInventory inv) {
   }
}
