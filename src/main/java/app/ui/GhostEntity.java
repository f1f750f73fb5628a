/*
 * A small hostile mob that goes after players through melee, pathing, looking and orbit goals, and
 * through target goals that call for help and pick the nearest player. On the client each living
 * tick spawns two smoke particles. On the server it adds one per tick without an attack target,
 * and once that count reaches 2400 it removes the mob; the count and the isAngry flag are saved,
 * so they carry over reloads. It spawns only where the usual checks pass and no player is within 5
 * blocks.
 */
package app.ui;

import net.minecraft.block.Block;

import app.bridge2.MapleLoader5;
import app.bridge2.PrairieLoader2;
import app.bridge2.RidgeLoader3;
import app.bridge2.QuartzLoader5;
import app.bridge2.TundraLoader4;
import app.bridge2.UmberLoader5;
import app.util.GenUtil;

/**
 * Small mob that emits particles on the client and is removed after a long
 * time without an attack target
 */
public class GhostEntity extends SunBurnMob {

    /**
     * Ticks spent without an attack target
     */
    private int idleTime = 0;

    /**
     * Whether in an aggressive state
     */
    private boolean isAngry = false;

    /**
     * Lower numbers are higher priorities, so swimming and melee come before pathing, and looking
     * at players and orbiting come last. For targets, calling for help comes before the nearest
     * player.
     */
    public GhostEntity ( World world ) {
        super(world);
        this.experienceValue = 3;
        this.setSize(0.4f, 0.3f);
        this.goalSelector.addGoal(1, new SwimTask(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, EntityPlayer.class, 1.0, false));
        this.goalSelector.addGoal(3, new PathToTargetGoal(this, 1.0));
        this.goalSelector.addGoal(7, new NearestTargetAI(this, EntityPlayer.class, 8.0f));
        this.goalSelector.addGoal(8, new OrbitGoal(this));
        this.targetSelector.addGoal(1, new CallHelpTask(this, true));
        this.targetSelector.addGoal(2, new NearestTargetGoal(this, EntityPlayer.class, true));
    }

    @Override
    public float getEyeHeight () {
        return 0.1f;
    }

    @Override
    protected void initAttributes () {
        super.initAttributes();
        getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(8.0);
        getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25);
        getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(2.0);
    }

    @Override
    protected boolean canTriggerWalking () {
        return false;
    }

    @Override
    protected String getAmbientSound () {
        return MapleLoader5.fetchMaple();
    }

    @Override
    protected String getHurtSound () {
        return UmberLoader5.fetchUmber();
    }

    @Override
    protected String getDeathSound () {
        return RidgeLoader3.fetchRidge();
    }

    @Override
    protected void playStepSound ( BlockPos pos, Block block ) {
        playSound(QuartzLoader5.fetchQuartz(), 0.15f, 1.0f);
    }

    @Override
    protected Item getDropItem () {
        // No item is dropped on death.
        return null;
    }

    @Override
    public void readEntityFromNBT ( NbtCompound nbt ) {
        super.readEntityFromNBT(nbt);
        this.idleTime = nbt.getInt(PrairieLoader2.fetchPrairie());
        this.isAngry = nbt.getBoolean(TundraLoader4.fetchTundra());
    }

    @Override
    public void writeEntityToNBT ( NbtCompound nbt ) {
        super.writeEntityToNBT(nbt);
        nbt.putInt(PrairieLoader2.fetchPrairie(), this.idleTime);
        nbt.putBoolean(TundraLoader4.fetchTundra(), this.isAngry);
    }

    @Override
    public void onUpdate () {
        // The body yaw is copied into the previous head yaw before the shared update runs.
        this.prevRotationYawHead = this.rotationYaw;
        super.onUpdate();
    }

    /**
     * True if in an aggro state
     */
    public boolean isAngry () {
        return this.isAngry;
    }

    public void setAngry ( boolean angry ) {
        this.isAngry = angry;
    }

    @Override
    public void onLivingUpdate () {
        super.onLivingUpdate();
        if ( this.world.isRemote ) {
            for ( int p = 0; p < 2; p++ ) {
                // The spawn point is offset by up to half the width on x and z and rises into the
                // height. The velocity points down, with a random horizontal spread.
                this.world.spawnParticle(EnumParticleTypes.SMOKE, this.posX + ( GenUtil.nextDouble(this.rand) - 0.5 ) * this.width, this.posY + GenUtil.nextDouble(this.rand) * this.height, this.posZ + ( GenUtil.nextDouble(this.rand) - 0.5 ) * this.width, ( GenUtil.nextDouble(this.rand) - 0.5 ) * 2.0, -GenUtil.nextDouble(this.rand), ( GenUtil.nextDouble(this.rand) - 0.5 ) * 2.0, new int[0]);
            }
        } else {
            // Ticks with a target do not add to the count, and the count is never lowered here.
            if ( !hasAttackTarget() ) {
                this.idleTime++;
            }
            if ( this.idleTime >= 2400 ) {
                setDead();
            }
        }
    }

    @Override
    protected boolean isDaylightBurnable () {
        return true;
    }

    @Override
    public boolean canSpawnHere () {
        if ( super.canSpawnHere() ) {
            // A player within 5 blocks blocks the spawn, even after the base check passes.
            EntityPlayer player = this.world.getClosestPlayerToEntity(this, 5.0);
            return player == null;
        }
        return false;
    }

    @Override
    public DamageType getDamageType () {
        return DamageType.ARTHROPOD;
    }
}
