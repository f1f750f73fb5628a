/*
 * Adds a Spell at a chosen level to the item a player holds. The spell comes from argument 1 as an
 * id or, failing that, as a name. The level comes from optional argument 2 within the spell's own
 * start and max levels, and defaults to 1. Before the spell is added, each spell already in the
 * stack's enchantment list is checked for compatibility. The SUCCESS_COUNT stat goes from 0 to 1
 * only after success.
 */
package app.ui;

import java.util.List;

import app.bridge2.DriftTextProvider;
import app.bridge2.TroughTextProvider;
import app.bridge2.ElmTextProvider;
import app.bridge2.FlintTextProvider;
import app.bridge2.HeathTextProvider;
import app.bridge2.GroveTextProvider;
import app.bridge2.InletTextProvider;
import app.bridge2.KnollTextProvider;
import app.server.GameServer;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class SetDataCommand extends AbstractCommand {
   @Override
   public String getName() {
      return GroveTextProvider.getGroveText();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return HeathTextProvider.getHeathText();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      if (args.length < 2) {
         throw new UsageException(HeathTextProvider.getHeathText());
      } else {
         EntityPlayer target = this.getPlayer(sender, args[0]);
         // Zeroed up front so each failure path below reports 0.
         sender.setStat(CommandContext2.StatType.SUCCESS_COUNT, 0);

         int spellId;
         try {
            // A numeric parse with a lower bound of 0 is tried first.
            spellId = this.parseInt(args[1], 0);
         } catch (RangeException rangeError) {
            // Not a number: fall back to looking the spell up by name
            Spell named = Spell.byName(args[1]);
            // When the name is also unknown, the original parse error is rethrown rather than a
            // new one.
            if (named == null) {
               throw rangeError;
            }

            spellId = named.id;
         }

         // Level stays 1 when no third argument is given, even if the spell's start level differs.
         int level = 1;
         ItemStack stack = target.getHeldItem();
         if (stack == null) {
            throw new CommandException(DriftTextProvider.getDriftText());
         } else {
            Spell spell = Spell.byId(spellId);
            if (spell == null) {
               // An id that parses but maps to no spell is reported as a range error carrying the
               // id.
               throw new RangeException(KnollTextProvider.getKnollText(), GenUtil.intToString(spellId));
            } else if (!spell.canApply(stack)) {
               throw new CommandException(FlintTextProvider.getFlintText());
            } else {
               if (args.length >= 3) {
                  // The third argument is bounded by this spell's own start and max levels.
                  level = this.parseInt(args[2], spell.getStartLevel(), spell.getMaxLevel());
               }

               // Only stacks with a tag compound are scanned. Entries whose id maps to no spell
               // are skipped.
               if (stack.hasTagCompound()) {
                  NbtList tagList = stack.getEnchantmentList();
                  if (tagList != null) {
                     for (int index = 0; index < tagList.size(); index++) {
                        int existingId = tagList.getCompoundAt(index).getShort(StringProvider.provideGable());
                        if (Spell.byId(existingId) != null) {
                           Spell existing = Spell.byId(existingId);
                           if (!existing.isCompatible(spell)) {
                              // The error names the new spell at the requested level and the
                              // existing one at the level read from its entry.
                              throw new CommandException(
                                 ElmTextProvider.getElmText(),
                                 spell.getFullName(level),
                                 existing.getFullName(tagList.getCompoundAt(index).getShort(InletTextProvider.getInletText()))
                              );
                           }
                        }
                     }
                  }
               }

               stack.addEnchantment(spell, level);
               this.notifyOperators(sender, this, TroughTextProvider.getTroughText());
               sender.setStat(CommandContext2.StatType.SUCCESS_COUNT, 1);
            }
         }
      }
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      return args.length == 1
         ? this.completeWith(args, this.getPlayerNames())
         : (args.length == 2 ? this.completeWith(args, Spell.getKeys()) : null);
   }

   protected String[] getPlayerNames() {
      return GameServer.getServer().getPlayerNames();
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      return index == 0;
   }
}
