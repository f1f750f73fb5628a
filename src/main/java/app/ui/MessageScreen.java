/*
 * Simple screen that shows a title and a message over a gradient, with one button that closes the
 * screen by displaying no screen.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class MessageScreen extends BaseScreen {
   
   private String title;
   private String message;
   
   public MessageScreen(String title, String message) {
      this.title = title;
      this.message = message;
   }
   
   @Override
   public void onInit() {
      super.onInit();
      // The button sits at a fixed y of 140, below the text lines drawn at 90 and 110, whatever
      // the screen height.
      GenUtil.addButton(this.buttons,new Button(0, this.width / 2 - 100, 140, 
            LocaleHolder.translate(StringProvider.getDoneLabel())));
   }
   
   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.drawGradientRect(0, 0, this.width, this.height, -12574688, -11530224);
      this.drawCenteredString(this.font, this.title, this.width / 2, 90, 16777215);
      this.drawCenteredString(this.font, this.message, this.width / 2, 110, 16777215);
      super.render(mouseX, mouseY, partialTicks);
   }
   
   @Override
   protected void keyTyped(char typedChar, int keyCode) throws IOException {}
   
   @Override
   protected void buttonClicked(Button button) throws IOException {
      // Every button, whatever its id, clears the current screen.
      this.client.displayGuiScreen((BaseScreen)null);
   }
}
