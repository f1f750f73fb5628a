/*
 * Draws a Painting entity as a flat slab one model unit thick, built from 16-by-16-unit tiles that
 * cover the entity's textureRegion. doRender sets up the transform (position, yaw, and a 1/16
 * scale) and binds the shared texture. It then calls addBoxVertices, which emits six faces for
 * each tile. Before each tile is emitted, applyLightAt reads the light of the world block behind
 * that tile, so lighting can differ from tile to tile. The base class's doRender runs last, after
 * the matrix has been popped.
 */
package app.ui;

import app.bridge2.StringProvider;

public class ChestRenderer2 extends EntityRenderBase<Painting> {

    /**
     * One texture serves every instance; getEntityTexture returns it, so bindEntityTexture in
     * doRender binds this location.
     */
    private static final ResourceLocation texture = new ResourceLocation(StringProvider.getChestTexturePath());

    public ChestRenderer2(EntityRenderer manager) {

        super(manager);

    }

    @Override
    public void doRender(Painting chest, double x, double y, double z, float rotationYaw, float partialTicks) {

        // The push/pop pair confines translate, rotate and scale to this entity's geometry; the
        // matrix is restored before super.doRender runs.
        GlState.pushMatrix();

        GlState.translate(x, y, z);
        // Turns about the Y axis by 180 minus the yaw, so yaw 90 gives a 90 degree turn and yaw 0
        // gives 180.
        GlState.rotate((180.0F - rotationYaw), 0.0F, 1.0F, 0.0F);

        GlState.enableRescaleNormal();

        this.bindEntityTexture(chest);

        Painting.Region region = chest.textureRegion;

        // At 0.0625 per unit, 16 model units span one world unit, which is why applyLightAt
        // divides its offsets by 16 to get block offsets.
        float scale = 0.0625F;

        GlState.scale(scale, scale, scale);

        // The region's height is passed as depth; u and v are pixel offsets into a texture
        // addressed as 256 pixels across, as the divisions by 256 below show.
        addBoxVertices(chest, region.width, region.height, region.u, region.v);

        GlState.popMatrix();
        GlState.disableRescaleNormal();

        super.doRender(chest, x, y, z, rotationYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Painting chest) {
        return texture;
    }

    private void addBoxVertices(Painting chest, int width, int depth, int u, int v) {

        // Centres the slab on the origin: width 32 spans x from -16 to 16, and btm_z 0.5 puts the
        // front face at z -0.5 and the back at +0.5.
        float btm_x = -width / 2.0F;
        float btm_y = -depth / 2.0F;
        float btm_z = 0.5F;

        // These back, edge and side UVs are fixed, so every tile uses the same patch of texture on
        // those faces whatever the region is.
        float backU0 = 0.75F;
        float backU1 = 0.8125F;
        float backV0 = 0.0F;
        float backV1 = 0.0625F;

        float edgeU0 = 0.75F;
        float edgeU1 = 0.8125F;
        float edgeV0 = 0.001953125F;
        float edgeV1 = 0.001953125F;
        float sideU0 = 0.7519531F;
        float sideU1 = 0.7519531F;
        float sideV0 = 0.0F;
        float sideV1 = 0.0625F;

        // Integer division sets the tile count: width 40 gives 2 tiles covering 32 units and
        // leaves 8 units without geometry, and a width below 16 gives no tiles at all.
        for (int j = 0; j < width / 16; ++j) {
            for (int k = 0; k < depth / 16; ++k) {

                // x0 is the tile's higher x edge and x1 its lower one: with width 32, j=0 gives
                // x0=0 and x1=-16, and j=1 gives x0=16 and x1=0; y0 and y1 follow the same
                // pattern.
                float x0 = btm_x + (j + 1) * 16;

                float x1 = btm_x + (j * 16);

                float y0 = btm_y + (k + 1) * 16;

                float y1 = btm_y + (k * 16);

                // Passes the tile centre in model units; for the first tile of a 32-by-16 region
                // that is (-8, 0).
                applyLightAt(chest, (x0 + x1) / 2.0F, (y0 + y1) / 2.0F);

                // U counts down from the region's right edge: with u=0, width 32 and j=0, artU0 is
                // 32/256 and artU1 is 16/256, and the front face pairs x1 with artU0, so U falls
                // as x rises.
                float artU0 = (u + width - (j * 16)) / 256.0F;

                float artU1 = (u + width - ((j + 1) * 16)) / 256.0F;

                // V works the same way: row k=0, the lowest y, samples from v+depth back to
                // v+depth-16 in the texture.
                float artV0 = (v + depth - (k * 16)) / 256.0F;

                float artV1 = (v + depth - ((k + 1) * 16)) / 256.0F;

                // The buffer is begun and flushed inside the loop, so each tile is submitted on
                // its own and is drawn with the light that applyLightAt set just before it.
                ModelCache modelcache = ModelCache.getDefault();
                BufferBuilder vertexbuffer = modelcache.getCache();

                vertexbuffer.beginDrawing(7, VertexFormats.entityFormat);

                // The front face at z -0.5, with normal -Z, is the only one that carries the
                // region's art; the five groups of four vertices after it are the back (+Z), the
                // edges (+Y at y0, -Y at y1) and the sides, all using the fixed UVs.
                vertexbuffer.putPosition(x0, y1, -btm_z).putTexCoord(artU1, artV0).putNormal(0.0F, 0.0F, -1.0F).nextVertex();
                vertexbuffer.putPosition(x1, y1, -btm_z).putTexCoord(artU0, artV0).putNormal(0.0F, 0.0F, -1.0F).nextVertex();
                vertexbuffer.putPosition(x1, y0, -btm_z).putTexCoord(artU0, artV1).putNormal(0.0F, 0.0F, -1.0F).nextVertex();
                vertexbuffer.putPosition(x0, y0, -btm_z).putTexCoord(artU1, artV1).putNormal(0.0F, 0.0F, -1.0F).nextVertex();

                vertexbuffer.putPosition(x0, y0, btm_z).putTexCoord(backU0, backV0).putNormal(0.0F, 0.0F, 1.0F).nextVertex();
                vertexbuffer.putPosition(x1, y0, btm_z).putTexCoord(backU1, backV0).putNormal(0.0F, 0.0F, 1.0F).nextVertex();
                vertexbuffer.putPosition(x1, y1, btm_z).putTexCoord(backU1, backV1).putNormal(0.0F, 0.0F, 1.0F).nextVertex();
                vertexbuffer.putPosition(x0, y1, btm_z).putTexCoord(backU0, backV1).putNormal(0.0F, 0.0F, 1.0F).nextVertex();

                vertexbuffer.putPosition(x0, y0, -btm_z).putTexCoord(edgeU0, edgeV0).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x1, y0, -btm_z).putTexCoord(edgeU1, edgeV0).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x1, y0, btm_z).putTexCoord(edgeU1, edgeV1).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x0, y0, btm_z).putTexCoord(edgeU0, edgeV1).putNormal(0.0F, 1.0F, 0.0F).nextVertex();

                vertexbuffer.putPosition(x0, y1, btm_z).putTexCoord(edgeU0, edgeV0).putNormal(0.0F, -1.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x1, y1, btm_z).putTexCoord(edgeU1, edgeV0).putNormal(0.0F, -1.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x1, y1, -btm_z).putTexCoord(edgeU1, edgeV1).putNormal(0.0F, -1.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x0, y1, -btm_z).putTexCoord(edgeU0, edgeV1).putNormal(0.0F, -1.0F, 0.0F).nextVertex();

                vertexbuffer.putPosition(x0, y0, btm_z).putTexCoord(sideU1, sideV0).putNormal(-1.0F, 0.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x0, y1, btm_z).putTexCoord(sideU1, sideV1).putNormal(-1.0F, 0.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x0, y1, -btm_z).putTexCoord(sideU0, sideV1).putNormal(-1.0F, 0.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x0, y0, -btm_z).putTexCoord(sideU0, sideV0).putNormal(-1.0F, 0.0F, 0.0F).nextVertex();

                vertexbuffer.putPosition(x1, y0, -btm_z).putTexCoord(sideU1, sideV0).putNormal(1.0F, 0.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x1, y1, -btm_z).putTexCoord(sideU1, sideV1).putNormal(1.0F, 0.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x1, y1, btm_z).putTexCoord(sideU0, sideV1).putNormal(1.0F, 0.0F, 0.0F).nextVertex();
                vertexbuffer.putPosition(x1, y0, btm_z).putTexCoord(sideU0, sideV0).putNormal(1.0F, 0.0F, 0.0F).nextVertex();

                // Submits this tile's 24 vertices before the next tile changes the light.
                modelcache.flush();

            }

        }

    }

    /**
     * Samples light at the block under the tile centre. The horizontal offset runs along the wall,
     * across facing, and its sign follows facing, so the sampled block follows the rotated
     * artwork.
     */
    private void applyLightAt(Painting chest, float offsetX, float offsetY) {

        // Starts from the entity's own block and always shifts y by offsetY/16 blocks; facing then
        // decides which horizontal axis is shifted. For example, with posX 10.3, offsetX -8 and
        // facing NORTH, x becomes floor(10.3 - 0.5) = 9.
        int x = MathUtil.floor(chest.posX);
        int y = MathUtil.floor(chest.posY + offsetY / 16.0F);
        int z = MathUtil.floor(chest.posZ);

        EnumFacing facing = chest.facing;

        if (facing == EnumFacing.EAST) {
            z = MathUtil.floor(chest.posZ + offsetX / 16.0F);
        }

        if (facing == EnumFacing.SOUTH) {
            x = MathUtil.floor(chest.posX - offsetX / 16.0F);
        }

        if (facing == EnumFacing.WEST) {
            z = MathUtil.floor(chest.posZ - offsetX / 16.0F);
        }

        if (facing == EnumFacing.NORTH) {
            x = MathUtil.floor(chest.posX + offsetX / 16.0F);
        }

        int light = this.renderManager.renderWorld.getCombinedLight(new BlockPos(x, y, z), 0);

        // Splits the packed light into the remainder and quotient by 65536: a value of 3*65536+10
        // gives lightX 10 and lightY 3, which are then passed to GlDispatch.setPolygonOffset on
        // textureUnit1.
        int lightX = (light % 65536);
        int lightY = (light / 65536);

        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, lightX, lightY);

        // Resets the colour to white before the tile's vertices are emitted.
        GlState.setColor(1.0F, 1.0F, 1.0F);

    }

}
