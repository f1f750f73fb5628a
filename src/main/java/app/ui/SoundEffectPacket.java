package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a named sound played at a point, with its volume and pitch.
 */
public class SoundEffectPacket implements PacketListener {
   private String soundName;
   private int posX;
   private int posY;
   private int posZ;
   private float volume;
   private int pitch;

   public SoundEffectPacket() {
   }

   public SoundEffectPacket(String soundName, double x, double y, double z, float volume, float pitch) {
      this.soundName = soundName;
      this.posX = (int)(x * 8.0D);
      this.posY = (int)(y * 8.0D);
      this.posZ = (int)(z * 8.0D);
      this.volume = volume;
      this.pitch = MathUtil.clamp((int)(pitch * 63.0F), 0, 255);
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.soundName = buf.readString(256);
      this.posX = buf.readInt();
      this.posY = buf.readInt();
      this.posZ = buf.readInt();
      this.volume = buf.readFloat();
      this.pitch = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.soundName);
      buf.writeInt(this.posX);
      buf.writeInt(this.posY);
      buf.writeInt(this.posZ);
      buf.writeFloat(this.volume);
      buf.writeByte(this.pitch);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSoundEffect(this);
   }

   public String getSoundName() {
      return this.soundName;
   }

   public double getX() {
      return (double)((float)this.posX / 8.0F);
   }

   public double getY() {
      return (double)((float)this.posY / 8.0F);
   }

   public double getZ() {
      return (double)((float)this.posZ / 8.0F);
   }

   public float getVolume() {
      return this.volume;
   }

   public float getPitch() {
      return (float)this.pitch / 63.0F;
   }
}
