/*
 * Moves a player to a block position. Zero or one argument keeps the target's current position,
 * while four or more parse coordinates from index 1. The target is the player named at index 0, or
 * else the sender. Completion offers player names for the first argument and coordinates for the
 * next three.
 */
package app.ui;

import java.util.List;

import app.bridge2.FetcherBridge;
import app.bridge2.TokenizerBridge;
import app.bridge2.ResolverBridge;
import app.server.GameServer;
import app.util.GenUtil;

public class RegionInfoCommand extends AbstractCommand {
   @Override
   public String getName() {
      return ResolverBridge.resolverText();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return TokenizerBridge.tokenizerText();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      // The accepted counts are 0, 1 or at least 4; two or three arguments fall through to the
      // usage error.
      if (args.length <= 1 || args.length >= 4) {
         PlayerSession target = args.length > 0 ? this.getPlayer(sender, args[0]) : this.getSenderPlayer(sender);
         BlockPos pos = args.length > 3 ? this.parseBlockPos(sender, args, 1, true) : target.getPosition();
         // When target.world is null the command returns without moving the player or reporting
         // anything.
         if (target.world != null) {
            target.setPosition(pos, true);
            this.notifyOperators(
               sender,
               this,
               FetcherBridge.fetcherText(),
               new Object[]{target.getName(), GenUtil.intToString(pos.getX()), GenUtil.intToString(pos.getY()), GenUtil.intToString(pos.getZ())}
            );
         }
      } else {
         throw new UsageException(TokenizerBridge.tokenizerText());
      }
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      return args.length == 1
         ? this.completeWith(args, GameServer.getServer().getPlayerNames())
         : (args.length > 1 && args.length <= 4 ? this.completeCoordinate(args, 1, targetPos) : null);
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return index == 0;
   }
}
