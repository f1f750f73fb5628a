/*
 * Draws banner block entities: it places and turns the banner model depending on whether it stands
 * or hangs on a wall, sways the cloth over time, and binds a texture built from the banner's
 * pattern layers. Built textures live in a static cache that every instance shares, keyed by the
 * banner's pattern key. render calls getBannerTexture on each draw. That method builds a texture
 * on a miss, evicts stale entries once the cache holds 256, and records the access time.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bridge2.BannerBaseTexture;
import app.bridge2.PatternTexturePrefix;
import app.bridge2.PatternTextureSuffix;
import app.util.GenUtil;

public class BannerRenderer extends TileEntityRenderer<BannerBlockEntity>
{
    /**
     * Pairs a built texture with the wall-clock time in milliseconds when it was last handed out,
     * which eviction compares against.
     */
    static class CacheEntry
    {
        public ResourceLocation texture;
        public long lastAccess;

        private CacheEntry() {}
    }

    /** A cache of banner textures */
    private static final Map<String, CacheEntry> textureCache = GenUtil.newHashMap();

    @Override
    public void render( BannerBlockEntity banner, double x, double y, double z,
            float partialTicks, int destroyStage )
    {
        // Without a world the banner is treated as standing, with metadata 0 and world time 0.
        boolean noWorld = banner.getWorld() == null;
        boolean standing = noWorld || banner.getBlock() == Blocks2.standingBanner;
        int metadata = noWorld ? 0 : banner.getMetadata();
        long worldTime = noWorld ? 0L : banner.getWorld().getTicks();
        GlState.pushMatrix();
        float modelScale = 0.6666667F;

        if ( standing )
        {
            GlState.translate( (float )x + 0.5F, (float )y + 0.75F * modelScale, (float )z + 0.5F );
            // Metadata counts sixteenths of a turn: metadata 4 gives 4*360/16 = 90 degrees.
            float rotation = (float )(metadata * 360) / 16.0F;
            GlState.rotate( -rotation, 0.0F, 1.0F, 0.0F );
            bannerModel.stand.showModel = true;
        }
        else
        {
            // Wall metadata 2, 4 and 5 give 180, 90 and -90 degrees; any other value keeps 0.
            float wallRotation = 0.0F;

            if ( metadata == 2 )
            {
                wallRotation = 180.0F;
            }

            if ( metadata == 4 )
            {
                wallRotation = 90.0F;
            }

            if ( metadata == 5 )
            {
                wallRotation = -90.0F;
            }

            GlState.translate( (float )x + 0.5F, (float )y - 0.25F * modelScale, (float )z + 0.5F );
            GlState.rotate( -wallRotation, 0.0F, 1.0F, 0.0F );
            // This shift comes after the rotation, so it moves the model in the banner's own
            // rotated frame.
            GlState.translate( 0.0F, -0.3125F, -0.4375F );
            bannerModel.stand.showModel = false;
        }

        BlockPos blockpos = banner.getPos();
        // Adding x*7+y*9+z*13 to the time puts neighbouring banners out of step. The cosine
        // argument grows by 0.02*pi per tick, so it repeats every 100 ticks and the slate angle
        // swings between -0.0225*pi and -0.0025*pi radians.
        float swingTime = (float )(blockpos.getX() * 7 + blockpos.getY() * 9 + blockpos.getZ() * 13) + (float )worldTime + partialTicks;
        bannerModel.slate.rotateAngleX = (-0.0125F + 0.01F * MathUtil.cos( swingTime * (float )Math.PI * 0.02F )) *
                (float )Math.PI;
        GlState.enableRescaleNormal();
        ResourceLocation resourcelocation = this.getBannerTexture( banner );

        // A null texture means an empty pattern key or a cache that is still full. The model is
        // then skipped, but the outer matrix push is still popped below.
        if ( resourcelocation != null )
        {
            this.bindTexture( resourcelocation );
            GlState.pushMatrix();
            // Scales by two thirds and mirrors Y and Z; the inner push keeps this scale off the
            // outer matrix.
            GlState.scale( modelScale, -modelScale, -modelScale );
            this.bannerModel.renderAll();
            GlState.popMatrix();
        }

        // Resets the draw color to white for whatever is drawn next.
        GlState.color( 1.0F, 1.0F, 1.0F, 1.0F );
        GlState.popMatrix();
    }

    private ResourceLocation getBannerTexture( BannerBlockEntity banner )
    {
        String key = banner.getPatternKey();

        // An empty key yields null, so no banner body is drawn.
        if ( GenUtil.isEmpty( key ) )
        {
            return null;
        }
        else
        {
            CacheEntry entry = (CacheEntry )GenUtil.mapGet( textureCache, key );

            if ( entry == null )
            {
                // Cache full: drop textures unused for a minute
                if ( GenUtil.mapSize( textureCache ) >= 256 )
                {
                    long now = GenUtil.currentTimeMillis();
                    Iterator iterator = GenUtil.iteratorOfSet( GenUtil.keySet( textureCache ) );

                    while ( GenUtil.hasNext( iterator ) )
                    {
                        String cachedKey = (String )GenUtil.next( iterator );
                        CacheEntry cachedEntry = (CacheEntry )GenUtil.mapGet( textureCache, cachedKey );

                        if ( now - cachedEntry.lastAccess > 60000L )
                        {
                            GameClient.getInstance().getTextureManager().deleteTexture( cachedEntry.texture );
                            GenUtil.iteratorRemove( iterator );
                        }
                    }

                    // If no entry was stale enough, the cache stays full and this banner gets no
                    // texture on this call; a later call can succeed once entries age past a
                    // minute.
                    if ( GenUtil.mapSize( textureCache ) >= 256 )
                    {
                        return null;
                    }
                }

                List patterns = banner.getPatterns();
                List colors = banner.getColors();
                List texturePaths = GenUtil.newArrayList();
                Iterator patternIterator = GenUtil.iteratorOfList( patterns );

                // Each pattern becomes one texture path, prefix + pattern id + suffix, kept in
                // pattern order. The list is given to MapImageTexture together with the colors
                // list and the base texture.
                while ( GenUtil.hasNext( patternIterator ) )
                {
                    BannerBlockEntity.Pattern2 pattern = (BannerBlockEntity.Pattern2 )GenUtil.next( patternIterator );
                    GenUtil.listAdd( texturePaths, GenUtil.builderToString( GenUtil.append( GenUtil.append( new StringBuilder( PatternTexturePrefix.value() ), pattern.getPatternId() ), PatternTextureSuffix.value() ) ) );
                }

                entry = new CacheEntry();
                // The pattern key itself names the new texture, so banners with equal keys share
                // one texture.
                entry.texture = new ResourceLocation( key );
                GameClient.getInstance().getTextureManager().loadTexture( entry.texture, new MapImageTexture( defaultBannerTexture, texturePaths, colors ) );
                GenUtil.mapPut( textureCache, key, entry );
            }

            // Hits and fresh entries both refresh the access time that eviction reads.
            entry.lastAccess = GenUtil.currentTimeMillis();
            return entry.texture;
        }
    }

    private static final ResourceLocation defaultBannerTexture = new ResourceLocation( BannerBaseTexture.value() );
    private BannerModel bannerModel = new BannerModel();
}
