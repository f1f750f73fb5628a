/*
 * An immutable model part pairing a Component2 with an int index, both exposed through getters.
 */
package app.ui;

public class IndexedLocation implements ModelPart {
  private final Component2 location;
  private final int index;

  public IndexedLocation(Component2 location, int index) {
    this.location = location;
    this.index = index;
  }

  public Component2 getLocation() {
    return this.location;
  }

  public int getIndex() {
    return index;
  }
}
