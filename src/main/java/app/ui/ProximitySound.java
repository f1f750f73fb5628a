/*
 * A looping sound bound to one player and one minecart. Each tick it sets its volume from the
 * cart's horizontal speed. It marks itself done once the cart is dead or the player is no longer
 * riding that cart.
 */
package app.ui;

import app.bridge2.StringProvider;

public class ProximitySound extends SoundBase {

	private final EntityPlayer player;
	private final Minecart minecart;
	
	public ProximitySound(EntityPlayer player, Minecart minecart) {
		super(new ResourceLocation(StringProvider.getResourcePath()));
	    this.player = player;
	    this.minecart = minecart;
	    this.attenuation = ConfigBase.Attenuation.DEFAULT;
	    this.repeat = true;
	    this.delay = 0;
	}

	@Override
	public void tick() {
	    if (!this.minecart.isDead && this.player.isRiding() && this.player.ridingEntity == this.minecart) {
	    	float speed = MathUtil.sqrt(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);
	    	
	    	if (speed >= 0.01D) {
	    		// Volume is 0.75 times the speed clamped to 0..1. A speed of 0.4 gives 0.3, any
	    		// speed of 1 or more gives 0.75, and speeds under 0.01 are silent.
	    		volume = 0F + MathUtil.clamp(speed, 0F, 1F) * 0.75F;
	    	} else {
	    		volume = 0F;
	    	}
	    } else {
	    	done = true;
	    }
	}
}
