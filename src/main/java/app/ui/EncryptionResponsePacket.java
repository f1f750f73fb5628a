package app.ui;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import app.util.GenUtil;

/**
 * Login packet from the client: the shared key and the server's token, both encrypted with the
 * server's public key.
 */
public class EncryptionResponsePacket implements PacketListener {
   private byte[] secretKeyEncrypted = new byte[0];
   private byte[] verifyTokenEncrypted = new byte[0];

   public EncryptionResponsePacket() {
   }

   public EncryptionResponsePacket(SecretKey secretKey, PublicKey publicKey, byte[] verifyToken) {
      this.secretKeyEncrypted = CipherFactory.encryptData(publicKey, GenUtil.keyEncoded(secretKey));
      this.verifyTokenEncrypted = CipherFactory.encryptData(publicKey, verifyToken);
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.secretKeyEncrypted = buf.readByteArray();
      this.verifyTokenEncrypted = buf.readByteArray();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByteArray(this.secretKeyEncrypted);
      buf.writeByteArray(this.verifyTokenEncrypted);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ServerLoginHandler)handler).handleEncryptionResponse(this);
   }

   public SecretKey getSecretKey(PrivateKey key) {
      return CipherFactory.decryptSharedKey(key, this.secretKeyEncrypted);
   }

   public byte[] getVerifyToken(PrivateKey key) {
      return key == null ? this.verifyTokenEncrypted : CipherFactory.decryptData(key, this.verifyTokenEncrypted);
   }
}
