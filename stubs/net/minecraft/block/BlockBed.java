package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.FormattedText;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockBed class: bed of two blocks, head and foot; right-clicked, the
 * player lies down in it, or is told why not.
 */
public class BlockBed extends BlockDirectional {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumPartType {
        HEAD, FOOT;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumPartType fromMeta(int meta) {
            EnumPartType[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** Which half of the bed this is. */
    public static final PropertyEnum<EnumPartType> PART = PropertyEnum.create("part", EnumPartType.class);
    /** Whether someone sleeps in the bed. */
    public static final PropertyBool OCCUPIED = PropertyBool.create("occupied");

    /** A bed is nine sixteenths of a block high: a sleeper laid on it rests on its top. */
    public BlockBed(Material material) {
        super(material);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING, PART, OCCUPIED);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, EnumFacing.getHorizontal(meta)).withProperty(PART, (meta & 8) > 0 ? EnumPartType.HEAD : EnumPartType.FOOT).withProperty(OCCUPIED, (meta & 4) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getHorizontalIndex() | (state.getValue(OCCUPIED) ? 4 : 0) | (state.getValue(PART) == EnumPartType.HEAD ? 8 : 0);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            String problem = player.trySleep(state.getValue(PART) == EnumPartType.HEAD ? pos : pos.offset(state.getValue(FACING)));
            if (problem != null) {
                player.sendMessage(new FormattedText(problem));
            }
        }
        return true;
    }

    /** A half whose other half is gone goes too, so a broken bed drops one bed. */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        EnumFacing facing = state.getValue(FACING);
        if (world.getBlockState(pos.offset(state.getValue(PART) == EnumPartType.HEAD ? facing.getOpposite() : facing)).getBlock() != this) {
            world.setBlockToAir(pos);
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
