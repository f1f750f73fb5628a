/*
 * Visitor interface that adds a handler for handshake packets to TagVisitor.
 */
package app.ui;

public interface PacketHandler2 extends TagVisitor {
	void handle(HandshakePacket pk);
}
