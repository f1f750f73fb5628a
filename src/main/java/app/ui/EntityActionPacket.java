/*
 * Carries an entity id and a status taken from a PotionEffect's type. The id travels as a varint
 * and the status as one byte that is read back unsigned, so status values 0 to 255 survive the
 * round trip. handle requires a ClientPacketHandler.
 */
package app.ui;

import java.io.IOException;

public class EntityActionPacket implements PacketListener
{
    private int entityId;
    private int status;

    public EntityActionPacket()
    {
    }

    public EntityActionPacket(int entityId, PotionEffect effect)
    {
        this.entityId = entityId;
        this.status = effect.getType();
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.entityId = buf.readVarInt();
        this.status = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.status);
    }

    public void accept(ClientPacketHandler listener)
    {
        listener.processEntityAction(this);
    }

    public int getEntityId()
    {
        return this.entityId;
    }

    public int getStatus()
    {
        return this.status;
    }

    @Override
    public void handle(TagVisitor listener)
    {
        this.accept((ClientPacketHandler)listener);
    }
}
