/*
 * Collects cells for one frame: startAt sets the origin, marks the batch active and empties the
 * list, addEntry queues cells, and a subclass's render draws them using applyOffset.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public abstract class ParticleBatch
{
    private double originX;
    private double originY;
    private double originZ;
    protected List<Cell> entries = GenUtil.newArrayList(17424);
    protected boolean active;

    public void startAt(double originX, double originY, double originZ)
    {
        this.active = true;
        GenUtil.clearList(this.entries);
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public void applyOffset(Cell box)
    {
        BlockPos blockpos = box.getChunkPosition();
        // Offsets are relative to the origin, e.g. a cell at x 1600 with origin 1595.5 translates
        // by 4.5.
        GlState.translate((float)(blockpos.getX() - this.originX), (float)(blockpos.getY() - this.originY), (float)(blockpos.getZ() - this.originZ));
    }

    public void addEntry(Cell box, RenderLayer frustum)
    {
        GenUtil.addToList(this.entries, box);
    }

    public abstract void render(RenderLayer partialTicks);
}
