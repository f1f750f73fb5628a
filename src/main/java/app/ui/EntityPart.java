package app.ui;

// A pseudo-entity that forwards attacks to its owner.
public class EntityPart extends Entity
{
    public final Interactable owner;
    public final String partName;

    public EntityPart(Interactable parent, String partName, float width, float height)
    {
        super(parent.getWorld());
        this.setSize(width, height);
        this.owner = parent;
        this.partName = partName;
    }

    @Override
    protected void spawnParticles()
    {
    }

    @Override
    protected void readAdditionalSaveData(NbtCompound tag)
    {
    }

    @Override
    protected void addAdditionalSaveData(NbtCompound tag)
    {
    }

    /**
     * Returns true if other Entities should be able to attack this Entity
     */
    @Override
    public boolean isAttackable()
    {
        return true;
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean hurt(DamageSource source, float amount)
    {
        // The owner gets this part, the source and the amount and decides the result; an
        // invulnerable part always returns false.
        return this.isInvulnerableTo(source) ? false : this.owner.tryUse(this, source, amount);
    }

    /**
     * Returns true if the given entity is this part or its owner
     */
    @Override
    public boolean isPartOrOwner(Entity entityIn)
    {
        // Lets a part and its owner be treated as one entity.
        return this == entityIn || this.owner == entityIn;
    }
}
