/*
 * Base for renderers that draw one kind of tile entity at given coordinates. They share a
 * RenderDispatcher that setRenderContext must supply before render runs, since bindTexture,
 * getRenderState and getFont all read it. A shared ten-entry texture array holds the images a
 * subclass binds by destroy stage.
 */
package app.ui;

import app.bridge2.DestroyStage1;
import app.bridge2.DestroyStage2;
import app.bridge2.DestroyStage3;
import app.bridge2.DestroyStage4;
import app.bridge2.DestroyStage5;
import app.bridge2.DestroyStage6;
import app.bridge2.DestroyStage7;
import app.bridge2.DestroyStage8;
import app.bridge2.DestroyStage9;
import app.bridge2.IvoryLoader2;

public abstract class TileEntityRenderer<T extends TileEntity>
{
    /**
     * Ten entries, so a destroy stage used as an index must be 0 to 9.
     */
    protected static final ResourceLocation[] textures;
    protected RenderDispatcher renderContext;
    
    public abstract void render(final T tileEntity, final double x, final double y, final double z, final float partialTicks, final int destroyStage);
    
    protected void bindTexture(final ResourceLocation resourceLocation) {
        final TextureManager renderInfo = this.renderContext.renderInfo;
        // With no texture manager in the dispatcher the bind is skipped and the previously bound
        // texture stays in use.
        if (renderInfo != null) {
            renderInfo.bindTexture(resourceLocation);
        }
    }
    
    protected World getRenderState() {
        return this.renderContext.world;
    }
    
    public void setRenderContext(final RenderDispatcher renderContext) {
        this.renderContext = renderContext;
    }
    
    public Camera getFont() {
        return this.renderContext.getCamera();
    }
    
    /**
     * Defaults to false; subclasses may override it.
     */
    public boolean isGlobalRenderer() {
        return false;
    }
    
    static {
        textures = new ResourceLocation[] { new ResourceLocation(IvoryLoader2.text()), new ResourceLocation(DestroyStage1.caption()), new ResourceLocation(DestroyStage2.moniker()), new ResourceLocation(DestroyStage3.text()), new ResourceLocation(DestroyStage4.text()), new ResourceLocation(DestroyStage5.text()), new ResourceLocation(DestroyStage6.text()), new ResourceLocation(DestroyStage7.text()), new ResourceLocation(DestroyStage8.text()), new ResourceLocation(DestroyStage9.text()) };
    }
}
