/*
 * Music record items that put themselves into a static lookup when constructed. Used on a jukebox
 * whose ez property is false, a record is handed to the jukebox on the server, event 1005 is
 * played with this item's id, and one item is consumed. Their tooltip shows a translated display
 * name.
 */
package app.ui;

import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockJukebox;
import net.minecraft.block.state.IBlockState;

import app.bridge2.EmberBridge4;
import app.bridge2.FjordBridge2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemRecord extends Item {
    /**
     * Keys are StringProvider.recordKeyPrefix() followed by the record name, so a second record
     * with the same name replaces the first.
     */
    private static final Map<String, ItemRecord> records = GenUtil.newHashMap();
    public final String recordName;

    protected ItemRecord(String name) {
        this.recordName = name;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.BUCKETS);
        GenUtil.put(records, GenUtil.asString(GenUtil.append(new StringBuilder(StringProvider.recordKeyPrefix()), name)), this);
    }

    @Override
    public boolean onItemUse(ItemStack itemStackIn, EntityPlayer playerIn, World worldIn, BlockPos posIn, EnumFacing side, float hitX, float hitY, float hitZ) {
        IBlockState iblockstate = worldIn.getBlockState(posIn);

        if (iblockstate.getBlock() == Blocks2.jukeboxBlock && !GenUtil.booleanValue(iblockstate.getValue(BlockJukebox.ez))) {
            // The client only reports success; the jukebox change and item use happen on the
            // server.
            if (worldIn.isRemote) {
                return true;
            } else {
                ((BlockJukebox) Blocks2.jukeboxBlock).a(worldIn, posIn, iblockstate, itemStackIn);
                worldIn.playEvent((EntityPlayer) null, 1005, posIn, Item.getIdFromItem(this));
                --itemStackIn.stackSize;
                playerIn.addStat(ChatLines.recordPlayed);
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        GenUtil.add(tooltip, this.getRecordDisplayName());
    }

    public String getRecordDisplayName() {
        return TextComponents.translate(GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(FjordBridge2.readText()), this.recordName), EmberBridge4.readText())));
    }

    @Override
    public Rarity getRarity(ItemStack stack) {
        return Rarity.RARE;
    }

    /**
     * Looks up by the full key, so the argument must already carry the record key prefix.
     */
    public static ItemRecord getByName(String name) {
        return (ItemRecord) GenUtil.get(records, name);
    }
}
