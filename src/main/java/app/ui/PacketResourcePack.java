/*
 * Sends a scoreboard objective's name and an action code, plus its display name and render type
 * when the action is 0 or 2.
 */
package app.ui;

import java.io.IOException;

public class PacketResourcePack implements PacketListener {
    private String name;
    private String hash;
    private ObjectiveCriteria.RenderType type;
    private int action;

    public PacketResourcePack() {}

    public PacketResourcePack(ScoreObjective objective, int actionType) {
        this.name = objective.getName();
        // The hash field holds the objective's display name.
        this.hash = objective.getDisplayName();
        this.type = objective.getCriteria().getRenderType();
        this.action = actionType;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.name = buf.readString(16);
        // Actions other than 0 and 2 carry only the name, so hash and type stay null on a received
        // packet.
        this.action = buf.readByte();

        if (this.action == 0 || this.action == 2) {
            // Read limits are 16 characters for the name, 32 for the display name and 16 for the
            // render type name.
            this.hash = buf.readString(32);
            this.type = ObjectiveCriteria.RenderType.byName(buf.readString(16));
        }
    }

    /**
     * The render type travels by its name, and read maps it back with RenderType.byName.
     */
    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(this.name);
        buf.writeByte(this.action);

        if (this.action == 0 || this.action == 2) {
            buf.writeString(this.hash);
            buf.writeString(this.type.getName());
        }
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public String getName() {
        return this.name;
    }

    public String getHash() {
        return this.hash;
    }

    public int getAction() {
        return this.action;
    }

    public ObjectiveCriteria.RenderType getType() {
        return this.type;
    }

    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
