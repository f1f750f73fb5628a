/*
 * Answers old-style ping requests that begin with byte 254, before the framed protocol sees them.
 * It picks one of three reply layouts from how many bytes follow, fills the layout with level
 * name, player counts and server name from the PingServer, and writes a packet that starts with
 * 255. Anything it does not answer, including input that fails to parse, is rewound. The handler
 * then removes itself from the pipeline and passes the bytes on to the next handler.
 */
package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.server.GameServer;
import app.bridge2.ExtendedPingLog;
import app.bridge2.GroveLoader;
import app.bridge2.CedarLoader;
import app.bridge2.EmberLoader;
import app.bridge2.HarborLoader;
import app.bridge2.AmberLoader;
import app.bridge2.StringProvider;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {
  private static final Logger LOGGER = GenUtil.getLogger();
  private PingServer server;

  public LegacyPingHandler(PingServer server) {
    this.server = server;
  }

  public void channelRead(ChannelHandlerContext context, Object data) throws Exception {
    ByteBuf buffer = (ByteBuf) data;
    GenUtil.markReaderIndex(buffer);
    // Stays true unless a reply was sent. While true, the finally block rewinds the buffer and
    // passes it downstream instead of releasing it.
    boolean handled = true;
    try {
      if (GenUtil.readUnsignedByte(buffer) != 254) {
        return;
      }
      InetSocketAddress remote =
          (InetSocketAddress) GenUtil.remoteAddress(GenUtil.contextChannel(context));
      GameServer serverInfo = this.server.getServerInfo();
      int marker = GenUtil.readableBytes(buffer);
      String reply;
      // The count is taken after the 254 byte has been read. No bytes left gives the short reply.
      // Exactly one byte, which must be 1, gives the longer reply. More bytes must form the full
      // extended request.
      switch (marker) {
        case 0:
          GenUtil.logDebug(
              LOGGER,
              GroveLoader.getGrove(),
              new Object[] {GenUtil.socketInetAddress(remote), GenUtil.boxInt(GenUtil.socketPort(remote))});
          reply =
              GenUtil.formatString(
                  CedarLoader.getCedar(),
                  new Object[] {
                    serverInfo.getLevelName(),
                    GenUtil.boxInt(serverInfo.getOnlinePlayerCount()),
                    GenUtil.boxInt(serverInfo.getMaxPlayers())
                  });
          this.sendBuffer(context, this.buildPingPacket(reply));
          break;
        case 1:
          if (GenUtil.readUnsignedByte(buffer) != 1) {
            return;
          }
          GenUtil.logDebug(
              LOGGER,
              EmberLoader.getEmber(),
              new Object[] {GenUtil.socketInetAddress(remote), GenUtil.boxInt(GenUtil.socketPort(remote))});
          reply =
              GenUtil.formatString(
                  HarborLoader.getHarbor(),
                  new Object[] {
                    GenUtil.boxInt(127),
                    serverInfo.getServerName(),
                    serverInfo.getLevelName(),
                    GenUtil.boxInt(serverInfo.getOnlinePlayerCount()),
                    GenUtil.boxInt(serverInfo.getMaxPlayers())
                  });
          this.sendBuffer(context, this.buildPingPacket(reply));
          break;
        default:
          // Only a request with the expected channel name and field layout is answered
          boolean valid = GenUtil.readUnsignedByte(buffer) == 1;
          valid &= GenUtil.readUnsignedByte(buffer) == 250;
          valid &=
              GenUtil.stringEquals(StringProvider.getExpectedChannel(),
                  new String(GenUtil.bufferArray(GenUtil.readBytes(buffer, GenUtil.readShort(buffer) * 2)),
                      ApiBridge.getStreamCharset()));
          int remaining = GenUtil.readUnsignedShort(buffer);
          valid &= GenUtil.readUnsignedByte(buffer) >= 73;
          // The remaining count must cover everything read after it: one byte, a two-byte length,
          // two bytes per char and a four-byte int. For example, 9 chars gives 3 + 18 + 4 = 25.
          valid &= 3 + GenUtil.bufferArray(GenUtil.readBytes(buffer, GenUtil.readShort(buffer) * 2)).length + 4 == remaining;
          valid &= GenUtil.readInt(buffer) <= 65535;
          // Any trailing bytes make the request invalid.
          valid &= GenUtil.readableBytes(buffer) == 0;
          if (!valid) {
            return;
          }
          GenUtil.logDebug(
              LOGGER,
              ExtendedPingLog.getText(),
              new Object[] {GenUtil.socketInetAddress(remote), GenUtil.boxInt(GenUtil.socketPort(remote))});
          reply =
              GenUtil.formatString(
                  HarborLoader.getHarbor(),
                  new Object[] {
                    GenUtil.boxInt(127),
                    serverInfo.getServerName(),
                    serverInfo.getLevelName(),
                    GenUtil.boxInt(serverInfo.getOnlinePlayerCount()),
                    GenUtil.boxInt(serverInfo.getMaxPlayers())
                  });
          ByteBuf response = this.buildPingPacket(reply);
          this.sendBuffer(context, response);
          break;
      }
      GenUtil.release(buffer);
      handled = false;
    } catch (RuntimeException ignored) {
    } finally {
      if (handled) {
        GenUtil.resetReaderIndex(buffer);
        // Removal uses the same name the pipeline was built with in PingServer, so later reads on
        // this channel skip this handler.
        GenUtil.removeHandler(GenUtil.channelPipeline(GenUtil.contextChannel(context)), AmberLoader.getAmber());
        GenUtil.fireChannelRead(context, data);
      }
    }
  }

  private void sendBuffer(ChannelHandlerContext context, ByteBuf buffer) {
    // Writes from the pipeline's first context rather than from this handler's own context, and
    // attaches the listener from ApiBridge to the write future.
    GenUtil.addListener(GenUtil.writeAndFlush(GenUtil.firstContext(GenUtil.contextPipeline(context)), buffer),
        (GenericFutureListener) ApiBridge.getWriteListener());
  }

  private ByteBuf buildPingPacket(String payload) {
    ByteBuf buffer = GenUtil.newBuffer();
    GenUtil.writeByte(buffer, 255);
    char[] chars = GenUtil.toCharArray(payload);
    // The length field counts chars, not bytes; each char is then written in turn after the 255
    // marker.
    GenUtil.writeShort(buffer, chars.length);
    for (char value : chars) {
      GenUtil.writeChar(buffer, value);
    }
    return buffer;
  }
}
