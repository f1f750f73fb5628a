package app.data;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.ui.BlockAccess2;
import app.ui.BlockPos;
import app.ui.BufferBuilder;
import app.util.GenUtil;

/**
 * Fills the shader pipeline's extra vertex data (see ExtendedFormats) in a vertex buffer: for each
 * finished quad its face normal, tangent and middle texture coordinate, and an empty block entity
 * id (the drawn block's id, remapped by the shader pack's block table, between begin and end).
 * Works only on quads in the extended 14-int format; other buffers are left alone.
 */
public class BufferDebugHooks {
    private static final int INTS = 14;
    /** First vertex of a run of raw vertex data being added. */
    private int addStart;
    /** Block entity id written into the quads; -1 outside a begin/end pair. */
    private int blockId = -1;

    public static void onInit(BufferBuilder buffer) {
        buffer.hooks = new BufferDebugHooks();
    }

    public static void onBeginDrawing(BufferBuilder buffer) {
        buffer.hooks.addStart = 0;
    }

    /** The quads that follow, up to end, belong to this block. */
    public static void begin(IBlockState state, BlockPos pos, BlockAccess2 world, BufferBuilder buffer) {
        Block block = state.getBlock();
        buffer.hooks.blockId = KeyRemapper.remapKey(Block.getIdFromBlock(block), block.getMetaFromState(state));
    }

    public static void end(BufferBuilder buffer) {
        buffer.hooks.blockId = -1;
    }

    /** Positions need nothing extra; the quad's data is filled once its last vertex ends. */
    public static void onPutPosition(BufferBuilder buffer) {
    }

    /** After every fourth vertex of a quad batch, fills the quad just finished. */
    public static void onNextVertex(BufferBuilder buffer) {
        if (buffer.drawMode == 7 && buffer.vertexCount % 4 == 0 && isExtended(buffer)) {
            fillQuad(buffer, buffer.vertexCount - 4, true);
        }
    }

    public static void onAddVertexData(BufferBuilder buffer, int[] vertexData) {
        buffer.hooks.addStart = buffer.vertexCount;
    }

    /** Fills every whole quad of the raw data just added. */
    public static void onVertexDataAdded(BufferBuilder buffer) {
        if (buffer.drawMode != 7 || !isExtended(buffer)) {
            return;
        }
        for (int vertex = buffer.hooks.addStart; vertex + 4 <= buffer.vertexCount; vertex += 4) {
            fillQuad(buffer, vertex, true);
        }
    }

    /** Fills every quad of a finished cell layer, keeping the block ids written while building. */
    public static void record(BufferBuilder buffer) {
        if (buffer.drawMode != 7 || !isExtended(buffer)) {
            return;
        }
        for (int vertex = 0; vertex + 4 <= buffer.vertexCount; vertex += 4) {
            fillQuad(buffer, vertex, false);
        }
    }

    private static boolean isExtended(BufferBuilder buffer) {
        return buffer.getVertexFormat().getIntCount() == INTS;
    }

    /** Normal from the quad's diagonals, tangent from its texture gradients, mid texture point. */
    private static void fillQuad(BufferBuilder buffer, int first, boolean setBlockId) {
        int base = first * INTS;
        float[] x = new float[4];
        float[] y = new float[4];
        float[] z = new float[4];
        float[] u = new float[4];
        float[] v = new float[4];
        for (int k = 0; k < 4; ++k) {
            int at = base + k * INTS;
            x[k] = GenUtil.getFloatAt(buffer.floatBuffer, at);
            y[k] = GenUtil.getFloatAt(buffer.floatBuffer, at + 1);
            z[k] = GenUtil.getFloatAt(buffer.floatBuffer, at + 2);
            u[k] = GenUtil.getFloatAt(buffer.floatBuffer, at + 4);
            v[k] = GenUtil.getFloatAt(buffer.floatBuffer, at + 5);
        }
        float ax = x[2] - x[0];
        float ay = y[2] - y[0];
        float az = z[2] - z[0];
        float bx = x[3] - x[1];
        float by = y[3] - y[1];
        float bz = z[3] - z[1];
        float[] normal = unit(ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx);
        float du1 = u[2] - u[0];
        float dv1 = v[2] - v[0];
        float du2 = u[3] - u[1];
        float dv2 = v[3] - v[1];
        float det = du1 * dv2 - du2 * dv1;
        float[] tangent = det == 0.0F ? unit(ax, ay, az) : unit((ax * dv2 - bx * dv1) / det, (ay * dv2 - by * dv1) / det, (az * dv2 - bz * dv1) / det);
        float midU = (u[0] + u[1] + u[2] + u[3]) / 4.0F;
        float midV = (v[0] + v[1] + v[2] + v[3]) / 4.0F;
        int packedNormal = ((int) (normal[0] * 127.0F) & 255) | ((int) (normal[1] * 127.0F) & 255) << 8 | ((int) (normal[2] * 127.0F) & 255) << 16;
        int tangentXY = ((int) (tangent[0] * 32767.0F) & 65535) | ((int) (tangent[1] * 32767.0F) & 65535) << 16;
        int tangentZW = ((int) (tangent[2] * 32767.0F) & 65535) | 32767 << 16;
        for (int k = 0; k < 4; ++k) {
            int at = base + k * INTS;
            GenUtil.setIntAt(buffer.intBuffer, at + 7, packedNormal);
            GenUtil.setIntAt(buffer.intBuffer, at + 8, GenUtil.floatToRawIntBits(midU));
            GenUtil.setIntAt(buffer.intBuffer, at + 9, GenUtil.floatToRawIntBits(midV));
            GenUtil.setIntAt(buffer.intBuffer, at + 10, tangentXY);
            GenUtil.setIntAt(buffer.intBuffer, at + 11, tangentZW);
            if (setBlockId) {
                GenUtil.setIntAt(buffer.intBuffer, at + 12, buffer.hooks.blockId);
            }
            GenUtil.setIntAt(buffer.intBuffer, at + 13, 65535);
        }
    }

    private static float[] unit(float x, float y, float z) {
        float length = (float) GenUtil.sqrt((double) (x * x + y * y + z * z));
        if (length == 0.0F) {
            return new float[] {0.0F, 1.0F, 0.0F};
        }
        return new float[] {x / length, y / length, z / length};
    }
}
