package app.ui;

public class SeekItemTask extends NearestTargetAI {
	private final VillagerEntity cow;

	public SeekItemTask(VillagerEntity cow) {
		super(cow, EntityPlayer.class, 8.0F);
		this.cow = cow;
	}
	  
	@Override
	public boolean canUse() {
	    // While trading, targets the trading customer rather than a nearby player.
	    if (this.cow.hasCustomer()) {
	      this.target = this.cow.getCustomer();
	      return true;
	    } else {
	      return false;
	    }
	}
}
