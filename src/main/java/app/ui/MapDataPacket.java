package app.ui;

import java.io.IOException;
import java.util.Collection;

import app.util.GenUtil;

/**
 * Play packet from the server: the state of one map for a player carrying it: its scale, its
 * markers, and the colours of the rectangle of it that changed (none when only the markers are
 * sent). The client copies them into its own data of that map.
 */
public class MapDataPacket implements PacketListener {
    private int mapId;
    private byte scale;
    private ByteQuad[] markers;
    private int minX;
    private int minZ;
    private int width;
    private int height;
    private byte[] colors;

    public MapDataPacket() {
    }

    /** Takes the markers and the colours of the rectangle as they are now. */
    public MapDataPacket(int mapId, byte scale, Collection<ByteQuad> markers, byte[] mapColors, int minX, int minZ, int width, int height) {
        this.mapId = mapId;
        this.scale = scale;
        this.markers = GenUtil.toArray(markers, ByteQuad.class);
        this.minX = minX;
        this.minZ = minZ;
        this.width = width;
        this.height = height;
        this.colors = new byte[width * height];
        for (int x = 0; x < width; ++x) {
            for (int z = 0; z < height; ++z) {
                this.colors[x + z * width] = mapColors[minX + x + (minZ + z) * 128];
            }
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.mapId = buf.readVarInt();
        this.scale = buf.readByte();
        this.markers = new ByteQuad[buf.readVarInt()];
        for (int i = 0; i < this.markers.length; ++i) {
            // Type in the high four bits, rotation in the low four.
            short typeAndRotation = buf.readUnsignedByte();
            this.markers[i] = new ByteQuad((byte) (typeAndRotation >> 4), buf.readByte(), buf.readByte(), (byte) (typeAndRotation & 15));
        }
        this.width = buf.readUnsignedByte();
        if (this.width > 0) {
            this.height = buf.readUnsignedByte();
            this.minX = buf.readUnsignedByte();
            this.minZ = buf.readUnsignedByte();
            this.colors = buf.readByteArray();
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.mapId);
        buf.writeByte(this.scale);
        buf.writeVarInt(this.markers.length);
        for (ByteQuad marker : this.markers) {
            buf.writeByte((marker.getFirst() & 15) << 4 | marker.getFourth() & 15);
            buf.writeByte(marker.getSecond());
            buf.writeByte(marker.getThird());
        }
        buf.writeByte(this.width);
        if (this.width > 0) {
            buf.writeByte(this.height);
            buf.writeByte(this.minX);
            buf.writeByte(this.minZ);
            buf.writeByteArray(this.colors);
        }
    }

    @Override
    public void handle(TagVisitor handler) {
        ((ClientPacketHandler) handler).handleMapData(this);
    }

    public int getMapId() {
        return this.mapId;
    }

    /** Puts the scale, the markers and the rectangle's colours into the client's data of the map. */
    public void applyTo(MapData data) {
        data.scale = this.scale;
        GenUtil.clearMap(data.decorations);
        for (int i = 0; i < this.markers.length; ++i) {
            GenUtil.put(data.decorations, GenUtil.toStringValue(GenUtil.appendInt(new StringBuilder(), i)), this.markers[i]);
        }
        for (int x = 0; x < this.width; ++x) {
            for (int z = 0; z < this.height; ++z) {
                data.colors[this.minX + x + (this.minZ + z) * 128] = this.colors[x + z * this.width];
            }
        }
    }
}
