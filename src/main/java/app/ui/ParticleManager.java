/*
 * Owns every live particle and particle emitter for one world. It creates particles through
 * factories keyed by numeric particle id and stores them in a 4 by 2 grid of lists: the first
 * index is the layer a particle reports, the second separates translucent (0) from fully opaque
 * (1) particles. Each tick, updateParticles advances every list and the emitter list and drops
 * what died; each frame, renderParticles draws layers 0 to 2 and renderLitParticles handles layer
 * 3. Block hit and destroy helpers build BlockDustParticle2 instances directly and pass them
 * through addParticle, and setWorld wipes all state when the world changes.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ParticleManager
{
    private static final ResourceLocation texture = new ResourceLocation(StringProvider.particlesTexture());
    protected World world;
    /**
     * Indexed [layer][opacity]; the constructor fills every inner array and list, so any index 0–3
     * by 0–1 is non-null afterwards.
     */
    private List[][] particles = new List[4][];
    /**
     * SpawnerParticle emitters, kept apart from the particle grid and not counted by
     * getParticleData.
     */
    private List entities = GenUtil.newArrayList();
    private TextureManager renderer;
    private Random rand = new Random();
    /**
     * Maps a boxed particle id to its ParticleFactory; createParticle looks factories up here.
     */
    private Map factories = GenUtil.newHashMap();
    
    private static final String classId = "CL_00000915";

    public ParticleManager(World world, TextureManager renderer)
    {
        this.world = world;
        this.renderer = renderer;

        for (int i = 0; i < 4; ++i)
        {
            this.particles[i] = new List[2];

            for (int j = 0; j < 2; ++j)
            {
                this.particles[i][j] = GenUtil.newArrayList();
            }
        }

        // The lists and the factory map must both be ready before createParticle or addParticle is
        // used.
        this.registerFactories();
    }

    /**
     * Binds each EnumParticleTypes id to the factory that builds it; some ids share a factory
     * class, such as SMOKE and SMOKE_SECONDARY.
     */
    private void registerFactories()
    {
        this.addFactory(EnumParticleTypes.GRAVITY.getParticleID(), new GravityParticle.Factory());
        this.addFactory(EnumParticleTypes.DRIP_2.getParticleID(), new DripParticle2.Factory());
        this.addFactory(EnumParticleTypes.MIST.getParticleID(), new MistParticle.Factory());
        this.addFactory(EnumParticleTypes.SMOKE_3.getParticleID(), new SmokeParticle3.Factory());
        this.addFactory(EnumParticleTypes.PLAIN.getParticleID(), new PlainParticle.Factory());
        this.addFactory(EnumParticleTypes.DRIP.getParticleID(), new DripParticle.Factory());
        this.addFactory(EnumParticleTypes.SMOKE.getParticleID(), new SmokeParticle.Factory());
        this.addFactory(EnumParticleTypes.SPARK.getParticleID(), new SparkParticle.Factory());
        this.addFactory(EnumParticleTypes.SPARK_BOOST.getParticleID(), new SparkParticle.BoostFactory());
        this.addFactory(EnumParticleTypes.SPLASH.getParticleID(), new SplashParticle.Factory());
        this.addFactory(EnumParticleTypes.SCALED.getParticleID(), new ScaledParticle.Factory());
        this.addFactory(EnumParticleTypes.SPRAY.getParticleID(), new SprayParticle.SimpleFactory());
        this.addFactory(EnumParticleTypes.SPRAY_COLORED.getParticleID(), new SprayParticle.ColoredFactory());
        this.addFactory(EnumParticleTypes.SPRAY_FALL.getParticleID(), new SprayParticle.FallFactory());
        this.addFactory(EnumParticleTypes.SPRAY_TRANSLUCENT.getParticleID(), new SprayParticle.Factory());
        this.addFactory(EnumParticleTypes.SPRAY_TINTED.getParticleID(), new SprayParticle.TintedFactory());
        this.addFactory(EnumParticleTypes.LIQUID_WATER.getParticleID(), new LiquidParticle.WaterFactory());
        this.addFactory(EnumParticleTypes.LIQUID_LAVA.getParticleID(), new LiquidParticle.LavaFactory());
        this.addFactory(EnumParticleTypes.FLAME_OFFSET.getParticleID(), new FlameParticle.OffsetFactory());
        this.addFactory(EnumParticleTypes.SMOKE_TINTED.getParticleID(), new SmokeParticle.TintedFactory());
        this.addFactory(EnumParticleTypes.SMOKE_SECONDARY.getParticleID(), new SmokeParticle.Factory());
        this.addFactory(EnumParticleTypes.SPARK_2.getParticleID(), new SparkParticle2.Factory());
        this.addFactory(EnumParticleTypes.RISING.getParticleID(), new RisingParticle.RisingParticleFactory());
        this.addFactory(EnumParticleTypes.FALLING.getParticleID(), new FallingParticle.FallingParticleFactory());
        this.addFactory(EnumParticleTypes.FADE.getParticleID(), new FadeParticle.Factory());
        this.addFactory(EnumParticleTypes.RISING_2.getParticleID(), new RisingParticle2.Factory());
        this.addFactory(EnumParticleTypes.BASIC.getParticleID(), new BasicParticle.Factory());
        this.addFactory(EnumParticleTypes.TRAIL.getParticleID(), new TrailParticle.Factory());
        this.addFactory(EnumParticleTypes.TINTED.getParticleID(), new TintedParticle.Factory());
        this.addFactory(EnumParticleTypes.BLOCK_CRACK.getParticleID(), new BlockDustParticle.CrackFactory());
        this.addFactory(EnumParticleTypes.FALLING_2.getParticleID(), new FallingParticle2.Factory());
        this.addFactory(EnumParticleTypes.BLOCK_DIGGING.getParticleID(), new BlockDustParticle.DiggingFactory());
        this.addFactory(EnumParticleTypes.FLAME.getParticleID(), new FlameParticle.Factory());
        this.addFactory(EnumParticleTypes.DIGGING.getParticleID(), new DiggingParticle.Factory());
        this.addFactory(EnumParticleTypes.BLOCK_DUST.getParticleID(), new BlockDustParticle.Factory());
        this.addFactory(EnumParticleTypes.BLOCK_DUST_2.getParticleID(), new BlockDustParticle2.Factory());
        this.addFactory(EnumParticleTypes.FALLING_BLOCK.getParticleID(), new FallingBlock.Factory());
        this.addFactory(EnumParticleTypes.CLOUD.getParticleID(), new CloudParticle.Factory());
        this.addFactory(EnumParticleTypes.SPRITE.getParticleID(), new SpriteParticle.SpriteParticleFactory());
        this.addFactory(EnumParticleTypes.FIREWORK.getParticleID(), new FireworkEffects.FireworkSparkFactory());
        this.addFactory(EnumParticleTypes.ORB.getParticleID(), new OrbParticle.OrbParticleFactory());
        this.addFactory(EnumParticleTypes.WATER_SPLASH.getParticleID(), new WaterSplashParticle.Factory());
    }

    public void addFactory(int particleId, ParticleFactory factory)
    {
        GenUtil.mapPut(this.factories, GenUtil.boxInt(particleId), factory);
    }

    public void addEffect(Entity entity, EnumParticleTypes particleId)
    {
        // An entity other than the client player gets StackModule.stackA emitters in one call
        // (none if that is zero or less); the player always gets exactly one.
        if (entity != GameClient.getInstance().player)
        {
            for (int i = 0; i < StackModule.stackA; i++)
            {
                GenUtil.listAdd(this.entities, new SpawnerParticle(this.world, entity, particleId));
            }
        }
        else
        {
            GenUtil.listAdd(this.entities, new SpawnerParticle(this.world, entity, particleId));
        }
    }

    public Particle2 createParticle(int particleId, double x, double y, double z, double velX, double velY, double velZ, int... args)
    {
        // Returns null when no factory is registered for the id or the factory returns null;
        // otherwise the particle goes to addParticle and is returned, even if addParticle then
        // drops it because firework sparks are disabled.
        ParticleFactory factory = (ParticleFactory)GenUtil.mapGet(this.factories, GenUtil.boxInt(particleId));

        if (factory != null)
        {
            Particle2 particle = factory.create(particleId, this.world, x, y, z, velX, velY, velZ, args);

            if (particle != null)
            {
                this.addParticle(particle);
                return particle;
            }
        }

        return null;
    }

    public void addParticle(Particle2 particle)
    {
        // Null particles, and firework sparks while DisplayConfig disables them, are discarded
        // without error.
        if (particle != null && (!(particle instanceof FireworkEffects.FireworkSpark) || DisplayConfig.isFireworkSparksEnabled()))
        {
            // getFxLayer is used directly as an array index, so it must be 0–3.
            int j = particle.getFxLayer();
            // Any alpha other than exactly 1.0 lands in list 0; for example,
            // SprayParticle.Factory's 0.15 goes there.
            int k = particle.getAlpha() != 1.0F ? 0 : 1;

            // Each list holds at most 4000 entries; the oldest, at index 0, is removed to make
            // room.
            if (GenUtil.listSize(this.particles[j][k]) >= 4000)
            {
                GenUtil.listRemoveAt(this.particles[j][k], 0);
            }

            // A DiggingParticle at exactly the same position as an existing one is not added;
            // mergeParticle refreshes the existing one instead.
            if (!(particle instanceof DiggingParticle) || !this.mergeParticle(particle, this.particles[j][k]))
            {
                GenUtil.listAdd(this.particles[j][k], particle);
            }
        }
    }

    public void updateParticles()
    {
        for (int i = 0; i < 4; ++i)
        {
            this.updateLayer(i);
        }

        // Dead emitters are gathered and removed after the loop so the list is not changed while
        // it is being iterated.
        ArrayList list = GenUtil.newArrayList();
        Iterator i = GenUtil.iterator(this.entities);

        while (GenUtil.hasNext(i))
        {
            Object entity = GenUtil.next(i);
            SpawnerParticle entityparticleemitter = (SpawnerParticle)entity;
            entityparticleemitter.update();

            if (entityparticleemitter.isDead)
            {
                GenUtil.arrayListAdd(list, entityparticleemitter);
            }
        }

        GenUtil.removeAll(this.entities, list);
    }

    private void updateLayer(int layerId)
    {
        for (int i = 0; i < 2; ++i)
        {
            this.updateList(this.particles[layerId][i]);
        }
    }

    private void updateList(List particleList)
    {
        // Dead particles are collected and removed only after the pass, so indices stay valid
        // while the loop runs.
        ArrayList list = GenUtil.newArrayList();

        for (int i = 0; i < GenUtil.listSize(particleList); ++i)
        {
            final Particle2 particle2 = (Particle2)GenUtil.listGet(particleList, i);
            this.updateParticle(particle2);

            if (particle2.isDead)
            {
                GenUtil.arrayListAdd(list, particle2);
            }
        }

        GenUtil.removeAll(particleList, list);
    }

    /**
     * Any throwable from a particle's update is turned into a crash report carrying the particle's
     * text and its layer name, then rethrown as ReportedException, which ends the rest of the
     * update.
     */
    private void updateParticle(final Particle2 particle2)
    {
        try
        {
            particle2.update();
        }
        catch (Throwable throwable)
        {
            CrashReport crashreport = CrashReport.fromThrowable(throwable, StringProvider.tickCrashTitle());
            CrashReportCategory crashreportcategory = crashreport.addCategory(StringProvider.tickCrashCategory());
            final int j = particle2.getFxLayer();
            // Details are supplied as Callables, so their strings are built only when the report
            // asks for them.
            crashreportcategory.addDetail(StringProvider.particleDetailLabel(), new Callable()
            {
                private static final String classIdParticle = "CL_00000916";

                public String getText() throws Exception
                {
                    return particle2.toString();
                }

                @Override
                public Object call() throws Exception
                {
                    return this.getText();
                }
            });
            crashreportcategory.addDetail(StringProvider.layerDetailLabel(), new Callable()
            {
                private static final String classIdLayer = "CL_00000917";

                public String getText() throws Exception
                {
                    // Layers 0, 1 and 3 have named labels; any other layer, such as 2, is shown as
                    // the layer prefix followed by its number.
                    return j == 0 ? StringProvider.layerZeroName() : (j == 1 ? StringProvider.layerOneName() : (j == 3 ? StringProvider.layerThreeName() : GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(StringProvider.layerPrefix()), j))));
                }

                @Override
                public Object call() throws Exception
                {
                    return this.getText();
                }
            });
            throw new ReportedException(crashreport);
        }
    }

    public void renderParticles(Entity entity, float partialTicks)
    {
        float f1 = RenderView.getRotationX();
        float f2 = RenderView.getRotationZ();
        float f3 = RenderView.getRotationXZ();
        float f4 = RenderView.getRotationYZ();
        float f5 = RenderView.getRotationXY();
        // The camera position is interpolated the same way particles interpolate theirs and stored
        // in static Particle2 fields that each particle's render subtracts, so it must be set
        // before any particle draws.
        Particle2.cameraX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        Particle2.cameraY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        Particle2.cameraZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        GlState.enableBlend();
        // OpenGL source-alpha / one-minus-source-alpha blending, with an alpha test that passes
        // almost any non-zero alpha; both are restored after the loop.
        GlState.blendFunc(770, 771);
        GlState.alphaFunc(516, 0.003921569F);

        // Only layers 0–2 are drawn here; layer 3 is left to renderLitParticles.
        for (int i = 0; i < 3; ++i)
        {
            final int l = i;

            for (int j = 0; j < 2; ++j)
            {
                if (!GenUtil.listIsEmpty(this.particles[l][j]))
                {
                    // The translucent list draws without depth writes, so particles behind it
                    // still show; the opaque list writes depth.
                    switch (j)
                    {
                        case 0:
                            GlState.depthMask(false);
                            break;
                        case 1:
                            GlState.depthMask(true);
                    }

                    // Layer 1 particles, such as BlockDustParticle, sample LightMap.blockLocation;
                    // every other layer here uses the particle sheet.
                    switch (l)
                    {
                        case 1:
                            this.renderer.bindTexture(LightMap.blockLocation);
                            break;
                        default:
                            this.renderer.bindTexture(texture);
                    }

                    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                    ModelCache modelcache = ModelCache.getDefault();
                    BufferBuilder builder = modelcache.getCache();
                    // Each non-empty list forms one batch of four-vertex primitives, flushed once
                    // its loop ends.
                    builder.beginDrawing(7, VertexFormats.terrainFormat);

                    for (int k = 0; k < GenUtil.listSize(this.particles[l][j]); ++k)
                    {
                        final Particle2 particle = (Particle2)GenUtil.listGet(this.particles[l][j], k);

                        try
                        {
                            // Argument order places f5 second so that f1, f5, f2, f3, f4 line up
                            // with rotX, rotXY, rotZ, rotXZ, rotYZ.
                            particle.render(builder, entity, partialTicks, f1, f5, f2, f3, f4);
                        }
                        catch (Throwable crashreport1)
                        {
                            CrashReport crashreport = CrashReport.fromThrowable(crashreport1, StringProvider.renderCrashTitle());
                            CrashReportCategory crashreportcategory = crashreport.addCategory(StringProvider.renderCrashCategory());
                            crashreportcategory.addDetail(StringProvider.particleDetailLabel(), new Callable()
                            {
                                private static final String classIdParticle = "CL_00000918";

                                public String getText() throws Exception
                                {
                                    return particle.toString();
                                }

                                @Override
                                public Object call() throws Exception
                                {
                                    return this.getText();
                                }
                            });
                            crashreportcategory.addDetail(StringProvider.layerDetailLabel(), new Callable()
                            {
                                private static final String classIdLayer = "CL_00000919";

                                public String getText() throws Exception
                                {
                                    return l == 0 ? StringProvider.layerZeroName() : (l == 1 ? StringProvider.layerOneName() : (l == 3 ? StringProvider.layerThreeName() : GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(StringProvider.layerPrefix()), l))));
                                }

                                @Override
                                public Object call() throws Exception
                                {
                                    return this.getText();
                                }
                            });
                            throw new ReportedException(crashreport);
                        }
                    }

                    modelcache.flush();
                }
            }
        }

        // Restores depth writes, blending and the 0.1 alpha threshold so later rendering is not
        // affected.
        GlState.depthMask(true);
        GlState.disableBlend();
        GlState.alphaFunc(516, 0.1F);
    }

    public void renderLitParticles(Entity entity, float partialTicks)
    {
        // Degrees-to-radians factor; the five values build a camera-facing basis from yaw and
        // pitch. For yaw 0 and pitch 0, f2 is 1, f3 0, f4 0, f5 0 and f6 1.
        float f1 = 0.017453292F;
        float f2 = MathUtil.cos(entity.rotationYaw * 0.017453292F);
        float f3 = MathUtil.sin(entity.rotationYaw * 0.017453292F);
        float f4 = -f3 * MathUtil.sin(entity.rotationPitch * 0.017453292F);
        float f5 = f2 * MathUtil.sin(entity.rotationPitch * 0.017453292F);
        float f6 = MathUtil.cos(entity.rotationPitch * 0.017453292F);

        for (int i = 0; i < 2; ++i)
        {
            // Only layer 3 is handled here, in both of its opacity lists.
            List list = this.particles[3][i];

            if (!GenUtil.listIsEmpty(list))
            {
                ModelCache modelcache = ModelCache.getDefault();
                BufferBuilder builder = modelcache.getCache();

                for (int j = 0; j < GenUtil.listSize(list); ++j)
                {
                    final Particle2 particle = (Particle2)GenUtil.listGet(list, j);
                    particle.render(builder, entity, partialTicks, f2, f6, f3, f4, f5);
                }
            }
        }
    }

    /**
     * Clearing every list and emitter drops particles that were created against the previous
     * world.
     */
    public void setWorld(World worldIn)
    {
        this.world = worldIn;

        for (int i = 0; i < 4; ++i)
        {
            for (int j = 0; j < 2; ++j)
            {
                GenUtil.listClear(this.particles[i][j]);
            }
        }

        GenUtil.listClear(this.entities);
    }

    public void addBlockHitEffects(BlockPos pos, IBlockState blockState)
    {
        boolean flag = false;

        // When both reflective block hooks exist, dust spawns only if the block is not air and its
        // destroy-effects hook returned false; without the hooks, the check falls back to the
        // material not being air.
        if (ReflectCalls.blockAddDestroyEffects.exists() && ReflectCalls.blockIsAir.exists())
        {
            Block block = blockState.getBlock();
            ReflectCalls.callBoolean(block, ReflectCalls.blockIsAir, this.world, pos);
            flag = !ReflectCalls.callBoolean(block, ReflectCalls.blockIsAir, this.world, pos) && !ReflectCalls.callBoolean(block, ReflectCalls.blockAddDestroyEffects, this.world, pos, this);
        }
        else
        {
            flag = blockState.getBlock().getMaterial() != Material.air;
        }

        if (flag)
        {
            double d0 = pos.getX();
            double d1 = pos.getY();
            double d2 = pos.getZ();
            // The particles are built from the block's actual state at this position rather than
            // the passed-in state.
            blockState = blockState.getBlock().getActualState(blockState, this.world, pos);
            byte b0 = 4;

            // A 4×4×4 grid of 64 particles at sub-cell centres: for i 0 the offset is 0.125 and
            // the velocity (position minus block centre) is -0.375; for i 3 they are 0.875 and
            // 0.375, so the burst pushes outward from the middle.
            for (int i = 0; i < b0; ++i)
            {
                for (int j = 0; j < b0; ++j)
                {
                    for (int k = 0; k < b0; ++k)
                    {
                        double d3 = d0 + ((double)i + 0.5D) / (double)b0;
                        double d4 = d1 + ((double)j + 0.5D) / (double)b0;
                        double d5 = d2 + ((double)k + 0.5D) / (double)b0;
                        this.addParticle((new BlockDustParticle2(this.world, d3, d4, d5, d3 - d0 - 0.5D, d4 - d1 - 0.5D, d5 - d2 - 0.5D, blockState)).setPositionAndColor(pos));
                    }
                }
            }
        }
    }

    /**
     * Places one dust particle at a random point inside the block's bounds, inset by f on every
     * axis, then moves the coordinate on the struck side's axis to just outside that face.
     */
    public void addBlockDestroyEffects(BlockPos pos, EnumFacing side)
    {
        IBlockState iblockstate = this.world.getBlockState(pos);
        Block block = iblockstate.getBlock();

        // Blocks reporting render type -1 produce no particle.
        if (block.getRenderType() != -1)
        {
            int i = pos.getX();
            int j = pos.getY();
            int k = pos.getZ();
            float f = 0.1F;
            double d0 = (double)i + GenUtil.nextDouble(this.rand) * (block.aZ() - block.aY() - (double)(f * 2.0F)) + (double)f + block.aY();
            // For a block with Y bounds 0 and 1, d1 falls between j + 0.1 and j + 0.9.
            double d1 = (double)j + GenUtil.nextDouble(this.rand) * (block.getBlockBoundsMaxY() - block.getBlockBoundsMinY() - (double)(f * 2.0F)) + (double)f + block.getBlockBoundsMinY();
            double d2 = (double)k + GenUtil.nextDouble(this.rand) * (block.bd() - block.bc() - (double)(f * 2.0F)) + (double)f + block.bc();

            if (side == EnumFacing.DOWN)
            {
                // On the DOWN side, d1 becomes j + minY - 0.1, such as j - 0.1 for a full block;
                // each other side does the same on its own axis and face.
                d1 = (double)j + block.getBlockBoundsMinY() - (double)f;
            }

            if (side == EnumFacing.UP)
            {
                d1 = (double)j + block.getBlockBoundsMaxY() + (double)f;
            }

            if (side == EnumFacing.NORTH)
            {
                d2 = (double)k + block.bc() - (double)f;
            }

            if (side == EnumFacing.SOUTH)
            {
                d2 = (double)k + block.bd() + (double)f;
            }

            if (side == EnumFacing.WEST)
            {
                d0 = (double)i + block.aY() - (double)f;
            }

            if (side == EnumFacing.EAST)
            {
                d0 = (double)i + block.aZ() + (double)f;
            }

            // Starts with zero velocity, then the chained calls scale velocity by 0.2 and size by
            // 0.6.
            this.addParticle((new BlockDustParticle2(this.world, d0, d1, d2, 0.0D, 0.0D, 0.0D, iblockstate)).setPositionAndColor(pos).scaleVelocity(0.2F).multiplyScale(0.6F));
        }
    }

    /**
     * Moves the particle from the opaque list to the translucent list in whichever layer holds it;
     * addToBack does the reverse. A particle found in neither list is left alone.
     */
    public void addToFront(Particle2 particle)
    {
        this.moveParticle(particle, 1, 0);
    }

    public void addToBack(Particle2 particle)
    {
        this.moveParticle(particle, 0, 1);
    }

    private void moveParticle(Particle2 particle, int source, int destination)
    {
        for (int i = 0; i < 4; ++i)
        {
            if (GenUtil.listContains(this.particles[i][source], particle))
            {
                GenUtil.listRemove(this.particles[i][source], particle);
                GenUtil.listAdd(this.particles[i][destination], particle);
            }
        }
    }

    /**
     * Total of all eight lists as a decimal string; emitters are not included.
     */
    public String getParticleData()
    {
        int i = 0;

        for (int j = 0; j < 4; ++j)
        {
            for (int k = 0; k < 2; ++k)
            {
                i += GenUtil.listSize(this.particles[j][k]);
            }
        }

        return GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(), i));
    }

    /**
     * Matches on exact double equality of all three coordinates; the match's age resets to 0 so it
     * lives on as if newly spawned, and the caller skips adding the new particle.
     */
    private boolean mergeParticle(Particle2 particle, List<Particle2> list)
    {
        Iterator i = GenUtil.iterator(list);

        while (GenUtil.hasNext(i))
        {
            Particle2 particle2 = (Particle2)GenUtil.next(i);

            if (particle2 instanceof DiggingParticle && particle.posX == particle2.posX && particle.posY == particle2.posY && particle.posZ == particle2.posZ)
            {
                particle2.age = 0;
                return true;
            }
        }

        return false;
    }

    /**
     * The block's reflective hit-effects hook runs first; only when it returns false does the
     * default single dust particle spawn on the side that was hit.
     */
    public void addBlockHitEffect(BlockPos pos, RayTraceResult target)
    {
        Block block = this.world.getBlockState(pos).getBlock();
        boolean flag = ReflectCalls.callBoolean(block, ReflectCalls.blockAddHitEffects, this.world, target, this);

        if (block != null && !flag)
        {
            this.addBlockDestroyEffects(pos, target.sideHit);
        }
    }
}
