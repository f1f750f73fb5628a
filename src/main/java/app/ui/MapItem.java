/*
 * Map item whose metadata picks a MapData record stored in the world under a key: the text
 * NovemberBridge2.readText() returns, followed by that number. On the server, onUpdate fetches or
 * creates the record for any holder and refreshes player markers. When the stack is the selected
 * one, it also repaints part of the 128x128 colour grid around the holder by sampling terrain.
 * onCreated moves a flagged stack to a fresh id one scale larger. getMapDataFor is the shared
 * entry point that allocates new ids and records.
 */
package app.ui;

import com.google.common.collect.Multiset;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockStone;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;

import app.bridge2.AlderHolder6;
import app.bridge2.CedarHolder10;
import app.bridge2.HarbourBridge;
import app.bridge2.LanternBridge3;
import app.bridge2.NovemberBridge2;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge182;
import app.util.GenUtil;

public class MapItem extends ItemFixed
{
    protected MapItem()
    {
        // Metadata carries the map id, so stacks with different values must be told apart.
        this.setHasSubtypes(true);
    }

    public static MapData getMapData(int mapId, World worldIn)
    {
        // Unlike getMapDataFor, this never allocates an id and creates a blank record even on the
        // client, without setting scale, origin or dimension.
        String s = GenUtil.toStr(GenUtil.appendInt(new StringBuilder(NovemberBridge2.readText()), mapId));
        MapData mapdata = (MapData)worldIn.loadData(MapData.class, s);

        if (mapdata == null)
        {
            mapdata = new MapData(s);
            worldIn.setData(s, mapdata);
        }

        return mapdata;
    }

    public MapData getMapDataFor(ItemStack itemStackIn, World worldIn)
    {
        String s = GenUtil.toStr(GenUtil.appendInt(new StringBuilder(NovemberBridge2.readText()), itemStackIn.getMetadata()));
        MapData mapdata = (MapData)worldIn.loadData(MapData.class, s);

        // On the client a missing record comes back as null. On the server a new id is taken from
        // the world counter, written into the stack's metadata, and the key is rebuilt from it.
        if (mapdata == null && !worldIn.isRemote)
        {
            itemStackIn.setItemDamage(worldIn.getUniqueDataId(TextBridge182.text18()));
            s = GenUtil.toStr(GenUtil.appendInt(new StringBuilder(NovemberBridge2.readText()), itemStackIn.getMetadata()));
            mapdata = new MapData(s);
            // New maps start at scale 3, 8 blocks per pixel, centred on the world spawn in the
            // current dimension.
            mapdata.scale = 3;
            mapdata.setOrigin(worldIn.getWorldInfo().getSpawnX(), worldIn.getWorldInfo().getSpawnZ(), mapdata.scale);
            mapdata.dimension = (byte)worldIn.provider.getDimensionId();
            mapdata.enable();
            worldIn.setData(s, mapdata);
        }

        return mapdata;
    }

