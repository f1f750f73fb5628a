package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: asks for completions of the typed text, with the block looked at.
 */
public class TabCompletePacket implements PacketListener {
   private String message;
   private BlockPos targetBlock;

   public TabCompletePacket() {
   }

   public TabCompletePacket(String message, BlockPos targetBlock) {
      this.message = message;
      this.targetBlock = targetBlock;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.message = buf.readString(32767);
      if (buf.readBoolean()) {
         this.targetBlock = buf.readTimestamp();
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.message);
      buf.writeBoolean(this.targetBlock != null);
      if (this.targetBlock != null) {
         buf.writeTimestamp(this.targetBlock);
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleTabComplete(this);
   }

   public String getMessage() {
      return this.message;
   }

   public BlockPos getTargetBlock() {
      return this.targetBlock;
   }
}
