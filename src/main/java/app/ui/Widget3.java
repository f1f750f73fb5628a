package app.ui;

/**
 * Plain button of a {@link DrawableScreen}, known to the screen by its id.
 */
public class Widget3 extends Button
{
    public Widget3(int id, int x, int y, String text)
    {
        super(id, x, y, text);
    }

    public int getId()
    {
        return this.id;
    }
}
