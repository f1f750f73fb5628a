package app.ui;

import java.util.Iterator;

import app.util.GenUtil;

/**
 * Where a command source stores its result counts: for each kind of count, the score holder
 * (a name or selector) and the objective whose score receives the count.
 */
public class CommandContext2 {
   private final String[] holders = new String[StatType.values().length];
   private final String[] objectives = new String[StatType.values().length];

   /** Writes the count's value as the score of its holder in its objective, when both are set. */
   public void updateStat(CommandContext context, StatType type, int value) {
      String holder = this.holders[type.ordinal()];
      String objectiveName = this.objectives[type.ordinal()];
      if (holder == null || objectiveName == null) {
         return;
      }
      String name;
      try {
         name = AbstractCommand.getEntityName(context, holder);
      } catch (FailureException e) {
         return;
      }
      Scoreboard scoreboard = context.getWorld().getGameRules();
      ScoreObjective objective = scoreboard.getObjective(objectiveName);
      if (objective != null && scoreboard.hasScore(name, objective)) {
         scoreboard.getOrCreateScore(name, objective).setScore(value);
      }
   }

   /** Each set count becomes a compound under the count's name, holding holder to objective. */
   public void writeTo(NbtCompound tag) {
      for (StatType type : StatType.values()) {
         String holder = this.holders[type.ordinal()];
         String objective = this.objectives[type.ordinal()];
         if (holder != null && objective != null) {
            NbtCompound entry = new NbtCompound();
            entry.putString(holder, objective);
            tag.put(GenUtil.enumName(type), entry);
         }
      }
   }

   public void readFrom(NbtCompound tag) {
      for (StatType type : StatType.values()) {
         if (tag.hasTagType(GenUtil.enumName(type), 10)) {
            NbtCompound entry = tag.getCompound(GenUtil.enumName(type));
            Iterator<String> keys = GenUtil.iterator(entry.getKeys());
            if (GenUtil.hasNext(keys)) {
               String holder = GenUtil.next(keys);
               this.holders[type.ordinal()] = holder;
               this.objectives[type.ordinal()] = entry.getString(holder);
            }
         }
      }
   }

   /** The kinds of count a command reports. */
   public static enum StatType {
      SUCCESS_COUNT,
      AFFECTED_BLOCKS,
      AFFECTED_ENTITIES,
      AFFECTED_ITEMS,
      QUERY_RESULT;
   }
}
