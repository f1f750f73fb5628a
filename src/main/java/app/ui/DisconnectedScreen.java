/*
 * Shows a title, a word-wrapped reason and one button that goes back to the screen this one was
 * opened from. onInit wraps the reason to the screen width and measures the text block, and
 * updateChildren centres the title, the lines and (through onInit's layout) the button around the
 * vertical middle, so onInit has to run before drawing. Both key code 1 and the button switch back
 * to the parent screen.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.bridge2.DuneProvider2;
import app.util.GenUtil;

public class DisconnectedScreen extends DrawableScreen {
   private String title;
   private Component2 reason;
   private List<String> lines;
   private final DrawableScreen parent;
   private int textHeight;

   public DisconnectedScreen(DrawableScreen screen, String titleKey, Component2 reasonComp) {
      this.parent = screen;
      this.title = this.translate(titleKey);
      this.reason = reasonComp;
   }

   @Override
   public void onInit() {
      ClientUtils.setFullscreen(false);
      this.clearWidgets();
      // Leaves 50 pixels of total horizontal margin, so on a 400-wide screen lines wrap at 350.
      this.lines = this.wrapText(this.reason.getText(), this.getWidth() - 50);
      // The text block height is line count times font height, e.g. 3 lines at a 9-pixel font give
      // 27; it is used to centre the text and to place the button below it.
      this.textHeight = GenUtil.listSize(this.lines) * this.getFontHeight();
      // The button gets id 0 and its left edge sits 100 pixels left of centre, one font height
      // below the bottom of the text block.
      this.addWidget(this.createSimpleWidget(0, this.getWidth() / 2 - 100, this.getHeight() / 2 + this.textHeight / 2 + this.getFontHeight(), this.translate(DuneProvider2.getText())));
   }

   @Override
   public void onCharTyped(char typedChar, int keyCode) {
      if(keyCode == 1) {
         ClientUtils.showDrawer(this.parent);
      }

   }

   @Override
   public void onChildAdded(Widget3 widget) {
      // Id 0 is the single button added in onInit.
      if(widget.getId() == 0) {
         ClientUtils.showDrawer(this.parent);
      }

   }

   @Override
   public void updateChildren(int mouseX, int mouseY, float partialTicks) {
      this.flushBatch();
      // The title is drawn two font heights above the top of the text block.
      this.drawText(this.title, this.getWidth() / 2, this.getHeight() / 2 - this.textHeight / 2 - this.getFontHeight() * 2, 11184810);
      int i = this.getHeight() / 2 - this.textHeight / 2;
      // lines stays null until onInit has run, so drawing before it only shows the title and
      // children.
      if(this.lines != null) {
         for(Iterator<String> iterator = GenUtil.iterator(this.lines); GenUtil.hasNext(iterator); i += this.getFontHeight()) {
            String s = (String)GenUtil.next(iterator);
            this.drawText(s, this.getWidth() / 2, i, 16777215);
         }
      }

      super.updateChildren(mouseX, mouseY, partialTicks);
   }
}
