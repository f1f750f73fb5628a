package app.ui;

import java.io.IOException;

public class EntityIdPacket implements PacketListener {

    public int entityId;

    public EntityIdPacket() {
    }

    /**
     * Only the id is kept; resolve looks the entity up again in whichever world is passed.
     */
    public EntityIdPacket(Entity entity) {
        this.entityId = entity.getEntityId();
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf) throws IOException {
        // VarInt on both sides; read and write must stay symmetric.
        this.entityId = buf.readVarInt();
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.entityId);
    }

    public void accept(ClientPacketHandler handler) {
        handler.visit(this);
    }

    public Entity resolve(World world) {
        return world.getEntityByID(this.entityId);
    }

    @Override
    public void handle(TagVisitor handler) {
        this.accept((ClientPacketHandler)handler);
    }
}
