/*
 * Asks servers for their status for a server list entry. ping resolves and connects, adds the
 * connection to pendingPings, installs a listener, then sends a status handshake and a status
 * request. The listener writes the online count into info.version and the sampled player names
 * plus any remainder into info.branch, then sends a ping packet holding the current time, and the
 * pong reply sets a disconnect reason. pendingPings is a synchronized list shared between ping,
 * tick and cancelTimedOut, and the latter two iterate it inside its lock. tick drives each open
 * connection and drops closed ones; cancelTimedOut removes the ones still open.
 */
package app.ui;

import com.mojang.authlib.GameProfile;

import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.SloganHolder4;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ServerPinger {
   private static final Logger LOGGER = GenUtil.createLogger();
   /**
    * A synchronized list, so iteration must hold its lock, as tick and cancelTimedOut do.
    */
   private final List<NetworkManager> pendingPings = GenUtil.synchronizedList(GenUtil.newList());

   public void ping(final String host, final VersionInfo2 info) throws UnknownHostException {
      // A null or blank host, or one starting with the prefix checked here, is ignored and no
      // connection is made.
      if(host != null && !GenUtil.startsWith(host, SloganHolder4.getSlogan()) && !GenUtil.isBlankText(host)) {
         ServerAddress2 serveraddress = ServerAddress2.parse(host);
         // resolveHost can throw UnknownHostException, which ping declares; it happens before
         // anything is added to pendingPings.
         final NetworkManager networkmanager = NetworkManager.connect(GenUtil.resolveHost(serveraddress.getHost()), serveraddress.getPort(), false);
         GenUtil.listAdd(pendingPings, networkmanager);
         networkmanager.setPacketHandler(new ConnectionListener() {
            // Set once a status has arrived, so a later disconnect is not logged as a failure.
            private boolean received = false;

            @Override
            public void onStatus(DataPacket packet) {
               ServerStatus info2 = packet.getData();
               // Without player data only branch is set, to fallback text, and version keeps its
               // old value.
               if(info2.getPlayers() != null) {
                  info.version = GenUtil.intToString(info2.getPlayers().getOnline());
                  if(GenUtil.hasEntries(info2.getPlayers().getSample())) {
                     StringBuilder stringbuilder = new StringBuilder();
                     GameProfile[] agameprofile;
                     int i = (agameprofile = info2.getPlayers().getSample()).length;

                     for(int j = 0; j < i; ++j) {
                        GameProfile gameprofile = agameprofile[j];
                        // The separator goes between names, never before the first.
                        if(GenUtil.builderLength(stringbuilder) > 0) {
                           GenUtil.append(stringbuilder, StringProvider.getSeparator());
                        }

                        GenUtil.append(stringbuilder, GenUtil.getProfileName(gameprofile));
                     }

                     // Adds the count of players not sampled, e.g. 20 online with 3 samples
                     // appends 17.
                     if(info2.getPlayers().getSample().length < info2.getPlayers().getOnline()) {
                        if(GenUtil.builderLength(stringbuilder) > 0) {
                           GenUtil.append(stringbuilder, StringProvider.getSeparator());
                        }

                        GenUtil.append(GenUtil.appendInt(GenUtil.append(stringbuilder, StringProvider.getRemainderPrefix()), info2.getPlayers().getOnline() - info2.getPlayers().getSample().length), StringProvider.getRemainderSuffix());
                     }

                     info.branch = GenUtil.toText(stringbuilder);
                  }
               } else {
                  info.branch = StringProvider.getFallbackText();
               }

               // Sends the current time so the server answers with a pong.
               networkmanager.sendPacket(new LongPacket(ClientUtils.getSystemTime()));
               this.received = true;
            }

            @Override
            public void onPong(LongPacketData packet) {
               networkmanager.setDisconnectReason(new ChatComponent2(StringProvider.getPongCloseReason()));
            }

            @Override
            public void onDisconnect(Component2 reason) {
               // Only a disconnect before any status arrived is logged, with the host and the
               // reason.
               if(!this.received) {
                  GenUtil.logWarn(ServerPinger.LOGGER, GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.getDisconnectLogPrefix()), host), StringProvider.getDelimiter()), reason.getText())));
               }

            }
         });

         // A send failure is only logged; the connection stays in pendingPings until tick finds it
         // closed.
         try {
            networkmanager.sendPacket(new HandshakePacket(47, serveraddress.getHost(), serveraddress.getPort(), ConnectionState.STATUS));
            networkmanager.sendPacket(new VoidPacket());
         } catch (Throwable throwable) {
            GenUtil.logThrowable(LOGGER, throwable);
         }

      }
   }

   public void tick() {
      synchronized(this.pendingPings) {
         Iterator<NetworkManager> iterator = GenUtil.iterator(this.pendingPings);

         while(GenUtil.hasNext(iterator)) {
            NetworkManager networkmanager = (NetworkManager)GenUtil.next(iterator);
            if(networkmanager.isConnected()) {
               networkmanager.tick();
            } else {
               // Closed connections are removed through the iterator, the only allowed way to
               // remove while iterating.
               GenUtil.removeCurrent(iterator);
               networkmanager.sendDisconnect();
            }
         }
      }

   }

   public void cancelTimedOut() {
      synchronized(this.pendingPings) {
         Iterator<NetworkManager> iterator = GenUtil.iterator(this.pendingPings);

         while(GenUtil.hasNext(iterator)) {
            NetworkManager networkmanager = (NetworkManager)GenUtil.next(iterator);
            // Removes every still-open connection from the list and sets a disconnect reason on
            // it; closed ones are left for tick to remove.
            if(networkmanager.isConnected()) {
               GenUtil.removeCurrent(iterator);
               networkmanager.setDisconnectReason(new ChatComponent2(StringProvider.getPendingCloseReason()));
            }
         }

      }
   }
}
