/*
 * Plays a short self-drawn sprite-sheet animation at a fixed point. It keeps its own age2/maxAge2
 * counters, with a lifetime of 6 to 9 ticks. render() maps the current age to one of 16 cells in a
 * 4 by 4 sheet and draws that cell as a camera-facing quad. It binds its own texture and vertex
 * format and flushes immediately, setting and restoring blend state around the draw. update() only
 * advances the counter and kills the particle when it reaches maxAge2. The factory passes the
 * client's texture manager and the X velocity argument as the size.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SpriteParticle extends Particle2 {

    private static final ResourceLocation spriteSheet = new ResourceLocation(StringProvider.particleTexturePath());
    /**
     * The vertex format's element order must match the per-vertex call order in render(), ending
     * with two padding elements.
     */
    private static final VertexFormat renderState = new VertexFormat().addElement(VertexFormats.POSITION).addElement(VertexFormats.NORMAL).addElement(VertexFormats.COLOR).addElement(VertexFormats.UV).addElement(VertexFormats.PADDING).addElement(VertexFormats.PADDING_SHORT);

    private int age2;
    private int maxAge2;
    private TextureManager textureManager;
    private float scale2;

    /**
     * The particle never moves, because the superclass receives zero velocity. The size argument
     * only shrinks the quad, and velY and velZ are not used.
     */
    protected SpriteParticle(TextureManager textureManager, World world, double x, double y, double z, double size, double velY, double velZ) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.textureManager = textureManager;
        this.maxAge2 = 6 + GenUtil.nextInt(this.random, 4);
        this.red = this.blue = this.green = GenUtil.nextFloat(this.random) * 0.6f + 0.4f;
        // A size of 0 gives scale2 = 1 and a quad half-width of 2; a size of 1 gives 0.5 and a
        // half-width of 1.
        this.scale2 = 1.0f - (float)size * 0.5f;
    }

    @Override
    public void render(BufferBuilder renderer, Entity entity, float partialTicks, float cosYaw, float cosPitch, float cosPitchXY, float cosPitchXZ, float sinPitchXZ) {
        // The frame runs from 0 to 15 over the lifetime. For example, with maxAge2 8, age2 4 and
        // partialTicks 0 it is 7; it is skipped once it goes past 15.
        int frame = (int)(((float)this.age2 + partialTicks) * 15.0f / (float)this.maxAge2);
        // the sprite sheet holds 16 frames in a 4x4 grid
        if (frame <= 15) {
            this.textureManager.bindTexture(spriteSheet);
            // Frame 7 maps to column 3 and row 1, so minU is 0.75 and minV is 0.25. The span of
            // 0.24975 is just under a quarter, which keeps each quad inside its cell.
            float minU = (float)(frame % 4) / 4.0f;
            float maxU = minU + 0.24975f;
            float minV = (float)(frame / 4) / 4.0f;
            float maxV = minV + 0.24975f;
            float size = 2.0f * this.scale2;
            float rX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
            float rY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
            float rZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
            GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlState.enableBlend();
            FogRenderer.disableFog();
            // The quad is drawn at once in mode 7 with this particle's own format, rather than
            // with the other particles in the shared buffer.
            renderer.beginDrawing(7, renderState);
            renderer.putPosition(rX - cosYaw * size - cosPitchXZ * size, rY - cosPitch * size, rZ - cosPitchXY * size - sinPitchXZ * size).putTexCoord((double)maxU, (double)maxV).setColor(this.red, this.green, this.blue, 1.0f).putTexCoordInt(0, 240).putNormal(0.0f, 1.0f, 0.0f).nextVertex();
            renderer.putPosition(rX - cosYaw * size + cosPitchXZ * size, rY + cosPitch * size, rZ - cosPitchXY * size + sinPitchXZ * size).putTexCoord((double)maxU, (double)minV).setColor(this.red, this.green, this.blue, 1.0f).putTexCoordInt(0, 240).putNormal(0.0f, 1.0f, 0.0f).nextVertex();
            renderer.putPosition(rX + cosYaw * size + cosPitchXZ * size, rY + cosPitch * size, rZ + cosPitchXY * size + sinPitchXZ * size).putTexCoord((double)minU, (double)minV).setColor(this.red, this.green, this.blue, 1.0f).putTexCoordInt(0, 240).putNormal(0.0f, 1.0f, 0.0f).nextVertex();
            renderer.putPosition(rX + cosYaw * size - cosPitchXZ * size, rY - cosPitch * size, rZ + cosPitchXY * size - sinPitchXZ * size).putTexCoord((double)minU, (double)maxV).setColor(this.red, this.green, this.blue, 1.0f).putTexCoordInt(0, 240).putNormal(0.0f, 1.0f, 0.0f).nextVertex();
            // Flushing before disabling blend makes sure the quad is submitted while blending is
            // still on.
            ModelCache.getDefault().flush();
            GlState.disableBlend();
        }
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 61680;
    }

    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Death comes when age2 equals maxAge2, so the last frame drawn comes from age2 = maxAge2
        // - 1 plus partialTicks.
        ++this.age2;
        if (this.age2 == this.maxAge2) {
            this.setDead();
        }
    }

    @Override
    public int getFxLayer() {
        return 3;
    }

    /**
     * The factory reads the texture manager from GameClient.getInstance(), which must be non-null,
     * and passes velX on as the size.
     */
    public static class SpriteParticleFactory implements ParticleFactory {
        @Override
        public Particle2 create(int id, World world, double x, double y, double z, double velX, double velY, double velZ, int ... args) {
            return new SpriteParticle(GameClient.getInstance().getTextureManager(), world, x, y, z, velX, velY, velZ);
        }
    }
}
