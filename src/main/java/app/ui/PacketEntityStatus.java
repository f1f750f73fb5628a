package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a status event of an entity by number, such as being hurt, dying
 * or a tamed animal's hearts.
 */
public class PacketEntityStatus implements PacketListener {
   private int entityId;
   private byte opCode;

   public PacketEntityStatus() {
   }

   public PacketEntityStatus(Entity entity, byte opCode) {
      this.entityId = entity.getEntityId();
      this.opCode = opCode;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readInt();
      this.opCode = buf.readByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.entityId);
      buf.writeByte(this.opCode);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEntityStatus(this);
   }

   public Entity getEntity(World world) {
      return world.getEntityByID(this.entityId);
   }

   public byte getOpCode() {
      return this.opCode;
   }
}
