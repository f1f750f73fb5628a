/*
 * Right-clicking creates a new filled map centred on the player and gives it in place of one blank
 * map.
 */
package app.ui;

import app.bridge2.NovemberBridge2;
import app.bridge2.TextBridge182;
import app.util.GenUtil;

public class ItemMap extends ItemFixed {
    protected ItemMap() {
        this.setCreativeTab(CreativeTabs.BUCKETS);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
    {
        // The damage value comes from world.getUniqueDataId, and the map data is stored under
        // NovemberBridge2 text plus that value.
        ItemStack mapStack = new ItemStack(ResourceKeys.filledMap, 1, world.getUniqueDataId(TextBridge182.text18()));
        String mapName = GenUtil.asString(GenUtil.appendInt(new StringBuilder(NovemberBridge2.readText()), mapStack.getMetadata()));
        MapData mapData = new MapData(mapName);
        world.setData(mapName, mapData);
        mapData.scale = 0;
        mapData.setOrigin(player.posX, player.posZ, mapData.scale);
        mapData.dimension = (byte)world.provider.getDimensionId();
        mapData.enable();
        --stack.stackSize;

        // When the last blank map is used, the filled map replaces it in hand. Otherwise a copy
        // goes to the inventory, or the map is dropped if it does not fit.
        if (stack.stackSize <= 0)
        {
            return mapStack;
        }
        else
        {
            
            if (!player.inventory.addItemStackToInventory(mapStack.copy()))
            {
                player.dropPlayerItem(mapStack, false);
            }

            player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
            return stack;
        }
    }
}
