package app.ui;

/**
 * An item that hangs its entity (an item frame or a painting) on the side of the block it is used
 * on, where the entity finds support (see EntityHanging.canStayAttached).
 */
public class HangingItem extends Item {
    private final Class<? extends EntityHanging> entityClass;

    public HangingItem(Class<? extends EntityHanging> entityClass) {
        this.entityClass = entityClass;
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!side.getAxis().isHorizontal()) {
            return false;
        }
        BlockPos at = pos.shift(side);
        if (!player.canPlayerEdit(at, side, stack)) {
            return false;
        }
        EntityHanging entity = this.entityClass == Painting.class ? new Painting(world, at, side) : new ItemCollector(world, at, side);
        if (!entity.canStayAttached()) {
            return false;
        }
        if (!world.isRemote) {
            world.spawnEntityInWorld(entity);
        }
        --stack.stackSize;
        return true;
    }
}
