package app.ui;

import java.util.Map;

import app.util.GenUtil;

/**
 * The client's copy of the inventory of a window the server opened: its kind, title and slots,
 * and the progress values (fields) the server sends for the window's screen.
 */
public class WindowInventory extends NamedInventory implements EntityFactory {
    private final String guiId;
    private final Map<Integer, Integer> fields = GenUtil.newHashMap();

    public WindowInventory(String guiId, Component2 title, int slotCount) {
        super(title, slotCount);
        this.guiId = guiId;
    }

    @Override
    public String getGuiID() {
        return this.guiId;
    }

    /** The server builds the window's container; the client's screen builds its own. */
    @Override
    public ContainerMenu createContainer(InventoryPlayer inventory, EntityPlayer player) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getField(int id) {
        return GenUtil.containsKey(this.fields, id) ? GenUtil.get(this.fields, id) : 0;
    }

    @Override
    public void setField(int id, int value) {
        GenUtil.put(this.fields, id, value);
    }

    @Override
    public int getFieldCount() {
        return GenUtil.size(this.fields);
    }
}
