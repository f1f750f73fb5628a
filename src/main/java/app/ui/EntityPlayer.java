package app.ui;

/**
 * A player in the world: inventory, abilities, food, experience, sleeping.
 */
public abstract class EntityPlayer extends LivingEntity {
    public EntityPlayer(World world, com.mojang.authlib.GameProfile profile) {
        super(world);
    }
}
