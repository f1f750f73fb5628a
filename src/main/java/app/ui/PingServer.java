/*
 * Opens listening sockets and owns every connection they accept. bind starts a TCP listener on an
 * epoll or NIO event loop group and gives each accepted channel a read timeout, the legacy ping
 * handler, frame and packet codecs, and a NetworkManager. addLocalEndpoint starts an in-process
 * listener whose channels carry only a NetworkManager. Accepted sessions go into a shared list
 * that tick walks to advance, drop or fail each one, and close shuts the listeners down. The three
 * event loop groups are static, so all instances share them.
 */
package app.ui;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.ServerSocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.server.GameServer;
import app.bridge2.PacketEncoderName;
import app.bridge2.FrameEncoderName;
import app.bridge2.FrameDecoderName;
import app.bridge2.PacketDecoderName;
import app.bridge2.TimeoutHandlerName;
import app.bridge2.StringProvider234;
import app.bridge2.StringProvider244;
import app.bridge2.StringProvider254;
import app.bridge2.StringProvider284;
import app.bridge2.StringProvider304;
import app.bridge2.TextBridge39;
import app.bridge2.TextBridge42;
import app.bridge2.TextBridge52;
import app.bridge2.TextBridge62;
import app.bridge2.TextBridge82;
import app.bridge2.TextBridge92;
import app.bridge2.TextBridge273;
import app.bridge2.AmberLoader;

public class PingServer {
  private static final Logger LOGGER = GenUtil.getLogger();
  /**
   * Built on demand with a thread count of 0, so Netty uses its default count. Its daemon threads
   * are named by the format from StringProvider304 and do not keep the JVM alive.
   */
  public static final LazyValue<NioEventLoopGroup> nioGroup =
      new LazyValue() {
        protected NioEventLoopGroup createNioGroup() {
          return new NioEventLoopGroup(
              0,
              GenUtil.buildThreadFactory(GenUtil.setDaemon(
                  GenUtil.setNameFormat(new ThreadFactoryBuilder(), StringProvider304.text()), true)));
        }

        @Override
        protected Object compute() {
          return this.createNioGroup();
        }
      };
  /**
   * Built like nioGroup but for epoll; bind chooses it only when epoll is available and the server
   * info allows it.
   */
  public static final LazyValue<EpollEventLoopGroup> epollGroup =
      new LazyValue() {
        protected EpollEventLoopGroup createEpollGroup() {
          return new EpollEventLoopGroup(
              0,
              GenUtil.buildThreadFactory(GenUtil.setDaemon(
                  GenUtil.setNameFormat(new ThreadFactoryBuilder(), StringProvider254.text()), true)));
        }

        @Override
        protected Object compute() {
          return this.createEpollGroup();
        }
      };
  /**
   * Built like nioGroup, for in-process local channels.
   */
  public static final LazyValue<LocalEventLoopGroup> localGroup =
      new LazyValue() {
        protected LocalEventLoopGroup createLocalGroup() {
          return new LocalEventLoopGroup(
              0,
              GenUtil.buildThreadFactory(GenUtil.setDaemon(
                  GenUtil.setNameFormat(new ThreadFactoryBuilder(), StringProvider244.text()), true)));
        }

        @Override
        protected Object compute() {
          return this.createLocalGroup();
        }
      };
  private final GameServer serverInfo;
  /**
   * Set false by close; volatile so other threads see that write without locking.
   */
  public volatile boolean running;
  /**
   * Guarded by its own lock in bind and addLocalEndpoint, so listeners are added one at a time.
   */
  private final List<ChannelFuture> channels = GenUtil.synchronizedList(GenUtil.newArrayList());
  /**
   * Filled from event loop threads in initChannel and walked by tick while holding the list's
   * lock.
   */
  private final List<NetworkManager> sessions = GenUtil.synchronizedList(GenUtil.newArrayList());

  public PingServer(GameServer serverInfo) {
    this.serverInfo = serverInfo;
    this.running = true;
  }

