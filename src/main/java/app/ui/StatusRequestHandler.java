/*
 * Answers status queries on one connection: the first empty request gets the server's status data,
 * and a request carrying a number is echoed back before a disconnect reason is set.
 */
package app.ui;

import app.bridge2.HeaderBridge;
import app.server.GameServer;

public class StatusRequestHandler implements PacketVisitor
{
    private static final Component2 EMPTY_STATUS;
    private final GameServer session;
    private final NetworkManager connection;
    /**
     * Set after the first answer; a second empty request sets a disconnect reason instead of
     * answering again.
     */
    private boolean requested;

    public StatusRequestHandler(final GameServer session, final NetworkManager connection)
    {
        this.session = session;
        this.connection = connection;
    }

    @Override
    public void onDisconnect(final Component2 chatComponent)
    {
    }

    @Override
    public void visit(final VoidPacket packetStatusPing)
    {
        if (this.requested)
        {
            this.connection.setDisconnectReason(StatusRequestHandler.EMPTY_STATUS);
        }

        else
        {
            this.requested = true;
            this.connection.sendPacket(new DataPacket(this.session.getMessenger()));
        }
    }

    @Override
    public void visit(final LongPacket packet)
    {
        // Echoes the received value back, then uses the shared status text as the disconnect
        // reason.
        this.connection.sendPacket(new LongPacketData(packet.getValue()));
        this.connection.setDisconnectReason(StatusRequestHandler.EMPTY_STATUS);
    }

    static
    {
        EMPTY_STATUS = new ChatComponent2(HeaderBridge.getHeader());
    }
}
