/*
 * Carries a Component2 together with a mode byte, written through writeIdentifier and one byte and
 * read back in the same order. The single-argument constructor sets mode 1, and
 * processPositionMode receives the packet on a ClientPacketHandler.
 */
package app.ui;

import java.io.IOException;

/**
 * Position/Mode tuple
 */
public class PositionModePacket implements PacketListener
{
    private Component2 position;
    private byte mode;

    public PositionModePacket()
    {
    }

    public PositionModePacket(Component2 position)
    {
        this(position, (byte)1);
    }

    public PositionModePacket(Component2 position, byte mode)
    {
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.position = buf.readIdentifier();
        this.mode = buf.readByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeIdentifier(this.position);
        buf.writeByte(this.mode);
    }

    public void accept(ClientPacketHandler listener)
    {
        listener.processPositionMode(this);
    }

    public Component2 getPosition()
    {
        return this.position;
    }

    public boolean isActive()
    {
        // Only modes 1 and 2 count as active, so mode 0 or mode 3 gives false.
        return this.mode == 1 || this.mode == 2;
    }

    public byte getMode()
    {
        return this.mode;
    }

    @Override
    public void handle(TagVisitor listener)
    {
        this.accept((ClientPacketHandler)listener);
    }
}
