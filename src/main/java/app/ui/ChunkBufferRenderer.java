/*
 * Draws one BufferBuilder through client-side vertex arrays and then resets it. For each vertex
 * element it either hands the work to a pre-draw reflection hook, or points the matching array
 * into the buffer and enables its client state. Each pointer uses the format's total size as its
 * stride. After drawing, a second pass over the same elements disables those states again, through
 * a post-draw hook when one exists. The enable and disable passes must stay paired element by
 * element, or states stay enabled after the draw.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.List;

import app.data.VertexArrayDrawer;
import app.util.GenUtil;

/**
 * Draws the contents of <code>BufferBuilder</code> instances through OpenGL client-side vertex arrays.
 */
public class ChunkBufferRenderer {
    private static final String CLASS_ID = "CL_00002567";

    /** Maps vertex element usages to the case numbers used by the switches below. */
    static final class UsageSwitch {
        /**
         * Holds one slot per usage constant, set to a case number in the static block. Any usage
         * left at 0 falls to the default branch and gets no pointer.
         */
        static final int[] ordinals = new int[VertexElement.VertexElementUsage.values().length];
        private static final String CLASS_ID = "CL_00002566";

        static {
            // Each lookup is guarded on its own, so a usage constant absent at run time leaves
            // only its own slot at 0.
            try {
                ordinals[VertexElement.VertexElementUsage.POSITION.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                ordinals[VertexElement.VertexElementUsage.INDEXED.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                ordinals[VertexElement.VertexElementUsage.COLOR.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                ordinals[VertexElement.VertexElementUsage.UV.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
        }
    }

    /**
     * Sets up the client states for each vertex element, draws the buffer and then disables the states again.
     */
    public void uploadChunk(BufferBuilder buffer) {
        // Empty buffers skip all state changes but are still reset at the end.
        if (buffer.getVertexCount() > 0) {
            VertexFormat vertexformat = buffer.getVertexFormat();
            // The total vertex size, used as the stride for every pointer call.
            int i = vertexformat.getTotalSize();
            ByteBuffer bytebuffer = buffer.getByteBuffer();
            List<VertexElement> elements = vertexformat.getElements();
            // Each hook is checked once per call, and the enable and disable passes decide
            // separately whether to go through reflection.
            boolean useReflections = ReflectCalls.preDrawHook.exists();
            boolean closeReflections = ReflectCalls.postDrawHook.exists();

            int l;
            for (l = 0; l < GenUtil.listSize(elements); ++l) {
                VertexElement elem = GenUtil.listGet(elements, l);
                VertexElement.VertexElementUsage usage = elem.getUsage();
                if (useReflections) {
                    ReflectCalls.callVoid(usage, ReflectCalls.preDrawHook, vertexformat, GenUtil.boxInt(l), GenUtil.boxInt(i), bytebuffer);
                } else {
                    int j = elem.getType().getGlConstant();
                    int k = elem.getIndex();
                    // The element's offset is handed to the buffer before the pointer call, so
                    // each pointer starts at its own element inside the interleaved vertex.
                    GenUtil.writeBuffer(bytebuffer, vertexformat.getElementOffset(l));
                    switch (UsageSwitch.ordinals[usage.ordinal()]) {
                        case 1:
                            GenUtil.vertexPointer(elem.getElementCount(), j, i, bytebuffer);
                            GenUtil.enableClientState(32884);
                            break;
                        case 2:
                            // Set with the element's index for the pointer call, then set back to
                            // textureUnit0 so later code sees the base value.
                            GlDispatch.setDepthFunc(GlDispatch.textureUnit0 + k);
                            GenUtil.texCoordPointer(elem.getElementCount(), j, i, bytebuffer);
                            GenUtil.enableClientState(32888);
                            GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
                            break;
                        case 3:
                            GenUtil.colorPointer(elem.getElementCount(), j, i, bytebuffer);
                            GenUtil.enableClientState(32886);
                            break;
                        case 4:
                            GenUtil.normalPointer(j, i, bytebuffer);
                            GenUtil.enableClientState(32885);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Buffers with sprites are drawn through groupBySprite. Otherwise the vertex array
            // drawer or the plain upload draws vertices from 0 up to the vertex count.
            if (buffer.hasSprites()) {
                 buffer.groupBySprite();
            } else if (DisplayConfig.useVertexArrayDrawer()) {
                VertexArrayDrawer.drawArrays(buffer.getDrawMode(), 0, buffer.getVertexCount(), buffer);
            } else {
                GenUtil.uploadBuffer(buffer.getDrawMode(), 0, buffer.getVertexCount());
            }
            int elementCount = GenUtil.listSize(elements);
            // Walks the same elements in the same order as the first loop, so each state enabled
            // there is disabled here.
            for (l = 0; l < elementCount; ++l) {
                VertexElement element = GenUtil.listGet(elements, l);
                VertexElement.VertexElementUsage u = element.getUsage();
                if (closeReflections) {
                    ReflectCalls.callVoid(u, ReflectCalls.postDrawHook, vertexformat, GenUtil.boxInt(l), GenUtil.boxInt(i), bytebuffer);
                } else {
                    int index = element.getIndex();
                    switch (UsageSwitch.ordinals[u.ordinal()]) {
                        case 1:
                            GenUtil.disableClientState(32884);
                            break;
                        case 2:
                            GlDispatch.setDepthFunc(GlDispatch.textureUnit0 + index);
                            GenUtil.disableClientState(32888);
                            GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
                            break;
                        case 3:
                            GenUtil.disableClientState(32886);
                            // The colour is reset once the colour array is switched off.
                            GlState.resetColor();
                            break;
                        case 4:
                            GenUtil.disableClientState(32885);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Runs for empty buffers too, leaving the builder ready for reuse.
        buffer.reset();
    }
}
