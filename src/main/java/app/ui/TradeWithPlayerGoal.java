/*
 * Holds a villager in place while a player trades with it. The goal starts only for a living
 * villager that is on the ground, not in water and without a velocity change, and whose customer
 * is within 4 blocks (16 squared) with a MerchantContainer open. Starting clears the villager's
 * path, and resetting drops the customer.
 */
package app.ui;

public class TradeWithPlayerGoal extends Goal {
    private VillagerEntity villager;

    public TradeWithPlayerGoal(VillagerEntity villager) {
        this.villager = villager;
        this.setFlags(5);
    }

    @Override
    public boolean shouldExecute() {
        if (!villager.isAlive()) {
            return false;
        }
        if (villager.isInWater()) {
            return false;
        }
        if (!villager.onGround) {
            return false;
        }
        if (villager.velocityChanged) {
            return false;
        }
        EntityPlayer customer = villager.getCustomer();
        return customer == null ? false : villager.getDistanceSq(customer) > 16.0 ? false : customer.openContainer instanceof MerchantContainer;
    }

    @Override
    public void startExecuting() {
        villager.getNavigator().clearPath();
    }

    @Override
    public void resetTask() {
        villager.setCustomer((EntityPlayer) null);
    }
}
