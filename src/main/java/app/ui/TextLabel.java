package app.ui;

import app.util.GenUtil;

import java.util.List;

public class TextLabel extends GuiRenderer {
   protected int width = 200;
   protected int height = 20;
   public int x;
   public int y;
   private List<String> lines;
   public int index;
   private boolean centered;
   public boolean visible = true;
   private boolean hasBackground;
   private int textColor;
   private int backgroundColor;
   private int borderTopColor;
   private int borderBottomColor;
   private Camera fontRenderer;
   private int padding;

   public TextLabel(Camera font, int index, int x, int y, int width, int height, int color) {
      this.fontRenderer = font;
      this.index = index;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.lines = GenUtil.newArrayList();
      this.centered = false;
      this.hasBackground = false;
      this.textColor = color;
      this.backgroundColor = -1;
      this.borderTopColor = -1;
      this.borderBottomColor = -1;
      this.padding = 0;
   }

   public void addLine(String str) {
      // Stores the translated text, not the key passed in.
      GenUtil.add(this.lines, LocaleHolder.translate(str));
   }

   public TextLabel setCentered() {
      this.centered = true;
      return this;
   }

   public void render(GameClient cl, int p, int p1) {
      if (this.visible) {
         GlState.enableBlend();
         GlState.blendFuncSeparate(770, 771, 1, 0);
         this.drawBackground(cl, p, p1);
         // Lines are 10 units apart and centered on the box: y 0, height 20, padding 0 and two
         // lines give centerY 10 and lines at 0 and 10.
         int centerY = this.y + this.height / 2 + this.padding / 2;
         int startY = centerY - GenUtil.size(this.lines) * 10 / 2;

         for(int i = 0; i < GenUtil.size(this.lines); ++i) {
            if (this.centered) {
               this.drawCenteredString(this.fontRenderer, (String)GenUtil.get(this.lines, i), this.x + this.width / 2, startY + i * 10, this.textColor);
            } else {
               this.drawString(this.fontRenderer, (String)GenUtil.get(this.lines, i), this.x, startY + i * 10, this.textColor);
            }
         }

      }
   }

   /**
    * Draws a box grown by padding on every side; the top and left edges take borderTopColor, and
    * the bottom and right edges take borderBottomColor. Does nothing unless hasBackground is set.
    */
   protected void drawBackground(GameClient m, int p, int p1) {
      if (this.hasBackground) {
         int totalWidth = this.width + this.padding * 2;
         int totalHeight = this.height + this.padding * 2;
         int left = this.x - this.padding;
         int top = this.y - this.padding;
         this.drawRect(left, top, left + totalWidth, top + totalHeight, this.backgroundColor);
         this.drawHorizontalLine(left, left + totalWidth, top, this.borderTopColor);
         this.drawHorizontalLine(left, left + totalWidth, top + totalHeight, this.borderBottomColor);
         this.drawVerticalLine(left, top, top + totalHeight, this.borderTopColor);
         this.drawVerticalLine(left + totalWidth, top, top + totalHeight, this.borderBottomColor);
      }

   }
}
