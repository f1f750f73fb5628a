package app.data;

import app.ui.Facing2;

public class Placement {
  public int slotX;
  public int slotY;
  /**
   * The constructor does not set extra, so it starts at 0.
   */
  public Facing2.Entry element;
  public int extra;

  public Placement(int posX, int posY, Facing2.Entry elem) {
    this.slotX = posX;
    this.slotY = posY;
    this.element = elem;
  }
}
