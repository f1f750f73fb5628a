/*
 * A Statistic that also keeps its Item. Its key is the namespace prefix plus path, and when the
 * item's raw id is nonzero the criterion is also registered in ObjectiveCriteria.BY_NAME under the
 * prefix plus that id.
 */
package app.ui;

import app.util.GenUtil;

public class NamedItemDescriptor extends Statistic {

   private final Item item;

   public NamedItemDescriptor(String namespace, String path, Component2 trackedRegistration, Item item) {
      super(GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.prefix(namespace)), path)), trackedRegistration);
      this.item = item;
      int rawId = Item.getIdFromItem(item);
      if (rawId != 0) {
         GenUtil.registerStatistic(ObjectiveCriteria.BY_NAME, GenUtil.toString(GenUtil.appendInt(new StringBuilder(GenUtil.prefix(namespace)), rawId)), super.getCriterion());
      }

   }

   public Item getItem() {
      return this.item;
   }
}
