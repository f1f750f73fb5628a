/*
 * Builds two tabs once, in fixed order, and returns that same list from getActions. getIcon makes
 * a new text component on every call.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.util.List;

public class TabProvider implements ActionProvider {
   private final List<StateSource> tabs = GenUtil.newArrayList();

   public TabProvider() {
      GenUtil.add(this.tabs, new ChatBadgeMenu());
      GenUtil.add(this.tabs, new ModuleList());
   }

   @Override
   public List<StateSource> getActions() {
      return this.tabs;
   }

   @Override
   public Component2 getIcon() {
      return new ChatComponent2(StringProvider.hag());
   }
}
