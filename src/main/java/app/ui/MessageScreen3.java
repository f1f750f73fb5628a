/*
 * Shows a title and a word-wrapped message with a back button that returns to the screen this one
 * was opened from; the screen's buttons can be disabled for a number of ticks.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class MessageScreen3 extends BaseScreen {
   private BaseScreen parentScreen;
   private String title;
   private String message;
   /**
    * The message split into lines by onInit; render draws these lines.
    */
   private final List messageLines;
   protected String backLabel;
   private int lockTicks;

   public MessageScreen3(BaseScreen screen, String titleText, String messageText) {
      super();
      this.messageLines = GenUtil.createList();
      this.parentScreen = screen;
      this.title = titleText;
      this.message = messageText;
      this.backLabel = LocaleHolder.translate(StringProvider.backLabelKey());
   }

   @Override
   public void onInit() {
      GenUtil.addItem(this.buttons, new OptionButton(0, this.width / 2 - 74, this.height / 6 + 96, this.backLabel));
      // Cleared first so that re-initialising the screen rewraps the message instead of appending
      // a second copy; lines wrap at the screen width minus 50.
      GenUtil.clearList(this.messageLines);
      GenUtil.addAllItems(this.messageLines, this.font.listWrappedLines(this.message, this.width - 50));
   }

   @Override
   protected void buttonClicked(Button button) throws IOException {
      // Every click, from whichever button, returns to parentScreen.
      DisplayConfig.getGame().displayGuiScreen(this.parentScreen);
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.font, this.title, this.width / 2, 70, 16777215);
      // The title sits at y 70; message lines start at y 90 and each one moves down by one font
      // line.
      int lineY = 90;

      for(Iterator iterator = GenUtil.getIterator(this.messageLines); GenUtil.hasNext(iterator); lineY += this.font.lineHeight) {
         Object line = GenUtil.nextItem(iterator);
         this.drawCenteredString(this.font, (String)line, this.width / 2, lineY, 16777215);
      }

      super.render(mouseX, mouseY, partialTicks);
   }

   /**
    * Disables every current button and starts a countdown of the given length; onTick re-enables
    * them when the countdown hits zero.
    */
   public void lock(int ticks) {
      this.lockTicks = ticks;

      for(Iterator iterator = GenUtil.getIterator(this.buttons); GenUtil.hasNext(iterator); ((Button)GenUtil.nextItem(iterator)).enabled = false) {
      }

   }

   @Override
   public void onTick() {
      super.onTick();
      // Buttons are re-enabled once the lock countdown reaches zero
      if (--this.lockTicks == 0) {
         for(Iterator iterator = GenUtil.getIterator(this.buttons); GenUtil.hasNext(iterator); ((Button)GenUtil.nextItem(iterator)).enabled = true) {
         }
      }

   }
}
