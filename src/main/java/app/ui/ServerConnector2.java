/*
 * Opens a login connection to a server on a background thread. The thread resolves the host,
 * connects, installs a LoginHandler, then sends a handshake asking for the login state followed by
 * a login-start packet carrying the session profile. cancel sets a volatile flag that the thread
 * checks between steps, so a cancelled attempt stops quietly instead of showing an error. tick,
 * run from outside the thread, advances the connection once it exists and sends a disconnect when
 * it is no longer connected. Failures clear caches and open a DisconnectedScreen that leads back
 * to the parent.
 */
package app.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.logging.log4j.Logger;

import app.bridge2.ExcerptHolder;
import app.bridge2.MottoHolder2;
import app.bridge2.PhraseHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ServerConnector2 {
   private static final Logger LOGGER = GenUtil.createLogger();
   private final DrawableScreen parent;
   /**
    * volatile so the worker thread sees a cancel() made from another thread.
    */
   private volatile boolean cancelled = false;
   /**
    * Written by the worker thread and read by tick; it stays null until the connect step succeeds.
    */
   private NetworkManager connection;

   public ServerConnector2(DrawableScreen screen) {
      this.parent = screen;
   }

   public void connect(final String host, final int port) {
      ClientUtils.setFullscreen(true);
      (new Thread(ExcerptHolder.getExcerpt()) {

         @Override
         public void run() {
            InetAddress inetaddress = null;

            try {
               inetaddress = GenUtil.resolveHost(host);
               // The flag is checked after each step, so a cancel during lookup or connect stops
               // before any more packets are sent.
               if(ServerConnector2.this.cancelled) {
                  return;
               }

               ServerConnector2.this.connection = NetworkManager.connect(inetaddress, port, GameClient.getInstance().gameSettings.isUseNativeTransport());
               if(ServerConnector2.this.cancelled) {
                  return;
               }

               ServerConnector2.this.connection.setPacketHandler(new LoginHandler(ServerConnector2.this.connection, GameClient.getInstance(), ServerConnector2.this.parent.getDrawer()));
               if(ServerConnector2.this.cancelled) {
                  return;
               }

               // The handshake must go first so the server switches to the login state before it
               // reads the login-start packet.
               ServerConnector2.this.connection.sendPacket(new HandshakePacket(47, host, port, ConnectionState.LOGIN));
               if(ServerConnector2.this.cancelled) {
                  return;
               }

               ServerConnector2.this.connection.sendPacket(new LoginStartPacket(GameClient.getInstance().getSession().getProfile()));
            } catch (UnknownHostException e) {
               // Caches are cleared before the cancel check, so a cancelled attempt still clears
               // them.
               ClientUtils.clearAllCaches();
               if(ServerConnector2.this.cancelled) {
                  return;
               }

               GenUtil.logErrorWithCause(ServerConnector2.LOGGER, PhraseHolder.getPhrase(), e);
               // An unknown host also cancels any resource pack download and names the host in the
               // message.
               GameClient.getInstance().getResourcePackRepository().cancelDownload();
               ClientUtils.showDrawer(new DisconnectedScreen(ServerConnector2.this.parent, StringProvider.getErrorTitleKey(), new FormattedText(StringProvider.getErrorMessageKey(), GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(MottoHolder2.getMotto()), host), StringProvider.getHostSuffix())))));
            } catch (Exception exception) {
               ClientUtils.clearAllCaches();
               if(ServerConnector2.this.cancelled) {
                  return;
               }

               GenUtil.logErrorWithCause(ServerConnector2.LOGGER, PhraseHolder.getPhrase(), exception);
               String s = GenUtil.describeError(exception);
               // Once the address was resolved, its address:port text in the error description is
               // replaced with fallback text, e.g. for port 25565 the text ending in :25565 is
               // swapped out.
               if(inetaddress != null) {
                  String s1 = GenUtil.toText(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.stringOf(GenUtil.getAddressText(inetaddress))), StringProvider.getPortSeparator()), port));
                  s = GenUtil.replaceText(s, s1, StringProvider.getFallbackText());
               }

               ClientUtils.showDrawer(new DisconnectedScreen(ServerConnector2.this.parent, StringProvider.getErrorTitleKey(), new FormattedText(StringProvider.getErrorMessageKey(), s)));
            }

         }
      }).start();
   }

   public void cancel() {
      this.cancelled = true;
   }

   public void tick() {
      // connection is null until the worker thread has connected, so ticks before then do nothing.
      if(this.connection != null) {
         if(this.connection.isConnected()) {
            this.connection.tick();
         } else {
            this.connection.sendDisconnect();
         }
      }

   }
}
