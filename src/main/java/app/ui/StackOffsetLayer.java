/*
 * Effect that raises an entity's stack offset by 4 * (level + 1) when added and lowers it by the
 * same amount when removed, so the two cancel out; e.g. level 2 adds 12 and then removes 12, in
 * each case before delegating to Potions.
 */
package app.ui;

public class StackOffsetLayer extends Potions {
    protected StackOffsetLayer(int id, ResourceLocation location, boolean flag, int value) {
        super(id, location, flag, value);
    }

    @Override
    public void removeAttributes(LivingEntity entity, AttributeRegistry attributes, int level) {
        entity.setStackOffset(entity.getStackOffset() - 4 * (level + 1));
        super.removeAttributes(entity, attributes, level);
    }

    @Override
    public void addAttributes(LivingEntity entity, AttributeRegistry attributes, int level) {
        entity.setStackOffset(entity.getStackOffset() + 4 * (level + 1));
        super.addAttributes(entity, attributes, level);
    }
}
