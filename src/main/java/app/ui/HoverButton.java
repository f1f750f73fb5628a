/*
 * Button that draws a black backdrop widened by hoverTicks on every side, so it grows while
 * hovered and shrinks after the pointer leaves.
 */
package app.ui;

import java.awt.Color;

import app.util.GenUtil;

public class HoverButton extends Button {
   public int hoverTicks = 0;

   public HoverButton(int id, int x, int y, int width, int height, String text) {
      super(id, x, y, width, height, text);
   }

   public HoverButton(int id, int x, int y, String text) {
      this(id, x, y, 67, 67, text);
   }

   @Override
   public void render(GameClient client, int mouseX, int mouseY) {
      if(this.enabled) {
         // Half-open bounds: the right and bottom edge pixels count as outside.
         this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
         if(!this.hovered) {
            if(this.hoverTicks > 0) {
               --this.hoverTicks;
            }
         } else if(this.hoverTicks < 4) {
            ++this.hoverTicks;
         }

         GuiRenderer.drawRect(this.x - this.hoverTicks, this.y - this.hoverTicks, this.x + this.width + this.hoverTicks, this.y + this.height + this.hoverTicks, GenUtil.toIntColor(new Color(0, 0, 0, 255)));
         new Color(51, 153, 255, this.hoverTicks);
      }

   }
}
