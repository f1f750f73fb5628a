/*
 * Sets a player's BlockKind.SkinType through a command that needs permission level 2. execute
 * turns the first argument into a type with resolveBlockType, takes the target from the optional
 * second argument or else the sender, applies the type and reports to operators. Tab completion
 * offers four fixed options for the first argument and player names for the second, which matches
 * isUsernameIndex marking index 1 as a player name. The command name, usage and messages come from
 * bridge2 providers.
 */
package app.ui;

import java.util.List;

import app.bridge2.FeedbackBridge;
import app.bridge2.ErrorBridge;
import app.bridge2.PrefixBridge;
import app.bridge2.ResultBridge;
import app.bridge2.StringSourceFacade34;
import app.bridge2.StringSourceFacade36;
import app.bridge2.SuggestionBridge;
import app.bridge2.TextBridge;
import app.bridge2.UsageBridge;
import app.bridge2.ReedTextProvider;
import app.server.GameServer;
import app.ui.BlockKind.SkinType;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class BlockCommand extends AbstractCommand {
   @Override
   public String getName() {
      return UsageBridge.fetchName();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return ErrorBridge.fetchError();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      // With no arguments the usage text is thrown as a UsageException, so args[0] exists from
      // here on.
      if (args.length <= 0) {
         throw new UsageException(ErrorBridge.fetchError());
      } else {
         BlockKind.SkinType skinType = this.resolveBlockType(sender, args[0]);
         // Two or more arguments name a target player; otherwise the sender itself must resolve to
         // a player. Arguments after the second are ignored.
         EntityPlayer target = args.length >= 2 ? this.getPlayer(sender, args[1]) : this.getSenderPlayer(sender);
         target.setSkinType(skinType);
         target.fallDistance = 0.0F;
         // The target gets this message only when the world's time source reports true for the
         // ReedTextProvider key; operator feedback below is sent either way.
         if (sender.getWorld().getTimeSource().getBoolean(ReedTextProvider.getReedText())) {
            target.sendMessage(new FormattedText(TextBridge.fetchText()));
         }

         // The feedback text is the prefix followed by the type's name. It is built once and used
         // by both branches below.
         Component2 typeText = new FormattedText(
            GenUtil.buildString(GenUtil.appendTo(new StringBuilder(PrefixBridge.fetchPrefix()), skinType.getName()))
         );
         // This is a reference comparison. When the sender is itself the target, the result
         // message without a player name is used.
         if (target != sender) {
            this.notifyOperators(sender, this, 1, FeedbackBridge.fetchFeedback(), new Object[]{target.getName(), typeText});
         } else {
            this.notifyOperators(sender, this, 1, ResultBridge.fetchResult(), new Object[]{typeText});
         }
      }
   }

   // Accepts a type's name or its keyword, otherwise a numeric id.
   protected BlockKind.SkinType resolveBlockType(CommandContext sender, String value) throws CommandException, RangeException {
      // Checks run in a fixed order, SURVIVAL, CREATIVE, ADVENTURE and then SPECTATOR, each
      // against the type's name and one alias string, and the first match wins. Only when none
      // match is the value parsed as an id, bounded to 0..values().length - 2; with five
      // constants, ids 0 to 3 would be accepted.
      return !GenUtil.matchesName(value, BlockKind.SkinType.SURVIVAL.getName()) && !GenUtil.matchesName(value, StringProvider.getDefaultKeyword())
         ? (
            !GenUtil.matchesName(value, BlockKind.SkinType.CREATIVE.getName()) && !GenUtil.matchesName(value, StringSourceFacade36.fetchString36())
               ? (
                  !GenUtil.matchesName(value, BlockKind.SkinType.ADVENTURE.getName()) && !GenUtil.matchesName(value, StringSourceFacade34.fetchString34())
                     ? (
                        !GenUtil.matchesName(value, BlockKind.SkinType.SPECTATOR.getName())
                                 && !GenUtil.matchesName(value, SuggestionBridge.fetchSuggestion())
                              ? BlockKind.getSkinTypeById(this.parseInt(value, 0, BlockKind.SkinType.values().length - 2))
                              : BlockKind.SkinType.SPECTATOR
                     )
                     : BlockKind.SkinType.ADVENTURE
               )
               : BlockKind.SkinType.CREATIVE
         )
         : BlockKind.SkinType.SURVIVAL;
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      // Only the first two argument positions get suggestions; any other position returns null.
      return args.length == 1
         ? this.completeWith(
            args, new String[]{StringProvider.getOptionA(), StringProvider.getOptionB(), StringProvider.getOptionC(), StringProvider.getOptionD()}
         )
         : (args.length == 2 ? this.completeWith(args, this.getPlayerNames()) : null);
   }

   /**
    * Supplies the candidate names for second-argument completion from the server returned by
    * GameServer.getServer().
    */
   protected String[] getPlayerNames() {
      return GameServer.getServer().getPlayerNames();
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return index == 1;
   }
}
