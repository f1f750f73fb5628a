/*
 * Holds a growable array of parsed models that is drawn as a group only while enabled. A new list
 * starts empty and disabled, so setEnabled(true) must be called before renderAll draws anything.
 */
package app.ui;

public class ElementList
{
    private ParsedModel[] elements;
    private boolean enabled;

    public ElementList()
    {
        this.elements = new ParsedModel[0];
        this.enabled = false;
    }

    public void renderAll(HumanoidModel model, AbstractClientPlayer player, float first, float second)
    {
        if (this.enabled)
        {
            for (int i = 0; i < elements.length; i++)
            {
                ParsedModel element = elements[i];
                element.render(model, player, first, second);
            }
        }
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public ParsedModel[] getElements()
    {
        // Returns the stored array itself rather than a copy.
        return this.elements;
    }

    public void addElement(ParsedModel element)
    {
        // Keeps whatever array DisplayConfig.appendElement returns, replacing the previous one.
        this.elements = (ParsedModel[])DisplayConfig.appendElement(this.elements, element);
    }
}
