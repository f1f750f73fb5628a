/*
 * Sends an entity's velocity as three fixed-point shorts, with each component clamped to plus or
 * minus 3.9 and scaled by 8000.
 */
package app.ui;

import java.io.IOException;

public class PacketEntityVelocity implements PacketListener {
    private int entityId;
    /**
     * These are public and also set directly by read, where they take signed short values.
     */
    public int motionX;
    public int motionY;
    public int motionZ;

    public PacketEntityVelocity() {}

    public PacketEntityVelocity(Entity entity) {
        this(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ);
    }

    public PacketEntityVelocity(int id, double velocityX, double velocityY, double velocityZ) {
        this.entityId = id;
        // The clamp keeps the scaled value inside a signed short: 3.9 × 8000 = 31200, which is
        // below 32767.
        double limit = 3.9D;

        if (velocityX < -limit) {
            velocityX = -limit;
        }

        if (velocityY < -limit) {
            velocityY = -limit;
        }

        if (velocityZ < -limit) {
            velocityZ = -limit;
        }

        if (velocityX > limit) {
            velocityX = limit;
        }

        if (velocityY > limit) {
            velocityY = limit;
        }

        if (velocityZ > limit) {
            velocityZ = limit;
        }

        // The cast truncates toward zero; for example, 0.5 becomes 4000, while -5.0 is first
        // clamped to -3.9 and becomes -31200.
        this.motionX = (int)(velocityX * 8000.0D);
        this.motionY = (int)(velocityY * 8000.0D);
        this.motionZ = (int)(velocityZ * 8000.0D);
    }

    /**
     * The order, a varint id followed by the X, Y and Z shorts, matches write.
     */
    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.entityId = buf.readVarInt();
        this.motionX = buf.readShort();
        this.motionY = buf.readShort();
        this.motionZ = buf.readShort();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.entityId);
        buf.writeShort(this.motionX);
        buf.writeShort(this.motionY);
        buf.writeShort(this.motionZ);
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getMotionX() {
        return this.motionX;
    }

    public int getMotionY() {
        return this.motionY;
    }

    public int getMotionZ() {
        return this.motionZ;
    }

    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
