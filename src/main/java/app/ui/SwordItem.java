package app.ui;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.bridge2.AttackModifierText;
import app.util.GenUtil;

public class SwordItem extends Item
{
    private float attackDamage;
    private final Item.ToolMaterial material;

    public SwordItem(Item.ToolMaterial toolMaterial)
    {
        this.material = toolMaterial;
        this.maxStackSize = 1;
        this.setMaxDamage(toolMaterial.getMaxUses());
        this.setCreativeTab(CreativeTabs.SKULLS);
        // Attack damage is a flat 4 plus the material bonus, so a material with bonus 2 gives 6.
        this.attackDamage = 4.0F + toolMaterial.getDamageVsEntity();
    }
    
    /**
     * Returns the amount of Damage a weapon might do according to tool material
     */
    public float getMaterialDamage()
    {
    	
        return this.material.getDamageVsEntity();
    }
    
    /**
     * Determines how fasts a tool can break a certain block type
     */
    @Override
    public float getDestroySpeed(ItemStack stack, Block state)
    {
        if (state == Blocks2.genericBlock24)
        {
            return 15.0F;
        }
        else
        {
            // Blocks of the five listed materials break at 1.5x speed and everything else at 1.0x;
            // the generic block is special-cased at 15.
            Material material = state.getMaterial();
            return material != Material.jT && material != Material.jU && material != Material.ke && material != Material.jS && material != Material.kl ? 1.0F : 1.5F;
        }
    }
    
    @Override
    public boolean hitEntity(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // Hitting an entity costs 1 durability, while breaking a block with nonzero hardness costs
        // 2.
        stack.damageItem(1, attacker);
        return true;
    }
    
    @Override
    public boolean onBlockDestroyed(ItemStack stack, World worldIn, Block blockIn, BlockPos pos, LivingEntity playerIn)
    {
        // Blocks whose value from b is exactly zero break without wearing the sword.
        if (blockIn.b(worldIn, pos) != 0.0D)
        {
            stack.damageItem(2, playerIn);
        }

        return true;
    }
    
    /**
     * Returns True is the item is renderer in full 3D when hold.
     */
    @Override
    public boolean isFull3D()
    {
        return true;
    }
    
    /**
     * returns the action that specifies what animation to play when the items is being used
     */
    @Override
    public UseAction getItemUseAction(ItemStack stack)
    {
        return UseAction.BLOCK;
    }
    
    /**
     * How long it takes to use or consume an item
     */
    @Override
    public int getMaxItemUseDuration(ItemStack stack)
    {
        // 72000 ticks is one hour at 20 ticks per second, so blocking lasts as long as the button
        // is held.
        return 72000;
    }
    
    /**
     * Called when the equipped item is right clicked.
     */
    @Override
    public ItemStack onItemRightClick(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn)
    {
        playerIn.setItemInUse(itemStackIn, this.getMaxItemUseDuration(itemStackIn));
        return itemStackIn;
    }

    /**
     * Check whether this Item can harvest the given Block
     */
    @Override
    public boolean canHarvestBlock(Block blockIn)
    {
        return blockIn == Blocks2.genericBlock24;
    }
    
    @Override
    public int getItemEnchantability()
    {
        return material.getEnchantability();
    }
    
    public String getMaterialName()
    {
        return this.material.toString();
    }

    /**
     * Return whether this item is repairable in an anvil.
     */
    @Override
    public boolean getIsRepairable(ItemStack toRepair, ItemStack repair)
    {
        // The material's repair item always allows repair; any other item falls back to the
        // superclass rule.
        return this.material.getRepairItem() == repair.getItem() ? true : super.getIsRepairable(toRepair, repair);
    }

    @Override
    public Multimap<String, AttributeModifier> getItemAttributeModifiers()
    {
        Multimap<String, AttributeModifier> multimap = super.getItemAttributeModifiers();
        // The modifier uses operation 0, so attackDamage is added as a flat amount.
        GenUtil.putModifier(multimap, WorldDataCodec.HEAVY_MOB_TYPE.getName(), new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, AttackModifierText.modifierName(), this.attackDamage, 0));
        return multimap;
    }
}
