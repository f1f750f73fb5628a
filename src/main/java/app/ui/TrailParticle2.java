/*
 * Draws an entity moving toward a second entity over three ticks: render eases a point from the
 * first entity's position toward the second's interpolated position plus a vertical offset,
 * converts it to camera space and draws the first entity there, and tick counts age4 up and kills
 * the particle at maxAge4.
 */
package app.ui;

public class TrailParticle2 extends Particle2
{
    private Entity startPos;
    private Entity endPos;
    private int age4;
    private int maxAge4;
    private float yOffset;
    private EntityRenderer renderer;

    public TrailParticle2(World worldIn, Entity from, Entity to, float pullMulti)
    {
        super(worldIn, from.posX, from.posY, from.posZ, from.motionX, from.motionY, from.motionZ);
        this.renderer = GameClient.getInstance().getRenderManager();
        this.startPos = from;
        this.endPos = to;
        this.maxAge4 = 3;
        this.yOffset = pullMulti;
    }

    @Override
    public void render(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ)
    {
        // Squaring makes the motion start slow; at age4 1 and partialTicks 0.5, f = (1.5/3)^2 =
        // 0.25, a quarter of the way.
        float f = (this.age4 + partialTicks) / (float)this.maxAge4;
        f *= f;
        double d0 = this.startPos.posX;
        double d1 = this.startPos.posY;
        double d2 = this.startPos.posZ;
        double d3 = this.endPos.lastTickPosX + (this.endPos.posX - this.endPos.lastTickPosX) * (double)partialTicks;
        double d4 = this.endPos.lastTickPosY + (this.endPos.posY - this.endPos.lastTickPosY) * (double)partialTicks + (double)this.yOffset;
        double d5 = this.endPos.lastTickPosZ + (this.endPos.posZ - this.endPos.lastTickPosZ) * (double)partialTicks;
        double d6 = d0 + (d3 - d0) * (double)f;
        double d7 = d1 + (d4 - d1) * (double)f;
        double d8 = d2 + (d5 - d2) * (double)f;
        int i = this.getBrightnessForRender(partialTicks);
        // The packed brightness is split into its low and high 16-bit halves, passed as two values
        // for the first texture unit.
        int j = i % 65536;
        int k = i / 65536;
        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, (float)j / 1.0F, (float)k / 1.0F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        d6 = d6 - this.cameraX;
        d7 = d7 - this.cameraY;
        d8 = d8 - this.cameraZ;
        this.renderer.renderEntityWithShadow(this.startPos, (float)d6, (float)d7, (float)d8, this.startPos.rotationYaw, partialTicks);
    }

    @Override
    public void tick()
    {
        ++this.age4;

        if (this.age4 == this.maxAge4)
        {
            this.setDead();
        }
    }

    @Override
    public int getFxLayer()
    {
        return 3;
    }
}
