/*
 * Runs during the day, turning sun avoidance on in the mob's GroundNavigator at start and off at
 * stop. The navigator must be a GroundNavigator for these casts to succeed.
 */
package app.ui;

public class SleepTask extends Goal {
	private EntityTargetingMob mob;

    public SleepTask(EntityTargetingMob mob) {
    	this.mob = mob;
	}
    
	@Override
	public boolean canUse() {
		return mob.world.isDay();
	}
	
	@Override
	public void start() {
		((GroundNavigator) mob.getNavigator()).setAvoidSun(true);
	}
	
	@Override
	public void stop() {
		((GroundNavigator)mob.getNavigator()).setAvoidSun(false);
	}
}
