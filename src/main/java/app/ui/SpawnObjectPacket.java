package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a player lies in the bed at a position.
 */
public class SpawnObjectPacket implements PacketListener {
   private int playerId;
   private BlockPos bedPos;

   public SpawnObjectPacket() {
   }

   public SpawnObjectPacket(EntityPlayer player, BlockPos bedPos) {
      this.playerId = player.getEntityId();
      this.bedPos = bedPos;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.playerId = buf.readVarInt();
      this.bedPos = buf.readTimestamp();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.playerId);
      buf.writeTimestamp(this.bedPos);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleUseBed(this);
   }

   public EntityPlayer getPlayer(World world) {
      return (EntityPlayer)world.getEntityByID(this.playerId);
   }

   public BlockPos getBedPos() {
      return this.bedPos;
   }
}
