package app.ui;

import java.util.Iterator;
import java.util.Map;

import app.bridge2.MapMarkerKeys;
import app.bridge2.MapNbtKeys;
import app.util.GenUtil;

/**
 * The saved data of one map: where it is centred, its scale (each pixel covers 1 << scale blocks
 * a side), its dimension, the 128x128 colour bytes, and the markers drawn on it (players
 * carrying it, the frame it hangs in) keyed by name.
 */
public class MapData extends BaseAction {
    public int xCenter;
    public int zCenter;
    public byte dimension;
    public byte scale;
    public byte[] colors = new byte[16384];
    /** Markers: type, x and z (half pixels from the centre) and rotation in sixteenths. */
    public Map<String, ByteQuad> decorations = GenUtil.newLinkedHashMap();
    private final Map<EntityPlayer, MapInfo> playerInfo = GenUtil.newHashMap();

    public MapData(String name) {
        super(name);
    }

    /**
     * Centres the map on the square of the world its scale divides the world into that holds the
     * position.
     */
    public void setOrigin(double x, double z, int scale) {
        int size = 128 * (1 << scale);
        this.xCenter = MathUtil.floor((x + 64.0D) / size) * size + size / 2 - 64;
        this.zCenter = MathUtil.floor((z + 64.0D) / size) * size + size / 2 - 64;
    }

    @Override
    public void onEnter(NbtCompound tag) {
        this.dimension = tag.getByte(MapNbtKeys.dimension());
        this.xCenter = tag.getInt(MapNbtKeys.xCenter());
        this.zCenter = tag.getInt(MapNbtKeys.zCenter());
        this.scale = tag.getByte(MapNbtKeys.scale());
        byte[] saved = tag.getByteArray(MapNbtKeys.colors());
        if (saved.length == this.colors.length)
            this.colors = saved;
    }

    @Override
    public void onExit(NbtCompound tag) {
        tag.putByte(MapNbtKeys.dimension(), this.dimension);
        tag.putInt(MapNbtKeys.xCenter(), this.xCenter);
        tag.putInt(MapNbtKeys.zCenter(), this.zCenter);
        tag.putByte(MapNbtKeys.scale(), this.scale);
        tag.putByteArray(MapNbtKeys.colors(), this.colors);
    }

    /**
     * The update state of the map for the player, made on first use.
     */
    public MapInfo getMapInfo(EntityPlayer player) {
        MapInfo info = GenUtil.get(this.playerInfo, player);
        if (info == null) {
            info = new MapInfo(player);
            GenUtil.put(this.playerInfo, player, info);
        }
        return info;
    }

    /**
     * Called each tick a player carries the map: tracks the player, drops the players that no
     * longer carry it, and moves the markers of the players and of the frame the map hangs in.
     */
    public void updateVisiblePlayers(EntityPlayer player, ItemStack stack) {
        this.getMapInfo(player);
        Iterator<MapInfo> it = GenUtil.iterator(GenUtil.mapValues(this.playerInfo));
        while (GenUtil.hasNext(it)) {
            MapInfo info = GenUtil.next(it);
            EntityPlayer holder = info.player;
            if (holder.isDead || !holder.inventory.hasItemStack(stack) && !stack.isOnItemFrame()) {
                GenUtil.remove(it);
                GenUtil.remove(this.decorations, holder.getName());
            } else if (!stack.isOnItemFrame() && holder.dimension == this.dimension) {
                this.putMarker(0, holder.getName(), holder.posX, holder.posZ, holder.rotationYaw);
            }
        }
        if (stack.isOnItemFrame()) {
            ItemCollector frame = stack.getItemFrame();
            this.putMarker(1, GenUtil.toStringValue(GenUtil.appendInt(new StringBuilder(MapMarkerKeys.framePrefix()), frame.getEntityId())), frame.posX, frame.posZ, frame.rotationYaw);
        }
    }

    /**
     * Puts a marker of the type at the world position, or removes it when the position is off the
     * map.
     */
    private void putMarker(int type, String key, double x, double z, float yaw) {
        float pixelX = (float) (x - this.xCenter) / (1 << this.scale);
        float pixelZ = (float) (z - this.zCenter) / (1 << this.scale);
        if (pixelX < -64.0F || pixelX > 63.0F || pixelZ < -64.0F || pixelZ > 63.0F) {
            GenUtil.remove(this.decorations, key);
            return;
        }
        byte rotation = (byte) (MathUtil.floor(yaw * 16.0F / 360.0F + 0.5F) & 15);
        GenUtil.put(this.decorations, key, new ByteQuad((byte) type, (byte) (pixelX * 2.0F), (byte) (pixelZ * 2.0F), rotation));
    }

    /**
     * Marks the map changed at the pixel, so it is saved again and sent to each player tracking
     * it.
     */
    public void markDirtyAt(int x, int z) {
        this.enable();
        Iterator<MapInfo> it = GenUtil.iterator(GenUtil.mapValues(this.playerInfo));
        while (GenUtil.hasNext(it)) {
            GenUtil.next(it).markChanged(x, z);
        }
    }

    /**
     * The packet that brings the player's copy of the map up to date, or null when nothing is
     * due this tick.
     */
    public PacketListener createPacket(ItemStack stack, World world, EntityPlayer player) {
        return this.getMapInfo(player).getPacket(stack.getMetadata());
    }

    /**
     * How far the map's updates reached one player; step counts the ticks the player held it.
     * The rectangle of pixels changed since the last packet starts as the whole map.
     */
    public class MapInfo {
        public final EntityPlayer player;
        public int step;
        private boolean changed = true;
        private int minX;
        private int minZ;
        private int maxX = 127;
        private int maxZ = 127;
        private int ticks;

        public MapInfo(EntityPlayer player) {
            this.player = player;
        }

        private void markChanged(int x, int z) {
            if (this.changed) {
                this.minX = GenUtil.min(this.minX, x);
                this.minZ = GenUtil.min(this.minZ, z);
                this.maxX = GenUtil.max(this.maxX, x);
                this.maxZ = GenUtil.max(this.maxZ, z);
            } else {
                this.changed = true;
                this.minX = x;
                this.minZ = z;
                this.maxX = x;
                this.maxZ = z;
            }
        }

        /** The changed colours with the markers, or else the markers alone every fifth tick. */
        private PacketListener getPacket(int mapId) {
            if (this.changed) {
                this.changed = false;
                return new MapDataPacket(mapId, scale, GenUtil.mapValues(decorations), colors, this.minX, this.minZ, this.maxX + 1 - this.minX, this.maxZ + 1 - this.minZ);
            }
            return this.ticks++ % 5 == 0 ? new MapDataPacket(mapId, scale, GenUtil.mapValues(decorations), colors, 0, 0, 0, 0) : null;
        }
    }
}
