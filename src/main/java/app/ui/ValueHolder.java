/*
 * Holds an index, a Component2 state and a count, all set once in the constructor and read back
 * through getters.
 */
package app.ui;

public class ValueHolder
{
    private final int index;
    private final Component2 state;
    private final int count;

    public ValueHolder(int index, Component2 state, int count)
    {
        this.state = state;
        this.index = index;
        this.count = count;
    }

    public Component2 getState()
    {
        return state;
    }

    public int getIndex()
    {
        return index;
    }

    public int getCount()
    {
        return count;
    }
}
