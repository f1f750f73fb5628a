package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: the player starts, stops or aborts breaking a block, drops items,
 * or stops using an item.
 */
public class MovementPacket implements PacketListener {
   private BlockPos pos;
   private EnumFacing face;
   private Action action;

   public MovementPacket() {
   }

   public MovementPacket(Action action, BlockPos pos, EnumFacing face) {
      this.action = action;
      this.pos = pos;
      this.face = face;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.action = buf.readEnum(Action.class);
      this.pos = buf.readTimestamp();
      this.face = EnumFacing.byIndex(buf.readUnsignedByte());
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeEnum(this.action);
      buf.writeTimestamp(this.pos);
      buf.writeByte(this.face.getIndex());
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleFlying(this);
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public EnumFacing getFace() {
      return this.face;
   }

   public Action getAction() {
      return this.action;
   }

   /** What the player does. */
   public static enum Action {
      START_DESTROY_BLOCK,
      ABORT_DESTROY_BLOCK,
      STOP_DESTROY_BLOCK,
      DROP_ALL,
      DROP_ITEM,
      RELEASE_USE_ITEM;
   }
}
