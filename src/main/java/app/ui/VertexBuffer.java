package app.ui;

import java.nio.ByteBuffer;

import app.util.GenUtil;

/**
 * GPU vertex buffer wrapper.
 */
public class VertexBuffer {
    private int bufferId;
    private final VertexFormat format;
    private int vertexCount;

    /**
     * Constructs a vertex buffer for format.
     *
     * @param format vertex format
     */
    public VertexBuffer(VertexFormat format) {
        this.format = format;
        this.bufferId = GlDispatch.getCurrentFramebuffer();
    }

    /**
     * Binds this buffer.
     */
    public void bind() {
        GlDispatch.setRenderbufferParam(GlDispatch.arrayBufferTarget, bufferId);
    }

    /**
     * Uploads data to the vertex buffer.
     *
     * @param buffer vertex data
     */
    public void upload(ByteBuffer buffer) {
        bind();
        GlDispatch.setBufferDataWithUsage(GlDispatch.arrayBufferTarget, buffer, 35044);
        unbind();
        // Vertex count is whole vertices left in the buffer after upload; a trailing partial
        // vertex is dropped by integer division, e.g. 100 bytes at 24 bytes per vertex gives 4.
        vertexCount = GenUtil.remaining(buffer) / format.getTotalSize();
    }

    /**
     * Draws the buffered vertices.
     *
     * @param mode drawing mode
     */
    public void draw(int mode) {
        // Draws from the first vertex; before any upload the count is zero.
        GenUtil.drawArrays(mode, 0, vertexCount);
    }

    /**
     * Unbinds the vertex buffer.
     */
    public void unbind() {
        GlDispatch.setRenderbufferParam(GlDispatch.arrayBufferTarget, 0);
    }

    /**
     * Deletes the vertex buffer.
     */
    public void delete() {
        // Setting the id to -1 after deletion makes a second call do nothing.
        if (this.bufferId >= 0) {
            GlDispatch.bindArrayBuffer(bufferId);
            bufferId = -1;
        }
    }
}
