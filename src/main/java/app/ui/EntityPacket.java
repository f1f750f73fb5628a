package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: an entity moved (in 1/32 blocks) and/or turned (in 1/256 turns)
 * by a small amount; the nested kinds carry the move, the look, or both.
 */
public class EntityPacket implements PacketListener {
   protected int entityId;
   protected byte posX;
   protected byte posY;
   protected byte posZ;
   protected byte yaw;
   protected byte pitch;
   protected boolean onGround;
   protected boolean rotating;

   public EntityPacket() {
   }

   public EntityPacket(int entityId) {
      this.entityId = entityId;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEntityMovement(this);
   }

   public Entity getEntity(World world) {
      return world.getEntityByID(this.entityId);
   }

   public byte getPosX() {
      return this.posX;
   }

   public byte getPosY() {
      return this.posY;
   }

   public byte getPosZ() {
      return this.posZ;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public boolean isRotating() {
      return this.rotating;
   }

   public boolean isOnGround() {
      return this.onGround;
   }

   /** A move only. */
   public static class Move extends EntityPacket {
      public Move() {
      }

      public Move(int entityId, byte x, byte y, byte z, boolean onGround) {
         super(entityId);
         this.posX = x;
         this.posY = y;
         this.posZ = z;
         this.onGround = onGround;
      }

      @Override
      public void read(PacketBuffer buf) throws IOException {
         super.read(buf);
         this.posX = buf.readByte();
         this.posY = buf.readByte();
         this.posZ = buf.readByte();
         this.onGround = buf.readBoolean();
      }

      @Override
      public void write(PacketBuffer buf) throws IOException {
         super.write(buf);
         buf.writeByte(this.posX);
         buf.writeByte(this.posY);
         buf.writeByte(this.posZ);
         buf.writeBoolean(this.onGround);
      }
   }

   /** A look only. */
   public static class Look extends EntityPacket {
      public Look() {
         this.rotating = true;
      }

      public Look(int entityId, byte yaw, byte pitch, boolean onGround) {
         super(entityId);
         this.yaw = yaw;
         this.pitch = pitch;
         this.rotating = true;
         this.onGround = onGround;
      }

      @Override
      public void read(PacketBuffer buf) throws IOException {
         super.read(buf);
         this.yaw = buf.readByte();
         this.pitch = buf.readByte();
         this.onGround = buf.readBoolean();
      }

      @Override
      public void write(PacketBuffer buf) throws IOException {
         super.write(buf);
         buf.writeByte(this.yaw);
         buf.writeByte(this.pitch);
         buf.writeBoolean(this.onGround);
      }
   }

   /** A move and a look. */
   public static class MoveLook extends EntityPacket {
      public MoveLook() {
         this.rotating = true;
      }

      public MoveLook(int entityId, byte x, byte y, byte z, byte yaw, byte pitch, boolean onGround) {
         super(entityId);
         this.posX = x;
         this.posY = y;
         this.posZ = z;
         this.yaw = yaw;
         this.pitch = pitch;
         this.onGround = onGround;
         this.rotating = true;
      }

      @Override
      public void read(PacketBuffer buf) throws IOException {
         super.read(buf);
         this.posX = buf.readByte();
         this.posY = buf.readByte();
         this.posZ = buf.readByte();
         this.yaw = buf.readByte();
         this.pitch = buf.readByte();
         this.onGround = buf.readBoolean();
      }

      @Override
      public void write(PacketBuffer buf) throws IOException {
         super.write(buf);
         buf.writeByte(this.posX);
         buf.writeByte(this.posY);
         buf.writeByte(this.posZ);
         buf.writeByte(this.yaw);
         buf.writeByte(this.pitch);
         buf.writeBoolean(this.onGround);
      }
   }
}
