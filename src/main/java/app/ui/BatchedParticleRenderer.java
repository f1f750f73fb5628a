/*
 * Draws the queued cells once per render call: for each entry it pushes the matrix, shifts by the
 * cell's position relative to the origin set by startAt, calls the cell's display list and pops,
 * then resets colour and empties the queue.
 */
package app.ui;

import java.util.Iterator;

import app.util.GenUtil;

public class BatchedParticleRenderer extends ParticleBatch
{
    private static final String classId = "CL_00000957";

    @Override
    public void render(RenderLayer partialTicks)
    {
        if (active)
        {
            if (GenUtil.listSize(entries) == 0)
            {
                return;
            }

            Iterator iterator = GenUtil.iteratorOf(entries);

            while (GenUtil.hasNext(iterator))
            {
                Cell cell = (Cell)GenUtil.next(iterator);
                // Every entry queued through addEntry must be a RenderableCell, or this cast
                // throws.
                RenderableCell renderable = (RenderableCell)cell;
                GlState.pushMatrix();
                applyOffset(cell);
                GenUtil.callList(renderable.getDisplayList(partialTicks, renderable.getCompiledData()));
                GlState.popMatrix();
            }

            if (DisplayConfig.isMultiPass())
            {
                GlState.restoreTextureState();
            }

            GlState.resetColor();
            GenUtil.clearList(entries);
        }
    }
}
