package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.Item;
import app.ui.ItemStack;
import app.ui.TileEntity;
import app.ui.World;
import app.ui.BlockStateTile;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockFlowerPot class: flower pot holding a plant.
 */
public class BlockFlowerPot extends Block implements ITileEntityProvider {
    /** The variants of this block; each is saved as its position in the list. */
    public static enum EnumFlowerType {
        EMPTY, MUSHROOM_RED;

        /** The variant's name, its constant name in lower case. */
        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }

        static EnumFlowerType fromMeta(int meta) {
            EnumFlowerType[] all = values();
            return all[meta < 0 || meta >= all.length ? 0 : meta];
        }
    }

    /** Old saved data of the pot (the content's metadata). */
    public static final PropertyInteger dE = PropertyInteger.create("legacy_data", 0, 15);
    /** What grows in the pot. */
    public static final PropertyEnum<EnumFlowerType> dF = PropertyEnum.create("contents", EnumFlowerType.class);

    public BlockFlowerPot(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, dE, dF);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(dE, meta & 15);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(dE);
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** Right-clicked with a flower, sapling or mushroom, an empty pot takes one in. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        ItemStack held = player.getCurrentEquippedItem();
        Block plant = held == null ? null : Block.a(held.getItem());
        TileEntity tile = world.getTileEntity(pos);
        // Empty is id 0, as the tile's update packet sends it (no item, or the air block's).
        if (!(plant instanceof BlockFlower || plant instanceof BlockSapling || plant instanceof BlockMushroom)
                || !(tile instanceof BlockStateTile) || Item.getIdFromItem(((BlockStateTile) tile).getState()) != 0) {
            return false;
        }
        ((BlockStateTile) tile).setStateAndRate(held.getItem(), held.getMetadata());
        tile.markDirty();
        world.markBlockForUpdate(pos);
        if (!player.capabilities.isCreativeMode) {
            --held.stackSize;
        }
        return true;
    }

    /** Broken, the pot drops the plant it holds too. */
    @Override
    public void breakBlock(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof BlockStateTile && Item.getIdFromItem(((BlockStateTile) tile).getState()) != 0) {
            a(world, pos, new ItemStack(((BlockStateTile) tile).getState(), 1, ((BlockStateTile) tile).getRate()));
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new BlockStateTile();
    }
}
