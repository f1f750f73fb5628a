/*
 * Mutable holder of a slot position and a vertex element; the constructor leaves extra at zero.
 */
package app.data;

import app.ui.VertexElement;

public class Placement {
  public int slotX;
  public int slotY;
  public VertexElement element;
  public int extra;

  public Placement(int posX, int posY, VertexElement elem) {
    this.slotX = posX;
    this.slotY = posY;
    this.element = elem;
  }
}
