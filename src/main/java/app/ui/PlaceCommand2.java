/*
 * Gives a player an item stack built from an item name, a count of 1 to 64 (default 1), metadata
 * (default 0) and optional NBT text from argument 4 onward. The stack goes to the inventory first.
 * A fully absorbed stack still leaves a dropped placeholder whose age is nearly expired, while any
 * remainder is dropped for the target to pick up at once. The SUCCESS_COUNT stat holds the number
 * of items that went into the inventory.
 */
package app.ui;

import java.util.List;

import app.bridge2.PlaceFeedbackSource;
import app.bridge2.PlaceNameSource;
import app.bridge2.PlaceTagErrorSource;
import app.bridge2.PlaceUsageSource;
import app.server.GameServer;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class PlaceCommand2 extends AbstractCommand {
   @Override
   public String getName() {
      return PlaceNameSource.fetchName();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return PlaceUsageSource.fetchUsage();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      if (args.length < 2) {
         throw new UsageException(PlaceUsageSource.fetchUsage());
      } else {
         EntityPlayer target = this.getPlayer(sender, args[0]);
         Item item = this.getItem(sender, args[1]);
         int count = args.length >= 3 ? this.parseInt(args[2], 1, 64) : 1;
         int meta = args.length >= 4 ? this.parseInt(args[3]) : 0;
         ItemStack stack = new ItemStack(item, count, meta);
         if (args.length >= 5) {
            // All text from index 4 onward is taken through parseText and read as an NBT compound.
            // A PacketException becomes a CommandException that carries the parser's message.
            String tagText = parseText(sender, args, 4).getType();

            try {
               stack.setTagCompound(NbtParser.parse(tagText));
            } catch (PacketException parseError) {
               throw new CommandException(PlaceTagErrorSource.fetchError(), parseError.getMessage());
            }
         }

         // The checks below read stack.stackSize after this call as the amount that did not fit.
         boolean added = target.inventory.addItemStackToInventory(stack);
         if (added) {
            // The sound and the container sync happen only when the inventory accepted the stack.
            target.world
               .playSoundAtEntity(
                  (Entity)target,
                  StringProvider.getSoundName(),
                  0.2F,
                  (float)(((GenUtil.toFloat(target.rotationYaw) - GenUtil.toFloat(target.rotationYaw)) * 0.7F + 1.0F) * 2.0F)
               );
            target.inventoryContainer.broadcastChanges();
         }

         // Whatever did not fit into the inventory is dropped at the player
         if (added && stack.stackSize <= 0) {
            // Reached when the inventory took the whole stack. stackSize is set back to 1 for the
            // placeholder drop, and the stat records the full count.
            stack.stackSize = 1;
            sender.setStat(CommandContext2.StatType.SUCCESS_COUNT, count);
            DroppedItemEntity placeholder = target.dropItem(stack, false);
            if (placeholder != null) {
               placeholder.makeAgeNearlyExpired();
            }
         } else {
            // Otherwise the stat is the amount that went in; count 64 with 10 left gives 54. The
            // leftover is dropped with no pickup delay and the target set as thrower.
            sender.setStat(CommandContext2.StatType.SUCCESS_COUNT, count - stack.stackSize);
            DroppedItemEntity dropped = target.dropItem(stack, false);
            if (dropped != null) {
               dropped.clearPickupDelay();
               dropped.setThrower(target.getName());
            }
         }

         // The message reports the requested count, not the amount that fitted.
         this.notifyOperators(sender, this, PlaceFeedbackSource.fetchFeedback(), stack.getDisplayName(), GenUtil.intToString(count), target.getName());
      }
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      return args.length == 1
         ? this.completeWith(args, this.getPlayerNames())
         : (args.length == 2 ? this.completeWith(args, Item.REGISTRY.keySet()) : null);
   }

   protected String[] getPlayerNames() {
      return GameServer.getServer().getPlayerNames();
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return index == 0;
   }
}
