/*
 * Keeps one 128 by 128 dynamic texture per map, keyed by the map's name, and draws it with its
 * markers. updateMap and drawMap both go through getMapState, which creates and registers a state
 * on first use; its pixels stay zero until updateColors runs. updateColors turns the map's colour
 * bytes into pixels and uploads them, and drawWithMarkers binds that texture for one quad and then
 * the shared icon texture for each marker. clearMaps deletes every registered texture and empties
 * the cache.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.material.MapColor;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public class MapRenderer
{

    private static final ResourceLocation backgroundTexture = new ResourceLocation(StringProvider.mapIconsTexturePath());
    private final TextureManager textureManager;
    /**
     * Map name to MapState; entries stay until clearMaps.
     */
    private final Map loadedMaps = GenUtil.newMap();

    public MapRenderer(TextureManager textureManagerIn)
    {
        textureManager = textureManagerIn;
    }

    public void updateMap(MapData mapDataIn)
    {
        getMapState(mapDataIn).updateColors();
    }

    public void drawMap(MapData mapDataIn, boolean noOverlayRendering)
    {
        getMapState(mapDataIn).drawWithMarkers(noOverlayRendering);
    }

    /**
     * Two MapData objects with the same name share one state and texture, and that state keeps
     * whichever MapData arrived first.
     */
    private MapState getMapState(MapData mapDataIn)
    {
        MapState state = (MapState)GenUtil.mapGet(loadedMaps, mapDataIn.name);
        if (state == null)
        {
            state = new MapState(mapDataIn);
            GenUtil.mapPut(loadedMaps, mapDataIn.name, state);
        }
        return state;
    }

    public void clearMaps()
    {
        MapState state;
        // The update clause runs after each body, so every state fetched by next has its texture
        // deleted before the map itself is cleared.
        for (Iterator iterator = GenUtil.collectionIterator(GenUtil.mapValues(loadedMaps)); GenUtil.hasNext(iterator); textureManager.deleteTexture(state.texture))
        {
            state = (MapState)GenUtil.next(iterator);
        }

        GenUtil.clearMap(loadedMaps);
    }


    class MapState
    {

        private final MapData mapData;
        private final DynamicTexture image;
        private final ResourceLocation texture;
        private final int pixels[];

        private MapState(MapData mapDataIn)
        {
            mapData = mapDataIn;
            image = new DynamicTexture(128, 128);
            pixels = image.getPixels();
            texture = textureManager.getDynamicTextureLocation(GenUtil.asString(GenUtil.append(new StringBuilder(StringProvider.mapTexturePrefix()), mapData.name)), image);
            // Starts every pixel at 0, fully transparent.
            for (int i = 0; i < pixels.length; i++)
            {
                pixels[i] = 0;
            }

        }

        private void updateColors()
        {
            for (int i = 0; i < 128*128; i++)
            {
                // The low two bits of each colour byte pick a shade and the rest an index into
                // MapColor.mapColorArray; byte 9 gives index 2, shade 1.
                int j = mapData.colors[i] & 255;
                // Index 0 counts as unexplored. The checkerboard is black with alpha 16 or 24:
                // pixel 0 gives 16, pixel 1 gives 24, and pixel 128 starts the next row with 24,
                // so each row is offset by one.
                if (j / 4 == 0)
                {
                    // Unexplored pixels get a faint checkerboard
                    pixels[i] = (i + i / 128 & 1) * 8 + 16 << 24;
                } else
                {
                    pixels[i] = MapColor.mapColorArray[j / 4].getMapColor(j & 3);
                }
            }

            image.upload();
        }

        private void drawWithMarkers(boolean noOverlayRendering)
        {
            int x = 0;
            int y = 0;
            ModelCache tessellator = ModelCache.getDefault();
            BufferBuilder worldrenderer = tessellator.getCache();
            float inset = 0.0F;
            textureManager.bindTexture(texture);
            GlState.enableBlend();
            GlState.blendFuncSeparate(1, 771, 0, 1);
            GlState.disableAlpha();
            // Four vertices at 0 and 128 map the whole texture onto one 128 by 128 quad just below
            // depth zero.
            worldrenderer.beginDrawing(7, VertexFormats.guiFormat);
            worldrenderer.putPosition((double)((float)(x + 0) + inset), (double)((float)(y + 128) - inset), -0.009999999776482582D).putTexCoord(0.0D, 1.0D).nextVertex();
            worldrenderer.putPosition((double)((float)(x + 128) - inset), (double)((float)(y + 128) - inset), -0.009999999776482582D).putTexCoord(1.0D, 1.0D).nextVertex();
            worldrenderer.putPosition((double)((float)(x + 128) - inset), (double)((float)(y + 0) + inset), -0.009999999776482582D).putTexCoord(1.0D, 0.0D).nextVertex();
            worldrenderer.putPosition((double)((float)(x + 0) + inset), (double)((float)(y + 0) + inset), -0.009999999776482582D).putTexCoord(0.0D, 0.0D).nextVertex();
            tessellator.flush();
            GlState.enableAlpha();
            GlState.disableBlend();
            textureManager.bindTexture(backgroundTexture);
            int decorationIndex = 0;
            for (Iterator iterator = GenUtil.collectionIterator(GenUtil.mapValues(mapData.decorations)); GenUtil.hasNext(iterator);)
            {
                ByteQuad decoration = (ByteQuad)GenUtil.next(iterator);
                // With noOverlayRendering set, only markers of type 1 are drawn.
                if (noOverlayRendering && decoration.getFirst() != 1)
                {
                    continue;
                }
                GlState.pushMatrix();
                // Marker coordinates are halved and offset by 64 to the map centre, so -128 lands
                // at 0 and 127 at 127.5; the fourth value counts sixteenths of a turn, so 4
                // rotates 90 degrees.
                GlState.translate((float)x + (float)decoration.getSecond() / 2.0F + 64F, (float)y + (float)decoration.getThird() / 2.0F + 64F, -0.02F);
                GlState.rotate(((float)(decoration.getFourth() * 360) / 16F), 0.0F, 0.0F, 1.0F);
                GlState.scale(4F, 4F, 3F);
                GlState.translate(-0.125F, 0.125F, 0.0F);
                // Icons sit in a 4x4 grid of the background texture
                float minU = (float)(decoration.getFirst() % 4 + 0) / 4F;
                // Type 5 picks column 1, row 1, so U and V both run from 0.25 to 0.5.
                float minV = (float)(decoration.getFirst() / 4 + 0) / 4F;
                float maxU = (float)(decoration.getFirst() % 4 + 1) / 4F;
                float maxV = (float)(decoration.getFirst() / 4 + 1) / 4F;
                worldrenderer.beginDrawing(7, VertexFormats.guiFormat);
                float depthStep = -0.001F;
                // Each later marker sits 0.001 further along depth, so no two markers share a
                // depth.
                worldrenderer.putPosition(-1D, 1.0D, (float)decorationIndex * -0.001F).putTexCoord(minU, minV).nextVertex();
                worldrenderer.putPosition(1.0D, 1.0D, (float)decorationIndex * -0.001F).putTexCoord(maxU, minV).nextVertex();
                worldrenderer.putPosition(1.0D, -1D, (float)decorationIndex * -0.001F).putTexCoord(maxU, maxV).nextVertex();
                worldrenderer.putPosition(-1D, -1D, (float)decorationIndex * -0.001F).putTexCoord(minU, maxV).nextVertex();
                tessellator.flush();
                GlState.popMatrix();
                decorationIndex++;
            }

            GlState.pushMatrix();
            GlState.translate(0.0F, 0.0F, -0.04F);
            GlState.scale(1.0F, 1.0F, 1.0F);
            GlState.popMatrix();
        }

    }

}
