/*
 * Calls reset on the sender's own player when no argument is given, or otherwise on the entity
 * chosen by argument 0, then reports that entity's text component to operators. Only the first
 * argument is read, and completion offers player names for it.
 */
package app.ui;

import java.util.List;

import app.bridge2.ResetFeedbackSource;
import app.bridge2.ResetNameSource;
import app.bridge2.ResetUsageSource;
import app.server.GameServer;

public class ResetCommand2 extends AbstractCommand {
   @Override
   public String getName() {
      return ResetNameSource.fetchName();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return ResetUsageSource.fetchUsage();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      if (args.length == 0) {
         EntityPlayer self = this.getSenderPlayer(sender);
         self.reset();
         this.notifyOperators(sender, this, ResetFeedbackSource.fetchFeedback(), self.getTextComponent());
      } else {
         Entity entity = this.getEntity(sender, args[0]);
         entity.reset();
         this.notifyOperators(sender, this, ResetFeedbackSource.fetchFeedback(), entity.getTextComponent());
      }
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return index == 0;
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      return args.length == 1 ? this.completeWith(args, GameServer.getServer().getPlayerNames()) : null;
   }
}
