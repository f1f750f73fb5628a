package app.ui;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;

import app.bridge.ApiBridge;
import app.bridge2.FrameDecoderName;
import app.bridge2.FrameEncoderName;
import app.bridge2.NetworkKeys;
import app.bridge2.PacketDecoderName;
import app.bridge2.PacketEncoderName;
import app.bridge2.TextBridge273;
import app.bridge2.TimeoutHandlerName;
import app.util.GenUtil;

/**
 * One end of a connection: the last handler of a Netty channel. It hands incoming packets to
 * the packet handler of the current protocol state, queues outgoing packets until the channel
 * is open, switches the state, and turns on encryption and compression.
 */
public class NetworkManager extends SimpleChannelInboundHandler<PacketListener> {
   private static final Logger LOGGER = GenUtil.getLogger();
   public static final Marker packetMarker = GenUtil.getMarker(NetworkKeys.marker());
   public static final AttributeKey<ConnectionState> stateKey = AttributeKey.valueOf(NetworkKeys.stateKey());
   /** Threads of the connections this side opens to a server. */
   public static final LazyValue<NioEventLoopGroup> nioGroupFactory = new LazyValue<NioEventLoopGroup>() {
      @Override
      protected NioEventLoopGroup compute() {
         return new NioEventLoopGroup(0, GenUtil.buildThreadFactory(GenUtil.setDaemon(
               GenUtil.setNameFormat(new ThreadFactoryBuilder(), NetworkKeys.clientThreads()), true)));
      }
   };
   /** Threads of the in-memory connection to the integrated server. */
   public static final LazyValue<LocalEventLoopGroup> localGroupFactory = new LazyValue<LocalEventLoopGroup>() {
      @Override
      protected LocalEventLoopGroup compute() {
         return new LocalEventLoopGroup(0, GenUtil.buildThreadFactory(GenUtil.setDaemon(
               GenUtil.setNameFormat(new ThreadFactoryBuilder(), NetworkKeys.localClientThreads()), true)));
      }
   };
   private final ProtocolDirection direction;
   private final Queue<Outgoing> outgoing = GenUtil.newConcurrentQueue();
   private Channel channel;
   private SocketAddress remoteAddress;
   private TagVisitor packetHandler;
   private Component2 disconnectReason;
   private boolean encrypted;
   private boolean disconnected;

   public NetworkManager(ProtocolDirection direction) {
      this.direction = direction;
   }

   @Override
   public void channelActive(ChannelHandlerContext ctx) throws Exception {
      super.channelActive(ctx);
      this.channel = GenUtil.channelOf(ctx);
      this.remoteAddress = GenUtil.remoteAddress(this.channel);
      try {
         this.setProtocolState(ConnectionState.HANDSHAKING);
      } catch (Throwable throwable) {
         GenUtil.logFatal(LOGGER, throwable);
      }
   }

   public void setProtocolState(ConnectionState state) {
      GenUtil.setAttribute(GenUtil.attribute(this.channel, stateKey), state);
      GenUtil.setAutoRead(GenUtil.channelConfig(this.channel), true);
   }

   @Override
   public void channelInactive(ChannelHandlerContext ctx) throws Exception {
      this.setDisconnectReason(new FormattedText(NetworkKeys.endOfStream()));
   }

