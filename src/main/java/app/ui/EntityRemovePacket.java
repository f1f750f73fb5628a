package app.ui;

import java.io.IOException;

/**
 * Packet telling the client to remove entities by id.
 */
public class EntityRemovePacket implements PacketListener {
   private int[] entityIds;

   public EntityRemovePacket() {
   }

   public EntityRemovePacket(int[] entityIds) {
      this.entityIds = entityIds;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityIds = new int[buf.readVarInt()];
      for (int i = 0; i < this.entityIds.length; ++i) {
         this.entityIds[i] = buf.readVarInt();
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityIds.length);
      for (int id : this.entityIds) {
         buf.writeVarInt(id);
      }
   }

   public int[] getEntityIds() {
      return this.entityIds;
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEntityRemove(this);
   }
}
