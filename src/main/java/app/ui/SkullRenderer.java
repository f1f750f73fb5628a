/*
 * Draws skull block entities and exposes renderSkull for direct calls with an explicit facing,
 * rotation, type and profile. render takes the facing from the low three metadata bits and the
 * rotation in sixteenths of a turn, then delegates to renderSkull. renderSkull binds either a
 * destroy-stage texture with a scaled texture matrix or a texture chosen by skull type. It then
 * places the head on the floor or against a wall and draws the plain or overlay head model.
 */
package app.ui;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;
import java.util.UUID;

import app.bridge.ApiBridge;
import app.bridge2.CreeperSkullTexture;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SkullRenderer extends TileEntityRenderer<SkullTileEntity>
{
    private static final ResourceLocation  skeletonTexture        = new ResourceLocation( StringProvider.skeletonSkullTexture() );
    private static final ResourceLocation  witherSkeletonTexture = new ResourceLocation( StringProvider.witherSkullTexture() );
    private static final ResourceLocation  zombieTexture         = new ResourceLocation( StringProvider.zombieSkullTexture() );
    private static final ResourceLocation  creeperTexture        = new ResourceLocation( CreeperSkullTexture.value() );
    /**
     * Set when the dispatcher assigns a render context, so it holds the registered renderer; it is
     * null before that.
     */
    public static SkullRenderer            instance              = null;
    private final HeadModel2 headModel         = new HeadModel2( 0, 0, 64, 32 );
    /**
     * Used for zombie and player skulls; the other types use headModel.
     */
    private final HeadModel2 overlayHeadModel         = new HeadOverlayModel();

    @Override
    public void render( SkullTileEntity skull, double x, double y, double z, float partialTicks, int destroyStage )
    {
        // The low three metadata bits pick the facing, and rotation 4 gives 4*360/16 = 90 degrees.
        EnumFacing enumfacing = EnumFacing.byIndex( skull.getMetadata() & 7 );
        this.renderSkull( (float )x, (float )y, (float )z, enumfacing, (float )(skull.getRotation() * 360) / 16.0F, skull.getSkullType(), skull.getPlayerProfile(), destroyStage );
    }

    @Override
    public void setRenderContext( RenderDispatcher TileEntityRenderer )
    {
        super.setRenderContext( TileEntityRenderer );
        instance = this;
    }

    public void renderSkull( float x, float y, float z, EnumFacing facing, float rotation, int skullType, GameProfile profile, int destroyStage )
    {
        HeadModel2 model = this.headModel;

        // With a destroy stage, the crack texture replaces the skull texture, and the texture
        // matrix is pushed, scaled by 4, 2, 1 and offset. The matching pop at the end relies on
        // the same destroyStage test.
        if ( destroyStage >= 0 )
        {
            this.bindTexture( textures[ destroyStage ] );
            GlState.matrixMode( 5890 );
            GlState.pushMatrix();
            GlState.scale( 4.0F, 2.0F, 1.0F );
            GlState.translate( 0.0625F, 0.0625F, 0.0625F );
            GlState.matrixMode( 5888 );
        }
        else
        {
            switch ( skullType )
            {
                // Type 0 and any unknown type fall back to the skeleton texture.
                case 0:
                default:
                    this.bindTexture( skeletonTexture );
                    break;
                case 1:
                    this.bindTexture( witherSkeletonTexture );
                    break;
                case 2:
                    this.bindTexture( zombieTexture );
                    model = this.overlayHeadModel;
                    break;
                case 3:
                    model = this.overlayHeadModel;
                    // Player skulls start from the default skin. With a profile, the skin
                    // manager's texture of the skin type is loaded if the map holds it; otherwise
                    // a skin is picked from the profile's UUID.
                    ResourceLocation resourcelocation = SkinSelector.getDefaultSkin();

                    if ( profile != null )
                    {
                        GameClient client = GameClient.getInstance();
                        Map map = client.getSkinManager().getTextures( profile );

                        if ( GenUtil.mapContainsKey( map, ApiBridge.getSkinTextureType() ) )
                        {
                            resourcelocation = client.getSkinManager().loadTexture( (MinecraftProfileTexture )GenUtil.mapGet( map, ApiBridge.getSkinTextureType() ), ApiBridge.getSkinTextureType() );
                        }
                        else
                        {
                            UUID uuid = EntityPlayer.getUuid( profile );
                            resourcelocation = SkinSelector.getSkinFor( uuid );
                        }
                    }

                    this.bindTexture( resourcelocation );
                    break;
                case 4:
                    this.bindTexture( creeperTexture );
            }
        }

        GlState.pushMatrix();
        GlState.disableCull();

        // Floor skulls are centered on the block. Wall skulls sit 0.26 or 0.74 along one axis and
        // get a fixed angle per side, except NORTH, which keeps the passed rotation. Every facing
        // other than UP, NORTH, SOUTH and WEST takes the 90 degree branch.
        if ( facing != EnumFacing.UP )
        {
            switch ( facing )
            {
                case NORTH:
                    GlState.translate( x + 0.5F, y + 0.25F, z + 0.74F );
                    break;
                case SOUTH:
                    GlState.translate( x + 0.5F, y + 0.25F, z + 0.26F );
                    rotation = 180.0F;
                    break;
                case WEST:
                    GlState.translate( x + 0.74F, y + 0.25F, z + 0.5F );
                    rotation = 270.0F;
                    break;
                default:
                    GlState.translate( x + 0.26F, y + 0.25F, z + 0.5F );
                    rotation = 90.0F;
            }
        }
        else
        {
            GlState.translate( x + 0.5F, y, z + 0.5F );
        }

        float scale = 0.0625F;
        GlState.enableRescaleNormal();
        // Mirrors X and Y before drawing; the model receives the rotation as its fifth argument
        // and 0.0625 as its scale.
        GlState.scale( -1.0F, -1.0F, 1.0F );
        GlState.enableAlpha();
        model.render( (Entity )null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, scale );
        GlState.popMatrix();

        // Pops the texture matrix pushed for the destroy overlay and restores matrix mode 5888.
        if ( destroyStage >= 0 )
        {
            GlState.matrixMode( 5890 );
            GlState.popMatrix();
            GlState.matrixMode( 5888 );
        }
    }
}
