package app.ui;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Play packet from the server: another player appears, with its id, position (in 1/32 blocks),
 * look and synced values.
 */
public class SpawnPlayerPacket implements PacketListener {
   private int entityId;
   private UUID playerId;
   private int x;
   private int y;
   private int z;
   private byte yaw;
   private byte pitch;
   private List<DataParameterStore.Entry> entries;

   public SpawnPlayerPacket() {
   }

   public SpawnPlayerPacket(EntityPlayer player) {
      this.entityId = player.getEntityId();
      this.playerId = player.getUniqueID();
      this.x = MathUtil.floor(player.posX * 32.0D);
      this.y = MathUtil.floor(player.posY * 32.0D);
      this.z = MathUtil.floor(player.posZ * 32.0D);
      this.yaw = (byte)((int)(player.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(player.rotationPitch * 256.0F / 360.0F));
      this.entries = player.getDataStore().getAllEntries();
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.playerId = buf.readUUID();
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.yaw = buf.readByte();
      this.pitch = buf.readByte();
      this.entries = DataParameterStore.readEntries(buf);
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeUUID(this.playerId);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeByte(this.yaw);
      buf.writeByte(this.pitch);
      DataParameterStore.writeEntries(this.entries, buf);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSpawnPlayer(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public UUID getPlayerId() {
      return this.playerId;
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public int getZ() {
      return this.z;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public List<DataParameterStore.Entry> getEntries() {
      return this.entries;
   }
}
