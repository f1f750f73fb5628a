/*
 * Holds one quad as packed ints (four vertices, with U and V at offsets 4 and 5 of each vertex)
 * plus its tint index and facing. The array is reshaped between a 7-int and a 14-int stride
 * whenever DisplayConfig's mode calls for it, both on construction and on every getVertexData
 * call. The sprite is looked up lazily from the centre of the quad's UV bounds. A copy with UVs
 * mapped through that sprite is built on first request and cached.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class BlockFace implements QuadSource {
    /**
     * 28 ints in one mode and 56 in the other; all index math divides the length by four to find
     * the stride.
     */
    protected int[] vertexData;
    protected final int tintIndex;
    protected final EnumFacing facing;
    private static final String CLASS_ID = "CL_00002512";
    private TextureAnimation blockFaceUv = null;
    /**
     * Built on first call and then reused; later reshaping of vertexData does not rebuild it.
     */
    private int[] rotatedVertexData = null;

    public TextureAnimation getBlockFaceUv() {
        if (blockFaceUv == null)
            blockFaceUv = this.computeBlockFaceUv(getVertexData());
        return blockFaceUv;
    }

    @Override
    public String toString() {
        return GenUtil.buildString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendInt(
                GenUtil.appendString(GenUtil.appendInt(new StringBuilder(StringProvider.blockFacePrefix()),
                        vertexData.length / 7),
                        StringProvider.vertexCountSeparator()),
                tintIndex), StringProvider.facingSeparator()), facing),
                StringProvider.blockFaceSuffix()), blockFaceUv));
    }

    public BlockFace(int[] vertices, int tintIndex, EnumFacing facing, TextureAnimation sprite) {
        this.vertexData = vertices;
        this.tintIndex = tintIndex;
        this.facing = facing;
        // A supplied sprite is kept, so getBlockFaceUv skips the lookup.
        this.blockFaceUv = sprite;
        normalizeVertexData();
    }

    public BlockFace(int[] vertices, int tintIndex, EnumFacing facing) {
        this.vertexData = vertices;
        this.tintIndex = tintIndex;
        this.facing = facing;
        normalizeVertexData();
    }

    public int[] getVertexData() {
        // Normalizing on each read lets the layout follow the current display mode; the returned
        // array may be a different one from the last call.
        normalizeVertexData();
        return vertexData;
    }

    public boolean hasTintIndex() {
        // -1 marks an untinted face, the same value ElementFace uses when no tint index is given.
        return tintIndex != -1;
    }

    public int getTintIndex() {
        return tintIndex;
    }

    public EnumFacing getFacing() {
        return facing;
    }

    public int[] getRotatedVertexData() {
        if (rotatedVertexData == null)
            rotatedVertexData = applyUvRotation(getVertexData(), getBlockFaceUv());
        return rotatedVertexData;
    }

    private static int[] applyUvRotation(int[] src, TextureAnimation sprite) {
        // Works on a clone, so the rotated copy and vertexData stay separate arrays.
        int[] data = src.clone();

        int spriteWidth = sprite.spriteWidth / sprite.textureWidth();
        int spriteHeight = sprite.spriteHeight / sprite.textureHeight();

        int vertexStride = data.length / 4;

        for (int i = 0; i < 4; ++i) {
            int base = i * vertexStride;

            float u = GenUtil.unpackUv(data[base + 4]);
            float v = GenUtil.unpackUv(data[base + 4 + 1]);
            // Each vertex's U and V go through the sprite's toMapU and toMapV and are packed back
            // in place.
            float mappedU = sprite.toMapU(u);
            float mappedV = sprite.toMapV(v);

            data[base + 4] = GenUtil.packUv(mappedU);
            data[base + 4 + 1] = GenUtil.packUv(mappedV);
        }
        return data;
    }

    @Override
    public void accept(Renderer consumer) {
        // Rendering is handed to ReflectCalls together with the consumer and this face.
        ReflectCalls.callStatic(ReflectCalls.renderField, consumer, this);
    }

    private static TextureAnimation computeBlockFaceUv(int[] data) {
        // Min starts at 1 and max at 0, so for UVs within 0..1 the first vertex sets both; e.g. U
        // values of 0.25 and 0.5 give a centre of 0.375.
        float minU = 1.0f;
        float minV = 1.0f;
        float maxU = 0.0f;
        float maxV = 0.0f;
        int vertexStride = data.length / 4;

        for (int i = 0; i < 4; ++i) {
            int base = i * vertexStride;

            float u = GenUtil.unpackUv(data[base + 4]);
            float v = GenUtil.unpackUv(data[base + 4 + 1]);

            minU = GenUtil.minFloat(minU, u);
            minV = GenUtil.minFloat(minV, v);
            maxU = GenUtil.maxFloat(maxU, u);
            maxV = GenUtil.maxFloat(maxV, v);
        }

        float centerU = (minU + maxU) / 2.0f;
        float centerV = (minV + maxV) / 2.0f;

        // The sprite is chosen by the point in the middle of the UV bounds, so a quad whose UVs
        // lie inside one sprite's area resolves to that sprite.
        TextureAnimation sprite = GameClient.getInstance().getTextureMap().getSectionAt(centerU, centerV);

        return sprite;
    }

    // Switches between the 7-int and the 14-int per-vertex layout, depending on the display mode.
    private void normalizeVertexData() {
        if (DisplayConfig.isSpnActive()) {
            // Only these exact sizes are converted; an array of any other length is left as it is.
            if (vertexData.length == 28) {
                vertexData = expandVertexData(vertexData);
            }
        } else {
            if (vertexData.length == 56) {
                vertexData = compactVertexData(vertexData);
            }
        }
    }

    private static int[] expandVertexData(int[] src) {
        int stride = src.length / 4;          // 7
        int newStride = stride * 2;           // 14
        int[] dst = new int[newStride * 4];   // 56

        for (int i = 0; i < 4; i++) {
            // Each 7-int vertex lands at the start of its 14-int slot; the second half of every
            // slot stays zero.
            GenUtil.copyRange(src, i * stride, dst, i * newStride, stride);
        }

        return dst;
    }

    private static int[] compactVertexData(int[] src) {
        int stride = src.length / 4;          // 14
        int newStride = stride / 2;           // 7
        int[] dst = new int[newStride * 4];   // 28

        for (int i = 0; i < 4; i++) {
            // Only the first seven ints of each 14-int vertex are kept; the rest is dropped.
            GenUtil.copyRange(src, i * stride, dst, i * newStride, newStride);
        }

        return dst;
    }

}
