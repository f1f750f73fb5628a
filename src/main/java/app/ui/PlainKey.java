package app.ui;

import java.util.List;

import app.util.GenUtil;

/**
 * A criterion whose scores change only by command; each one files itself under its name.
 */
public class PlainKey implements ObjectiveCriteria {
   private final String name;

   public PlainKey(String name) {
      this.name = name;
      GenUtil.mapPut(ObjectiveCriteria.BY_NAME, name, this);
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public boolean isReadOnly() {
      return false;
   }

   @Override
   public ObjectiveCriteria.RenderType getRenderType() {
      return ObjectiveCriteria.RenderType.INTEGER;
   }

   /** Players don't set these scores: none. */
   @Override
   public int computeScore(List<EntityPlayer> players) {
      return 0;
   }
}
