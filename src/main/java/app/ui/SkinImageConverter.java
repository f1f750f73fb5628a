/*
 * Copies a source image into a square image sized from 64 pixels up, then rewrites its alpha
 * region by region. process finds a scale factor k, draws the source in, fills the lower half from
 * the upper half when the source is half as tall, then edits the pixel array through makeOpaque
 * and makeTransparent. Those helpers read the pixels and width fields that process sets.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import app.util.GenUtil;

public class SkinImageConverter implements ImageProcessor
{
    private int[] pixels;
    private int width;
    private int height;
    private static final String classId = "CL_00000956";

    @Override
    public BufferedImage process(BufferedImage source)
    {
        if (source == null)
        {
            return null;
        }
        else
        {
            this.width = 64;
            this.height = 64;
            int i = GenUtil.imageWidth(source);
            int j = GenUtil.imageHeight(source);

            int k;

            // Width and height double together until both cover the source, and k follows as the
            // factor: a 64x32 source gives 64x64 with k 1, a 128x64 source gives 128x128 with k 2.
            for (k = 1; this.width < i || this.height < j; this.height *= 2)
            {
                this.width *= 2;
                k *= 2;
            }

            BufferedImage bufferedimage = new BufferedImage(this.width, this.height, 2);
            Graphics graphics = GenUtil.getGraphics(bufferedimage);
            GenUtil.drawImage(graphics, source, 0, 0, null);

            // Half-height sources get the lower part filled by copying regions of the upper part
            if (GenUtil.imageHeight(source) == 32 * k)
            {
                // In each call the first four values fall in rows 48k to 64k and the last four in
                // rows 16k to 32k, all scaled by k.
                GenUtil.drawImageRegion(graphics, bufferedimage, 24 * k, 48 * k, 20 * k, 52 * k, 4 * k, 16 * k, 8 * k, 20 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 28 * k, 48 * k, 24 * k, 52 * k, 8 * k, 16 * k, 12 * k, 20 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 20 * k, 52 * k, 16 * k, 64 * k, 8 * k, 20 * k, 12 * k, 32 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 24 * k, 52 * k, 20 * k, 64 * k, 4 * k, 20 * k, 8 * k, 32 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 28 * k, 52 * k, 24 * k, 64 * k, 0 * k, 20 * k, 4 * k, 32 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 32 * k, 52 * k, 28 * k, 64 * k, 12 * k, 20 * k, 16 * k, 32 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 40 * k, 48 * k, 36 * k, 52 * k, 44 * k, 16 * k, 48 * k, 20 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 44 * k, 48 * k, 40 * k, 52 * k, 48 * k, 16 * k, 52 * k, 20 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 36 * k, 52 * k, 32 * k, 64 * k, 48 * k, 20 * k, 52 * k, 32 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 40 * k, 52 * k, 36 * k, 64 * k, 44 * k, 20 * k, 48 * k, 32 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 44 * k, 52 * k, 40 * k, 64 * k, 40 * k, 20 * k, 44 * k, 32 * k, null);
                GenUtil.drawImageRegion(graphics, bufferedimage, 48 * k, 52 * k, 44 * k, 64 * k, 52 * k, 20 * k, 56 * k, 32 * k, null);
            }

            GenUtil.disposeGraphics(graphics);
            // This int array backs the image itself, so the writes below change the returned
            // image; rows are width ints apart.
            this.pixels = GenUtil.getIntData((DataBufferInt)GenUtil.getDataBuffer(GenUtil.getRaster(bufferedimage)));
            // With k 1 this first region covers x 0 to 31, y 0 to 15.
            this.makeOpaque(0, 0, 32 * k, 16 * k);
            this.makeTransparent(32 * k, 0, 64 * k, 32 * k);
            this.makeOpaque(0, 16 * k, 64 * k, 32 * k);
            this.makeTransparent(0, 32 * k, 16 * k, 48 * k);
            this.makeTransparent(16 * k, 32 * k, 40 * k, 48 * k);
            this.makeTransparent(40 * k, 32 * k, 56 * k, 48 * k);
            this.makeTransparent(0, 48 * k, 16 * k, 64 * k);
            this.makeOpaque(16 * k, 48 * k, 48 * k, 64 * k);
            this.makeTransparent(48 * k, 48 * k, 64 * k, 64 * k);
            return bufferedimage;
        }
    }

    @Override
    public void reset() {}

    private void makeTransparent(int minX, int minY, int maxX, int maxY)
    {
        // A region that already has a pixel with alpha below 128 is left as is; only fully solid
        // regions are cleared.
        if (!this.hasTransparency(minX, minY, maxX, maxY))
        {
            for (int i = minX; i < maxX; ++i)
            {
                for (int j = minY; j < maxY; ++j)
                {
                    // Masking with 16777215 clears only the top byte, e.g. 0xFF336699 becomes
                    // 0x00336699, keeping the colour.
                    this.pixels[i + j * this.width] &= 16777215;
                }
            }
        }
    }

    private void makeOpaque(int minX, int minY, int maxX, int maxY)
    {
        for (int i = minX; i < maxX; ++i)
        {
            for (int j = minY; j < maxY; ++j)
            {
                // ORing with -16777216 sets the top byte to 255 without changing colour.
                this.pixels[i + j * this.width] |= -16777216;
            }
        }
    }

    /**
     * Returns true if the given area has some transparency, and false otherwise
     */
    private boolean hasTransparency(int minX, int minY, int maxX, int maxY)
    {
        for (int i = minX; i < maxX; ++i)
        {
            for (int j = minY; j < maxY; ++j)
            {
                int k = this.pixels[i + j * this.width];

                // Stops at the first pixel whose top byte is under 128, e.g. alpha 127 returns
                // true at once.
                if ((k >> 24 & 255) < 128)
                {
                    return true;
                }
            }
        }

        return false;
    }
}
