package app.ui;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.bridge2.CryptoNames;
import app.util.GenUtil;

/**
 * Keys and ciphers of the encrypted connection: the shared key, the server's key pair, the
 * hash both sides send to the session service, and the stream ciphers.
 */
public class CipherFactory {
   public static SecretKey generateSecretKey() {
      try {
         KeyGenerator generator = GenUtil.keyGenerator(CryptoNames.sharedKey());
         GenUtil.initKeyGenerator(generator, 128);
         return GenUtil.generateKey(generator);
      } catch (GeneralSecurityException e) {
         throw new Error(e);
      }
   }

   public static KeyPair generateKeyPair() {
      try {
         KeyPairGenerator generator = GenUtil.keyPairGenerator(CryptoNames.keyPair());
         GenUtil.initKeyPairGenerator(generator, 1024);
         return GenUtil.generateKeyPair(generator);
      } catch (GeneralSecurityException e) {
         throw new Error(e);
      }
   }

   /** Hash of the server id, the shared key and the server's public key. */
   public static byte[] hashServerId(String serverId, PublicKey publicKey, SecretKey secretKey) {
      try {
         MessageDigest digest = GenUtil.messageDigest(CryptoNames.hash());
         GenUtil.digestUpdate(digest, GenUtil.textBytes(serverId, CryptoNames.byteCharset()));
         GenUtil.digestUpdate(digest, GenUtil.keyEncoded(secretKey));
         GenUtil.digestUpdate(digest, GenUtil.keyEncoded(publicKey));
         return GenUtil.digest(digest);
      } catch (Exception e) {
         throw new Error(e);
      }
   }

   public static PublicKey decodePublicKey(byte[] encoded) {
      try {
         return GenUtil.decodePublicKey(CryptoNames.keyPair(), encoded);
      } catch (GeneralSecurityException e) {
         return null;
      }
   }

   public static SecretKey decryptSharedKey(PrivateKey key, byte[] encrypted) {
      return new SecretKeySpec(decryptData(key, encrypted), CryptoNames.sharedKey());
   }

   public static byte[] encryptData(Key key, byte[] data) {
      return cipherOperation(Cipher.ENCRYPT_MODE, key, data);
   }

   public static byte[] decryptData(Key key, byte[] data) {
      return cipherOperation(Cipher.DECRYPT_MODE, key, data);
   }

   private static byte[] cipherOperation(int mode, Key key, byte[] data) {
      try {
         Cipher cipher = GenUtil.cipherInstance(CryptoNames.keyPairCipher());
         GenUtil.initCipher(cipher, mode, key);
         return GenUtil.doFinal(cipher, data);
      } catch (GeneralSecurityException e) {
         throw new Error(e);
      }
   }

   /** The stream cipher of the connection, its IV being the key itself. */
   public static Cipher createNetCipher(int mode, Key key) {
      try {
         Cipher cipher = GenUtil.cipherInstance(CryptoNames.streamCipher());
         GenUtil.initCipher(cipher, mode, key, new IvParameterSpec(GenUtil.keyEncoded(key)));
         return cipher;
      } catch (GeneralSecurityException e) {
         throw new RuntimeException(e);
      }
   }
}
