/*
 * Stores a level number and a JsonSerializable; getHolder casts the stored object unchecked to
 * whatever type the caller assigns it to.
 */
package app.ui;

public class SlotHolder {
    private int level;
    private JsonSerializable holder;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @SuppressWarnings("unchecked")
    public <T extends JsonSerializable> T getHolder() {
        return (T) holder;
    }

    public void setHolder(JsonSerializable holder) {
        this.holder = holder;
    }
}
