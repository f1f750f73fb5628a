/*
 * Draws an end-portal style surface as 16 stacked layers on one horizontal quad placed 0.75 above
 * the block origin. Each layer binds a texture and sets blending. It also places
 * texture-generation planes at a height derived from the camera. It then builds a texture matrix
 * that scrolls with system time, rotates per layer and shifts with the camera position. A Random
 * reseeded on every call gives each layer the same tint on every frame.
 */
package app.ui;

import java.nio.FloatBuffer;
import java.util.Random;

import app.bridge2.EndPortalTexture;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class EndPortalRenderer extends TileEntityRenderer<DefaultTile>
{
    private static final ResourceLocation skyTexture        = new ResourceLocation( StringProvider.endSkyTexture() );
    private static final ResourceLocation endPortalTexture = new ResourceLocation( EndPortalTexture.value() );
    /**
     * A static generator shared by all instances; render reseeds it first, so the three floats
     * drawn per layer repeat identically on every call.
     */
    private static final Random random              = new Random( 31100L );
    /**
     * One reusable 16-float buffer filled by fillBuffer; its contents are replaced on every call.
     */
    FloatBuffer buffer              = BufferUtil.allocateFloatBuffer( 16 );

    @Override
    public void render( DefaultTile portal, double x, double y, double z, float partialTicks, int destroyStage )
    {
        // The viewer position as interpolated by the dispatcher's prepare call.
        float viewX = (float )this.renderContext.interpX;
        float viewY = (float )this.renderContext.interpY;
        float viewZ = (float )this.renderContext.interpZ;
        GlState.disableLighting();
        GenUtil.setSeed( random, 31100L );
        float surfaceOffset = 0.75F;

        for ( int layer = 0; layer < 16; ++layer )
        {
            GlState.pushMatrix();
            float depth = 16 - layer;
            float textureScale = 0.0625F;
            // Deeper layers are dimmer. Layer 1 has depth 15 and brightness 1/16, and layer 15 has
            // depth 1 and brightness 1/2.
            float brightness = 1.0F / (depth + 1.0F);

            // Layer 0 is the sky backdrop, with fixed brightness 0.1, depth 65, scale 0.125 and
            // blend function 770, 771.
            if ( layer == 0 )
            {
                this.bindTexture( skyTexture );
                brightness = 0.1F;
                depth = 65.0F;
                textureScale = 0.125F;
                GlState.enableBlend();
                GlState.blendFunc( 770, 771 );
            }

            if ( layer >= 1 )
            {
                this.bindTexture( endPortalTexture );
            }

            // Layer 1 switches to blend function 1, 1 and scale 0.5. Layers 2 to 15 set no blend
            // function, so they keep this one, at scale 0.0625.
            if ( layer == 1 )
            {
                GlState.enableBlend();
                GlState.blendFunc( 1, 1 );
                textureScale = 0.5F;
            }

            // planeY is near/far added to the surface height, where near is the camera y minus the
            // surface height and far is near plus depth. For example, near 2 and depth 14 give
            // 2/16 = 0.125 above the surface.
            float surfaceY = (float )-(y + (double )surfaceOffset);
            float nearDistance = surfaceY + (float )RenderView.getCameraPosition().y;
            float farDistance = surfaceY + depth + (float )RenderView.getCameraPosition().y;
            float planeY = nearDistance / farDistance;
            planeY = (float )(y + (double )surfaceOffset) + planeY;
            GlState.translate( viewX, planeY, viewZ );
            // Generate texture coordinates from object/eye planes for the parallax layers
            GlState.texGenMode( GlState.TexGen.S, 9217 );
            GlState.texGenMode( GlState.TexGen.T, 9217 );
            GlState.texGenMode( GlState.TexGen.R, 9217 );
            GlState.texGenMode( GlState.TexGen.Q, 9216 );
            // Each fillBuffer result is consumed by texGenParam before the next call overwrites
            // the shared buffer.
            GlState.texGenParam( GlState.TexGen.S, 9473, this.fillBuffer( 1.0F, 0.0F, 0.0F, 0.0F ) );
            GlState.texGenParam( GlState.TexGen.T, 9473, this.fillBuffer( 0.0F, 0.0F, 1.0F, 0.0F ) );
            GlState.texGenParam( GlState.TexGen.R, 9473, this.fillBuffer( 0.0F, 0.0F, 0.0F, 1.0F ) );
            GlState.texGenParam( GlState.TexGen.Q, 9474, this.fillBuffer( 0.0F, 1.0F, 0.0F, 0.0F ) );
            GlState.enableTexGen( GlState.TexGen.S );
            GlState.enableTexGen( GlState.TexGen.T );
            GlState.enableTexGen( GlState.TexGen.R );
            GlState.enableTexGen( GlState.TexGen.Q );
            // Pops the matrix that placed the texture-generation planes before the texture matrix
            // is set up.
            GlState.popMatrix();
            // Selects matrix mode 5890 and pushes it, so the transforms below touch only texture
            // coordinates; it is popped and mode 5888 restored after the quad.
            GlState.matrixMode( 5890 );
            GlState.pushMatrix();
            GlState.loadIdentity();
            // Scrolls the texture by the elapsed fraction of a 700000 ms cycle, so the scroll
            // wraps every 700 seconds.
            GlState.translate( 0.0F, (float )(GameClient.getSystemTime() % 700000L) / 700000.0F, 0.0F );
            GlState.scale( textureScale, textureScale, textureScale );
            GlState.translate( 0.5F, 0.5F, 0.0F );
            // Rotates about the texture center by a per-layer angle; layer 1 gets (4321+9)*2 =
            // 8660 degrees.
            GlState.rotate( (float )(layer * layer * 4321 + layer * 9) * 2.0F, 0.0F, 0.0F, 1.0F );
            GlState.translate( -0.5F, -0.5F, 0.0F );
            GlState.translate( -viewX, -viewZ, -viewY );
            nearDistance = surfaceY + (float )RenderView.getCameraPosition().y;
            // Shifts by the camera x and z times depth divided by the camera's height above the
            // surface, so deeper layers move further as the camera moves.
            GlState.translate( (float )RenderView.getCameraPosition().x * depth / nearDistance, (float )RenderView.getCameraPosition()
                    .z * depth / nearDistance, -viewY );
            ModelCache tessellator = ModelCache.getDefault();
            BufferBuilder worldrenderer = tessellator.getCache();
            worldrenderer.beginDrawing( 7, VertexFormats.solidFormat );
            // Three floats are drawn on every layer, even on layer 0, which overwrites them with
            // grey, so the values for layers 1 to 15 never change.
            float red = (GenUtil.nextFloat( random ) * 0.5F + 0.1F) * brightness;
            float green = (GenUtil.nextFloat( random ) * 0.5F + 0.4F) * brightness;
            float blue = (GenUtil.nextFloat( random ) * 0.5F + 0.5F) * brightness;

            if ( layer == 0 )
            {
                blue = brightness * 1.0F;
                green = brightness * 1.0F;
                red = brightness * 1.0F;
            }

            // A 1 by 1 horizontal quad at the surface height, with its corners listed in order
            // around the square.
            worldrenderer.putPosition( x, y + surfaceOffset, z ).setColor( red, green, blue, 1.0F ).nextVertex();
            worldrenderer.putPosition( x, y + surfaceOffset, z + 1.0D ).setColor( red, green, blue, 1.0F ).nextVertex();
            worldrenderer.putPosition( x + 1.0D, y + surfaceOffset, z + 1.0D ).setColor( red, green, blue, 1.0F ).nextVertex();
            worldrenderer.putPosition( x + 1.0D, y + surfaceOffset, z ).setColor( red, green, blue, 1.0F ).nextVertex();
            tessellator.flush();
            GlState.popMatrix();
            GlState.matrixMode( 5888 );
            // The next layer binds its own texture over this one; after the last layer the sky
            // texture stays bound.
            this.bindTexture( skyTexture );
        }

        // Undoes the blending and texture generation set in the loop, and re-enables the lighting
        // turned off at the start.
        GlState.disableBlend();
        GlState.disableTexGen( GlState.TexGen.S );
        GlState.disableTexGen( GlState.TexGen.T );
        GlState.disableTexGen( GlState.TexGen.R );
        GlState.disableTexGen( GlState.TexGen.Q );
        GlState.enableLighting();
    }

    /**
     * Clears the shared buffer, writes the four values and flips it so it is ready to read; the
     * same buffer object is returned on every call.
     */
    private FloatBuffer fillBuffer( float first, float second, float third, float fourth )
    {
        GenUtil.clearBuffer( this.buffer );
        GenUtil.putFloat( this.buffer, first );
        GenUtil.putFloat( this.buffer, second );
        GenUtil.putFloat( this.buffer, third );
        GenUtil.putFloat( this.buffer, fourth );
        GenUtil.flipBuffer( this.buffer );
        return this.buffer;
    }
}
