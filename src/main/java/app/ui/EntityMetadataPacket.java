package app.ui;

import java.io.IOException;
import java.util.List;

/**
 * Play packet from the server: an entity's synced values, all of them or those changed.
 */
public class EntityMetadataPacket implements PacketListener {
   private int entityId;
   private List<DataParameterStore.Entry> entries;

   public EntityMetadataPacket() {
   }

   public EntityMetadataPacket(int entityId, DataParameterStore store, boolean all) {
      this.entityId = entityId;
      this.entries = all ? store.getAllEntries() : store.takeDirtyEntries();
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.entries = DataParameterStore.readEntries(buf);
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      DataParameterStore.writeEntries(this.entries, buf);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEntityMetadata(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public List<DataParameterStore.Entry> getEntries() {
      return this.entries;
   }
}
