package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.Entity;
import app.ui.EnumFacing;
import app.ui.RenderLayer;
import app.ui.Vec3;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockLiquid class: water or lava; the level is 0 for a source and rises as the liquid flows away.
 */
public abstract class BlockLiquid extends Block {

    /** The liquid level: 0 is a source, 1 to 7 flowing, 8 and up falling. */
    public static final PropertyInteger LEVEL = PropertyInteger.create("level", 0, 15);

    protected BlockLiquid(Material material) {
        super(material);
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, LEVEL);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(LEVEL, meta & 15);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(LEVEL);
    }

    /** How much of the cell is empty above liquid of the given level (1/9 for a source). */
    public static float A(int level) {
        if (level >= 8) {
            level = 0;
        }
        return (float) (level + 1) / 9.0F;
    }

    @Override
    public boolean a(IBlockState state, boolean hitIfLiquid) {
        return hitIfLiquid && state.getValue(LEVEL) == 0;
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }

    /** Pushes the entity along the liquid's flow. */
    @Override
    public Vec3 a(World world, BlockPos pos, Entity entity, Vec3 motion) {
        return motion.add(this.getFlow(world, pos));
    }

    /** Ticks of a flow step: water 5, lava 30. */
    protected int tickRate() {
        return this.material == Material.water ? 5 : 30;
    }

    /** A changed neighbour sets the liquid flowing again (still liquid turns into its flowing block, the id before). */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        Block flowing = this instanceof BlockStaticLiquid ? Block.getBlockById(Block.getIdFromBlock(this) - 1) : this;
        world.setBlockState(pos, flowing.getDefaultState().withProperty(LEVEL, state.getValue(LEVEL)), 2);
        world.sendBlockEvent(pos, flowing, this.tickRate());
    }

    /** The level of this liquid at the position (falling counts as full), or -1 if none is there. */
    protected int getLevel(World world, BlockPos pos) {
        IBlockState state = world.getBlockState(pos);
        if (state.getBlock().getMaterial() != this.material) {
            return -1;
        }
        int level = state.getValue(LEVEL);
        return level >= 8 ? 0 : level;
    }

    /** The horizontal direction the liquid flows in at the position: towards lower neighbours. */
    private Vec3 getFlow(World world, BlockPos pos) {
        int own = this.getLevel(world, pos);
        double x = 0.0D;
        double z = 0.0D;
        for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL.facings()) {
            BlockPos side = pos.offset(facing);
            int level = this.getLevel(world, side);
            int drop = 0;
            if (level >= 0) {
                drop = level - own;
            } else if (!world.getBlockState(side).getBlock().getMaterial().blocksMovement()) {
                level = this.getLevel(world, side.down());
                drop = level >= 0 ? level + 8 - own : 0;
            }
            x += facing.getOffsetX() * drop;
            z += facing.getOffsetZ() * drop;
        }
        return new Vec3(x, 0.0D, z).normalize();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public RenderLayer aX() {
        return this.material == Material.water ? RenderLayer.TRANSLUCENT : RenderLayer.SOLID;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
