package app.ui;

import java.io.IOException;
import java.security.PublicKey;

import app.util.GenUtil;

/**
 * Login packet from a server in online mode: its id, its public key and a token the client must
 * send back encrypted.
 */
public class EncryptionRequestPacket implements PacketListener {
   private String serverId;
   private PublicKey publicKey;
   private byte[] verifyToken;

   public EncryptionRequestPacket() {
   }

   public EncryptionRequestPacket(String serverId, PublicKey publicKey, byte[] verifyToken) {
      this.serverId = serverId;
      this.publicKey = publicKey;
      this.verifyToken = verifyToken;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.serverId = buf.readString(20);
      this.publicKey = CipherFactory.decodePublicKey(buf.readByteArray());
      this.verifyToken = buf.readByteArray();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.serverId);
      buf.writeByteArray(GenUtil.keyEncoded(this.publicKey));
      buf.writeByteArray(this.verifyToken);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((LoginListener)handler).handleEncryptionRequest(this);
   }

   public String getServerId() {
      return this.serverId;
   }

   public PublicKey getPublicKey() {
      return this.publicKey;
   }

   public byte[] getVerifyToken() {
      return this.verifyToken;
   }
}
