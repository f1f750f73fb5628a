package app.ui;

public class LabeledDefinition implements ContainerProvider
{
    private String label;
    private Component2 definition;

    public LabeledDefinition(String label, Component2 definition)
    {
        this.label = label;
        this.definition = definition;
    }

    @Override
    public ContainerMenu create(InventoryPlayer playerInventory, Player playerIn)
    {
        // Has no menu to open; callers must only use it for label and definition.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDisplayName()
    {
        // The display name comes from the definition text, not from the label.
        return this.definition.getText();
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public String getLabel()
    {
        return this.label;
    }

    @Override
    public Component2 getDefinition()
    {
        return this.definition;
    }
}
