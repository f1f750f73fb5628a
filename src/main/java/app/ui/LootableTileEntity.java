/*
 * Base for block entities that add an optional loot table name to the inherited NBT data, reading
 * it on load and writing it on save when set. getTextComponent wraps getName as a ChatComponent2
 * when a custom name exists, otherwise as FormattedText.
 */
package app.ui;

public abstract class LootableTileEntity extends TileEntity implements ListenerHolder, Nameable {
   private OptionalName lootTable = OptionalName.EMPTY;

@Override
public void readNbt(NbtCompound tag) {
      super.readNbt(tag);
      this.lootTable = OptionalName.readFromNbt(tag);
   }

@Override
public void writeNbt(NbtCompound tag) {
      super.writeNbt(tag);
      if (this.lootTable != null) {
         this.lootTable.writeToNbt(tag);
      }

   }

@Override
public boolean hasLootTable() {
      return this.lootTable != null && !this.lootTable.isEmpty();
   }

@Override
public OptionalName getLootTable() {
      return this.lootTable;
   }

@Override
public void setLootTable(OptionalName lootTable) {
      this.lootTable = lootTable;
   }

@Override
public Component2 getTextComponent() {
      return this.hasCustomName() ? new ChatComponent2(this.getName()) : new FormattedText(this.getName());
   }
}
