/*
 * Receives connection status packets and pong replies, besides the TagVisitor callbacks.
 */
package app.ui;

public interface ConnectionListener extends TagVisitor {
   void onStatus(DataPacket packet);

   void onPong(LongPacketData packet);
}
