package app.ui;

/**
 * Adds two packet callbacks on top of PacketListener.
 */
public interface ConnectionListener extends PacketListener {
   void handleAttack(StatusPacket packet);

   void handleDamage(PongPacket packet);
}
