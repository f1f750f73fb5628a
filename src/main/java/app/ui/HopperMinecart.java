package app.ui;

import java.util.List;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Minecart with a hopper: sucks up items lying around and from containers above, unless an
 * activator rail turned it off.
 */
public class HopperMinecart extends MinecartContainer {
    private boolean isBlocked = true;
    private int transferTicker = -1;

    public HopperMinecart(World world) {
        super(world);
    }

    public HopperMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public Type2 getType() {
        return Type2.HOPPER;
    }

    @Override
    public net.minecraft.block.state.IBlockState getDefaultBlockState() {
        return Blocks2.hopper.getDefaultState();
    }

    @Override
    public int getDefaultDisplayTileOffset() {
        return 1;
    }

    public int getSizeInventory() {
        return 5;
    }

    public String getGuiID() {
        return EntityTexts.hopperGui();
    }

    public ContainerMenu createContainer(InventoryPlayer inventory, EntityPlayer player) {
        return new InventoryContainer(inventory, this, player);
    }

    @Override
    public void tickShot(int x, int y, int z, boolean powered) {
        this.isBlocked = !powered;
    }

    /**
     * Every few ticks, takes in item entities touching it.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!this.world.isRemote && this.isEntityAlive() && this.isBlocked) {
            --this.transferTicker;
            if (this.transferTicker <= 0) {
                this.transferTicker = 0;
                if (this.captureDroppedItems()) {
                    this.transferTicker = 4;
                    this.markDirty();
                }
            }
        }
    }

    private boolean captureDroppedItems() {
        List<DroppedItemEntity> items = this.world.getEntitiesOfType(DroppedItemEntity.class, this.getEntityBoundingBox().expand(0.25D, 0.0D, 0.25D));
        boolean any = false;
        for (int i = 0; i < GenUtil.size(items); ++i) {
            DroppedItemEntity item = (DroppedItemEntity) GenUtil.get(items, i);
            if (item.isEntityAlive() && HopperTileEntity.pullDroppedItem(this, item)) {
                any = true;
            }
        }
        return any;
    }

    @Override
    public void killMinecart(DamageSource source) {
        super.killMinecart(source);
        if (this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
            this.entityDropItem(new ItemStack(Blocks2.hopper, 1), 0.0F);
        }
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(EntityTexts.transferCooldown(), this.transferTicker);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        this.transferTicker = tag.getInt(EntityTexts.transferCooldown());
    }
}
