/*
 * Routes tile entities to their renderers and holds the per-frame view state those renderers read.
 * One eagerly built instance maps tile classes to renderers and gives itself to each one as its
 * render context. prepare must run first each frame, storing the world, texture manager, camera
 * and the viewer's interpolated position and rotation. renderEntity then culls by distance, sets
 * light values and passes the block position minus the static origin to renderWithRenderer. That
 * method looks up the renderer and turns any failure into a crash report.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;

import app.bridge2.TileCrashCategoryName;
import app.bridge2.TileCrashDescription;
import app.util.GenUtil;

public class RenderDispatcher
{
    /**
     * Keyed by exact class; getRenderer also stores entries for subclasses once they are resolved
     * through a superclass.
     */
    private Map<Class<? extends TileEntity >, TileEntityRenderer<? extends TileEntity >> renderers = GenUtil.newHashMap();
    /**
     * Created at class load; its constructor registers the renderers.
     */
    public static RenderDispatcher instance = new RenderDispatcher();
    private Camera camera;
    // Render origin subtracted from tile entity block positions
    public static double                    staticPosX;
    public static double                    staticPosY;
    public static double                    staticPosZ;
    /**
     * The texture manager from prepare, stored under this name.
     */
    public TextureManager renderInfo;
    public World           world;
    public Entity                   entity;
    public float                   interpPitch;
    public float                   interpYaw;
    public double                   interpX;
    public double                   interpY;
    public double                   interpZ;

    private RenderDispatcher()
    {
        GenUtil.mapPut( this.renderers, ShopEntity.class, new SignRenderer() );
        GenUtil.mapPut( this.renderers, ScreenHolder.class, new ItemRenderer() );
        GenUtil.mapPut( this.renderers, MovingPiston.class, new PistonRenderer() );
        GenUtil.mapPut( this.renderers, TileChest.class, new ChestRenderer() );
        GenUtil.mapPut( this.renderers, RedstoneTileEntity.class, new RotatingRenderer() );
        GenUtil.mapPut( this.renderers, WanderingCreature.class, new ModelTileRenderer() );
        GenUtil.mapPut( this.renderers, DefaultTile.class, new EndPortalRenderer() );
        GenUtil.mapPut( this.renderers, BeaconTileEntity.class, new BeaconRenderer() );
        GenUtil.mapPut( this.renderers, SkullTileEntity.class, new SkullRenderer() );
        GenUtil.mapPut( this.renderers, BannerBlockEntity.class, new BannerRenderer() );
        // Every registered renderer gets this dispatcher as its context, which is how they read
        // view fields such as interpX; SkullRenderer also records itself as instance here.
        Iterator iterator = GenUtil.iteratorOfCollection( GenUtil.mapValues( this.renderers ) );

        while ( GenUtil.hasNext( iterator ) )
        {
            TileEntityRenderer<?> TileEntityRenderer = (TileEntityRenderer )GenUtil.next( iterator );
            TileEntityRenderer.setRenderContext( this );
        }
    }

    public <T extends TileEntity > TileEntityRenderer<T > getRenderer( Class<? extends TileEntity > tileClass )
    {
        TileEntityRenderer  renderer = (TileEntityRenderer )GenUtil.mapGet( this.renderers, tileClass );

        // On a miss it walks up the superclass chain until it reaches a registered class or
        // TileEntity, then stores the result under the original class. A subclass of TileChest,
        // for example, resolves to the ChestRenderer. A class with no registered ancestor resolves
        // to null.
        if ( renderer == null && tileClass != TileEntity .class )
        {
            renderer = this.getRenderer( GenUtil.getSuperclass( tileClass ) );
            GenUtil.mapPut( this.renderers, tileClass, renderer );
        }

        return (TileEntityRenderer<T >)renderer;
    }

    public <T extends TileEntity > TileEntityRenderer<T > getRenderer( TileEntity tileEntity )
    {
        // A null tile entity gives a null renderer.
        return tileEntity == null ? null : this.getRenderer( GenUtil.classOf( tileEntity ) );
    }

    public void prepare( World world, TextureManager textureManager, Camera camera,
            Entity viewEntity, float partialTicks )
    {
        // setWorld runs only when a different world object is passed.
        if ( this.world != world )
        {
            this.setWorld( world );
        }

        this.renderInfo = textureManager;
        this.entity = viewEntity;
        this.camera = camera;
        // Each value is interpolated linearly between the previous and current tick by
        // partialTicks; for example, prevPosX 10, posX 12 and partialTicks 0.25 give interpX 10.5.
        this.interpPitch = viewEntity.prevRotationPitch + (viewEntity.rotationPitch - viewEntity.prevRotationPitch) * partialTicks;
        this.interpYaw = viewEntity.prevRotationYaw + (viewEntity.rotationYaw - viewEntity.prevRotationYaw) * partialTicks;
        this.interpX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * (double )partialTicks;
        this.interpY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * (double )partialTicks;
        this.interpZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * (double )partialTicks;
    }

    public void renderEntity( TileEntity tileEntity, float partialTicks, int destroyStage )
    {
        // Compares squared distances, so no square root is needed; a tile at or beyond its maximum
        // render distance is skipped.
        if ( tileEntity.getDistanceSq( this.interpX, this.interpY, this.interpZ ) < tileEntity.getMaxRenderDistanceSq() )
        {
            // The packed light is split by 65536 into a low and a high part: 196613 (3*65536 + 5)
            // gives blockLight 5 and skyLight 3. Both are passed to GlDispatch.setPolygonOffset
            // for textureUnit1.
            int light = this.world.getCombinedLight( tileEntity.getPos(), 0 );
            int blockLight = light % 65536;
            int skyLight = light / 65536;
            GlDispatch.setPolygonOffset( GlDispatch.textureUnit1, (float )blockLight / 1.0F, (float )skyLight / 1.0F );
            GlState.color( 1.0F, 1.0F, 1.0F, 1.0F );
            
            BlockPos coords = tileEntity.getPos();

            // Positions become relative to the static origin, which gives the x, y, z that
            // renderers translate by.
            this.renderWithRenderer( tileEntity, (double )coords.getX() - staticPosX,
                    (double )coords.getY() - staticPosY, (double )coords.getZ() - staticPosZ, partialTicks, destroyStage );
        }
    }

    public void renderAt( TileEntity tileEntity, double x, double y, double z, float partialTicks )
    {
        // A destroyStage of -1 means no destroy overlay, since SkullRenderer treats any negative
        // stage that way.
        renderWithRenderer( tileEntity, x, y, z, partialTicks, -1 );
    }

    public void renderWithRenderer( TileEntity tileEntity, double x, double y, double z,
            float partialTicks, int destroyStage )
    {
        // Tile entities with no resolved renderer are skipped without error.
        TileEntityRenderer renderer = this.getRenderer( tileEntity );

        if ( renderer != null )
        {
            try
            {
                renderer.render( tileEntity, x, y, z, partialTicks, destroyStage );
            }
            catch ( Throwable throwable )
            {
                // Any throwable is wrapped in a crash report, with a category that carries the
                // tile entity's own details, and rethrown as ReportedException.
                CrashReport report = CrashReport.fromThrowable( throwable, TileCrashDescription.value() );
                CrashReportCategory category = report.addCategory( TileCrashCategoryName.value() );
                tileEntity.addInfoToCrashReport( category );
                throw new ReportedException( report );
            }
        }
    }
    
    public void setWorld( World world )
    {
        this.world = world;
    }

    public Camera getCamera() {
        return this.camera;
    }
}
