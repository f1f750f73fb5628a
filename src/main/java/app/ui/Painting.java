package app.ui;

import java.util.List;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Painting hanging on a wall: one of a set of motives of different sizes, chosen at random
 * among those that fit where it is placed; drops as an item when broken.
 */
public class Painting extends EntityHanging {
    /** Width and height in pixels of each motive, by index. */
    private static final int[][] MOTIVES = new int[][] {
        {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16}, {16, 16},
        {32, 16}, {32, 16}, {32, 16}, {32, 16}, {32, 16},
        {16, 32}, {16, 32},
        {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32}, {32, 32},
        {64, 32},
        {64, 64}, {64, 64}, {64, 64},
        {64, 48}, {64, 48}
    };
    /** Each motive's place in the 256x256 paintings texture, packed row by row in table order. */
    private static final Region[] REGIONS = new Region[MOTIVES.length];
    public int motive;
    /** The texture region of the current motive, read by the renderer. */
    public Region textureRegion;

    static {
        int u = 0;
        int v = 0;
        for (int i = 0; i < MOTIVES.length; ++i) {
            // A new row starts where the size changes or the row is full.
            if (i > 0 && (MOTIVES[i][0] != MOTIVES[i - 1][0] || MOTIVES[i][1] != MOTIVES[i - 1][1] || u + MOTIVES[i][0] > 256)) {
                v += MOTIVES[i - 1][1];
                u = 0;
            }
            REGIONS[i] = new Region(MOTIVES[i][0], MOTIVES[i][1], u, v);
            u += MOTIVES[i][0];
        }
    }

    public Painting(World world) {
        super(world);
        this.textureRegion = REGIONS[0];
    }

    /**
     * Placed on the block face: picks a random motive among those that can hang there.
     */
    public Painting(World world, BlockPos pos, EnumFacing facing) {
        super(world, pos);
        List<Integer> fitting = GenUtil.newList();
        for (int i = 0; i < MOTIVES.length; ++i) {
            this.motive = i;
            this.setDirection(facing);
            if (this.canStayAttached()) {
                GenUtil.add(fitting, Integer.valueOf(i));
            }
        }
        if (!GenUtil.isEmpty(fitting)) {
            this.motive = ((Integer) GenUtil.get(fitting, GenUtil.nextInt(this.rand, GenUtil.size(fitting)))).intValue();
        }
        this.textureRegion = REGIONS[this.motive];
        this.setDirection(facing);
    }

    /**
     * Made on a client with the motive the server chose.
     */
    public Painting(World world, BlockPos pos, EnumFacing facing, int motive) {
        super(world, pos);
        this.motive = motive;
        this.textureRegion = REGIONS[motive];
        this.setDirection(facing);
    }

    @Override
    public void writeEntityToNbt(NbtCompound tag) {
        tag.putInt(EntityNbtKeys.motive(), this.motive);
        super.writeEntityToNbt(tag);
    }

    @Override
    public void readEntityFromNbt(NbtCompound tag) {
        int value = tag.getInt(EntityNbtKeys.motive());
        this.motive = value >= 0 && value < MOTIVES.length ? value : 0;
        this.textureRegion = REGIONS[this.motive];
        super.readEntityFromNbt(tag);
    }

    @Override
    public int getWidthPixels() {
        return MOTIVES[this.motive][0];
    }

    @Override
    public int getHeightPixels() {
        return MOTIVES[this.motive][1];
    }

    /**
     * Drops the painting item, unless a creative player broke it.
     */
    @Override
    public void breakHanging(Entity breaker) {
        if (this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
            if (breaker instanceof EntityPlayer && ((EntityPlayer) breaker).capabilities.isCreativeMode) {
                return;
            }
            this.entityDropItem(new ItemStack(ResourceKeys.painting), 0.0F);
        }
    }

    @Override
    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        BlockPos pos = this.hangingPos.offset((int) (x - this.posX), (int) (y - this.posY), (int) (z - this.posZ));
        this.setPosition((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
    }

    /**
     * A motive's size and top-left corner in the paintings texture, in pixels.
     */
    public static class Region {
        public final int width;
        public final int height;
        public final int u;
        public final int v;

        public Region(int width, int height, int u, int v) {
            this.width = width;
            this.height = height;
            this.u = u;
            this.v = v;
        }
    }
}
