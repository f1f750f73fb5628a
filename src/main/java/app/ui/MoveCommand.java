/*
 * Adds experience to a player or removes it. The amount argument may carry a keyword suffix,
 * matched by GenUtil.matchesKeyword against two alternatives. With the suffix the amount counts in
 * levels and may be negative; without it the amount counts in points and must not be negative. The
 * target is the optional second argument or else the sender, and the AFFECTED_ENTITIES stat
 * records the target's level or total before the change.
 */
package app.ui;

import java.util.List;

import app.bridge2.DecoderBridge;
import app.bridge2.HintBridge;
import app.bridge2.StatusBridge;
import app.bridge2.DetailBridge;
import app.bridge2.NoteBridge;
import app.bridge2.CommentBridge;
import app.bridge2.GreetingBridge;
import app.server.GameServer;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class MoveCommand extends AbstractCommand {
   @Override
   public String getName() {
      return CommentBridge.getComment();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return GreetingBridge.getGreeting();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      if (args.length <= 0) {
         throw new UsageException(GreetingBridge.getGreeting());
      } else {
         String amountText = args[0];
         // keywordSuffix decides both how the text is parsed and which of the two modes runs
         // below.
         boolean keywordSuffix = GenUtil.matchesKeyword(amountText, DecoderBridge.decoderText())
            || GenUtil.matchesKeyword(amountText, StringProvider.getAltKeyword());
         // Strip the trailing suffix character before parsing the number
         if (keywordSuffix && GenUtil.lengthOf(amountText) > 1) {
            // Only texts longer than one character are trimmed, so a lone suffix character reaches
            // parseInt unchanged.
            amountText = GenUtil.substringOf(amountText, 0, GenUtil.lengthOf(amountText) - 1);
         }

         int amount = this.parseInt(amountText);
         // The sign is split off so messages show a positive amount. For example, '-5' with the
         // suffix becomes amount 5 and removes 5 levels.
         boolean negative = amount < 0;
         if (negative) {
            amount *= -1;
         }

         EntityPlayer target = args.length > 1 ? this.getPlayer(sender, args[1]) : this.getSenderPlayer(sender);
         if (keywordSuffix) {
            sender.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, target.experienceLevel);
            if (negative) {
               target.addExperienceLevel(-amount);
               this.notifyOperators(sender, this, DetailBridge.getDetail(), GenUtil.intToString(amount), target.getName());
            } else {
               target.addExperienceLevel(amount);
               this.notifyOperators(sender, this, NoteBridge.getNote(), GenUtil.intToString(amount), target.getName());
            }
         } else {
            // The stat is written before the negative check, so a rejected negative point amount
            // still leaves the previous total in the stat.
            sender.setStat(CommandContext2.StatType.AFFECTED_ENTITIES, target.experienceTotal);
            if (negative) {
               throw new CommandException(StatusBridge.getStatus());
            }

            target.addExperience(amount);
            this.notifyOperators(sender, this, HintBridge.getHint(), GenUtil.intToString(amount), target.getName());
         }
      }
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      // Only the second argument, the player name, gets completion.
      return args.length == 2 ? this.completeWith(args, this.getPlayerNames()) : null;
   }

   protected String[] getPlayerNames() {
      return GameServer.getServer().getPlayerNames();
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return index == 1;
   }
}
