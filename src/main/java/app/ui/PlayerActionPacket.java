package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: the player sneaks, sprints, leaves its bed, makes its horse jump
 * or opens its horse's inventory.
 */
public class PlayerActionPacket implements PacketListener {
   private int entityId;
   private Action action;
   private int auxData;

   public PlayerActionPacket() {
   }

   public PlayerActionPacket(Entity entity, Action action, int auxData) {
      this.entityId = entity.getEntityId();
      this.action = action;
      this.auxData = auxData;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.action = buf.readEnum(Action.class);
      this.auxData = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeEnum(this.action);
      buf.writeVarInt(this.auxData);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleEntityAction(this);
   }

   public Action getAction() {
      return this.action;
   }

   /** The jump strength, for a horse jump. */
   public int getAuxData() {
      return this.auxData;
   }

   /** What the player does. */
   public static enum Action {
      START_SNEAKING,
      STOP_SNEAKING,
      STOP_SLEEPING,
      START_SPRINTING,
      STOP_SPRINTING,
      RIDING_JUMP,
      OPEN_INVENTORY;
   }
}