   @Override
   public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
      this.setDisconnectReason(new FormattedText(NetworkKeys.genericReason(), GenUtil.stringValueOf(cause)));
   }

   @Override
   protected void channelRead0(ChannelHandlerContext ctx, PacketListener packet) throws Exception {
      if (GenUtil.isOpen(this.channel)) {
         try {
            packet.handle(this.packetHandler);
         } catch (PacketThreadUtil.SkipException e) {
         }
      }
   }

   public void setPacketHandler(TagVisitor handler) {
      GenUtil.checkNotNull(handler);
      this.packetHandler = handler;
   }

   public TagVisitor getPacketHandler() {
      return this.packetHandler;
   }

   public void sendPacket(PacketListener packet) {
      this.sendPacket(packet, null);
   }

   /** Sends the packet, or queues it until the channel is open; the listener hears of the write. */
   public void sendPacket(PacketListener packet, GenericFutureListener<? extends Future<? super Void>> listener) {
      if (this.isConnected()) {
         this.flushOutgoing();
         this.dispatch(packet, listener);
      } else {
         GenUtil.queueAdd(this.outgoing, new Outgoing(packet, listener));
      }
   }

   private void dispatch(final PacketListener packet, final GenericFutureListener<? extends Future<? super Void>> listener) {
      final ConnectionState state = ConnectionState.forPacket(packet);
      final ConnectionState current = GenUtil.getValue(GenUtil.attribute(this.channel, stateKey));
      if (current != state) {
         GenUtil.setAutoRead(GenUtil.channelConfig(this.channel), false);
      }
      if (GenUtil.inEventLoop(GenUtil.eventLoop(this.channel))) {
         this.write(packet, listener, state, current);
      } else {
         GenUtil.executeTask(GenUtil.eventLoop(this.channel), new Runnable() {
            @Override
            public void run() {
               NetworkManager.this.write(packet, listener, state, current);
            }
         });
      }
   }

   private void write(PacketListener packet, GenericFutureListener<? extends Future<? super Void>> listener, ConnectionState state, ConnectionState current) {
      if (state != current) {
         this.setProtocolState(state);
      }
      io.netty.channel.ChannelFuture future = GenUtil.writeAndFlush(this.channel, packet);
      if (listener != null) {
         GenUtil.addListener(future, listener);
      }
      GenUtil.addListener(future, GenUtil.fireExceptionOnFailure());
   }

   private void flushOutgoing() {
      if (this.channel != null && GenUtil.isOpen(this.channel)) {
         while (!GenUtil.queueIsEmpty(this.outgoing)) {
            Outgoing next = (Outgoing)GenUtil.queuePoll(this.outgoing);
            this.dispatch(next.packet, next.listener);
         }
      }
   }

   /** Sends what is queued and ticks the packet handler when it is tickable. */
   public void tick() {
      this.flushOutgoing();
      if (this.packetHandler instanceof Tickable) {
         ((Tickable)this.packetHandler).tick();
      }
      GenUtil.flushChannel(this.channel);
   }

   public SocketAddress getRemoteAddress() {
      return this.remoteAddress;
   }

   /** Closes the channel, keeping the reason for the handler's onDisconnect. */
   public void setDisconnectReason(Component2 reason) {
      if (GenUtil.isOpen(this.channel)) {
         GenUtil.awaitUninterruptibly(GenUtil.closeChannel(this.channel));
         this.disconnectReason = reason;
      }
   }

   public boolean isLocal() {
      return this.channel instanceof LocalChannel || this.channel instanceof LocalServerChannel;
   }

   /** Opens a connection to a server; the returned manager queues packets until it is open. */
   public static NetworkManager connect(InetAddress address, int port, boolean useNative) {
      final NetworkManager manager = new NetworkManager(ProtocolDirection.CLIENTBOUND);
      Bootstrap bootstrap = GenUtil.setHandler(GenUtil.setChannel(GenUtil.setGroup(new Bootstrap(), nioGroupFactory.get()), NioSocketChannel.class),
            new ChannelInitializer<Channel>() {
               @Override
               protected void initChannel(Channel channel) throws Exception {
                  try {
                     GenUtil.setChannelOption(GenUtil.channelConfig(channel), ApiBridge.getChannelOption(), GenUtil.boxBoolean(true));
                  } catch (ChannelException ignored) {
                  }
                  GenUtil.addLastHandler(GenUtil.addLastHandler(GenUtil.addLastHandler(GenUtil.addLastHandler(GenUtil.addLastHandler(GenUtil.addLastHandler(
                        GenUtil.channelPipeline(channel),
                        TimeoutHandlerName.getName(), new ReadTimeoutHandler(30)),
                        FrameDecoderName.getName(), new VarIntFrameDecoder()),
                        PacketDecoderName.getName(), new PacketDecoder(ProtocolDirection.CLIENTBOUND)),
                        FrameEncoderName.getName(), new VarIntFrameEncoder()),
                        PacketEncoderName.getName(), new PacketEncoder(ProtocolDirection.SERVERBOUND)),
                        TextBridge273.text(), manager);
               }
            });
      GenUtil.syncUninterruptibly(GenUtil.connectTo(bootstrap, address, port));
      return manager;
   }

   /** Opens the in-memory connection to the integrated server listening at the address. */
   public static NetworkManager connectLocal(SocketAddress address) {
      final NetworkManager manager = new NetworkManager(ProtocolDirection.CLIENTBOUND);
      Bootstrap bootstrap = GenUtil.setHandler(GenUtil.setChannel(GenUtil.setGroup(new Bootstrap(), localGroupFactory.get()), LocalChannel.class),
            new ChannelInitializer<Channel>() {
               @Override
               protected void initChannel(Channel channel) throws Exception {
                  GenUtil.addLastHandler(GenUtil.channelPipeline(channel), TextBridge273.text(), manager);
               }
            });
      GenUtil.syncUninterruptibly(GenUtil.connectLocalTo(bootstrap, address));
      return manager;
   }

   /** Encrypts and decrypts everything from now on with the shared key. */
   public void enableEncryption(SecretKey key) {
      this.encrypted = true;
      GenUtil.addBeforeHandler(GenUtil.channelPipeline(this.channel), FrameDecoderName.getName(), NetworkKeys.decryptName(),
            new CipherDecoder(CipherFactory.createNetCipher(2, key)));
      GenUtil.addBeforeHandler(GenUtil.channelPipeline(this.channel), FrameEncoderName.getName(), NetworkKeys.encryptName(),
            new CipherEncoder(CipherFactory.createNetCipher(1, key)));
   }

   public boolean isEncrypted() {
      return this.encrypted;
   }

   public boolean isConnected() {
      return this.channel != null && GenUtil.isOpen(this.channel);
   }

   public boolean isUnattached() {
      return this.channel == null;
   }

   public void disableAutoRead() {
      GenUtil.setAutoRead(GenUtil.channelConfig(this.channel), false);
   }

   /**
    * Packets at least threshold bytes long are compressed from now on; a negative threshold turns
    * compression off.
    */
   public void setCompressionThreshold(int threshold) {
      io.netty.channel.ChannelPipeline pipeline = GenUtil.channelPipeline(this.channel);
      if (threshold >= 0) {
         if (GenUtil.pipelineGet(pipeline, NetworkKeys.decompressName()) instanceof InflateDecoder) {
            ((InflateDecoder)GenUtil.pipelineGet(pipeline, NetworkKeys.decompressName())).setThreshold(threshold);
         } else {
            GenUtil.addBeforeHandler(pipeline, PacketDecoderName.getName(), NetworkKeys.decompressName(), new InflateDecoder(threshold));
         }
         if (GenUtil.pipelineGet(pipeline, NetworkKeys.compressName()) instanceof DeflateEncoder) {
            ((DeflateEncoder)GenUtil.pipelineGet(pipeline, NetworkKeys.compressName())).setThreshold(threshold);
         } else {
            GenUtil.addBeforeHandler(pipeline, PacketEncoderName.getName(), NetworkKeys.compressName(), new DeflateEncoder(threshold));
         }
      } else {
         if (GenUtil.pipelineGet(pipeline, NetworkKeys.decompressName()) instanceof InflateDecoder) {
            GenUtil.removeHandler(pipeline, NetworkKeys.decompressName());
         }
         if (GenUtil.pipelineGet(pipeline, NetworkKeys.compressName()) instanceof DeflateEncoder) {
            GenUtil.removeHandler(pipeline, NetworkKeys.compressName());
         }
      }
   }

   /** Once the channel is closed, tells the packet handler why, once. */
   public void sendDisconnect() {
      if (this.channel != null && !GenUtil.isOpen(this.channel)) {
         if (!this.disconnected) {
            this.disconnected = true;
            if (this.disconnectReason != null) {
               this.packetHandler.onDisconnect(this.disconnectReason);
            } else if (this.packetHandler != null) {
               this.packetHandler.onDisconnect(new FormattedText(NetworkKeys.endOfStream()));
            }
         } else {
            GenUtil.logWarn(LOGGER, NetworkKeys.endOfStream());
         }
      }
   }

   /** A packet waiting for the channel to open. */
   private static class Outgoing {
      final PacketListener packet;
      final GenericFutureListener<? extends Future<? super Void>> listener;

      Outgoing(PacketListener packet, GenericFutureListener<? extends Future<? super Void>> listener) {
         this.packet = packet;
         this.listener = listener;
      }
   }
}
