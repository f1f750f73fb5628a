package app.ui;

import app.server.GameServer;

/**
 * Switches a connection to the state requested by the handshake and hands it
 * to a login handler.
 */
public class PacketForwarder implements PacketHandler2
{
    private final GameServer server;
    private final NetworkManager connection;

    public PacketForwarder(final GameServer server, final NetworkManager connection)
    {
        this.server = server;
        this.connection = connection;
    }

    @Override
    public void handle(final HandshakePacket packet)
    {
        // The state must change before the new handler is set so that the following packets are
        // decoded in the requested state.
        connection.setProtocolState(packet.getNextState());
        connection.setPacketHandler(new ServerLoginHandler(server, connection));
    }

    @Override
    public void onDisconnect(final Component2 reason)
    {
    }
}
