/*
 * Rebuilds a face so its texture follows the block position. It copies another face's vertex data
 * and tint, takes the facing from the vertices, and rewrites each vertex's U and V from its X, Y
 * and Z. The positions give a 0..16 coordinate per axis, which faceUvs maps into sprite
 * coordinates.
 */
package app.ui;

import app.util.GenUtil;

public class UvLockedFace extends BlockFace {
    private final TextureAnimation faceUvs;
    private static final String CLASS_ID = "CL_00002492";

    public UvLockedFace(final BlockFace face, final TextureAnimation uvs)
    {
        // The three-argument constructor leaves the sprite unset, so getBlockFaceUv later looks it
        // up from the rewritten UVs.
        super(GenUtil.copyOfInts(face.getVertexData(), face.getVertexData().length), face.tintIndex, QuadBaker.getFaceDirection(face.getVertexData()));
        this.faceUvs = uvs;
        this.remapAllVertices();
    }

    private void remapAllVertices()
    {
        for (int i = 0; i < 4; ++i)
        {
            this.remapVertex(i);
        }
    }

    private void remapVertex(final int vertexIndex)
    {
        // Position is read from the first three ints of each vertex and U and V are written at
        // offsets 4 and 5, so this works for either stride.
        final int vertexStride = this.vertexData.length / 4;
        final int startIndex = vertexStride * vertexIndex;

        final float x = GenUtil.unpackUv(this.vertexData[startIndex]);
        final float y = GenUtil.unpackUv(this.vertexData[startIndex + 1]);
        final float z = GenUtil.unpackUv(this.vertexData[startIndex + 2]);

        float u = 0.0f;
        float v = 0.0f;

        switch (this.facing)
        {
            case DOWN:
                u = x * 16.0f;
                v = (1.0f - z) * 16.0f;
                break;
            case UP:
                u = x * 16.0f;
                v = z * 16.0f;
                break;
            case NORTH:
                // On the north face U runs against X; a vertex at X 0.25 and Y 1 gets U 12 and V
                // 0.
                u = (1.0f - x) * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
            case SOUTH:
                u = x * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
            case WEST:
                u = z * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
            case EAST:
                u = (1.0f - z) * 16.0f;
                v = (1.0f - y) * 16.0f;
                break;
        }

        this.vertexData[startIndex + 4] = GenUtil.packUv(this.faceUvs.toSpriteU(u));
        this.vertexData[startIndex + 4 + 1] = GenUtil.packUv(this.faceUvs.toSpriteV(v));
    }
}
