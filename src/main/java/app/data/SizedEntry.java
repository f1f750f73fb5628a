/*
 * Button that keeps the option it was created for, readable through getOwner.
 */
package app.data;

import app.ui.Button;

public class SizedEntry extends Button {
   private Option owner = null;

   public SizedEntry(int id, int x, int y, int width, int height, Option owner, String text) {
      super(id, x, y, width, height, text);
      this.owner = owner;
   }

   public Option getOwner() {
      return this.owner;
   }
}
