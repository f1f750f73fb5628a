/*
 * Fixed-capacity int stack over an array. push and pushAll write at the current position and
 * advance it, and maxPosition keeps the highest position reached. setPosition rewinds without
 * lowering that mark. Overrunning the capacity throws ArrayIndexOutOfBoundsException.
 */
package app.ui;

public class IntList {
    private int[] data = null;
    private int position = 0;
    private int maxPosition = 0;

    public IntList(int size) {
        this.data = new int[size];
    }

    public void push(int value) {
        this.data[this.position] = value;
        this.position++;
        if (this.maxPosition < this.position) {
            this.maxPosition = this.position;
        }
    }

    public void putAt(int index, int value) {
        this.data[index] = value;
        if (this.maxPosition < index) {
            this.maxPosition = index;
        }
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public void pushAll(int[] values) {
        int count = values.length;
        for (int i = 0; i < count; i++) {
            this.data[this.position] = values[i];
            this.position++;
        }
        if (this.maxPosition < this.position) {
            this.maxPosition = this.position;
        }
    }

    public int get(int index) {
        return this.data[index];
    }

    /**
     * Returns the backing array itself, including slots beyond the current size.
     */
    public int[] getArray() {
        return this.data;
    }

    /**
     * Only the counters reset; old values remain in the array.
     */
    public void clear() {
        this.position = 0;
        this.maxPosition = 0;
    }

    public int getMaxSize() {
        return this.maxPosition;
    }

    public int getSize() {
        return this.position;
    }
}
