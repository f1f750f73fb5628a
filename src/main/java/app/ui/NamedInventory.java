/*
 * Builds a SimpleContainer from a name, given as a string or a text component, and a slot count.
 */
package app.ui;

public class NamedInventory extends SimpleContainer {
    public NamedInventory(String nameIn, int slotCount) {
        super(nameIn, false, slotCount);
    }

    public NamedInventory(Component2 nameIn, int slotCount) {
        super(nameIn, slotCount);
    }
}
