/*
 * Carries two integer values, each written and read as a single byte, and routes itself to a
 * PlayPacketListener through processBytePair.
 */
package app.ui;

import java.io.IOException;

public class BytePairPacket implements PacketListener
{
    private int firstByte;
    private int secondByte;

    public BytePairPacket()
    {
    }

    public BytePairPacket(int firstByte, int secondByte)
    {
        this.firstByte = firstByte;
        this.secondByte = secondByte;
    }

    public void accept(PlayPacketListener handler)
    {
        handler.processBytePair(this);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        // The bytes are read in the same order write emits them, so swapping either side would
        // exchange the two values.
        this.firstByte = buf.readByte();
        this.secondByte = buf.readByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeByte(this.firstByte);
        buf.writeByte(this.secondByte);
    }

    public int getFirstByte()
    {
        return this.firstByte;
    }

    public int getSecondByte()
    {
        return this.secondByte;
    }

    @Override
    public void handle(TagVisitor listener)
    {
        // The listener must really be a PlayPacketListener, otherwise the cast throws
        // ClassCastException.
        this.accept((PlayPacketListener)listener);
    }
}
