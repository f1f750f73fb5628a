/*
 * Packs a PotionEffect for an entity: type and level each cut to one byte, the amount capped at
 * 32767, and the primary flag stored as 0 or 1, all read in the order they are written.
 * hasMaxMotion lets the receiver tell when the amount reached the cap.
 */
package app.ui;

import java.io.IOException;

public class EntityStatePacket implements PacketListener
{
    private int entityId;
    private byte rotationYaw;
    private byte rotationPitch;
    private int motion;
    private byte onGround;

    public EntityStatePacket()
    {
    }

    public EntityStatePacket(int entityId, PotionEffect effect)
    {
        this.entityId = entityId;
        // Masking keeps the low eight bits, so type 300 becomes 44, while type 200 becomes a byte
        // that the getter returns as -56.
        this.rotationYaw = (byte)(effect.getType() & 255);
        this.rotationPitch = (byte)(effect.getLevel() & 255);

        // Amounts above 32767 are stored as exactly 32767, so 40000 becomes 32767; hasMaxMotion
        // reports true for that case and also for an amount of exactly 32767.
        if (effect.getAmount() > 32767)
        {
            this.motion = '\u7fff';
        }
        else
        {
            this.motion = effect.getAmount();
        }

        this.onGround = (byte)(effect.isPrimary() ? 1 : 0);
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException
    {
        this.entityId = buffer.readVarInt();
        this.rotationYaw = buffer.readByte();
        this.rotationPitch = buffer.readByte();
        this.motion = buffer.readVarInt();
        this.onGround = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.rotationYaw);
        buf.writeByte(this.rotationPitch);
        buf.writeVarInt(this.motion);
        buf.writeByte(this.onGround);
    }

    public boolean hasMaxMotion()
    {
        return this.motion == '\u7fff';
    }

    public void accept(ClientPacketHandler listener)
    {
        listener.processEntityState(this);
    }

    public int getEntityId()
    {
        return this.entityId;
    }

    public byte getRotationYaw()
    {
        return this.rotationYaw;
    }

    public byte getRotationPitch()
    {
        return this.rotationPitch;
    }

    public int getMotion()
    {
        return this.motion;
    }

    public boolean isOnGround()
    {
        return this.onGround != 0;
    }

    @Override
    public void handle(TagVisitor listener)
    {
        this.accept((ClientPacketHandler)listener);
    }
}
