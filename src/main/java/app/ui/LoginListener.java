package app.ui;

/**
 * The client side of the login state: encryption request, login success, compression and
 * disconnect from the server.
 */
public interface LoginListener extends TagVisitor {
   void handleEncryptionRequest(EncryptionRequestPacket packet);

   void handleLoginSuccess(LoginSuccessPacket packet);

   void handleDisconnect(ItemPacket packet);

   void handleCompression(CompressionPacket packet);
}
