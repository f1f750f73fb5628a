/*
 * Minecart of spawner type whose spawning logic lives in an anonymous AbstractSpawner held in
 * helper. The helper sends status bytes through world.setEntityState with this cart, and
 * handleStatusUpdate hands incoming bytes back to helper.handleStatus. NBT save and load, and each
 * onUpdate, run the Minecart behavior first and then the helper's.
 */
package app.ui;

import net.minecraft.block.state.IBlockState;

public class ProjectileEntity2 extends Minecart {
    private final AbstractSpawner helper = new AbstractSpawner() {
        @Override
        public void sendStatus(int id) {
            ProjectileEntity2.this.world.setEntityState(ProjectileEntity2.this, (byte) id);
        }

        @Override
        public World getWorld() {
            return ProjectileEntity2.this.world;
        }

        @Override
        public BlockPos getPosition() {
            // A new BlockPos is built on every call, so the helper always sees the cart's current
            // position as it moves.
            return new BlockPos(ProjectileEntity2.this);
        }
    };

    public ProjectileEntity2(World worldIn) {
        super(worldIn);
    }

    public ProjectileEntity2(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    @Override
    public Minecart.Type2 getType() {
        return Minecart.Type2.SPAWNER;
    }

    @Override
    public IBlockState getDefaultBlockState() {
        return Blocks2.genericBlock34.getDefaultState();
    }

    @Override
    protected void writeEntityToNBT(NbtCompound compound) {
        super.writeEntityToNBT(compound);
        helper.writeToNBT(compound);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound compound) {
        super.readEntityFromNBT(compound);
        helper.readFromNBT(compound);
    }

    @Override
    public void handleStatusUpdate(byte id) {
        helper.handleStatus(id);
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        helper.update();
    }

    public AbstractSpawner getHelper() {
        return helper;
    }
}
