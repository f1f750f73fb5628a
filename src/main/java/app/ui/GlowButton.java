/*
 * Draws a button whose four border bars thicken and rise while hovered, growing over 100 ms after
 * entry and easing back over 100 ms after the pointer leaves. render detects hover edges from
 * wasHovered and timestamps them. It then computes glowOffset, thickness and colours and draws the
 * bars. drawBackground draws the label lifted by the glowOffset from the latest render, so text
 * and border move together.
 */
package app.ui;

import java.awt.Color;

import app.bridge2.ButtonFonts;
import app.util.GenUtil;

public class GlowButton extends Button {
   private long hoverStartTime;
   private boolean wasHovered;
   /**
    * How far the bars and text are lifted; recomputed each render, 0 when idle.
    */
   private float glowOffset;
   private long leaveTime;
   /**
    * Set once the leave fade ends, so idle frames skip the timing math and keep offset 0 and
    * thickness 1.
    */
   private boolean fadeFinished;
   private int borderColor;
   private int textColor;

   public GlowButton(int id, int x, int y, int widthIn, int heightIn, String buttonText) {
      super(id, x, y, widthIn, heightIn, buttonText);
      this.fadeFinished = false;
      // Starting both timestamps at construction keeps elapsed times small on the first frames.
      this.hoverStartTime = GenUtil.currentTime();
      this.leaveTime = GenUtil.currentTime();
   }

   public GlowButton(int id, int x, int y, String buttonText) {
      super(id, x, y, buttonText);
      this.fadeFinished = false;
      this.hoverStartTime = GenUtil.currentTime();
      this.leaveTime = GenUtil.currentTime();
   }

   @Override
   public void render(GameClient mc, int mouseX, int mouseY) {
      if(this.visible) {
         this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
         // Rising hover edge restarts the grow animation.
         if(this.hovered && !this.wasHovered) {
            this.hoverStartTime = GenUtil.currentTime();
         }
		 
		 this.borderColor = GenUtil.toColorInt(new Color(255, 164, 0));
         // Hovered text takes the border colour; otherwise it is white.
         this.textColor = GenUtil.toColorInt(new Color(255, this.hovered ? 164 : 255, this.hovered ? 0 : 255));
         float maxGlow = 4.0F;
         long duration = 100L;
         this.glowOffset = 0.0F;
         float thickness = 1.0F;
         float thicknessChange = 2.0F;
         if(this.hovered) {
            // Elapsed time is capped at duration, so after 100 ms the offset stays at maxGlow 4
            // and thickness at 1 + 2 = 3.
            this.glowOffset = GenUtil.clampTime(GenUtil.currentTime() - this.hoverStartTime, duration) / duration * maxGlow;
            thickness = 1.0F + GenUtil.clampTime(GenUtil.currentTime() - this.hoverStartTime, duration) / duration * thicknessChange;
            this.fadeFinished = false;
         } else if(!this.hovered && !this.fadeFinished) {
            // Falling edge: the fade is timed from this frame.
            if(!this.hovered && this.wasHovered) {
               this.leaveTime = GenUtil.currentTime();
            }

            if(GenUtil.currentTime() - this.leaveTime > duration) {
               this.fadeFinished = true;
            } else {
               // Mirrors the grow curve: the capped time is subtracted from duration, so the
               // offset runs from 4 back toward 0.
               this.glowOffset = (duration - GenUtil.clampTime(GenUtil.currentTime() - this.leaveTime, duration)) / duration * maxGlow;
               thickness = 1.0F + (duration - GenUtil.clampTime(GenUtil.currentTime() - this.leaveTime, duration)) / duration * thicknessChange;
            }
         }

         // Stored for edge detection on the next frame.
         this.wasHovered = this.hovered;
         int left;
         int right;
         int bottom;
         int top;
         int swap;
         left = this.x;
        right = this.x + this.width;
         // Keeps left <= right if the width is negative.
         if(right < left) {
            swap = left;
            left = right;
            right = swap;
         }
         // Bottom bar, thickness tall, lifted by glowOffset.
         this.drawRect(left, this.y + this.height - this.glowOffset, right + 1, this.y + this.height - thickness - this.glowOffset, this.borderColor);
         left = this.x;
         right = this.x + this.width;
         if(right < left) {
            swap = left;
            left = right;
            right = swap;
         }

         this.drawRect(left, this.y - this.glowOffset, right + 1, this.y + thickness - this.glowOffset, this.borderColor);
         bottom = this.y + this.height;
         top = this.y - 1;
         if(bottom < top) {
            swap = top;
            top = bottom;
            bottom = swap;
         }

         // Right bar extends outward from the right edge by thickness; the left bar mirrors it.
         this.drawRect(this.x + this.width + thickness, top + 1 - this.glowOffset, this.x + this.width, bottom - this.glowOffset, this.borderColor);
         bottom = this.y + this.height;
         top = this.y - 1;
         if(bottom < top) {
            swap = top;
            top = bottom;
            bottom = swap;
         }

         this.drawRect(this.x - thickness, top + 1 - this.glowOffset, this.x, bottom - this.glowOffset, this.borderColor);
      }
   }

   @Override
   public void drawBackground(GameClient mc, int mouseX, int mouseY) {
      if(this.visible) {
		 // Lifting the label by glowOffset keeps it in step with the border.
		 Client.INSTANCE.textureManager.getFont(ButtonFonts.getButtonFont()).drawStringCentered(this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2 - this.glowOffset, this.textColor);
      }

   }
}
