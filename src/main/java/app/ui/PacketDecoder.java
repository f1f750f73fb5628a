/*
 * Decodes one inbound frame into a packet object for a Netty pipeline. decode reads a VarInt
 * packet id and gets the connection's current state from the channel's NetworkManager.stateKey
 * attribute. It asks that state to create a packet for this decoder's registry and the id. The
 * packet then reads itself from the remaining bytes. An unknown id or unread leftover bytes raise
 * an IOException; only a fully consumed frame is added to the output and logged at debug level.
 */
package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;

import app.bridge2.FjordBridge;
import app.bridge2.HarborBridge;
import app.bridge2.Bridge233;
import app.bridge2.Bridge243;
import app.bridge2.Bridge283;
import app.bridge2.PacketErrors;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * A Netty decoder that turns incoming bytes into packets.
 */
public class PacketDecoder extends ByteToMessageDecoder {
	private static final Logger LOGGER = GenUtil.getLogger();
	private static final Marker MARKER = GenUtil.createMarker(Bridge243.text(), NetworkManager.packetMarker);
	/**
	 * Passed with the packet id to createPacket to select which packet type is built.
	 */
	private final ProtocolDirection registry;

	public PacketDecoder(ProtocolDirection registry) {
		this.registry = registry;
	}

	/**
	 * Decode a packet.
	 */
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf buf, List<Object> out) throws IOException, InstantiationException, IllegalAccessException, Exception {
		// An empty buffer produces no output and reads nothing.
		if(GenUtil.readableCount(buf) == 0) return;
		PacketBuffer buffer = new PacketBuffer(buf);
		int packetId = buffer.readVarInt();
		// The state is read from the channel attribute on every call, so a change of connection
		// state applies from the next frame.
		PacketListener packet = GenUtil.getValue(GenUtil.attribute(GenUtil.channelOf(ctx), NetworkManager.stateKey)).createPacket(registry, packetId);

		// An id unknown in the current state ends decoding with an IOException that includes the
		// id.
		if(packet == null) {
			throw new IOException(GenUtil.build(GenUtil.appendValue(new StringBuilder(Bridge283.text()), packetId)));
		} else {
			packet.read(buffer);
			// The buffer is treated as exactly one packet. For example, a packet that reads 5 of 7
			// body bytes leaves 2 unread, and the error names the state, id, packet class and the
			// count 2.
			if(buffer.readableBytes() > 0) {
				throw new IOException(GenUtil.build(GenUtil.appendValue(GenUtil.append(GenUtil.appendValue(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendValue(GenUtil.append(GenUtil.appendValue(new StringBuilder(PacketErrors.getPrefix()), GenUtil.getValue(GenUtil.attribute(GenUtil.channelOf(ctx), NetworkManager.stateKey)).getName()), StringProvider.getFallbackString()), packetId), StringProvider.getSeparator()), GenUtil.getName(GenUtil.classOf(packet))), Bridge233.text()), buffer.readableBytes()), HarborBridge.resolveHarbor()), packetId)));
			} else {
				GenUtil.addItem(out, packet);
				// The isDebugEnabled check skips building the argument array and the class-name
				// lookup when debug logging is off.
				if(GenUtil.isDebugEnabled(LOGGER)) GenUtil.debug(LOGGER, MARKER, FjordBridge.resolveFjord(), new Object[] {GenUtil.getValue(GenUtil.attribute(GenUtil.channelOf(ctx), NetworkManager.stateKey)), GenUtil.boxInt(packetId), GenUtil.getSimpleName(GenUtil.classOf(packet))});
			}
		}
	}
}
