package app.ui;

import java.util.Iterator;
import java.util.Map;

import app.util.GenUtil;

/**
 * Remembers where a server world's portals were used and, as the world ticks, forgets the places
 * not used for a while.
 */
public class RaidManager {
   private final WorldServer world;
   /** Total world time of the last use, by packed portal position. */
   private final Map<Long, Long> lastUsed = GenUtil.newMap();

   public RaidManager(WorldServer world) {
      this.world = world;
   }

   /**
    * Every 100 ticks, drops the positions unused for more than 300 ticks.
    */
   public void tick(long time) {
      if (time % 100L == 0L) {
         Iterator iterator = GenUtil.iterator(GenUtil.entrySet(this.lastUsed));

         while (GenUtil.hasNext(iterator)) {
            Map.Entry<Long, Long> entry = (Map.Entry<Long, Long>) GenUtil.next(iterator);
            if (GenUtil.getValue(entry) < time - 300L) {
               GenUtil.iteratorRemove(iterator);
            }
         }
      }
   }
}
