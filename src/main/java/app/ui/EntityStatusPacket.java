package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: which way an entity's head turns (in 1/256 turns).
 */
public class EntityStatusPacket implements PacketListener {
   private int entityId;
   private byte yaw;

   public EntityStatusPacket() {
   }

   public EntityStatusPacket(Entity entity, byte yaw) {
      this.entityId = entity.getEntityId();
      this.yaw = yaw;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.yaw = buf.readByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.yaw);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEntityHeadLook(this);
   }

   public Entity getEntity(World world) {
      return world.getEntityByID(this.entityId);
   }

   public byte getYaw() {
      return this.yaw;
   }
}
