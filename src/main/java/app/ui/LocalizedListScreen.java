/*
 * Selection list over server entries whose only change is a heading translated from a
 * StringProvider key.
 */
package app.ui;

import java.util.List;

import app.bridge2.StringProvider;

public class LocalizedListScreen extends AbstractSelectionList {
   
   public LocalizedListScreen(GameClient client, int width, 
         int height, List<AbstractServerEntry> serverEntries) {
      super(client, width, height, serverEntries);
   }
   
   @Override
   protected String getLabel() {
      return LocaleHolder.translate(StringProvider.getListLabel());
   }
}
