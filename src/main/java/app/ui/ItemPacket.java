/*
 * Packet carrying one Component2 read and written through PacketBuffer's identifier methods.
 * handle casts the visitor to LoginListener, so any other visitor type throws ClassCastException,
 * and then calls its handleDisconnect with this packet.
 */
package app.ui;

import java.io.IOException;

public class ItemPacket implements PacketListener {
	private Component2 item;

	public ItemPacket() {
	}

	public ItemPacket(final Component2 itemIn) {
		item = itemIn;
	}

	@Override
	public void read(final PacketBuffer buf) throws IOException {
		item = buf.readIdentifier();
	}

	@Override
	public void write(final PacketBuffer buf) throws IOException {
		buf.writeIdentifier(item);
	}

	public void processPacket(final LoginListener handler) {
		handler.handleDisconnect(this);
	}

	public Component2 getItem() {
		return item;
	}

	@Override
	public void handle(final TagVisitor visitor) {
		processPacket((LoginListener) visitor);
	}
}
