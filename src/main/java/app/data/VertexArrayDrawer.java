package app.data;

import app.ui.BufferBuilder;
import app.util.GenUtil;

/**
 * Draws a vertex buffer's arrays for the shader pipeline once its attribute pointers are set.
 */
public class VertexArrayDrawer {
    public static void drawArrays(int mode, int first, int count, BufferBuilder buffer) {
        GenUtil.drawArrays(mode, first, count);
    }
}
