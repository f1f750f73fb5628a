/*
 * Builds an axis-aligned textured box for a model part from eight corner vertices and six quads.
 * The quads' texture rectangles are laid out from one UV origin using the box's width, height and
 * depth. The public bounds keep the unexpanded size, while the vertices are pushed outward by the
 * expansion on every side. When flipped, the X extremes are swapped and every face is reversed;
 * render draws the six faces in order.
 */
package app.ui;

public class CuboidModelBox
{
    private TexturedVertex[] corners;
    private Quad[] faces;
    public final float minX;
    public final float minY;
    public final float minZ;
    public final float maxX;
    public final float maxY;
    public final float maxZ;
    public String name;

    public CuboidModelBox(ModelRenderer renderer, int texCoordU, int texCoordV, float x, float y, float z, int width, int height, int depth, float expansion)
    {
        // This form uses the renderer's current mirror flag as the flip setting.
        this(renderer, texCoordU, texCoordV, x, y, z, width, height, depth, expansion, renderer.mirror);
    }

    public CuboidModelBox(ModelRenderer renderer, int texCoordU, int texCoordV, float x, float y, float z, int width, int height, int depth, float expansion, boolean flipped)
    {
        this.minX = x;
        this.minY = y;
        this.minZ = z;
        // The bounds ignore the expansion. For example, x = -4, width 8 and expansion 0.5 give
        // minX -4 and maxX 4, while the vertices span -4.5 to 4.5.
        this.maxX = x + (float)width;
        this.maxY = y + (float)height;
        this.maxZ = z + (float)depth;
        this.corners = new TexturedVertex[8];
        this.faces = new Quad[6];
        float f = x + (float)width;
        float f1 = y + (float)height;
        float f2 = z + (float)depth;
        x = x - expansion;
        y = y - expansion;
        z = z - expansion;
        f = f + expansion;
        f1 = f1 + expansion;
        f2 = f2 + expansion;

        // Swapping the X extremes mirrors the vertices; the faces built from them are then
        // reversed after construction.
        if (flipped)
        {
            float f3 = f;
            f = x;
            x = f3;
        }

        // Corners 0–3 lie on the expanded minimum Z plane and 4–7 on the maximum Z plane, in the
        // same X and Y order.
        TexturedVertex posTextureVertex7 = new TexturedVertex(x, y, z, 0.0F, 0.0F);
        TexturedVertex posTextureVertex = new TexturedVertex(f, y, z, 0.0F, 8.0F);
        TexturedVertex posTextureVertex1 = new TexturedVertex(f, f1, z, 8.0F, 8.0F);
        TexturedVertex posTextureVertex2 = new TexturedVertex(x, f1, z, 8.0F, 0.0F);
        TexturedVertex posTextureVertex3 = new TexturedVertex(x, y, f2, 0.0F, 0.0F);
        TexturedVertex posTextureVertex4 = new TexturedVertex(f, y, f2, 0.0F, 8.0F);
        TexturedVertex posTextureVertex5 = new TexturedVertex(f, f1, f2, 8.0F, 8.0F);
        TexturedVertex posTextureVertex6 = new TexturedVertex(x, f1, f2, 8.0F, 0.0F);
        this.corners[0] = posTextureVertex7;
        this.corners[1] = posTextureVertex;
        this.corners[2] = posTextureVertex1;
        this.corners[3] = posTextureVertex2;
        this.corners[4] = posTextureVertex3;
        this.corners[5] = posTextureVertex4;
        this.corners[6] = posTextureVertex5;
        this.corners[7] = posTextureVertex6;
        // Worked layout with UV origin (0,0) and width, height and depth all 8. Faces 1, 4, 0 and
        // 5 form a row at v 8–16, spanning u 0–8, 8–16, 16–24 and 24–32. Face 2 sits above at u
        // 8–16, v 0–8. Face 3 covers u 16–24 with v running from 8 down to 0.
        this.faces[0] = new Quad(new TexturedVertex[] {posTextureVertex4, posTextureVertex, posTextureVertex1, posTextureVertex5}, texCoordU + depth + width, texCoordV + depth, texCoordU + depth + width + depth, texCoordV + depth + height, renderer.textureWidth, renderer.textureHeight);
        this.faces[1] = new Quad(new TexturedVertex[] {posTextureVertex7, posTextureVertex3, posTextureVertex6, posTextureVertex2}, texCoordU, texCoordV + depth, texCoordU + depth, texCoordV + depth + height, renderer.textureWidth, renderer.textureHeight);
        this.faces[2] = new Quad(new TexturedVertex[] {posTextureVertex4, posTextureVertex3, posTextureVertex7, posTextureVertex}, texCoordU + depth, texCoordV, texCoordU + depth + width, texCoordV + depth, renderer.textureWidth, renderer.textureHeight);
        this.faces[3] = new Quad(new TexturedVertex[] {posTextureVertex1, posTextureVertex2, posTextureVertex6, posTextureVertex5}, texCoordU + depth + width, texCoordV + depth, texCoordU + depth + width + width, texCoordV, renderer.textureWidth, renderer.textureHeight);
        this.faces[4] = new Quad(new TexturedVertex[] {posTextureVertex, posTextureVertex7, posTextureVertex2, posTextureVertex1}, texCoordU + depth, texCoordV + depth, texCoordU + depth + width, texCoordV + depth + height, renderer.textureWidth, renderer.textureHeight);
        this.faces[5] = new Quad(new TexturedVertex[] {posTextureVertex3, posTextureVertex4, posTextureVertex5, posTextureVertex6}, texCoordU + depth + width + depth, texCoordV + depth, texCoordU + depth + width + depth + width, texCoordV + depth + height, renderer.textureWidth, renderer.textureHeight);

        if (flipped)
        {
            for (int i = 0; i < this.faces.length; ++i)
            {
                this.faces[i].reverse();
            }
        }
    }

    /**
     * Faces are drawn in array order, and each quad receives the same scale.
     */
    public void render(BufferBuilder renderer, float scale)
    {
        for (int i = 0; i < this.faces.length; ++i)
        {
            this.faces[i].render(renderer, scale);
        }
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public CuboidModelBox setBoxName(String string)
    {
        this.name = string;
        return this;
    }
}
