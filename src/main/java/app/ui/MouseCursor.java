/*
 * Tracks a mouse position and toggles cursor grab: resetAndGrab grabs and zeroes the coordinates,
 * centerCursor moves the cursor to the screen centre and releases it, and capturePosition copies
 * the current coordinates.
 */
package app.ui;

import app.util.GenUtil;

public class MouseCursor {
   public int mouseX;
   public int mouseY;

   public void resetAndGrab() {
      GenUtil.setGrabbed(true);
      this.mouseX = 0;
      this.mouseY = 0;
   }

   public void centerCursor() {
      GenUtil.setCursorPosition(GenUtil.getWidth() / 2, GenUtil.getHeight() / 2);
      GenUtil.setGrabbed(false);
   }

   public void capturePosition() {
      this.mouseX = GenUtil.mouseX();
      this.mouseY = GenUtil.mouseY();
   }
}