    public void updateMapData(World worldIn, Entity viewer, MapData data)
    {
        // Repaints only for a player standing in the map's dimension.
        if (worldIn.provider.getDimensionId() == data.dimension && viewer instanceof EntityPlayer)
        {
            // Each pixel covers 2^scale blocks on a side, and 64 is the grid middle. At scale 3 a
            // player 80 blocks east of centre lands at pixel 80 / 8 + 64 = 74.
            int blocksPerPixel = 1 << data.scale;
            int centerX = data.xCenter;
            int centerZ = data.zCenter;
            int viewerX = MathUtil.floor(viewer.posX - (double)centerX) / blocksPerPixel + 64;
            int viewerZ = MathUtil.floor(viewer.posZ - (double)centerZ) / blocksPerPixel + 64;
            // The radius in pixels spans 128 blocks around the viewer, 16 pixels at scale 3, and
            // is halved when the provider reports the Nether.
            int radius = 128 / blocksPerPixel;

            if (worldIn.provider.isNether())
            {
                radius /= 2;
            }

            MapData.MapInfo mapInfo = data.getMapInfo((EntityPlayer)viewer);
            ++mapInfo.step;
            boolean changed = false;

            for (int pixelX = viewerX - radius + 1; pixelX < viewerX + radius; ++pixelX)
            {
                // A column is scanned only when its low four bits match step's, so a full sweep
                // takes 16 calls. A column that changed forces the next column to be scanned too.
                if ((pixelX & 15) == (mapInfo.step & 15) || changed)
                {
                    changed = false;
                    double previousHeight = 0.0D;

                    // Z starts one row early so previousHeight is primed. That first row lies
                    // outside the circle (dz = -radius-1) and is never written.
                    for (int pixelZ = viewerZ - radius - 1; pixelZ < viewerZ + radius; ++pixelZ)
                    {
                        if (pixelX >= 0 && pixelZ >= -1 && pixelX < 128 && pixelZ < 128)
                        {
                            int dx = pixelX - viewerX;
                            int dz = pixelZ - viewerZ;
                            // Pixels beyond radius-2 are painted below only on odd (pixelX+pixelZ)
                            // cells, giving a dithered rim.
                            boolean nearEdge = dx * dx + dz * dz > (radius - 2) * (radius - 2);
                            // Corner block of the pixel. With centre 0 and scale 3, pixel 74 gives
                            // (0 + 74 - 64) * 8 = 80.
                            int worldX = (centerX / blocksPerPixel + pixelX - 64) * blocksPerPixel;
                            int worldZ = (centerZ / blocksPerPixel + pixelZ - 64) * blocksPerPixel;
                            // Counts the colour of every sampled block. The most frequent colour
                            // becomes the pixel's colour.
                            Multiset<MapColor> multiset = (Multiset<MapColor>) GenUtil.createMultiset();
                            Chunk chunk = worldIn.getChunkAt(new BlockPos(worldX , 0, worldZ));

                            if (!chunk.isEmpty())
                            {
                                // worldX is a multiple of blocksPerPixel, so for blocksPerPixel up
                                // to 16 the offsets below stay inside this chunk.
                                int localX = worldX & 15;
                                int localZ = worldZ & 15;
                                int depth = 0;
                                double height = 0.0D;

                                if (worldIn.provider.isNether())
                                {
                                    // dirt or stone picked from a hash of the position
                                    int noise = worldX + worldZ * 231871;
                                    noise = noise * noise * 31287121 + noise * 11;

                                    // Bit 20 of the hash picks the entry. Only one is added per
                                    // pixel, so the weights 10 and 100 never compete.
                                    if ((noise >> 20 & 1) == 0)
                                    {
                                        GenUtil.addCount(multiset, Blocks2.dirtBlock.b(Blocks2.dirtBlock.getDefaultState().withProperty(BlockDirt.VARIANT, BlockDirt.DirtType.DIRT)), 10);
                                    }
                                    else
                                    {
                                        GenUtil.addCount(multiset, Blocks2.genericBlock02.b(Blocks2.genericBlock02.getDefaultState().withProperty(BlockStone.cm, BlockStone.EnumType.STONE)), 100);
                                    }

                                    // With a fixed height, the slope term is zero after the first
                                    // sampled row, so Nether shading comes only from the
                                    // checkerboard term.
                                    height = 100.0D;
                                }
                                else
                                {
                                    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

                                    for (int offsetX = 0; offsetX < blocksPerPixel; ++offsetX)
                                    {
                                        for (int offsetZ = 0; offsetZ < blocksPerPixel; ++offsetZ)
                                        {
                                            // Starts one above the height-map value and walks down
                                            // past blocks coloured MapColor.iX, stopping at
                                            // another colour or at y 0. When y is 1 or less, the
                                            // genericBlock01 default state is used.
                                            int y = chunk.getHeightValue(offsetX + localX, offsetZ + localZ) + 1;
                                            IBlockState state = Blocks2.genericBlock01.getDefaultState();

                                            if (y > 1)
                                            {
                                                do
                                                {
                                                    --y;
                                                    state = chunk.getBlockState(mutablePos.set(offsetX + localX, y, offsetZ + localZ));
                                                }
                                                while (state.getBlock().b(state) == MapColor.iX && y > 0);

                                                // depth counts the blocks scanned downward from y-1
                                                // until one fails cK() or depthY reaches 0, and that
                                                // failing block is counted too.
                                                if (y > 0 && state.getBlock().getMaterial().cK())
                                                {
                                                    int depthY = y - 1;
                                                    Block block;

                                                    do
                                                    {
                                                        block = chunk.getBlock(offsetX + localX, depthY--, offsetZ + localZ);
                                                        ++depth;
                                                    }
                                                    while (depthY > 0 && block.getMaterial().cK());
                                                }
                                            }

                                            // Builds the mean surface y over the pixel's columns.
                                            // At scale 1, columns at 64, 64, 65 and 65 average to
                                            // 64.5.
                                            height += (double)y / (double)(blocksPerPixel * blocksPerPixel);
                                            GenUtil.addOne(multiset, state.getBlock().b(state));
                                        }
                                    }
                                }

                                // Integer average, so at scale 3 a total below 64 becomes 0.
                                depth = depth / (blocksPerPixel * blocksPerPixel);
                                // The slope from the previous row shrinks as pixels grow, and a
                                // ±0.2 checkerboard term is added. At scale 0 a rise of 1 gives
                                // 1*4/5 = 0.8: that is 1.0 on odd cells (brightness 2) and 0.6 on
                                // even cells (stays 1).
                                double shade = (height - previousHeight) * 4.0D / (double)(blocksPerPixel + 4) + ((double)(pixelX + pixelZ & 1) - 0.5D) * 0.4D;
                                int brightness = 1;

                                if (shade > 0.6D)
                                {
                                    brightness = 2;
                                }

                                if (shade < -0.6D)
                                {
                                    brightness = 0;
                                }

                                // MapColor.iX is passed as the default for when getMostFrequent
                                // yields nothing.
                                MapColor mapcolor = (MapColor)GenUtil.getOrDefault(GenUtil.getMostFrequent(multiset), MapColor.iX);

                                // For MapColor.jj, brightness follows the averaged depth instead
                                // of the slope. Depth 3 on an even cell gives 0.3, so brightness
                                // 2. Depth 8 on an odd cell gives 1.0, so brightness 0.
                                if (mapcolor == MapColor.jj)
                                {
                                    shade = (double)depth * 0.1D + (double)(pixelX + pixelZ & 1) * 0.2D;
                                    brightness = 1;

                                    if (shade < 0.5D)
                                    {
                                        brightness = 2;
                                    }

                                    if (shade > 0.9D)
                                    {
                                        brightness = 0;
                                    }
                                }

                                // Updated even for unpainted pixels, so the next row's slope is
                                // measured against this one.
                                previousHeight = height;

                                // Writes only rows 0-127 inside the circle, and in the rim ring
                                // only on odd-parity cells.
                                if (pixelZ >= 0 && dx * dx + dz * dz < radius * radius && (!nearEdge || (pixelX + pixelZ & 1) != 0))
                                {
                                    byte oldColor = data.colors[pixelX + pixelZ * 128];
                                    // Packs the colour index times 4 plus brightness 0-2. Index 7
                                    // with brightness 2 gives 30.
                                    byte newColor = (byte)(mapcolor.jI * 4 + brightness);

                                    // Writing only on change keeps markDirtyAt calls and the
                                    // changed flag limited to real updates.
                                    if (oldColor != newColor)
                                    {
                                        data.colors[pixelX + pixelZ * 128] = newColor;
                                        data.markDirtyAt(pixelX, pixelZ);
                                        changed = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the item is in the player's inventory
     */
    @Override
    public void onUpdate(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        if (!worldIn.isRemote)
        {
            // Markers are refreshed for every holding player, but the terrain repaint runs only
            // when the stack is selected.
            MapData mapdata = this.getMapDataFor(stack, worldIn);

            if (entityIn instanceof EntityPlayer)
            {
                EntityPlayer player = (EntityPlayer)entityIn;
                mapdata.updateVisiblePlayers(player, stack);
            }

            if (isSelected)
            {
                this.updateMapData(worldIn, entityIn, mapdata);
            }
        }
    }

    @Override
    public PacketListener getDefaultAction(ItemStack stack, World worldIn, EntityPlayer player)
    {
        // On the server this creates the record if it is missing, before building the packet.
        return this.getMapDataFor(stack, worldIn).createPacket(stack, worldIn, player);
    }

    /**
     * Replaces a flagged map with a new map one scale level larger.
     */
    @Override
    public void onCreated(ItemStack stack, World worldIn, EntityPlayer playerIn)
    {
        // The old record is read under the current id before the metadata is replaced by a new
        // unique id.
        if (stack.hasTagCompound() && stack.getTagCompound().getBoolean(LanternBridge3.lanternText()))
        {
            MapData mapdata = ResourceKeys.filledMap.getMapDataFor(stack, worldIn);
            stack.setItemDamage(worldIn.getUniqueDataId(TextBridge182.text18()));
            MapData scaledData = new MapData(GenUtil.toStr(GenUtil.appendInt(new StringBuilder(NovemberBridge2.readText()), stack.getMetadata())));
            // Scale grows by one and is capped at 4, so 3 becomes 4 and 4 stays 4. The new record
            // keeps the old centre and dimension.
            scaledData.scale = (byte)(mapdata.scale + 1);

            if (scaledData.scale > 4)
            {
                scaledData.scale = 4;
            }

            scaledData.setOrigin(mapdata.xCenter, mapdata.zCenter, scaledData.scale);
            scaledData.dimension = mapdata.dimension;
            scaledData.enable();
            worldIn.setData(GenUtil.toStr(GenUtil.appendInt(new StringBuilder(NovemberBridge2.readText()), stack.getMetadata())), scaledData);
        }
    }

    /**
     * allows items to add custom lines of information to the mouseover description
     */
    @Override
    public void addInformation(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced)
    {
        // On the client mapdata can be null when the record is missing, which the advanced branch
        // reports with a fixed line.
        MapData mapdata = this.getMapDataFor(stack, playerIn.world);

        if (advanced)
        {
            if (mapdata == null)
            {
                GenUtil.addLine(tooltip,HarbourBridge.harbourText());
            }
            else
            {
                // Shows 2^scale (scale 3 prints 8), then the scale against a maximum of 4.
                GenUtil.addLine(tooltip,GenUtil.toStr(GenUtil.appendInt(new StringBuilder(CedarHolder10.loadCedar()), 1 << mapdata.scale)));
                GenUtil.addLine(tooltip, GenUtil.toStr(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(AlderHolder6.loadAlder()), mapdata.scale), StringProvider.getSeparator()), 4), StringProvider.getSuffix())));
            }
        }
    }
}
