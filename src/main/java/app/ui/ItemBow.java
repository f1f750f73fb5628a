/*
 * A chargeable bow item: a right-click starts using it only when the player is in creative mode or
 * carries an arrow, and releasing it turns the time held into a launch speed. On release it builds
 * an arrow entity, adjusts it from the stack's enchantment levels, costs one durability, plays a
 * sound, and removes one arrow unless the bow counts as creative. The arrow is added to the world
 * only on the server side.
 */
package app.ui;

import app.bridge2.MikeBridge2;
import app.bridge2.OscarBridge2;
import app.bridge2.QuebecBridge2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemBow extends Item {

    public static final String[] variantNames = new String[] { OscarBridge2.readText(),
            MikeBridge2.readText(),
            QuebecBridge2.readText() };

    public ItemBow() {
        this.maxStackSize = 1;
        this.setMaxDamage(384);
        this.setCreativeTab(CreativeTabs.SKULLS);
    }

    @Override
    public void onPlayerStoppedUsing(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
        // A creative player or a nonzero Spell.FOOT level lets the bow fire with no arrow in the
        // inventory, and then no arrow is consumed.
        boolean creativeBow = player.capabilities.isCreativeMode || EnchantUtil.levelOf(Spell.FOOT.id, stack) > 0;
        if (creativeBow || player.inventory.hasItem(ResourceKeys.arrow)) {
            // Ticks held, since the use starts at the full 72000 and timeLeft counts down from it.
            int timeUsed = this.getMaxItemUseDuration(stack) - timeLeft;
            float vel = (float) timeUsed / 20.0f;
            // Eases the charge curve: 10 ticks gives 0.5, then (0.25 + 1) / 3 ≈ 0.417; 20 ticks
            // gives exactly 1.0, and anything longer is clamped to 1.0 below.
            vel = (vel * vel + vel * 2.0f) / 3.0f;
            // A release this short fires nothing and costs neither durability nor an arrow.
            if ((double) vel < 1.0E-1) {
                return;
            }
            if (vel > 1.0f) {
                vel = 1.0f;
            }

            ArrowEntity entityArrow = new ArrowEntity(world, player, vel * 2.0f);

            // Only a full charge gives a critical arrow.
            if (vel == 1.0f) {
                entityArrow.setCritical(true);
            }

            int enchPower = EnchantUtil.levelOf(Spell.TOOL.id, stack);
            if (enchPower > 0) {
                // Level 2 adds 2 × 0.5 + 0.5 = 1.5 to the base damage.
                entityArrow.setDamage(entityArrow.getDamage() + (double) enchPower * 0.5 + 0.5);
            }

            int enchPunch = EnchantUtil.levelOf(Spell.TOOL_BASE.id, stack);
            if (enchPunch > 0) {
                entityArrow.setKnockbackStrength(enchPunch);
            }

            if (EnchantUtil.levelOf(Spell.FIRE.id, stack) > 0) {
                entityArrow.setFire(100);
            }

            stack.damageItem(1, player);

            world.playSoundAtEntity(player, StringProvider.bowSound(), 1.0f, 1.0f / (GenUtil.nextFloat(itemRand) * 0.4f + 1.2f) + vel * 0.5f);

            if (creativeBow) {
                // Arrows fired without ammunition get pickupType 2, and the inventory is left as
                // it was.
                entityArrow.pickupType = 2;
            } else {
                player.inventory.consumeInventoryItem(ResourceKeys.arrow);
            }

            // Record the use of this item
            player.triggerAchievement(ChatLines.registryEntries[Item.getIdFromItem(this)]);

            // Client-side calls still charge durability and play the sound, but only the server
            // spawns the arrow.
            if (!world.isRemote) {
                world.spawnEntityInWorld(entityArrow);
            }
        }
    }

    @Override
    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.BOW;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (player.capabilities.isCreativeMode || player.inventory.hasItem(ResourceKeys.arrow)) {
            // The use runs for the full duration; with no arrow and no creative mode the click
            // does nothing.
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        }

        return stack;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }

}
