package app.ui;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class LoginHandler implements LoginListener {
   private static final Logger LOGGER = GenUtil.jh();
   private final GameClient mc;
   private final BaseScreen serverInfo;
   private final NetworkManager networkManager;
   private GameProfile profile;

   public LoginHandler(NetworkManager networkManager, GameClient mc, BaseScreen parentScreen) {
      this.networkManager = networkManager;
      this.mc = mc;
      this.serverInfo = parentScreen;
   }

   @Override
   public void handleEncryptionRequest(EncryptionRequestPacket packetIn) {
      final SecretKey secretKey = CipherFactory.generateSecretKey();
      String s = packetIn.getServerId();
      PublicKey publickey = packetIn.getPublicKey();
      String s1 = GenUtil.aw(new BigInteger(CipherFactory.hashServerId(s, publickey, secretKey)), 16);
      
      if(this.mc.getCurrentServerData() == null || !this.mc.getCurrentServerData().isOnLAN()) {
		   try{
	            GenUtil.au(this.getSessionService(), this.mc.getSession().getProfile(), this.mc.getSession().getAccessToken(), s1);
	        } catch (AuthenticationUnavailableException authenticationunavailableexception) {
	            this.networkManager.setDisconnectReason(new FormattedText(StringProvider.htm(), new FormattedText(StringProvider.hts())));
	            return;
	        } catch (InvalidCredentialsException invalidcredentialsexception) {
	            this.networkManager.setDisconnectReason(new FormattedText(StringProvider.htm(), new FormattedText(StringProvider.hta())));
	            return;
	        } catch (AuthenticationException authenticationexception) {
	            this.networkManager.setDisconnectReason(new FormattedText(StringProvider.htm(), GenUtil.ay(authenticationexception)));
	            return;
	        }
      } else {
    	  try{
	            GenUtil.au(this.getSessionService(), this.mc.getSession().getProfile(), this.mc.getSession().getAccessToken(), s1);
	        } catch (AuthenticationException authenticationexception) {
	            GenUtil.xo(LOGGER, StringProvider.htv());
	        }
      }
      this.networkManager.sendPacket(new EncryptionResponsePacket(secretKey, publickey, packetIn.getVerifyToken()), new GenericFutureListener<Future<? super Void>>() {
            public void operationComplete(Future<? super Void> future) throws Exception {
                LoginHandler.this.networkManager.enableEncryption(secretKey);
            }
        });
   }

   private MinecraftSessionService getSessionService() {
       return this.mc.getSessionService();
   }

   @Override
   public void handleLoginSuccess(LoginSuccessPacket packetIn) {
      this.profile = packetIn.getProfile();
      this.networkManager.setProtocolState(ConnectionState.PLAY);
      this.networkManager.setPacketHandler(new NetworkConnection(this.mc, this.serverInfo, this.networkManager, this.profile));
   }

   @Override
   public void onDisconnect(Component2 reason) {
      final BaseScreen back = this.serverInfo;
      this.mc.displayGuiScreen(new DisconnectedScreen(new DrawableScreen() {
         @Override
         public BaseScreen getDrawer() {
            return back;
         }
      }, StringProvider.hcd(), reason));
   }

   @Override
   public void handleDisconnect(ItemPacket packet) {
      this.networkManager.setDisconnectReason(packet.getItem());
   }

   @Override
   public void handleCompression(CompressionPacket packet) {
      if (!this.networkManager.isLocal()) {
         this.networkManager.setCompressionThreshold(packet.getCompressionThreshold());
      }
   }
}
