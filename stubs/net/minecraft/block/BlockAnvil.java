package net.minecraft.block;

import app.bridge2.WindowTexts;
import app.ui.BlockPos;
import app.ui.BlockWindow;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockAnvil class: anvil; damage 0 to 2 shows how worn it is.
 */
public class BlockAnvil extends BlockFalling {

    /** How worn the anvil is. */
    public static final PropertyInteger DAMAGE = PropertyInteger.create("damage", 0, 2);

    public BlockAnvil(Material material) {
        super(material);
    }

    /** Right-clicked, it opens its repair and rename window. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            player.displayGui(new BlockWindow(WindowTexts.anvilId(), world, pos));
        }
        return true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, DAMAGE);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(DAMAGE, Math.min((meta & 15) >> 2, 2));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(DAMAGE) << 2;
    }

    @Override
    public int damageDropped(IBlockState state) {
        return state.getValue(DAMAGE);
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
