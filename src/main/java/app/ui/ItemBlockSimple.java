package app.ui;

import net.minecraft.block.Block;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class ItemBlockSimple extends ItemBlock {
    public ItemBlockSimple(Block blockRef) {
        super(blockRef);
        // Max damage 0 plus subtypes makes the damage value act as the block variant instead of
        // wear.
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }
    
    /**
     * Uses the input damage (/subtype) directly as the placement metadata.
     */
    @Override
    public int getMetadata(int inputMeta) {
        return inputMeta;
    }
    
    /**
     * Appends the name of the stack's variant to the block's name.
     */
    @Override
    public String getUnlocalizedName(ItemStack itemstack) {
        String blockNameBase = GenUtil.valueOf(super.getUnlocalizedName());
        // The name is the block name, then the separator, then the variant name looked up from the
        // stack metadata.
        return GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(blockNameBase), StringProvider.nameSeparator()), DyeColor.byMetadata(itemstack.getMetadata()).getName()));
    }
}
