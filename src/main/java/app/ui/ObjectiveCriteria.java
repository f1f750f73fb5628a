package app.ui;

import java.util.List;
import java.util.Map;

import app.bridge2.ObjectiveKeys;
import app.util.GenUtil;

/**
 * What a scoreboard objective counts; every criterion is filed by its name, which commands and
 * the saved scoreboard refer to.
 */
public interface ObjectiveCriteria {
   Map<String, ObjectiveCriteria> BY_NAME = GenUtil.newHashMap();
   ObjectiveCriteria TRIGGER = new PlainKey(ObjectiveKeys.trigger());

   String getName();

   /** Whether commands may not change scores of this criterion. */
   boolean isReadOnly();

   RenderType getRenderType();

   /** The score the players give an objective of this criterion. */
   int computeScore(List<EntityPlayer> players);

   /** How scores of an objective are shown: as numbers or as hearts. */
   public static enum RenderType {
      INTEGER,
      HEARTS;

      public String getName() {
         return GenUtil.toLowerCase(GenUtil.enumName(this));
      }

      /** The type with that name, or numbers. */
      public static RenderType byName(String name) {
         for (RenderType type : values()) {
            if (GenUtil.equalsObj(type.getName(), name)) {
               return type;
            }
         }
         return INTEGER;
      }
   }
}
