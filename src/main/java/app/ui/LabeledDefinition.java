/*
 * Named holder that reports a fixed label as its GUI id and the wrapped component's text as its
 * name; it always claims a custom name and cannot create a container, throwing
 * UnsupportedOperationException instead.
 */
package app.ui;

public class LabeledDefinition implements EntityFactory
{
    private String label;
    private Component2 definition;

    public LabeledDefinition(String label, Component2 definition)
    {
        this.label = label;
        this.definition = definition;
    }

    @Override
    public ContainerMenu createContainer(InventoryPlayer playerInventory, EntityPlayer playerIn)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName()
    {
        return this.definition.getText();
    }

    @Override
    public boolean hasCustomName()
    {
        return true;
    }

    @Override
    public String getGuiID()
    {
        return this.label;
    }

    @Override
    public Component2 getTextComponent()
    {
        return this.definition;
    }
}
