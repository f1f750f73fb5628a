/*
 * Fetches server-list status for ServerInfo entries. connect opens a connection, adds it to
 * connections and resets the entry's display fields. It then sends a STATUS handshake and a
 * request, handled by an inner listener. When the status arrives, the listener fills in the MOTD,
 * version, player counts, tooltip and favicon, then sends a timestamp so the reply can give the
 * round-trip time. If the connection closes before any status was handled, pingServer falls back
 * to a raw Netty legacy ping that writes into the same entry. tickConnections must be called
 * regularly to tick live connections and drop closed ones.
 */
package app.ui;

import com.google.common.base.Splitter;
import com.mojang.authlib.GameProfile;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ServerConnector
{
    /**
     * Splits the legacy reply on NUL characters. channelRead0 reads the pieces as parts[0] to
     * parts[5].
     */
    private static final Splitter nullSplitter = GenUtil.limit(GenUtil.splitterOn('\0'), 6);
    private static final Logger logger = GenUtil.getLogger();

    /**
     * Added to by connect and walked by the tick and flush methods. Every walk holds the list's
     * own lock.
     */
    private final List<NetworkManager> connections = GenUtil.synchronizedList(GenUtil.newArrayList());

    public void connect(ServerInfo server) throws UnknownHostException
    {
        final HostAndPort address = HostAndPort.fromString(server.address);
        final NetworkManager connection = NetworkManager.connect(GenUtil.resolveHost(address.getHost()), address.getPort(), false);

        GenUtil.addItem(connections, connection);

        // These placeholders show until a reply arrives. A pingTime of -1 means no round trip has
        // been measured yet.
        server.motd = StringProvider.getPendingVersion();
        server.pingTime = -1L;
        server.tooltip = null;

        connection.setPacketHandler(new ConnectionListener()
        {
            // Set only after a status is fully handled. onDisconnect reads it to decide whether to
            // try the legacy ping.
            private boolean responded = false;
            private boolean statusReceived = false;
            // Holds the timestamp sent with the ping. onPong subtracts it from the current time.
            private long pingSentAt = 0L;

            @Override
            public void onStatus(DataPacket packet)
            {
                // A second status packet does not overwrite the entry. The connection is closed
                // with the busy message instead.
                if (statusReceived)
                {
                    connection.setDisconnectReason(new ChatComponent2(StringProvider.getBusyMessage()));
                }

                else
                {
                    statusReceived = true;

                    final ServerStatus status = packet.getData();

                    if (status.getDescription() != null)
                    {
                        server.motd = status.getDescription().getText();
                    }

                    else
                    {
                        server.motd = StringProvider.getUnknownVersion();
                    }

                    if (status.getVersion() != null)
                    {
                        server.versionName = status.getVersion().getName();
                        // If the version part is missing, versionName gets a fallback string and
                        // protocolVersion becomes 0.
                        server.protocolVersion = status.getVersion().getProtocol();

                    }

                    else
                    {
                        server.versionName = StringProvider.getUnknownPlayerName();
                        server.protocolVersion = 0;
                    }

                    if (status.getPlayers() != null)
                    {
                        // Builds gray online, reset, separator, gray max, in that order.
                        server.statusText = GenUtil.toText(
                            GenUtil.appendInt(
                                GenUtil.appendText(
                                    GenUtil.append(
                                        GenUtil.appendText(
                                            GenUtil.appendInt(
                                                GenUtil.appendText(
                                                    new StringBuilder(),
                                                    StringKeys.GRAY),
                                                status.getPlayers().getOnline()),
                                            StringKeys.RESET),
                                        StringProvider.getSeparator()),
                                    StringKeys.GRAY),
                                status.getPlayers().getMax()));

                        // The tooltip is built only from a non-empty sample. Otherwise it keeps
                        // the null set in connect.
                        if (GenUtil.isNotEmpty(status.getPlayers().getSample()))
                        {
                            final StringBuilder names = new StringBuilder();

                            for (final GameProfile profile : status.getPlayers().getSample())
                            {
                                // A separator goes only between names, so three names give A, B, C
                                // with no separator at the ends.
                                if (GenUtil.builderLength(names) > 0)
                                {
                                    GenUtil.append(names, StringProvider.getListSeparator());
                                }

                                GenUtil.append(names, GenUtil.getProfileName(profile));
                            }

                            // If not all online players fit in the sample list, add a notice
                            if (status.getPlayers().getSample().length < status.getPlayers().getOnline())
                            {
                                // Example: a sample of 3 with 10 online gives three names, a
                                // separator, the overflow prefix, 7 and the suffix.
                                if (GenUtil.builderLength(names) > 0)
                                {
                                    GenUtil.append(names, StringProvider.getListSeparator());
                                }

                                GenUtil.append(names, StringProvider.getOverflowPrefix());
                                GenUtil.appendInt(names, status.getPlayers().getOnline() - status.getPlayers().getSample().length);
                                GenUtil.append(names, StringProvider.getOverflowSuffix());
                            }

                            server.tooltip = GenUtil.toText(names);
                        }
                    }

                    else
                    {
                        // With no players section the text is reset plus the no-players message,
                        // and the tooltip stays null.
                        server.statusText = GenUtil.toText(
                            GenUtil.append(
                                GenUtil.appendText(
                                    new StringBuilder(),
                                    StringKeys.RESET),
                                StringProvider.getNoPlayersText()));
                    }

                    if (status.getFavicon() != null)
                    {
                        final String description = status.getFavicon();

                        // The favicon text must start with the prefix marker, and only the part
                        // after it is stored. Without the marker a warning is logged and
                        // setFavicon is not called, so the old icon stays.
                        if (GenUtil.startsWith(description, StringProvider.getPrefixMarker()))
                        {
                            server.setFavicon(GenUtil.substringFrom(description, GenUtil.lengthOf(StringProvider.getPrefixMarker())));
                        }

                        else
                        {
                            GenUtil.logWarn(logger, StringProvider.getParseErrorMessage());
                        }
                    }

                    else
                    {
                        server.setFavicon(null);
                    }

                    // The ping is sent only after the status is handled. The same value is kept
                    // for onPong.
                    pingSentAt = GameClient.getSystemTime();
                    connection.sendPacket(new LongPacket(pingSentAt));

                    responded = true;
                }
            }

            @Override
            public void onPong(LongPacketData packet)
            {
                final long sent = pingSentAt;
                final long now = GameClient.getSystemTime();

                // The reply's payload is not read. With pingSentAt 1000 and now 1045, pingTime is
                // 45.
                server.pingTime = now - sent;
                // Once the round trip is recorded, the connection is closed with the ack message.
                connection.setDisconnectReason(new ChatComponent2(StringProvider.getAckMessage()));
            }

            @Override
            public void onDisconnect(Component2 reason)
            {
                // Only runs when no status was handled. The entry first shows the red unknown-host
                // label, then the legacy ping overwrites it if a valid reply comes back.
                if (!responded)
                {
                    GenUtil.logWarn(logger, GenUtil.toText(
                        GenUtil.append(
                            GenUtil.append(
                                GenUtil.append(
                                    new StringBuilder(
                                        StringProvider.getConnectFailedPrefix()),
                                    server.address),
                                StringProvider.getErrorSuffix()),
                            reason.getText())));

                    server.motd = GenUtil.toText(GenUtil.append(GenUtil.appendText(new StringBuilder(), StringKeys.RED), StringProvider.getUnknownHostLabel()));
                    server.statusText = StringProvider.getUnknownVersion();


                    pingServer(server);
                }
            }
        });

        try
        {
            // These are sent after the listener is installed, so replies reach it. Any error is
            // logged, not thrown, and the connection stays in the list for tickConnections to
            // handle.
            connection.sendPacket(new HandshakePacket(47, address.getHost(), address.getPort(), ConnectionState.STATUS));
            connection.sendPacket(new VoidPacket());
        }

        catch (final Throwable e)
        {
            GenUtil.logError(logger, e);
        }
    }

    private void pingServer(final ServerInfo server)
    {
        final HostAndPort address = HostAndPort.fromString(server.address);
        // Uses a separate Bootstrap on the shared NIO group. This channel is never added to
        // connections.
        final Bootstrap b = (Bootstrap) GenUtil.setGroup(new Bootstrap(),
            (EventLoopGroup) NetworkManager.nioGroupFactory.get());
        final Bootstrap handled = (Bootstrap) GenUtil.setHandler(b, new ChannelInitializer<Channel>()
        {
            @Override
            protected void initChannel(Channel channel) throws Exception
            {
                try
                {
                    // The option is set on a best-effort basis. A ChannelException is swallowed,
                    // so the channel is still used without it.
                    GenUtil.setOption(GenUtil.config(channel), ApiBridge.getChannelOption(), GenUtil.boxBool(true));
                }

                catch (final ChannelException ignored)
                {
                }

                GenUtil.addHandlers(GenUtil.pipeline(channel), new ChannelHandler[] {new SimpleChannelInboundHandler<ByteBuf>()
                {

                    /**
                     * Writes the legacy ping request: three marker bytes, a tag
                     * string, then the host and port of the server.
                     */
                    @Override
                    public void channelActive(ChannelHandlerContext ctx) throws Exception
                    {
                        super.channelActive(ctx);

                        ByteBuf buf = GenUtil.allocBuffer();

                        try
                        {
                            GenUtil.writeByte(buf, 0xFE);
                            GenUtil.writeByte(buf, 0x01);
                            GenUtil.writeByte(buf, 0xFA);
                            char[] chars = GenUtil.toCharArray(StringProvider.getPingChannelName());
                            // Each string is written as its char count followed by the chars
                            // themselves.
                            GenUtil.writeShort(buf, chars.length);

                            for (char c : chars)
                            {
                                GenUtil.writeChar(buf, c);
                            }

                            // The length field is 7 plus 2 per host char, so a host of 11 chars
                            // gives 29.
                            GenUtil.writeShort(buf, 7 + 2 * GenUtil.lengthOf(address.getHost()));
                            GenUtil.writeByte(buf, 127);

                            chars = GenUtil.toCharArray(address.getHost());
                            GenUtil.writeShort(buf, chars.length);

                            for (char c : chars)
                            {
                                GenUtil.writeChar(buf, c);
                            }

                            // The port is written as a full int after the host chars.
                            GenUtil.writeInt(buf, address.getPort());

                            // The buffer is retained before the write because the finally block
                            // releases it. That balances the allocation's reference against the
                            // one the write consumes. The listener from ApiBridge is attached to
                            // the write's future.
                            GenUtil.addListener(GenUtil.writeAndFlush(GenUtil.contextChannel(ctx), GenUtil.retain(buf)), (GenericFutureListener) ApiBridge.getCloseListener());
                        }

                        finally
                        {
                            GenUtil.release(buf);
                        }
                    }

                    /**
                     * Reads the legacy ping reply into the server entry, then
                     * closes the channel.
                     */
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf buf) throws Exception
                    {
                        // Only a first byte of 0xFF is parsed. Any other reply leaves the entry
                        // untouched and still reaches passThrough.
                        short id = GenUtil.readUnsignedByte(buf);

                        if (id == 0xFF)
                        {
                            // The short gives a char count, and each char takes 2 bytes: 20 chars
                            // means 40 bytes, decoded with the stream charset.
                            String text = new String(GenUtil.toBytes(GenUtil.readSlice(buf, GenUtil.readShort(buf) * 2)), ApiBridge.getStreamCharset());

                            String[] parts = (String[]) GenUtil.toTypedArray(GenUtil.splitToList(nullSplitter, text), String.class);

                            // The fields are copied only when the first part matches the expected
                            // tag.
                            if (GenUtil.equals(StringProvider.getExpectedTag(), parts[0]))
                            {
                                MathUtil.parseInt(parts[1], 0);
                                String serverName = parts[2];
                                String version = parts[3];
                                int online = MathUtil.parseInt(parts[4], -1);
                                // The player counts use -1 as the fallback argument to parseInt.
                                int max = MathUtil.parseInt(parts[5], -1);

                                // A protocolVersion of -1 marks the entry as filled from a legacy
                                // reply. parts[2] and parts[3] go into versionName and motd.
                                server.protocolVersion = -1;
                                server.versionName = serverName;
                                server.motd = version;
                                server.statusText = GenUtil.toText(
                                    GenUtil.appendInt(
                                            GenUtil.appendText(
                                                GenUtil.append(
                                                    GenUtil.appendText(
                                                        GenUtil.appendInt(
                                                            GenUtil.appendText(
                                                                new StringBuilder(),
                                                                StringKeys.GRAY),
                                                            online),
                                                        StringKeys.RESET),
                                                    StringProvider.getSeparator()),
                                                StringKeys.GRAY),
                                    max));
                            }
                        }

                        // Called after every read, parsed or not, ending the exchange as the
                        // method's comment describes.
                        GenUtil.passThrough(ctx);
                    }

                    @Override
                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception
                    {
                        // Errors take the same path as a finished read.
                        GenUtil.passThrough(ctx);
                    }
                }});
            }
        });
        // Connects to the same host and port that connect used, over an NioSocketChannel.
        GenUtil.connectTo((Bootstrap) GenUtil.setChannel(handled, NioSocketChannel.class), address.getHost(), address.getPort());
    }

    public void tickConnections()
    {
        synchronized (connections)
        {
            Iterator<NetworkManager> i = GenUtil.iteratorOf(connections);

            while (GenUtil.hasNext(i))
            {
                final NetworkManager connection = (NetworkManager) GenUtil.nextOf(i);

                // Connections that are still open are ticked, which moves their packet handling
                // forward.
                if (connection.isConnected())
                {
                    connection.tick();
                }

                else
                {
                    // The iterator removes the entry, so the loop stays valid. sendDisconnect is
                    // called only after the entry is out of the list.
                    GenUtil.removeCurrent(i);
                    connection.sendDisconnect();
                }
            }
        }
    }

    public void flushDisconnected()
    {
        synchronized (connections)
        {
            Iterator<NetworkManager> i = GenUtil.iteratorOf(connections);

            while (GenUtil.hasNext(i))
            {
                NetworkManager connection = (NetworkManager) GenUtil.nextOf(i);

                // Every still-connected entry is removed and given the idle message as its
                // disconnect reason. Entries that are already closed stay for tickConnections to
                // drop.
                if (connection.isConnected())
                {
                    GenUtil.removeCurrent(i);
                    connection.setDisconnectReason(new ChatComponent2(StringProvider.getIdleMessage()));
                }
            }
        }
    }
}
