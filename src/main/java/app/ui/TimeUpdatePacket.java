package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the world's total age and time of day; a negative time of day
 * means the daylight cycle is stopped.
 */
public class TimeUpdatePacket implements PacketListener {
   private long totalWorldTime;
   private long worldTime;

   public TimeUpdatePacket() {
   }

   public TimeUpdatePacket(long totalWorldTime, long worldTime, boolean daylightCycle) {
      this.totalWorldTime = totalWorldTime;
      this.worldTime = worldTime;
      if (!daylightCycle) {
         this.worldTime = -this.worldTime;
         if (this.worldTime == 0L) {
            this.worldTime = -1L;
         }
      }
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.totalWorldTime = buf.readLong();
      this.worldTime = buf.readLong();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeLong(this.totalWorldTime);
      buf.writeLong(this.worldTime);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleTimeUpdate(this);
   }

   public long getTotalWorldTime() {
      return this.totalWorldTime;
   }

   public long getWorldTime() {
      return this.worldTime;
   }
}
