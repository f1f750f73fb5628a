/*
 * Carries a ServerStatus between a PacketBuffer and a JSON string. read decodes the buffer's
 * string through one shared Gson, built with adapters for the status, its version and players
 * parts, text nodes, styles and enums, and write encodes the held status the same way. handle
 * casts its visitor to ConnectionListener and passes this packet to its onStatus.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import app.util.GenUtil;

public class DataPacket implements PacketListener {
    private static final Gson GSON = GenUtil.create(GenUtil.registerTypeAdapterFactory(GenUtil.registerTypeHierarchyAdapter(
            GenUtil.registerTypeHierarchyAdapter(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(
                    new GsonBuilder(), ServerStatus.ServerVersion.class, new ServerStatus.ServerVersion.VersionAdapter()),
                    ServerStatus.Players.class, new ServerStatus.Players.PlayersAdapter()), ServerStatus.class,
                    new ServerStatus.StatusAdapter()), Component2.class, new Component2.JsonNodeAdapter()),
                    TextStyle.class, new TextStyle.TextStyleAdapter()),
            new EnumAdapterFactory()));
    /**
     * Null after the no-argument constructor until read fills it.
     */
    private ServerStatus data;

    public DataPacket() {}

    public DataPacket(ServerStatus data) { this.data = data; }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The string is read with a limit argument of 32767, and the decoded status replaces any
        // status given to the constructor.
        this.data =
                (ServerStatus) GenUtil.fromJson(GSON, buf.readString(32767), ServerStatus.class);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(GenUtil.toJson(GSON, this.data));
    }

    public void dispatch(ConnectionListener pListener) { pListener.onStatus(this); }

    public ServerStatus getData() { return this.data; }

    @Override
    public void handle(TagVisitor pListener) { this.dispatch((ConnectionListener) pListener); }
}
