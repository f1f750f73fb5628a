/*
 * Routes a connection after its handshake. A status request moves it to the status state and
 * status handler. A login request moves it to the login state, then either hands it to the login
 * handler or sends a disconnect reason when the protocol number is not 47. Any other requested
 * state throws.
 */
package app.ui;

import app.bridge2.LowVersionText;
import app.bridge2.HighVersionText;
import app.bridge2.ProtocolErrorPrefix;
import app.server.GameServer;
import app.util.GenUtil;

public class PacketHandler implements PacketHandler2 {
	private final GameServer world;
	private final NetworkManager connection;

	public PacketHandler(GameServer world,NetworkManager connection) {
		this.world = world;
		this.connection = connection;
	}

	@Override
	public void handle(HandshakePacket packetIn) {
		switch(packetIn.getNextState()) {
		case STATUS:
			this.connection.setProtocolState(ConnectionState.STATUS);
			this.connection.setPacketHandler(new StatusRequestHandler(this.world,this.connection));
			break;
		case LOGIN:
			// The state changes to LOGIN before either reply, so a rejection packet goes out in
			// that state.
			this.connection.setProtocolState(ConnectionState.LOGIN);
			// only version 47 may continue to the login handler
			if(packetIn.getProtocol() > 47) {
			    ChatComponent2 itextcomponent = new ChatComponent2(HighVersionText.text());
				this.connection.sendPacket(new ItemPacket(itextcomponent));
				this.connection.setDisconnectReason(itextcomponent);
			}
			else if(packetIn.getProtocol() < 47) {
				ChatComponent2 itextcomponent1 = new ChatComponent2(LowVersionText.text());
				this.connection.sendPacket(new ItemPacket(itextcomponent1));
				this.connection.setDisconnectReason(itextcomponent1);
			}
			else  {
				this.connection.setPacketHandler(new ServerLoginHandler(this.world,this.connection));
			}

			break;
		default: 
			// Any next state other than STATUS or LOGIN throws, with that state appended to the
			// message.
			throw new UnsupportedOperationException(GenUtil.build(GenUtil.append(new StringBuilder(ProtocolErrorPrefix.text()),packetIn.getNextState())));
		}
	}

	/**
	 * The handler keeps no per-connection state, so a disconnect needs no work here.
	 */
	@Override
	public void onDisconnect(Component2 component) {}
}
