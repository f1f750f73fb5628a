package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: an entity rides another (leash 0) or is leashed to it (leash 1);
 * no vehicle means it got off or was unleashed.
 */
public class AttachEntityPacket implements PacketListener {
   private int leash;
   private int entityId;
   private int vehicleEntityId;

   public AttachEntityPacket() {
   }

   public AttachEntityPacket(int leash, Entity entity, Entity vehicle) {
      this.leash = leash;
      this.entityId = entity.getEntityId();
      this.vehicleEntityId = vehicle != null ? vehicle.getEntityId() : -1;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readInt();
      this.vehicleEntityId = buf.readInt();
      this.leash = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.entityId);
      buf.writeInt(this.vehicleEntityId);
      buf.writeByte(this.leash);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEntityAttach(this);
   }

   public int getLeash() {
      return this.leash;
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getVehicleEntityId() {
      return this.vehicleEntityId;
   }
}
