/*
 * Builds a menu with one head widget per non-spectator player. Players are ordered by a collator
 * comparison of a sort key taken from each profile. The widgets are exposed as the menu's actions,
 * with fixed title and subtitle text. The 16-unit icon is drawn from the shared icons texture. The
 * menu reports ready only when at least one widget was made.
 */
package app.ui;

import com.google.common.collect.Ordering;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ChatBadgeMenu implements StateSource, ActionProvider {
   /**
    * Only the sign of the collator comparison is returned, so the ordering sees just -1, 0 or 1.
    */
   private static final Ordering<PlayerEntry> sortOrder = GenUtil.fromComparator(new Comparator<PlayerEntry>() {
      @Override
      public int compare(PlayerEntry first, PlayerEntry second) {
            return GenUtil.signum(GenUtil.compareKeys(GenUtil.defaultCollator(), GenUtil.sortKey(first.getProfile()), GenUtil.sortKey(second.getProfile())));
      }
   });
   private final List<StateSource> children = GenUtil.newArrayList();

   public ChatBadgeMenu() {
      // The default source is the player entry list of the current client's net handler.
      this(GenUtil.sortedCopy(sortOrder, GameClient.getInstance().getNetHandler().getPlayerEntries()));
   }

   public ChatBadgeMenu(Collection<PlayerEntry> entries) {
      // Widgets are added while walking the sorted copy, so children keeps the collator order.
      Iterator iterator = GenUtil.iterator(GenUtil.sortedCopy(sortOrder, entries));

      while(GenUtil.hasNext(iterator)) {
         PlayerEntry entry = (PlayerEntry)GenUtil.next(iterator);
         // Spectators get no widget, so a list with only spectators leaves children empty and
         // isReady false.
         if(entry.getSkinType() != BlockKind.SkinType.SPECTATOR) {
            GenUtil.add(this.children, new PlayerHeadWidget(entry.getProfile()));
         }
      }

   }

   @Override
   public List<StateSource> getActions() {
      // Returns the internal list itself, so changes made by a caller show up in this menu.
      return this.children;
   }

   @Override
   public Component2 getIcon() {
      return new ChatComponent2(StringProvider.playerMenuTitle());
   }

   @Override
   public void bind(ActionBar visitor) {
      visitor.setProvider(this);
   }

   @Override
   public Component2 getModel() {
      return new ChatComponent2(StringProvider.playerMenuSubtitle());
   }

   @Override
   public void update(float tickDelta, int alpha) {
      // The texture must be bound before the draw call, which samples whatever texture is bound.
      GameClient.getInstance().getTextureManager().bindTexture(HotbarSelector.iconsTexture);
      GuiRenderer.drawScaledTexture(0, 0, 0.0F, 0.0F, 16.0D, 16.0D, 256.0D, 256.0D);
   }

   @Override
   public boolean isReady() {
      return !GenUtil.isEmpty(this.children);
   }
}
