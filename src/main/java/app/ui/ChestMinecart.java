/*
 * A minecart that carries a 27-slot container and is shown as a north-facing chest block raised 8
 * units. Interacting with it opens a chest container menu, and destroying it can also drop a chest
 * item.
 */
package app.ui;

import net.minecraft.block.BlockChest;
import net.minecraft.block.state.IBlockState;

import app.bridge2.DropRuleKeys;
import app.bridge2.StringProvider;

public class ChestMinecart
extends MinecartContainer {
    public ChestMinecart(World worldIn) {
        super(worldIn);
    }

    public ChestMinecart(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    @Override
    public void killMinecart(DamageSource cause) {
        super.killMinecart(cause);
        // The chest item drops after the parent's handling, and only when the world's entity-drop
        // rule reads true.
        if (this.world.getTimeSource().getBoolean(DropRuleKeys.entityDrops())) {
            this.dropItemWithOffset(Item.fromBlock(Blocks2.chestBlock), 1, 0.0f);
        }
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public Type2 getMinecartType() {
        return Type2.CHEST;
    }

    @Override
    public IBlockState getDefaultDisplayTile() {
        // The display tile is fixed to face north, whatever the cart's heading.
        return Blocks2.chestBlock.getDefaultState().withProperty(BlockChest.FACING, EnumFacing.NORTH);
    }

    @Override
    public int getDefaultDisplayTileOffset() {
        return 8;
    }

    @Override
    public String getGuiID() {
        return StringProvider.chestGuiId();
    }

    @Override
    public ContainerMenu createContainer(InventoryPlayer playerInventory, EntityPlayer playerIn) {
        return new ChestContainer(playerInventory, this, playerIn);
    }
}
