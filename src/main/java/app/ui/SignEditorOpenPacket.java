package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the player placed a sign, and the client opens its editor.
 */
public class SignEditorOpenPacket implements PacketListener {
   private BlockPos pos;

   public SignEditorOpenPacket() {
   }

   public SignEditorOpenPacket(BlockPos pos) {
      this.pos = pos;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.pos = buf.readTimestamp();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeTimestamp(this.pos);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSignEditorOpen(this);
   }

   public BlockPos getPos() {
      return this.pos;
   }
}
