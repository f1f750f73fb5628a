package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: the player swings its arm.
 */
public class AnimationPacket implements PacketListener {
   @Override
   public void read(PacketBuffer buf) throws IOException {
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleAnimation(this);
   }
}