  /**
   * Blocks until the bind completes, then records the channel future so close can shut the
   * listener later.
   */
  public void bind(InetAddress address, int port) throws IOException {
    List<ChannelFuture> channels = this.channels;
    synchronized (channels) {
      Class<? extends ServerSocketChannel> channelClass;
      LazyValue<? extends EventLoopGroup> loop;
      // For example, if epoll is available but isFlightAllowed returns false, bind still falls
      // back to NIO.
      if (GenUtil.isEpollAvailable() && this.serverInfo.isFlightAllowed()) {
        channelClass = EpollServerSocketChannel.class;
        loop = epollGroup;
        GenUtil.logInfo(LOGGER, StringProvider284.text());
      } else {
        channelClass = NioServerSocketChannel.class;
        loop = nioGroup;
        GenUtil.logInfo(LOGGER, StringProvider234.text());
      }
      GenUtil.addToList(
          this.channels,
          GenUtil.syncUninterruptibly(
              GenUtil.bindBootstrap(
                  (ServerBootstrap) GenUtil.setLocalAddress(
                      GenUtil.bootstrapGroup(
                          GenUtil.childHandler(
                              (ServerBootstrap) GenUtil.bootstrapChannel(new ServerBootstrap(), channelClass),
                              new ChannelInitializer<Channel>() {
                                // Runs once for each accepted channel, on that channel's event
                                // loop.
                                protected void initChannel(Channel channel) throws Exception {
                                  try {
                                    // The option is set on a best-effort basis. A transport that
                                    // rejects it throws ChannelException, which is ignored so the
                                    // channel still opens.
                                    GenUtil.setChannelOption(GenUtil.channelConfig(channel), ApiBridge.getChannelOption(), GenUtil.boxBoolean(true));
                                  } catch (ChannelException ignored) {
                                  }
                                  // Order matters here. The timeout and the legacy ping handler
                                  // come first, so the ping handler sees raw bytes before frame
                                  // decoding. The ping handler is registered under the name it
                                  // later uses to remove itself. Decoders read SERVERBOUND packets
                                  // and encoders write CLIENTBOUND ones.
                                  GenUtil.addLastHandler(
                                      GenUtil.addLastHandler(
                                          GenUtil.addLastHandler(
                                              GenUtil.addLastHandler(
                                                  GenUtil.addLastHandler(
                                                      GenUtil.addLastHandler(
                                                          GenUtil.channelPipeline(channel),
                                                          TimeoutHandlerName.getName(),
                                                          new ReadTimeoutHandler(30)),
                                                      AmberLoader.getAmber(),
                                                      new LegacyPingHandler(PingServer.this)),
                                                  FrameDecoderName.getName(),
                                                  new VarIntFrameDecoder()),
                                              PacketDecoderName.getName(),
                                              new PacketDecoder(ProtocolDirection.SERVERBOUND)),
                                          FrameEncoderName.getName(),
                                          new VarIntFrameEncoder()),
                                      PacketEncoderName.getName(), new PacketEncoder(ProtocolDirection.CLIENTBOUND));
                                  // Each accepted channel gets its own NetworkManager, which is
                                  // both listed for tick and added as the last handler in the
                                  // pipeline.
                                  NetworkManager session = new NetworkManager(ProtocolDirection.SERVERBOUND);
                                  GenUtil.addToList(sessions, session);
                                  GenUtil.addLastHandler(
                                      GenUtil.channelPipeline(channel),
                                      TextBridge273.text(),
                                      session);
                                  session.setPacketHandler(new PacketHandler(serverInfo, session));
                                }
                              }),
                          loop.get()),
                      address,
                      port))));
    }
  }

