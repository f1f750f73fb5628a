package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a world event (sound with particles, such as a door or a breaking
 * block) by number at a position, with its data; a global one is heard everywhere.
 */
public class ParticleEffect implements PacketListener {
   private int type;
   private BlockPos pos;
   private int data;
   private boolean global;

   public ParticleEffect() {
   }

   public ParticleEffect(int type, BlockPos pos, int data, boolean global) {
      this.type = type;
      this.pos = pos;
      this.data = data;
      this.global = global;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.type = buf.readInt();
      this.pos = buf.readTimestamp();
      this.data = buf.readInt();
      this.global = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.type);
      buf.writeTimestamp(this.pos);
      buf.writeInt(this.data);
      buf.writeBoolean(this.global);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEffect(this);
   }

   public int getType() {
      return this.type;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public int getData() {
      return this.data;
   }

   public boolean isGlobal() {
      return this.global;
   }
}
