/*
 * Dispenser block entity that changes only the default display name and the GUI id.
 */
package app.ui;

import app.bridge2.LabelHolder7;
import app.bridge2.StringProvider;

public class TileDropper extends TileDispenser {

@Override
public String getName() {
      return hasCustomName() ? customName : LabelHolder7.text();
   }

@Override
public String getGuiID() {
      return StringProvider.dropperGuiId();
   }
}
