package app.ui;

import java.io.IOException;
import java.util.UUID;

/**
 * Play packet from the client: a spectator asks to be taken to the entity with this id.
 */
public class SpectatePacket implements PacketListener {
   private UUID id;

   public SpectatePacket() {
   }

   public SpectatePacket(UUID id) {
      this.id = id;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.id = buf.readUUID();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeUUID(this.id);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleSpectate(this);
   }

   public Entity getTarget(WorldServer world) {
      return world.getEntityByUuid(this.id);
   }
}
