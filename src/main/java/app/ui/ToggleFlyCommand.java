/*
 * Flips the thundering flag in the world info of the server's first world on every run, ignoring
 * all arguments, and then reports to operators.
 */
package app.ui;

import app.bridge2.StringSourceFacade35;
import app.bridge2.StringSourceFacade33;
import app.bridge2.StringSourceFacade31;
import app.server.GameServer;

public class ToggleFlyCommand extends AbstractCommand {
   @Override
   public String getName() {
      return StringSourceFacade31.fetchString31();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return StringSourceFacade33.fetchString33();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      this.toggleFlying();
      this.notifyOperators(sender, this, StringSourceFacade35.fetchString35());
   }

   /**
    * Reads the current flag and writes its negation, so two runs restore the original state.
    */
   protected void toggleFlying() {
      Options info = GameServer.getServer().worlds[0].getWorldInfo();
      info.setThundering(!info.isThundering());
   }
}
