package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockAccess2;
import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockDoor class: door of two blocks; a wooden door opens and closes
 * on a right-click, any door while redstone power reaches either half; an open door lets entities
 * through.
 */
public class BlockDoor extends Block {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumDoorHalf {
        UPPER, LOWER;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumDoorHalf fromMeta(int meta) {
            EnumDoorHalf[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumHingePosition {
        LEFT, RIGHT;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumHingePosition fromMeta(int meta) {
            EnumHingePosition[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** The direction the door faces. */
    public static final PropertyDirection bJ = PropertyDirection.createHorizontal("facing");
    /** Whether the door is open. */
    private static final PropertyBool OPEN = PropertyBool.create("open");
    /** The side of the hinge. */
    public static final PropertyEnum<EnumHingePosition> cy = PropertyEnum.create("hinge", EnumHingePosition.class);
    /** Whether redstone power reaches the door. */
    public static final PropertyBool cc = PropertyBool.create("powered");
    /** Which half of the door this is. */
    public static final PropertyEnum<EnumDoorHalf> cz = PropertyEnum.create("half", EnumDoorHalf.class);

    public BlockDoor(Material material) {
        super(material);
        this.setDefaultState(this.getDefaultState().withProperty(cz, EnumDoorHalf.LOWER));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, bJ, OPEN, cy, cc, cz);
    }

    /** The lower half saves facing and open; the upper half saves 8, hinge and power. */
    @Override
    public IBlockState getStateFromMeta(int meta) {
        return (meta & 8) > 0
                ? this.getDefaultState().withProperty(cz, EnumDoorHalf.UPPER).withProperty(cy, (meta & 1) > 0 ? EnumHingePosition.RIGHT : EnumHingePosition.LEFT).withProperty(cc, (meta & 2) > 0)
                : this.getDefaultState().withProperty(cz, EnumDoorHalf.LOWER).withProperty(bJ, EnumFacing.getHorizontal(meta & 3)).withProperty(OPEN, (meta & 4) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        if (state.getValue(cz) == EnumDoorHalf.UPPER) {
            return 8 | (state.getValue(cy) == EnumHingePosition.RIGHT ? 1 : 0) | (state.getValue(cc) ? 2 : 0);
        }
        return state.getValue(bJ).getHorizontalIndex() | (state.getValue(OPEN) ? 4 : 0);
    }

    private static BlockPos lowerHalf(BlockAccess2 world, BlockPos pos) {
        IBlockState state = world.getBlockState(pos);
        return state.getBlock() instanceof BlockDoor && state.getValue(cz) == EnumDoorHalf.UPPER ? pos.down() : pos;
    }

    /** Opens or closes the door at the position. */
    public void a(World world, BlockPos pos, boolean open) {
        BlockPos lower = lowerHalf(world, pos);
        IBlockState state = world.getBlockState(lower);
        if (state.getBlock() == this && state.getValue(OPEN) != open) {
            world.setBlockState(lower, state.withProperty(OPEN, open), 3);
        }
    }

    /** Whether the door at the position is open. */
    public static boolean f(BlockAccess2 world, BlockPos pos) {
        IBlockState state = world.getBlockState(lowerHalf(world, pos));
        return state.getBlock() instanceof BlockDoor && state.getValue(OPEN);
    }

    /** The direction the door at the position faces. */
    public static EnumFacing g(BlockAccess2 world, BlockPos pos) {
        IBlockState state = world.getBlockState(lowerHalf(world, pos));
        return state.getBlock() instanceof BlockDoor ? state.getValue(bJ) : EnumFacing.NORTH;
    }

    /** An open door can be walked through. */
    @Override
    public boolean a(BlockAccess2 world, BlockPos pos) {
        return f(world, pos);
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return f(world, pos) ? null : super.a(world, pos, state);
    }

    /** Right-clicked: a wooden door (the kind the villagers' door goal opens) opens or closes. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (this.getMaterial() != Material.jM) {
            return false;
        }
        this.a(world, pos, !f(world, pos));
        return true;
    }

    /**
     * A neighbour changed: a half whose other half is gone goes too, so a broken door drops one
     * door; power reaching either half opens the door, its loss closes it.
     */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        if (world.getBlockState(state.getValue(cz) == EnumDoorHalf.UPPER ? pos.down() : pos.up()).getBlock() != this) {
            world.setBlockToAir(pos);
            return;
        }
        BlockPos lower = lowerHalf(world, pos);
        IBlockState upper = world.getBlockState(lower.up());
        boolean powered = world.isBlockPowered(lower) || world.isBlockPowered(lower.up());
        if (upper.getBlock() == this && powered != upper.getValue(cc)) {
            world.setBlockState(lower.up(), upper.withProperty(cc, powered), 2);
            this.a(world, lower, powered);
        }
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
