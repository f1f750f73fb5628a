package app.ui;

import com.mojang.authlib.GameProfile;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.util.Random;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.Logger;

import app.bridge2.PlayerListKeys;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * The server side of the login state: takes the player's name, asks for encryption and checks
 * the session when the server is in online mode, then lets the player list admit the player.
 */
public class ServerLoginHandler implements TagVisitor, Tickable {
   private static final Logger LOGGER = GenUtil.getLogger();
   private static final Random RANDOM = new Random();
   private final byte[] verifyToken = new byte[4];
   private final GameServer server;
   public final NetworkManager connection;
   private int state;
   private int ticks;
   private GameProfile profile;
   private String serverId = "";
   private SecretKey secretKey;

   public ServerLoginHandler(GameServer server, NetworkManager connection) {
      this.server = server;
      this.connection = connection;
      GenUtil.nextBytes(RANDOM, this.verifyToken);
   }

   /** Admits the player once ready; gives up on a login that takes too long. */
   @Override
   public void tick() {
      if (this.state == 2) {
         this.tryAcceptPlayer();
      }
      if (this.ticks++ == 600) {
         this.closeConnection(PlayerListKeys.loginTimeout());
      }
   }

   /** Tells the client why and closes the connection. */
   public void closeConnection(String reason) {
      ChatComponent2 message = new ChatComponent2(reason);
      this.connection.sendPacket(new ItemPacket(message));
      this.connection.setDisconnectReason(message);
   }

   /** Lets the player list judge the login, then hands the connection to the play state. */
   public void tryAcceptPlayer() {
      if (!this.profile.isComplete()) {
         this.profile = new GameProfile(EntityPlayer.getOfflineUuid(this.profile), GenUtil.getProfileName(this.profile));
      }
      String refusal = this.server.getPlayerList().checkLogin(this.connection.getRemoteAddress(), this.profile);
      if (refusal != null) {
         this.closeConnection(refusal);
      } else {
         this.state = 3;
         this.connection.sendPacket(new LoginSuccessPacket(this.profile));
         this.server.getPlayerList().initializeConnectionToPlayer(this.connection, this.server.getPlayerList().createPlayerForUser(this.profile));
      }
   }

   @Override
   public void onDisconnect(Component2 reason) {
      GenUtil.logInfo(LOGGER, reason.getText());
   }

   /** The name the client logs in with; encryption is asked for only in online mode over a network. */
   public void handleLoginStart(LoginStartPacket packet) {
      this.profile = packet.getProfile();
      if (this.server.isRemote() && !this.connection.isLocal()) {
         this.state = 1;
         this.connection.sendPacket(new EncryptionRequestPacket(this.serverId, GenUtil.getPublicKey(this.server.getKeyPair()), this.verifyToken));
      } else {
         this.state = 2;
      }
   }

   /** Takes the shared key, turns encryption on and checks the session on its own thread. */
   public void handleEncryptionResponse(EncryptionResponsePacket packet) {
      PrivateKey privateKey = GenUtil.getPrivateKey(this.server.getKeyPair());
      if (!GenUtil.arraysEqual(this.verifyToken, packet.getVerifyToken(privateKey))) {
         this.closeConnection(PlayerListKeys.verifyFailed());
         return;
      }
      this.secretKey = packet.getSecretKey(privateKey);
      this.state = 4;
      this.connection.enableEncryption(this.secretKey);
      final String hash = GenUtil.aw(new BigInteger(CipherFactory.hashServerId(this.serverId, GenUtil.getPublicKey(this.server.getKeyPair()), this.secretKey)), 16);
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            GameProfile known = ServerLoginHandler.this.profile;
            try {
               GameProfile checked = ServerLoginHandler.this.server.getSessionService().hasJoinedServer(new GameProfile(null, GenUtil.getProfileName(known)), hash);
               if (checked != null) {
                  ServerLoginHandler.this.profile = checked;
                  ServerLoginHandler.this.state = 2;
               } else {
                  ServerLoginHandler.this.closeConnection(PlayerListKeys.verifyFailed());
               }
            } catch (Exception e) {
               ServerLoginHandler.this.closeConnection(PlayerListKeys.verifyFailed());
            }
         }
      });
      GenUtil.startThread(thread);
   }
}
