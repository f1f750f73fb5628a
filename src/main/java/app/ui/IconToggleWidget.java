/*
 * Draws a settings row whose text shows the on or off label of the parent row's entry, and flips
 * that entry on a left click.
 */
package app.ui;

import app.bridge2.ToggleOnText;
import app.bridge2.FontSet;
import app.bridge2.ToggleOffText;

import app.util.GenUtil;

public class IconToggleWidget extends ToggleWidget {

   public IconToggleWidget(Setting setting, ExpandableRow parent, int offset) {
      super(setting, parent, offset);
   }

   @Override
   public void draw() {
      // Background of the row, 12 pixels high, coloured from ChestScreen's background colour.
      GuiRenderer.drawRect(this.getParent().parent.getX() + 2, this.getParent().parent.getY() + this.getYOffset(), this.getParent().parent.getX() + this.getParent().parent.getWidth() * 1, this.getParent().parent.getY() + this.getYOffset() + 12, GenUtil.toColorInt(ChestScreen.getBackgroundColor()));
      GuiRenderer.drawRect(this.getParent().parent.getX(), this.getParent().parent.getY() + this.getYOffset(), this.getParent().parent.getX() + 2, this.getParent().parent.getY() + this.getYOffset() + 12, -0xEEEEEF);
      GenUtil.pushGl();
      // The label text is taken from the entry's current state on every draw, so it follows
      // changes made elsewhere.
      Client.INSTANCE.textureManager.getFont(FontSet.getDefault()).drawString(this.getParent().entry.isEnabled() ? ToggleOnText.getText() : ToggleOffText.getText(), this.getParent().parent.getX() + 3.5f, this.getParent().parent.getY() + this.getYOffset() + 3.65f, -1);
      GenUtil.popGl();
   }

   @Override
   public void mouseClicked(int x, int y, int button) {
      // Only a left click counts, and only while the parent row is expanded; the entry is changed
      // with setEnabled rather than the setEnabledNotify call the base widget uses.
      if (this.isMouseOver(x, y) && button == 0 && this.getParent().expanded) {
         this.getParent().entry.setEnabled(!this.getParent().entry.isEnabled());
      }
   }
}
