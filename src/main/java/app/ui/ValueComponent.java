/*
 * Damage source tied to a source entity, returned as its secondary entity, with a flag that can be
 * set once. createMessage builds a formatted message from a prefix plus the damage key, naming the
 * target and the source. It uses an item variant when the source holds a named item.
 */
package app.ui;

import app.bridge2.DeltaBridge2;
import app.bridge2.Bridge163;
import app.util.GenUtil;

public class ValueComponent extends DamageSource {
   protected Entity component;
   private boolean flagged = false;

   public ValueComponent(String key, Entity source) {
      super(key);
      this.component = source;
   }

   public ValueComponent setFlagged() {
      this.flagged = true;
      return this;
   }

   public boolean isFlagged() {
      return this.flagged;
   }

   @Override
   public Entity getSecondary() {
      return this.component;
   }

   @Override
   public Component2 createMessage(LivingEntity target) {
      // Only a LivingEntity source can provide a held item; any other source means no item
      // variant.
      ItemStack heldItem = this.component instanceof LivingEntity ? ((LivingEntity)this.component).getHeldItem() : null;
      String baseKey = GenUtil.builderToString(GenUtil.appendString(new StringBuilder(DeltaBridge2.resolveDelta()), this.key));
      String itemKey = GenUtil.builderToString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(baseKey)), Bridge163.text()));
      // The item variant needs a named held item and an existing translation for itemKey, and it
      // adds the item's chat component as a third argument; otherwise baseKey takes two arguments.
      return heldItem != null && heldItem.hasDisplayName() && TextComponents.hasTranslation(itemKey) ? new FormattedText(itemKey, target.getDisplayName(), this.component.getDisplayName(), heldItem.getChatComponent()) : new FormattedText(baseKey, target.getDisplayName(), this.component.getDisplayName());
   }

   @Override
   public boolean isNonPlayerLivingSource() {
      // False for a null source, a non-living source and any EntityPlayer.
      return this.component != null && this.component instanceof LivingEntity && !(this.component instanceof EntityPlayer);
   }
}
