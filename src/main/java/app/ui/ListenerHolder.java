/*
 * Inventory and EntityFactory plus get, set and presence check for an OptionalName loot table.
 */
package app.ui;

public interface ListenerHolder extends Inventory, EntityFactory
{
    boolean hasLootTable();
    
    void setLootTable(final OptionalName listener);
    
    OptionalName getLootTable();
}
