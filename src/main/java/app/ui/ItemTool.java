package app.ui;

import java.util.Set;

import com.google.common.collect.Multimap;

import app.bridge2.AttackModifierText;
import app.util.GenUtil;
import net.minecraft.block.Block;

/**
 * A digging tool (axe, shovel): fast on its own set of blocks, worn by each block it breaks and
 * twice as much by each hit on an entity.
 */
public class ItemTool extends Item {
    private final Set<Block> effectiveBlocks;
    protected float efficiency = 4.0F;
    private final float damageVsEntity;
    protected final Item.ToolMaterial toolMaterial;

    protected ItemTool(float attackDamage, Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        this.toolMaterial = material;
        this.effectiveBlocks = effectiveBlocks;
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
        this.efficiency = material.getEfficiencyOnProperMaterial();
        this.damageVsEntity = attackDamage + material.getDamageVsEntity();
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Block block) {
        return GenUtil.contains(this.effectiveBlocks, block) ? this.efficiency : 1.0F;
    }

    @Override
    public boolean hitEntity(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.damageItem(2, attacker);
        return true;
    }

    @Override
    public boolean onBlockDestroyed(ItemStack stack, World world, Block block, BlockPos pos, LivingEntity player) {
        if (block.b(world, pos) != 0.0F)
            stack.damageItem(1, player);
        return true;
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public int getItemEnchantability() {
        return this.toolMaterial.getEnchantability();
    }

    /**
     * The name of the tool's material.
     */
    public String getToolMaterialName() {
        return this.toolMaterial.toString();
    }

    @Override
    public boolean getIsRepairable(ItemStack toRepair, ItemStack repair) {
        return this.toolMaterial.getRepairItem() == repair.getItem() ? true : super.getIsRepairable(toRepair, repair);
    }

    @Override
    public Multimap<String, AttributeModifier> getItemAttributeModifiers() {
        Multimap<String, AttributeModifier> modifiers = super.getItemAttributeModifiers();
        GenUtil.putModifier(modifiers, WorldDataCodec.HEAVY_MOB_TYPE.getName(), new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, AttackModifierText.modifierName(), this.damageVsEntity, 0));
        return modifiers;
    }
}
