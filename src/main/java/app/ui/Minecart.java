package app.ui;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.state.IBlockState;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Minecart base: rolls along rails (down slopes, round curves), slides to a stop off them, can
 * be ridden or carry a load, and breaks into its item when hit hard enough.
 */
public abstract class Minecart extends Entity {
    /** For each rail shape, the two ends it connects, as x, y, z steps. */
    private static final int[][][] RAIL_ENDS = new int[][][] {
        {{0, 0, -1}, {0, 0, 1}}, {{-1, 0, 0}, {1, 0, 0}}, {{-1, -1, 0}, {1, 0, 0}}, {{-1, 0, 0}, {1, -1, 0}},
        {{0, 0, -1}, {0, -1, 1}}, {{0, -1, -1}, {0, 0, 1}}, {{0, 0, 1}, {1, 0, 0}}, {{0, 0, 1}, {-1, 0, 0}},
        {{0, 0, -1}, {-1, 0, 0}}, {{0, 0, -1}, {1, 0, 0}}
    };
    private boolean isInReverse;

    public Minecart(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.7F);
    }

    public Minecart(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    /**
     * A new minecart of the kind at the position.
     */
    public static Minecart create(World world, double x, double y, double z, Type2 type) {
        switch (type) {
            case CHEST:
                return new ChestMinecart(world, x, y, z);
            case FURNACE:
                return new FurnaceMinecart(world, x, y, z);
            case TNT:
                return new TntMinecart(world, x, y, z);
            case SPAWNER:
                return new ProjectileEntity2(world, x, y, z);
            case HOPPER:
                return new HopperMinecart(world, x, y, z);
            case TURRET:
                return new EntityTurret(world, x, y, z);
            default:
                return new RideableMinecart(world, x, y, z);
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(17, Integer.valueOf(0));
        this.dataWatcher.define(18, Integer.valueOf(1));
        this.dataWatcher.define(19, Float.valueOf(0.0F));
        super.entityInit();
    }

    @Override
    public AABB getCollisionBoxWith(Entity other) {
        return other.canBePushed() ? other.getEntityBoundingBox() : null;
    }

    @Override
    public AABB getCollisionBoundingBox() {
        return null;
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    @Override
    public double getMountedYOffset() {
        return 0.0D;
    }

    /**
     * Hits wobble the cart; enough damage breaks it (a creative player breaks it at once).
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.world.isRemote || this.isDead) {
            return true;
        }
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingAmplitude(10);
        this.setBeenAttacked();
        this.setDamage(this.getDamage() + amount * 10.0F);
        boolean creative = source.getSecondary() instanceof EntityPlayer && ((EntityPlayer) source.getSecondary()).capabilities.isCreativeMode;
        if (creative || this.getDamage() > 40.0F) {
            if (this.riddenByEntity != null) {
                this.riddenByEntity.mountEntity((Entity) null);
            }
            if (creative && !this.hasCustomName()) {
                this.setDead();
            } else {
                this.killMinecart(source);
            }
        }
        return true;
    }

    /**
     * Breaks the cart and drops it as an item (with its custom name).
     */
    public void killMinecart(DamageSource source) {
        this.setDead();
        if (this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
            ItemStack stack = new ItemStack(ResourceKeys.minecart, 1);
            if (this.hasCustomName()) {
                stack.setCustomName(this.getCustomNameTag());
            }
            this.entityDropItem(stack, 0.0F);
        }
    }

    @Override
    public void performHurtAnimation() {
        this.setRollingDirection(-this.getRollingDirection());
        this.setRollingAmplitude(10);
        this.setDamage(this.getDamage() + this.getDamage() * 10.0F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    /**
     * Falls, then follows the rail below it, or slides on the ground.
     */
    @Override
    public void onUpdate() {
        if (this.getRollingAmplitude() > 0) {
            this.setRollingAmplitude(this.getRollingAmplitude() - 1);
        }
        if (this.getDamage() > 0.0F) {
            this.setDamage(this.getDamage() - 1.0F);
        }
        if (this.posY < -64.0D) {
            this.kill();
        }
        if (this.world.isRemote) {
            this.setPosition(this.posX, this.posY, this.posZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
            return;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.03999999910593033D;
        int x = floorInt(this.posX);
        int y = floorInt(this.posY);
        int z = floorInt(this.posZ);
        if (BlockRailBase.p(this.world.getBlockState(new BlockPos(x, y - 1, z)))) {
            --y;
        }
        BlockPos pos = new BlockPos(x, y, z);
        IBlockState state = this.world.getBlockState(pos);
        if (BlockRailBase.p(state)) {
            this.moveAlongTrack(pos, state);
            if (state.getBlock() == Blocks2.activatorRail) {
                this.tickShot(x, y, z, this.world.isBlockPowered(pos));
            }
        } else {
            this.moveDerailedMinecart();
        }
        this.rotationPitch = 0.0F;
        double dx = this.prevPosX - this.posX;
        double dz = this.prevPosZ - this.posZ;
        if (dx * dx + dz * dz > 0.001D) {
            this.rotationYaw = (float) (GenUtil.atan2(dz, dx) * 180.0D / Math.PI);
            if (this.isInReverse) {
                this.rotationYaw += 180.0F;
            }
        }
        this.setRotation(this.rotationYaw, this.rotationPitch);
        List<Entity> near = this.world.getEntitiesInAABBExcludingEntity(this, this.getEntityBoundingBox().expand(0.20000000298023224D, 0.0D, 0.20000000298023224D));
        for (int i = 0; i < GenUtil.size(near); ++i) {
            Entity entity = (Entity) GenUtil.get(near, i);
            if (entity != this.riddenByEntity && entity.canBePushed() && entity instanceof Minecart) {
                entity.applyEntityCollision(this);
            }
        }
        if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
            if (this.riddenByEntity.ridingEntity == this) {
                this.riddenByEntity.ridingEntity = null;
            }
            this.riddenByEntity = null;
        }
        this.handleWaterMovement();
    }

    /**
     * Called each tick on an activator rail.
     */
    public void tickShot(int x, int y, int z, boolean powered) {
    }

    protected double getMaximumSpeed() {
        return 0.4D;
    }

    /**
     * Off the rails: speed capped, slowed by the ground.
     */
    protected void moveDerailedMinecart() {
        double max = this.getMaximumSpeed();
        this.motionX = this.motionX < -max ? -max : (this.motionX > max ? max : this.motionX);
        this.motionZ = this.motionZ < -max ? -max : (this.motionZ > max ? max : this.motionZ);
        if (this.onGround) {
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        if (!this.onGround) {
            this.motionX *= 0.949999988079071D;
            this.motionY *= 0.949999988079071D;
            this.motionZ *= 0.949999988079071D;
        }
    }

    /**
     * Keeps the cart on the rail's line, speeds it down slopes, lets the rider push it, and
     * applies rail friction.
     */
    protected void moveAlongTrack(BlockPos pos, IBlockState state) {
        this.fallDistance = 0.0F;
        this.posY = (double) pos.getY();
        BlockRailBase rail = (BlockRailBase) state.getBlock();
        BlockRailBase.EnumRailDirection shape = state.getValue(rail.cq());
        boolean powered = false;
        boolean braking = false;
        if (rail == Blocks2.goldenRail) {
            powered = this.world.isBlockPowered(pos);
            braking = !powered;
        }
        double slope = 0.0078125D;
        switch (shape) {
            case ASCENDING_EAST:
                this.motionX -= slope;
                ++this.posY;
                break;
            case ASCENDING_WEST:
                this.motionX += slope;
                ++this.posY;
                break;
            case ASCENDING_NORTH:
                this.motionZ += slope;
                ++this.posY;
                break;
            case ASCENDING_SOUTH:
                this.motionZ -= slope;
                ++this.posY;
                break;
            default:
                break;
        }
        int[][] ends = RAIL_ENDS[shape.ordinal()];
        double ex = (double) (ends[1][0] - ends[0][0]);
        double ez = (double) (ends[1][2] - ends[0][2]);
        double length = GenUtil.sqrt(ex * ex + ez * ez);
        if (this.motionX * ex + this.motionZ * ez < 0.0D) {
            ex = -ex;
            ez = -ez;
        }
        double speed = GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (speed > 2.0D) {
            speed = 2.0D;
        }
        this.motionX = speed * ex / length;
        this.motionZ = speed * ez / length;
        if (this.riddenByEntity instanceof LivingEntity) {
            double push = (double) ((LivingEntity) this.riddenByEntity).moveForward;
            if (push > 0.0D) {
                double px = -GenUtil.sin((double) (this.riddenByEntity.rotationYaw * (float) Math.PI / 180.0F));
                double pz = GenUtil.cos((double) (this.riddenByEntity.rotationYaw * (float) Math.PI / 180.0F));
                if (this.motionX * this.motionX + this.motionZ * this.motionZ < 0.01D) {
                    this.motionX += px * 0.1D;
                    this.motionZ += pz * 0.1D;
                    braking = false;
                }
            }
        }
        if (braking) {
            double current = GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (current < 0.03D) {
                this.motionX = 0.0D;
                this.motionY = 0.0D;
                this.motionZ = 0.0D;
            } else {
                this.motionX *= 0.5D;
                this.motionY = 0.0D;
                this.motionZ *= 0.5D;
            }
        }
        double x0 = (double) pos.getX() + 0.5D + (double) ends[0][0] * 0.5D;
        double z0 = (double) pos.getZ() + 0.5D + (double) ends[0][2] * 0.5D;
        double x1 = (double) pos.getX() + 0.5D + (double) ends[1][0] * 0.5D;
        double z1 = (double) pos.getZ() + 0.5D + (double) ends[1][2] * 0.5D;
        double dx = x1 - x0;
        double dz = z1 - z0;
        double along;
        if (dx == 0.0D) {
            this.posX = (double) pos.getX() + 0.5D;
            along = this.posZ - (double) pos.getZ();
        } else if (dz == 0.0D) {
            this.posZ = (double) pos.getZ() + 0.5D;
            along = this.posX - (double) pos.getX();
        } else {
            along = ((this.posX - x0) * dx + (this.posZ - z0) * dz) * 2.0D;
        }
        if (dx != 0.0D || dz != 0.0D) {
            if (dx != 0.0D && dz != 0.0D) {
                this.posX = x0 + dx * along;
                this.posZ = z0 + dz * along;
            }
        }
        this.setPosition(this.posX, this.posY, this.posZ);
        double mx = this.motionX;
        double mz = this.motionZ;
        if (this.riddenByEntity != null) {
            mx *= 0.75D;
            mz *= 0.75D;
        }
        double max = this.getMaximumSpeed();
        mx = mx < -max ? -max : (mx > max ? max : mx);
        mz = mz < -max ? -max : (mz > max ? max : mz);
        this.moveEntity(mx, 0.0D, mz);
        if (ends[0][1] != 0 && floorInt(this.posX) - pos.getX() == ends[0][0] && floorInt(this.posZ) - pos.getZ() == ends[0][2]) {
            this.setPosition(this.posX, this.posY + (double) ends[0][1], this.posZ);
        } else if (ends[1][1] != 0 && floorInt(this.posX) - pos.getX() == ends[1][0] && floorInt(this.posZ) - pos.getZ() == ends[1][2]) {
            this.setPosition(this.posX, this.posY + (double) ends[1][1], this.posZ);
        }
        this.applyDrag();
        if (powered) {
            double current = GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            if (current > 0.01D) {
                this.motionX += this.motionX / current * 0.06D;
                this.motionZ += this.motionZ / current * 0.06D;
            } else if (shape == BlockRailBase.EnumRailDirection.EAST_WEST) {
                this.motionX = this.world.isOpaqueFullCube(pos.west(), false) ? 0.02D : (this.world.isOpaqueFullCube(pos.east(), false) ? -0.02D : this.motionX);
            } else if (shape == BlockRailBase.EnumRailDirection.NORTH_SOUTH) {
                this.motionZ = this.world.isOpaqueFullCube(pos.north(), false) ? 0.02D : (this.world.isOpaqueFullCube(pos.south(), false) ? -0.02D : this.motionZ);
            }
        }
    }

    /**
     * Rail friction: less with a rider.
     */
    protected void applyDrag() {
        if (this.riddenByEntity != null) {
            this.motionX *= 0.996999979019165D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.996999979019165D;
        } else {
            this.motionX *= 0.9599999785423279D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.9599999785423279D;
        }
    }

    @Override
    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        float half = this.width / 2.0F;
        this.setEntityBoundingBox(new AABB(x - (double) half, y, z - (double) half, x + (double) half, y + (double) this.height, z + (double) half));
    }

    /**
     * Carts push each other apart (a loaded cart pushes an empty one on).
     */
    @Override
    public void applyEntityCollision(Entity other) {
        if (!this.world.isRemote && !other.noClip && !this.noClip && other != this.riddenByEntity) {
            if (other instanceof LivingEntity && !(other instanceof EntityPlayer) && !(other instanceof RabbitLikeMob) && this.getMinecartType() == Type2.RIDEABLE && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01D && this.riddenByEntity == null && other.ridingEntity == null) {
                other.mountEntity(this);
            }
            double dx = other.posX - this.posX;
            double dz = other.posZ - this.posZ;
            double distance = dx * dx + dz * dz;
            if (distance >= 9.999999747378752E-5D) {
                distance = GenUtil.sqrt(distance);
                dx /= distance;
                dz /= distance;
                double scale = 1.0D / distance;
                if (scale > 1.0D) {
                    scale = 1.0D;
                }
                dx *= scale * 0.10000000149011612D;
                dz *= scale * 0.10000000149011612D;
                dx *= (double) (1.0F - this.entityCollisionReduction);
                dz *= (double) (1.0F - this.entityCollisionReduction);
                dx *= 0.5D;
                dz *= 0.5D;
                if (other instanceof Minecart) {
                    double mx = (other.motionX + this.motionX) / 2.0D;
                    double mz = (other.motionZ + this.motionZ) / 2.0D;
                    this.motionX = mx - dx;
                    this.motionZ = mz - dz;
                    other.motionX = mx + dx;
                    other.motionZ = mz + dz;
                } else {
                    this.addVelocity(-dx, 0.0D, -dz);
                    other.addVelocity(dx / 4.0D, 0.0D, dz / 4.0D);
                }
            }
        }
    }

    /**
     * Where the cart sits on the rail at x, y, z (the rail there or one block below): the point of
     * the rail's line nearest in x and z, at the rail's height there (a sloped rail rises from one
     * end to the other); null off the rails. The renderer places and tilts the cart by it.
     */
    public Vec3 findRailAt(double x, double y, double z) {
        int bx = floorInt(x);
        int by = floorInt(y);
        int bz = floorInt(z);
        int[][] ends = this.railEndsAt(bx, by - 1, bz);
        if (ends != null) {
            --by;
        } else {
            ends = this.railEndsAt(bx, by, bz);
        }
        if (ends == null) {
            return null;
        }
        double x0 = (double) bx + 0.5D + (double) ends[0][0] * 0.5D;
        double y0 = (double) (by + ends[0][1] + (ends[0][1] + ends[1][1] != 0 ? 1 : 0));
        double z0 = (double) bz + 0.5D + (double) ends[0][2] * 0.5D;
        double dx = (double) (ends[1][0] - ends[0][0]) * 0.5D;
        double dy = (double) (ends[1][1] - ends[0][1]);
        double dz = (double) (ends[1][2] - ends[0][2]) * 0.5D;
        double along = ((x - x0) * dx + (z - z0) * dz) / (dx * dx + dz * dz);
        along = along < 0.0D ? 0.0D : (along > 1.0D ? 1.0D : along);
        return new Vec3(x0 + dx * along, y0 + dy * along, z0 + dz * along);
    }

    /**
     * The rail point a distance along the rail at x, y, z (negative: the other way), or null
     * where the rail ends or there is none.
     */
    public Vec3 findRailOffset(double x, double y, double z, double offset) {
        int bx = floorInt(x);
        int by = floorInt(y);
        int bz = floorInt(z);
        int[][] ends = this.railEndsAt(bx, by - 1, bz);
        if (ends == null) {
            ends = this.railEndsAt(bx, by, bz);
        }
        if (ends == null) {
            return null;
        }
        double dx = (double) (ends[1][0] - ends[0][0]) * 0.5D;
        double dy = (double) (ends[1][1] - ends[0][1]);
        double dz = (double) (ends[1][2] - ends[0][2]) * 0.5D;
        double length = GenUtil.sqrt(dx * dx + dz * dz);
        return this.findRailAt(x + dx / length * offset, y + dy / length * offset, z + dz / length * offset);
    }

    /**
     * The two ends of the rail at the block, or null when no rail is there.
     */
    private int[][] railEndsAt(int x, int y, int z) {
        IBlockState state = this.world.getBlockState(new BlockPos(x, y, z));
        if (!BlockRailBase.p(state)) {
            return null;
        }
        return RAIL_ENDS[state.getValue(((BlockRailBase) state.getBlock()).cq()).ordinal()];
    }

    public void setDamage(float damage) {
        this.dataWatcher.set(19, Float.valueOf(damage));
    }

    public float getDamage() {
        return this.dataWatcher.getFloat(19);
    }

    public void setRollingAmplitude(int amplitude) {
        this.dataWatcher.set(17, Integer.valueOf(amplitude));
    }

    public int getRollingAmplitude() {
        return this.dataWatcher.getInt(17);
    }

    public void setRollingDirection(int direction) {
        this.dataWatcher.set(18, Integer.valueOf(direction));
    }

    public int getRollingDirection() {
        return this.dataWatcher.getInt(18);
    }

    /**
     * The kind of cart; subclasses name theirs under one of the names the callers use.
     */
    public Type2 getMinecartType() {
        return this.getType();
    }

    public Type2 getType() {
        return Type2.RIDEABLE;
    }

    public Type2 getCartType() {
        return this.getMinecartType();
    }

    /**
     * The block shown inside the cart.
     */
    public IBlockState getDisplayTile() {
        return this.getDefaultDisplayTile();
    }

    public IBlockState getDefaultDisplayTile() {
        return this.getDefaultBlockState();
    }

    public IBlockState getDefaultBlockState() {
        return Blocks2.air.getDefaultState();
    }

    public int getDefaultDisplayTileOffset() {
        return 6;
    }

    /**
     * Right-click by a player (riding, opening the chest, ...).
     */
    @Override
    public boolean interact(EntityPlayer player) {
        return this.interactWith(player);
    }

    public boolean interactWith(EntityPlayer player) {
        return false;
    }

    /**
     * The kinds of minecart, by id, with their registry names.
     */
    public static enum Type2 {
        RIDEABLE(0),
        CHEST(1),
        FURNACE(2),
        TNT(3),
        SPAWNER(4),
        HOPPER(5),
        TURRET(6);

        private final int id;

        Type2(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            switch (this) {
                case CHEST:
                    return EntityTexts.cartChest();
                case FURNACE:
                    return EntityTexts.cartFurnace();
                case TNT:
                    return EntityTexts.cartTnt();
                case SPAWNER:
                    return EntityTexts.cartSpawner();
                case HOPPER:
                    return EntityTexts.cartHopper();
                case TURRET:
                    return EntityTexts.cartCommandBlock();
                default:
                    return EntityTexts.cartRideable();
            }
        }

        public static Type2 byId(int id) {
            for (Type2 type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return RIDEABLE;
        }

        public static Type2 fromId(int id) {
            return byId(id);
        }
    }
}