  /**
   * Binds an in-process LocalServerChannel to the address from ApiBridge, on the NIO group, and
   * waits for the bind. It records the future for close and returns the bound address. Its
   * channels skip the timeout, the ping handler and the codecs, and use a PacketForwarder instead
   * of a PacketHandler.
   */
  public SocketAddress addLocalEndpoint() {
    ChannelFuture future;
    List<ChannelFuture> channels = this.channels;
    synchronized (channels) {
      future = GenUtil.syncUninterruptibly(
          GenUtil.bindBootstrap(
              (ServerBootstrap) GenUtil.setLocalSocketAddress(
                  GenUtil.bootstrapGroup(
                      GenUtil.childHandler(
                          (ServerBootstrap) GenUtil.bootstrapChannel(new ServerBootstrap(), LocalServerChannel.class),
                          new ChannelInitializer<Channel>() {
                            protected void initChannel(Channel channel) throws Exception {
                              NetworkManager connection = new NetworkManager(ProtocolDirection.SERVERBOUND);
                              connection.setPacketHandler(new PacketForwarder(serverInfo, connection));
                              GenUtil.addToList(sessions, connection);
                              GenUtil.addLastHandler(
                                  GenUtil.channelPipeline(channel), TextBridge273.text(), connection);
                            }
                          }),
                      (EventLoopGroup) nioGroup.get()),
                  ApiBridge.getLocalAddress())));
      GenUtil.addToList(this.channels, future);
    }
    return GenUtil.channelLocalAddress(GenUtil.futureChannel(future));
  }

  /**
   * Marks the server stopped, then closes each recorded listener channel and waits for each close
   * in turn. An interrupt while waiting is logged, and the loop moves on to the next channel.
   */
  public void close() {
    this.running = false;
    Iterator iterator = GenUtil.iterator(this.channels);
    while (GenUtil.hasNext(iterator)) {
      ChannelFuture future = (ChannelFuture) GenUtil.next(iterator);
      try {
        if (false) {
          throw (InterruptedException) null;
        }
        GenUtil.syncFuture(GenUtil.closeChannel(GenUtil.futureChannel(future)));
      } catch (InterruptedException ignored) {
        GenUtil.logWarn(LOGGER, TextBridge62.text());
      }
    }
  }

  /**
   * Unattached sessions are skipped. Disconnected ones are removed and get sendDisconnect, and the
   * rest are ticked.
   */
  public void tick() {
    List<NetworkManager> sessions = this.sessions;
    // Holding the list's lock for the whole pass keeps every other synchronized user of the list
    // out until the pass ends.
    synchronized (sessions) {
      Iterator<NetworkManager> iterator = GenUtil.iterator(this.sessions);
      while (GenUtil.hasNext(iterator)) {
        NetworkManager connection = (NetworkManager) GenUtil.next(iterator);
        if (connection.isUnattached()) {
          continue;
        }
        if (!connection.isConnected()) {
          // Removal goes through the iterator, so the walk can continue past the removed session.
          GenUtil.removeCurrent(iterator);
          connection.sendDisconnect();
          continue;
        }
        try {
          connection.tick();
        } catch (Exception exception) {
          // A failing local session ends the whole tick with a ReportedException that carries a
          // crash report; sessions after it are not ticked in this pass.
          if (connection.isLocal()) {
            CrashReport report = CrashReport.fromThrowable(exception, TextBridge42.text());
            CrashReportCategory category = report.addCategory(TextBridge82.text());
            category.addDetail(
                TextBridge92.text(),
                new Callable() {
                  public String describe() throws Exception {
                    return GenUtil.stringValueOf(connection);
                  }

                  @Override
                  public Object call() throws Exception {
                    return this.describe();
                  }
                });
            throw new ReportedException(report);
          }
          GenUtil.logWarnWithCause(
              LOGGER,
              GenUtil.builderToString(GenUtil.appendObject(
                  new StringBuilder(TextBridge52.text()),
                  connection.getRemoteAddress())),
              exception);
          // A remote session instead gets an error packet carrying this message. Its disconnect
          // reason is set only once that send completes, and disableAutoRead is called on it.
          ChatComponent2 message = new ChatComponent2(TextBridge39.text());
          connection.sendPacket(
              new ErrorResponder(message),
              new GenericFutureListener<Future<? super Void>>() {
                public void operationComplete(Future<? super Void> future) throws Exception {
                  connection.setDisconnectReason(message);
                }
              });
          connection.disableAutoRead();
        }
      }
    }
  }

  public GameServer getServerInfo() {
    return this.serverInfo;
  }
}
