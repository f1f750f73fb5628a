package app.ui;

import java.io.IOException;

/**
 * Play packet both ways: the player's abilities (invulnerable, flying, may fly, creative) and
 * its flying and walking speeds; from the client only whether it flies counts.
 */
public class AbilitiesPacket implements PacketListener {
   private boolean invulnerable;
   private boolean flying;
   private boolean allowFlying;
   private boolean creativeMode;
   private float flySpeed;
   private float walkSpeed;

   public AbilitiesPacket() {
   }

   public AbilitiesPacket(GraphicsSettings abilities) {
      this.invulnerable = abilities.disableDamage;
      this.flying = abilities.isFlying;
      this.allowFlying = abilities.allowFlying;
      this.creativeMode = abilities.isCreativeMode;
      this.flySpeed = abilities.getSmoothing();
      this.walkSpeed = abilities.getDamping();
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      int flags = buf.readByte();
      this.invulnerable = (flags & 1) > 0;
      this.flying = (flags & 2) > 0;
      this.allowFlying = (flags & 4) > 0;
      this.creativeMode = (flags & 8) > 0;
      this.flySpeed = buf.readFloat();
      this.walkSpeed = buf.readFloat();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte((this.invulnerable ? 1 : 0) | (this.flying ? 2 : 0) | (this.allowFlying ? 4 : 0) | (this.creativeMode ? 8 : 0));
      buf.writeFloat(this.flySpeed);
      buf.writeFloat(this.walkSpeed);
   }

   @Override
   public void handle(TagVisitor handler) {
      if (handler instanceof PlayPacketListener) {
         ((PlayPacketListener)handler).handlePlayerAbilities(this);
      } else {
         ((ClientPacketHandler)handler).handleAbilities(this);
      }
   }

   public boolean isInvulnerable() {
      return this.invulnerable;
   }

   public boolean isFlying() {
      return this.flying;
   }

   public boolean isAllowFlying() {
      return this.allowFlying;
   }

   public boolean isCreativeMode() {
      return this.creativeMode;
   }

   public float getFlySpeed() {
      return this.flySpeed;
   }

   public float getWalkSpeed() {
      return this.walkSpeed;
   }
}
