/*
 * A ticking block entity that animates toward the nearest player within 3 blocks of its centre.
 * With a player present, it turns to face them, speeds up and picks new flap targets; with none,
 * its target angle drifts and it slows down. Each tick it saves the previous speed, yaw and flap
 * before changing them. It also has an optional custom name saved in NBT, and opens an
 * EnchantTableContainer at its position.
 */
package app.ui;

import java.util.Random;

import app.bridge2.NbtKeys;
import app.bridge2.DefaultNameText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class WanderingCreature extends TileEntity implements Tickable, EntityFactory {
	public int age;

	public float flap;
	public float prevFlap;
	public float targetFlap;
	public float flapSpeed;

	public float speed;
	public float prevSpeed;

	public float yaw;
	public float prevYaw;
	public float targetYaw;

	private static Random RANDOM = new Random();

	@Override
	public void writeNbt(NbtCompound nbt) {
        super.writeNbt(nbt);

        // Only a non-empty name is written.
        if(this.hasCustomName()) {
            nbt.putString(NbtKeys.customNameKey(), this.customName);
        }
    }

	@Override
	public void readNbt(NbtCompound nbt) {
		super.readNbt(nbt);
		
		// The name is read only when the key holds a tag of type 8; otherwise the current name is
		// kept.
		if(nbt.hasTagType(NbtKeys.customNameKey(), 8)) {
            this.customName = nbt.getString(NbtKeys.customNameKey());
        }
	}
	
	@Override
	public void tick() {
		this.prevSpeed = this.speed;
		this.prevYaw = this.yaw;

		EntityPlayer entity = this.world.getClosestPlayer(this.pos.getX() + 0.5F, this.pos.getY() + 0.5F, this.pos.getZ() + 0.5F, 3.0D);
		if(entity != null) {
			double offsetX = entity.posX - (this.pos.getX() + 0.5F);
			double offsetZ = entity.posZ - (this.pos.getZ() + 0.5F);
			// Target angle in radians from the block centre to the player on the X-Z plane.
			this.targetYaw = (float)MathUtil.atan2(offsetZ, offsetX);

			this.speed += 0.1F;

			// A new flap target is drawn while speed is still below 0.5 after this tick's
			// increase, and otherwise with a 1 in 40 chance.
			if(this.speed < 0.5F || GenUtil.nextInt(RANDOM, 40) == 0) {
				float lastTargetFlap = this.targetFlap;
				// Each step adds a value from -3 to 3, and the loop repeats until the target
				// actually moves, since a roll of 0 would leave it unchanged.
				do {
					this.targetFlap += GenUtil.nextInt(RANDOM, 4) - GenUtil.nextInt(RANDOM, 4);
				} while(lastTargetFlap == this.targetFlap);
			} 
		} else {
			this.targetYaw += 0.02F;
			this.speed -= 0.1F;
		}
		// keep both angles within [-PI, PI)
		while(this.yaw >= (float)Math.PI) this.yaw -= (float)Math.PI * 2.0F;
		while(this.yaw < (float)-Math.PI) this.yaw += (float)Math.PI * 2.0F;
		while(this.targetYaw >= (float)Math.PI) this.targetYaw -= (float)Math.PI * 2.0F;
		while(this.targetYaw < (float)-Math.PI) this.targetYaw += (float)Math.PI * 2.0F;

		float deltaYaw;
		// Shortest signed turn: with targetYaw 3.0 and yaw -3.0, the raw difference 6.0 wraps to
		// about -0.28. The yaw then moves 40 percent of that, about -0.11, instead of turning the
		// long way.
		for(deltaYaw = this.targetYaw - this.yaw; deltaYaw >= (float)Math.PI; deltaYaw -= (float)Math.PI * 2.0F);
		for(; deltaYaw < (float)-Math.PI; deltaYaw += (float)Math.PI * 2.0F);

		this.yaw += deltaYaw * 0.4F;

		// Clamped only after the increase and the check above, so speed can reach 1.1 within a
		// tick before coming back to 1.
		this.speed = MathUtil.clamp(this.speed, 0.0F, 1.0F);

		this.age += 1;
		this.prevFlap = this.flap;

		// Damped approach: with targetFlap 2 and flap 0, the raw torque 0.8 clamps to 0.2.
		// flapSpeed then moves 90 percent of the way from 0 to 0.2, reaching 0.18, and flap
		// becomes 0.18.
		float torque = (this.targetFlap - this.flap) * 0.4F;
		float threshold = 0.2F; 
		torque = MathUtil.clamp(torque, -threshold, threshold);

		this.flapSpeed += (torque - this.flapSpeed) * 0.9F;
		this.flap += this.flapSpeed;
	}

	@Override
	public String getName() {
		if(this.hasCustomName()) {
			return this.customName;
		} else {
			return DefaultNameText.text();
		}
	}
	
	@Override
	public boolean hasCustomName() {
		// Null or empty names count as absent, so getName falls back to the default text.
		if(this.customName == null || GenUtil.length(this.customName) <= 0) {
			return false;
		} else {
			return true;
		}
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	@Override
	public Component2 getTextComponent() {
		// A custom name is shown as a plain ChatComponent2, the default name as a FormattedText.
		return this.hasCustomName() ? new ChatComponent2(getName()) : new FormattedText(getName());
	}

	@Override
	public ContainerMenu createContainer(InventoryPlayer pathfinderInventory, EntityPlayer player) {
		return new EnchantTableContainer(pathfinderInventory, this.world, this.pos);
	}

	@Override
	public String getGuiID() {
		return StringProvider.getDefaultDescription();
	}

	/**
	 * Used by the NBT and naming methods above; null until set or loaded.
	 */
	private String customName;
}
