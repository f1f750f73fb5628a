package app.ui;

/**
 * Small square button without text, beside the options (opens the language screen).
 */
public class IconButton extends Button
{
    public IconButton(int id, int x, int y)
    {
        super(id, x, y, 20, 20, "");
    }
}
