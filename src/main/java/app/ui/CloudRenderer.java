package app.ui;

import app.bridge2.LoadIndexLabel;
import app.util.GenUtil;

/**
 * The add-on layer's overlay on the menus shown while no world is open: its label and load index
 * in the top left corner.
 */
public class CloudRenderer {

   public void render() {
      String label = GenUtil.toText(GenUtil.appendInt(new StringBuilder(LoadIndexLabel.text()), Client.loadIndex));
      GameClient.getInstance().fontRenderer.drawString(label, 2.0F, 2.0F, 16777215);
   }
}
