/*
 * Draws the queued chunk cells for one render layer, then empties the queue so each batch is drawn
 * once. For each cell it pushes a matrix, offsets to the cell, binds that cell's vertex buffer for
 * the layer ordinal, sets the vertex pointers and draws quads (mode 7), then pops the matrix.
 * Afterwards it unbinds the array buffer and resets the color.
 */
package app.ui;

import app.data.RenderPasses;
import app.util.GenUtil;
import java.util.Iterator;

public class ChunkLayerRenderer extends ParticleBatch
{
    private static final String classLinkId = "CL_00002533";

    @Override
    public void render(RenderLayer layer)
    {
        if (!active)
        {
            return;
        }
        else
        {
            Iterator iterator = GenUtil.listIterator(entries);

            while (GenUtil.hasNext(iterator))
            {
                Cell renderchunk = (Cell)GenUtil.next(iterator);
                VertexBuffer vertexbuffer = renderchunk.getBuffer(layer.ordinal());
                GlState.pushMatrix();
                applyOffset(renderchunk);
                renderchunk.resetMatrix();
                vertexbuffer.bind();
                setupVertexPointers();
                vertexbuffer.draw(7);
                GlState.popMatrix();
            }

            GlDispatch.setRenderbufferParam(GlDispatch.arrayBufferTarget, 0);
            GlState.resetColor();
            GenUtil.clearList(entries);
        }
    }

    /**
     * The fixed layout is a 28-byte vertex: three position floats at 0, four unsigned color bytes
     * at 12, two texture floats at 16, and two shorts at 24. The shorts are set while texture unit
     * 1 is selected through GlDispatch.setDepthFunc, and unit 0 is selected again afterwards.
     */
    private void setupVertexPointers()
    {
        if (DisplayConfig.isSpnActive())
        {
            RenderPasses.setupVertexAttributes();
        }
        else
        {
            GenUtil.setVertexPointer(3, 5126, 28, 0L);
            GenUtil.setColorPointer(4, 5121, 28, 12L);
            GenUtil.setTexCoordPointer(2, 5126, 28, 16L);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit1);
            GenUtil.setTexCoordPointer(2, 5122, 28, 24L);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
        }
    }
}
