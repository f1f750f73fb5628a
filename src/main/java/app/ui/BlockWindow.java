package app.ui;

import app.bridge2.WindowTexts;
import app.util.GenUtil;

/**
 * The server's interaction object for a block whose window keeps no inventory in the block (the
 * crafting table, the anvil): it builds the block's container at the block's position.
 */
public class BlockWindow extends LabeledDefinition {
    private final World world;
    private final BlockPos pos;

    public BlockWindow(String guiId, World world, BlockPos pos) {
        super(guiId, new FormattedText(world.getBlockState(pos).getBlock().bj()));
        this.world = world;
        this.pos = pos;
    }

    @Override
    public ContainerMenu createContainer(InventoryPlayer inventory, EntityPlayer player) {
        if (GenUtil.equals(this.getGuiID(), WindowTexts.anvilId())) {
            return new AnvilContainer(inventory, this.world, this.pos, player);
        }
        return new DispenserContainer2(inventory, this.world, this.pos);
    }
}
