package app.ui;

import java.util.List;

import app.bridge2.BeaconBeamTexture;
import app.util.GenUtil;

/**
 * Beacon tile entity renderer: while the beacon is active, draws each beam segment as a thin
 * turning column in the segment's colour inside a wider translucent glow, with the beam texture
 * scrolling upwards over time. The beam fades in as the beacon's progress rises.
 */
public class BeaconRenderer extends TileEntityRenderer<BeaconTileEntity>
{
    private static final ResourceLocation beamTexture = new ResourceLocation(BeaconBeamTexture.path());

    @Override
    public void render(BeaconTileEntity beacon, double x, double y, double z, float partialTicks, int destroyStage)
    {
        float strength = beacon.updateProgress();

        if (strength <= 0.0F)
        {
            return;
        }

        GlState.alphaFunc(516, 0.1F);
        this.bindTexture(beamTexture);
        // The texture repeats along the beam (GL_TEXTURE_2D, wrap S and T, GL_REPEAT).
        GenUtil.texParameteri(3553, 10242, 10497);
        GenUtil.texParameteri(3553, 10243, 10497);
        GlState.disableLighting();
        GlState.disableCull();
        GlState.enableBlend();
        double time = beacon.getWorld().getTicks() + partialTicks;
        double scroll = -(time * 0.2D - MathUtil.floor(time * 0.2D));
        double angle = time * -0.0375D;
        List<BeaconTileEntity.BeamSegment> segments = beacon.getBeamSegments();
        int bottom = 0;

        for (int i = 0; i < GenUtil.size(segments); ++i)
        {
            BeaconTileEntity.BeamSegment segment = GenUtil.get(segments, i);
            float[] color = segment.getColor();
            int top = bottom + segment.getHeight();
            // The core is added onto what is behind it and writes depth; the glow is blended over
            // it without writing depth, so the core shows through.
            GlState.blendFunc(770, 1);
            GlState.depthMask(true);
            this.drawColumn(x, y, z, bottom, top, angle, 0.2D, scroll, color, strength);
            GlState.blendFunc(770, 771);
            GlState.depthMask(false);
            this.drawColumn(x, y, z, bottom, top, Math.PI / 4.0D, 0.3D, scroll, color, strength * 0.125F);
            bottom = top;
        }

        GlState.depthMask(true);
        GlState.blendFunc(770, 771);
        GlState.disableBlend();
        GlState.enableCull();
        GlState.enableLighting();
    }

    /**
     * Four sides of a square column around the block's vertical centre line, turned by the angle,
     * from bottom to top blocks above the beacon; the texture's V runs one repeat per block.
     */
    private void drawColumn(double x, double y, double z, int bottom, int top, double angle, double radius, double scroll, float[] color, float alpha)
    {
        ModelCache tessellator = ModelCache.getDefault();
        BufferBuilder buffer = tessellator.getCache();
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        double vBottom = scroll;
        double vTop = scroll + (top - bottom);

        for (int side = 0; side < 4; ++side)
        {
            double a = angle + side * Math.PI / 2.0D;
            double b = a + Math.PI / 2.0D;
            double ax = x + 0.5D + MathUtil.cos((float)a) * radius;
            double az = z + 0.5D + MathUtil.sin((float)a) * radius;
            double bx = x + 0.5D + MathUtil.cos((float)b) * radius;
            double bz = z + 0.5D + MathUtil.sin((float)b) * radius;
            buffer.putPosition(ax, y + top, az).putTexCoord(1.0D, vTop).setColor(color[0], color[1], color[2], alpha).nextVertex();
            buffer.putPosition(ax, y + bottom, az).putTexCoord(1.0D, vBottom).setColor(color[0], color[1], color[2], alpha).nextVertex();
            buffer.putPosition(bx, y + bottom, bz).putTexCoord(0.0D, vBottom).setColor(color[0], color[1], color[2], alpha).nextVertex();
            buffer.putPosition(bx, y + top, bz).putTexCoord(0.0D, vTop).setColor(color[0], color[1], color[2], alpha).nextVertex();
        }

        tessellator.flush();
    }

    @Override
    public boolean isGlobalRenderer()
    {
        return true;
    }
}
