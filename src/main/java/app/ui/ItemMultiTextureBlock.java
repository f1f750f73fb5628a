/*
 * Item form of a block with three variant names; getMetadata shifts the item damage left two bits,
 * so damage 1 becomes metadata 4.
 */
package app.ui;

import net.minecraft.block.Block;

import app.bridge2.UpsilonBridge2;
import app.bridge2.AnchorBridge3;
import app.bridge2.QuillBridge;

public class ItemMultiTextureBlock extends ItemMultiTexture {

    public ItemMultiTextureBlock(Block block) {
        super(block, block, new String[] {
                UpsilonBridge2.upsilonText(),
                AnchorBridge3.anchorText(),
                QuillBridge.quillText(), });
    }

    @Override
    public int getMetadata(int damage) {
        return damage << 2;
    }

}
