package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a change of game state by number with a value, such as rain
 * starting or stopping, the rain and thunder strength, a new game mode or a demo message.
 */
public class PlayerHealthPacket implements PacketListener {
   private int state;
   private float value;

   public PlayerHealthPacket() {
   }

   public PlayerHealthPacket(int state, float value) {
      this.state = state;
      this.value = value;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.state = buf.readUnsignedByte();
      this.value = buf.readFloat();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(this.state);
      buf.writeFloat(this.value);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleChangeGameState(this);
   }

   public int getState() {
      return this.state;
   }

   public float getValue() {
      return this.value;
   }
}
