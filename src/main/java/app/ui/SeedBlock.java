/*
 * Block item whose getMetadata returns 7 for every input value.
 */
package app.ui;

import net.minecraft.block.Block;

public class SeedBlock extends ItemBlock {
  public SeedBlock(Block id) {
    super(id);
  }

  @Override
  public int getMetadata(int meta) {
    return 7;
  }
}
