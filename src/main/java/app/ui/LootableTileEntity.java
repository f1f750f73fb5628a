package app.ui;

public abstract class LootableTileEntity extends TileEntity implements Lootable, Nameable {
   private Listener2 lootTable = Listener2.EMPTY;

@Override
public void readFromNbt(NbtCompound tag) {
      super.readFromNbt(tag);
      this.lootTable = Listener2.read(tag);
   }

@Override
public void writeToNbt(NbtCompound tag) {
      super.writeToNbt(tag);
      // Guard needed because setLootTable can store null.
      if (this.lootTable != null) {
         this.lootTable.write(tag);
      }

   }

@Override
public boolean hasLootTable() {
      return this.lootTable != null && !this.lootTable.isEmpty();
   }

@Override
public Listener2 getLootTable() {
      return this.lootTable;
   }

@Override
public void setLootTable(Listener2 lootTable) {
      this.lootTable = lootTable;
   }

@Override
public Component2 getTextComponent() {
      // A custom name is shown as given; the default name goes through the formatted-text path.
      return this.hasCustomName() ? new ChatComponent2(this.getName()) : new FormattedText(this.getName());
   }
}
