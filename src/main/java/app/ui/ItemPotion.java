/*
 * Item that, when used on a block, spawns a FireworkRocketEntity at the exact point hit and builds
 * its tooltip from a compound under the stack's tag. The tooltip shows a translated label with a
 * byte value when that value is present. It then adds the lines PotionItem.addPotionTooltip
 * produces for each entry of a list in that compound.
 */
package app.ui;

import java.util.List;

import app.bridge2.DelegateHolder153;
import app.bridge2.DelegateHolder164;
import app.bridge2.MesaHolder2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemPotion extends Item {
  @Override
  public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos,
      EnumFacing side, float hitX, float hitY, float hitZ) {
    // Only the non-remote side spawns the entity and uses an item, returning true; the remote side
    // returns false.
    if (!world.isRemote) {
      // hitX/Y/Z are added to the block's corner, so the entity starts where the face was clicked.
      FireworkRocketEntity thrown = new FireworkRocketEntity(world, (double)pos.getX() + hitX, (double)pos.getY() + hitY, (double)pos.getZ() + hitZ, stack);
      world.spawnEntityInWorld(thrown);
      if (!player.capabilities.isCreativeMode) {
        --stack.stackSize;
      }
      return true;
    }
    return false;
  }

  @Override
  public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
    if (!stack.hasTagCompound()) {
      return;
    }
    NbtCompound data = stack.getTagCompound().getCompound(DelegateHolder153.getText());
    if (data == null) {
      return;
    }
    // The byte value is appended as a number after the translated label and the joiner.
    if (data.hasTagType(DelegateHolder164.getText(), 99)) {
      GenUtil.listAdd(tooltip, GenUtil.sbToString(GenUtil.appendNumber(GenUtil.sbAppend(new StringBuilder(GenUtil.asText(TextComponents.translate(MesaHolder2.loadMesa()))), StringProvider.getJoiner()), data.getByte(DelegateHolder164.getText()))));
    }
    NbtList entries = data.getList(StringProvider.getEffectsKey(), 10);
    // A missing or empty list ends the tooltip after the label line.
    if (entries == null || entries.size() <= 0) {
      return;
    }
    for (int i = 0; i < entries.size(); ++i) {
      NbtCompound entry = entries.getCompoundAt(i);
      List<String> lines = GenUtil.newList();
      PotionItem.addPotionTooltip(entry, lines);
      // Entries that produce no lines add nothing to the tooltip.
      if (GenUtil.listSize(lines) <= 0) continue;
      // Every line after the first is prefixed.
      for (int line = 1; line < GenUtil.listSize(lines); ++line) {
        GenUtil.listSet(lines, line, GenUtil.sbToString(GenUtil.sbAppend(new StringBuilder(StringProvider.getLinePrefix()), (String)GenUtil.listGet(lines, line))));
      }
      GenUtil.listAddAll(tooltip, lines);
    }
  }
}
