package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: the player interacts with or attacks an entity, or interacts at a
 * point on it.
 */
public class UseEntityPacket implements PacketListener {
   private int entityId;
   private Action action;
   private Vec3 hitVec;

   public UseEntityPacket() {
   }

   public UseEntityPacket(Entity entity, Action action) {
      this.entityId = entity.getEntityId();
      this.action = action;
   }

   public UseEntityPacket(Entity entity, Vec3 hitVec) {
      this(entity, Action.INTERACT_AT);
      this.hitVec = hitVec;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.action = buf.readEnum(Action.class);
      if (this.action == Action.INTERACT_AT) {
         this.hitVec = new Vec3((double)buf.readFloat(), (double)buf.readFloat(), (double)buf.readFloat());
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeEnum(this.action);
      if (this.action == Action.INTERACT_AT) {
         buf.writeFloat((float)this.hitVec.x);
         buf.writeFloat((float)this.hitVec.y);
         buf.writeFloat((float)this.hitVec.z);
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleUseEntity(this);
   }

   public Entity getEntity(World world) {
      return world.getEntityByID(this.entityId);
   }

   public Action getAction() {
      return this.action;
   }

   public Vec3 getHitVec() {
      return this.hitVec;
   }

   /** What the player does with the entity. */
   public static enum Action {
      INTERACT,
      ATTACK,
      INTERACT_AT;
   }
}
