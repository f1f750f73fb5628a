/*
 * Spawns small, half-scale particles textured from an item's model. A particle starts either at
 * rest or, through the velocity constructor, with damped starting motion plus a velocity from the
 * caller. The three nested factories adapt the ParticleFactory signature that ParticleManager
 * dispatches on: two use fixed items from ResourceKeys and ignore velocity and args, while Factory
 * reads an item id and optional meta from args. Each particle reports layer 1, so ParticleManager
 * draws it with LightMap.blockLocation bound, and render places it as a camera-facing quad offset
 * by the shared Particle2 camera fields.
 */
package app.ui;

public class BlockDustParticle extends Particle2
{
    protected BlockDustParticle(World world, double x, double y, double z, Item item)
    {
        this(world, x, y, z, item, 0);
    }

    protected BlockDustParticle(World world, double x, double y, double z, double velX, double velY, double velZ, Item item, int meta)
    {
        // The constructor called here passes zero velocity to the superclass, so the motion scaled
        // below is whatever Particle2 set up; it is cut to a tenth before the caller's velocity is
        // added on top.
        this(world, x, y, z, item, meta);
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        this.motionX += velX;
        this.motionY += velY;
        this.motionZ += velZ;
    }

    protected BlockDustParticle(World world, double x, double y, double z, Item item, int meta)
    {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // The sprite comes from the item renderer's model registry for this item and meta, so
        // construction relies on GameClient already having an item renderer.
        this.setSprite(GameClient.getInstance().getItemRenderer().getModelRegistry().getModel(item, meta));
        this.blue = 1.0F;
        this.green = 1.0F;
        this.red = 1.0F;
        this.gravity = Blocks2.gravitySourceBlock.bv;
        // Halving scale also halves the quad half-size that render derives as 0.1 * scale.
        this.scale /= 2.0F;
    }

    @Override
    public int getFxLayer()
    {
        return 1;
    }

    @Override
    public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotX, float rotXY, float rotZ, float rotXZ, float rotYZ)
    {
        // Fallback UVs used when no sprite is set: spriteX and spriteY pick a cell in a 16-wide
        // grid, and textureOffsetX/Y shift within it by quarter cells.
        float f6 = (this.spriteX + this.textureOffsetX / 4.0F) / 16.0F;
        float f7 = f6 + 0.015609375F;
        float f8 = (this.spriteY + this.textureOffsetY / 4.0F) / 16.0F;
        float f9 = f8 + 0.015609375F;
        float f10 = 0.1F * this.scale;

        // With a sprite, the quad covers a quarter of it on each axis; for textureOffsetX 1, U
        // runs from sprite coordinate 4 to 8 out of 16.
        if (this.sprite != null)
        {
            f6 = this.sprite.interpolateU(this.textureOffsetX / 4.0F * 16.0F);
            f7 = this.sprite.interpolateU((this.textureOffsetX + 1.0F) / 4.0F * 16.0F);
            f8 = this.sprite.interpolateV(this.textureOffsetY / 4.0F * 16.0F);
            f9 = this.sprite.interpolateV((this.textureOffsetY + 1.0F) / 4.0F * 16.0F);
        }

        // Position is interpolated between the previous and current tick by partialTicks, then
        // made camera-relative using the values ParticleManager.renderParticles stores in
        // Particle2 before drawing.
        float f11 = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
        float f12 = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
        float f13 = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
        // The packed light value is split into its high and low 16 bits; for 0x00F000F0 both j and
        // k come out as 240.
        int i = this.getBrightnessForRender(partialTicks);
        int j = i >> 16 & 65535;
        int k = i & 65535;
        // Four corners are written in a fixed winding, each offset along the camera rotation
        // vectors by f10, matching the four-vertex primitive that renderParticles begins.
        buffer.putPosition(f11 - rotX * f10 - rotXZ * f10, f12 - rotXY * f10, f13 - rotZ * f10 - rotYZ * f10).putTexCoord(f6, f9).setColor(this.red, this.green, this.blue, 1.0F).putTexCoordInt(j, k).nextVertex();
        buffer.putPosition(f11 - rotX * f10 + rotXZ * f10, f12 + rotXY * f10, f13 - rotZ * f10 + rotYZ * f10).putTexCoord(f6, f8).setColor(this.red, this.green, this.blue, 1.0F).putTexCoordInt(j, k).nextVertex();
        buffer.putPosition(f11 + rotX * f10 + rotXZ * f10, f12 + rotXY * f10, f13 + rotZ * f10 + rotYZ * f10).putTexCoord(f7, f8).setColor(this.red, this.green, this.blue, 1.0F).putTexCoordInt(j, k).nextVertex();
        buffer.putPosition(f11 + rotX * f10 - rotXZ * f10, f12 - rotXY * f10, f13 + rotZ * f10 - rotYZ * f10).putTexCoord(f7, f9).setColor(this.red, this.green, this.blue, 1.0F).putTexCoordInt(j, k).nextVertex();
    }

    public static class CrackFactory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            return new BlockDustParticle(world, x, y, z, ResourceKeys.crackItem);
        }
    }

    public static class DiggingFactory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            return new BlockDustParticle(world, x, y, z, ResourceKeys.diggingItem);
        }
    }

    public static class Factory implements ParticleFactory
    {
        @Override
        public Particle2 create(int particleId, World world, double x, double y, double z, double velX, double velY, double velZ, int... args)
        {
            // args[0] is the item id and must be present; args[1], when given, is the meta,
            // otherwise meta is 0.
            int meta = args.length > 1 ? args[1] : 0;
            return new BlockDustParticle(world, x, y, z, velX, velY, velZ, Item.getItemById(args[0]), meta);
        }
    }
}
