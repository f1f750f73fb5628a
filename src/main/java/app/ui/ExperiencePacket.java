package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the player's experience, as the fill of the bar (0 to 1), the
 * level and the total of points gathered.
 */
public class ExperiencePacket implements PacketListener {
   private float experience;
   private int level;
   private int total;

   public ExperiencePacket() {
   }

   public ExperiencePacket(float experience, int total, int level) {
      this.experience = experience;
      this.total = total;
      this.level = level;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.experience = buf.readFloat();
      this.level = buf.readVarInt();
      this.total = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeFloat(this.experience);
      buf.writeVarInt(this.level);
      buf.writeVarInt(this.total);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSetExperience(this);
   }

   public float getExperience() {
      return this.experience;
   }

   public int getTotal() {
      return this.total;
   }

   public int getLevel() {
      return this.level;
   }
}
