package app.ui;

import app.util.GenUtil;

/**
 * Big square title-menu button: a dark tile whose brightness pulses over time and brightens while
 * hovered, with its label centred.
 */
public class PulseButton extends Button {
   public PulseButton(int id, int x, int y, int width, int height, String text) {
      super(id, x, y, width, height, text);
   }

   @Override
   public void render(GameClient client, int mouseX, int mouseY) {
      if (this.visible) {
         this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
         // One pulse every two seconds: the alpha swings between 96 and 160, plus 64 while hovered.
         float phase = (float) (GameClient.getSystemTime() % 2000L) / 2000.0F;
         int alpha = 128 + (int) (32.0D * GenUtil.sin(phase * 6.2831855D)) + (this.hovered ? 64 : 0);
         GuiRenderer.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, alpha << 24);
         int color = !this.enabled ? 10526880 : (this.hovered ? 16777120 : 14737632);
         this.drawCenteredString(client.fontRenderer, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, color);
      }
   }
}
