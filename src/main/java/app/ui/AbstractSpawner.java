/*
 * Drives a block-bound spawner on both sides of a world. On the server, update() counts spawnDelay
 * down while a player is within requiredPlayerRange, then tries to create up to spawnCount
 * entities around getPos(). On the client it only emits particles and advances the spin angle.
 * Each entity is built from the current SpawnEntry, or from the bare entityId, by
 * spawnWithPassengers, which also builds any riding chain. resetDelay draws a new delay and a new
 * weighted SpawnEntry, then fires event 1, which triggerEvent answers on the client.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.bridge2.BirchLoader;
import app.bridge2.LinkHolder;
import app.bridge2.OrderCodeAccess;
import app.bridge2.ReferenceAccess;
import app.bridge2.SpawnListKeyText;
import app.bridge2.StringDelegate12;
import app.bridge2.StringProvider;
import app.bridge2.TextFacade03;
import app.bridge2.TextFacade06;
import app.bridge2.TextFacade09;
import app.bridge2.TextFacade10;
import app.bridge2.TextFacade11;
import app.bridge2.TextFacade12;
import app.bridge2.TextFacade13;
import app.bridge2.TextFacade14;
import app.bridge2.TextFacade15;
import app.bridge2.TextFacade16;
import app.util.GenUtil;

public abstract class AbstractSpawner
{
    /**
     * Ticks left before the next spawn attempt; the value -1 makes update() draw a fresh delay
     * before counting down.
     */
    private int spawnDelay = 20;
    private String entityId = LinkHolder.provideLink();
    /**
     * Weighted candidates; when it is non-empty, resetDelay picks the next SpawnEntry from it.
     */
    private final List<SpawnEntry> potentials = GenUtil.newArrayList();
    /**
     * Current spawn choice; when null, spawning falls back to entityId alone.
     */
    private SpawnEntry nextSpawnData;
    private double spin;
    private double oSpin;
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    private Entity displayEntity;
    private int maxNearbyEntities = 6;
    private int requiredPlayerRange = 16;
    private int spawnRange = 4;

    /**
     * Gets the entity name that should be spawned.
     */
    private String getEntityId()
    {
        // With spawn data present, its id wins; otherwise the stored entityId is used.
        if (this.getSpawnData() == null)
        {
            // The one id equal to StringDelegate12.resolve12() is swapped for
            // ReferenceAccess.readReference(), and the swap is stored in the field, so later calls
            // return it directly.
            if (this.entityId != null && GenUtil.isEqual(this.entityId, StringDelegate12.resolve12()))
            {
                this.entityId = ReferenceAccess.readReference();
            }

            return this.entityId;
        }
        else
        {
            String s = this.getSpawnData().entityId;
            return s;
        }
    }

    public void setEntityId(String id)
    {
        this.entityId = id;
    }

    private boolean isActivated()
    {
        BlockPos blockpos = this.getPos();
        return this.getWorld().isAnyPlayerWithin((double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 0.5D, (double)blockpos.getZ() + 0.5D, (double)this.requiredPlayerRange);
    }

    public void update()
    {
        if (this.isActivated())
        {
            BlockPos blockpos = this.getPos();

            if (!this.getWorld().isRemote)
            {
                if (this.spawnDelay == -1)
                {
                    this.resetDelay();
                }

                // Counting down uses up the tick; only once the delay has reached zero does a tick
                // try to spawn.
                if (this.spawnDelay > 0)
                {
                    --this.spawnDelay;
                    return;
                }

                boolean flag = false;

                for (int i = 0; i < this.spawnCount; ++i)
                {
                    // A fresh entity is made for each attempt, and getEntityId is asked every
                    // time, so it follows the current spawn data.
                    Entity entity = EntityRegistry.createEntityByName(this.getEntityId(), this.getWorld());

                    // Creation failed: the method leaves without resetting the delay, so
                    // spawnDelay stays at zero and the attempt repeats next tick.
                    if (entity == null)
                    {
                        return;
                    }

                    // Counts entities of the same class in the block's unit box, grown by
                    // spawnRange on every side; with spawnRange 4 the box runs from x-4 to x+5,
                    // nine blocks wide, and likewise in y and z.
                    int j = GenUtil.size(this.getWorld().getEntitiesOfType(GenUtil.classOf(entity), (new AABB((double)blockpos.getX(), (double)blockpos.getY(), (double)blockpos.getZ(), (double)(blockpos.getX() + 1), (double)(blockpos.getY() + 1), (double)(blockpos.getZ() + 1))).inflate((double)this.spawnRange, (double)this.spawnRange, (double)this.spawnRange)));

                    // Crowded: this round stops and a full new delay is drawn, even if earlier
                    // attempts in this loop succeeded.
                    if (j >= this.maxNearbyEntities)
                    {
                        this.resetDelay();
                        return;
                    }

                    // The x offset is the difference of two random doubles scaled by spawnRange;
                    // with doubles in [0,1) and spawnRange 4, the entity lands within 4 blocks
                    // either side of the block centre. z is drawn the same way.
                    double d0 = (double)blockpos.getX() + (GenUtil.nextDouble(this.getWorld().rand) - GenUtil.nextDouble(this.getWorld().rand)) * (double)this.spawnRange + 0.5D;
                    // Height is y plus a random int with bound 3, minus 1, which gives y-1, y or
                    // y+1 when the draw yields 0 to 2.
                    double d1 = (double)(blockpos.getY() + GenUtil.nextInt(this.getWorld().rand, 3) - 1);
                    double d2 = (double)blockpos.getZ() + (GenUtil.nextDouble(this.getWorld().rand) - GenUtil.nextDouble(this.getWorld().rand)) * (double)this.spawnRange + 0.5D;
                    // Only Cauldron entities go through the placement checks and the particle
                    // burst; other entities are spawned without checks.
                    Cauldron cauldron = entity instanceof Cauldron ? (Cauldron)entity : null;
                    entity.setLocationAndAngles(d0, d1, d2, GenUtil.nextFloat(this.getWorld().rand) * 360.0F, 0.0F);

                    if (cauldron == null || cauldron.canSpawnHere() && cauldron.isNotColliding())
                    {
                        this.spawnWithPassengers(entity, true);
                        this.getWorld().playEvent(2004, blockpos, 0);

                        if (cauldron != null)
                        {
                            cauldron.spawnExplosionParticle();
                        }

                        flag = true;
                    }
                }

                // The delay is redrawn only if at least one entity was placed; if every check
                // failed, spawnDelay stays at zero and the round is retried next tick.
                if (flag)
                {
                    this.resetDelay();
                }
            }
            else
            {
                double d3 = (double)((float)blockpos.getX() + GenUtil.nextFloat(this.getWorld().rand));
                double d4 = (double)((float)blockpos.getY() + GenUtil.nextFloat(this.getWorld().rand));
                double d5 = (double)((float)blockpos.getZ() + GenUtil.nextFloat(this.getWorld().rand));
                this.getWorld().spawnParticle(EnumParticleTypes.SMOKE, d3, d4, d5, 0.0D, 0.0D, 0.0D, new int[0]);
                this.getWorld().spawnParticle(EnumParticleTypes.FLAME, d3, d4, d5, 0.0D, 0.0D, 0.0D, new int[0]);

                // The client counts down its own copy, which triggerEvent resets, so the spin
                // speed below tracks how near a spawn is.
                if (this.spawnDelay > 0)
                {
                    --this.spawnDelay;
                }

                this.oSpin = this.spin;
                // Spin grows by 1000/(spawnDelay+200) degrees per tick and wraps at 360: at
                // spawnDelay 800 that is 1 degree per tick, and at 0 it is 5.
                this.spin = (this.spin + (double)(1000.0F / ((float)this.spawnDelay + 200.0F))) % 360.0D;
            }
        }
    }

    private Entity spawnWithPassengers(Entity entity, boolean spawnInWorld)
    {
        // The entity's own defaults are written out first and the stored tags are laid over them
        // key by key, so keys absent from the spawn data keep the entity's values.
        if (this.getSpawnData() != null)
        {
            NbtCompound nbttagcompound = new NbtCompound();
            entity.writeToNbt(nbttagcompound);
            Iterator iterator = GenUtil.iterateSet(this.getSpawnData().entityNbt.getKeys());

            while (GenUtil.hasNext(iterator))
            {
                String s = (String)GenUtil.next(iterator);
                NbtTag nbtbase = this.getSpawnData().entityNbt.getTag(s);
                nbttagcompound.put(s, nbtbase.copy());
            }

            entity.readFromNbt(nbttagcompound);

            // The entity is added to the world only on request; getDisplayEntity passes false, so
            // its entity stays out of the world.
            if (entity.world != null && spawnInWorld)
            {
                entity.world.spawnEntityInWorld(entity);
            }

            Entity entity1;

            // Each nested compound describes the next entity in the riding chain.
            for (Entity entity2 = entity; nbttagcompound.hasTagType(OrderCodeAccess.getOrderCode(), 10); entity2 = entity1)
            {
                // Descends one level: the nested compound gives the next entity's id and its tags.
                nbttagcompound = nbttagcompound.getCompound(OrderCodeAccess.getOrderCode());
                entity1 = EntityRegistry.createEntityByName(nbttagcompound.getString(StringProvider.passengerIdKey()), entity.world);

                if (entity1 != null)
                {
                    NbtCompound nbttagcompound1 = new NbtCompound();
                    entity1.writeToNbt(nbttagcompound1);
                    Iterator iterator1 = GenUtil.iterateSet(nbttagcompound.getKeys());

                    while (GenUtil.hasNext(iterator1))
                    {
                        String s1 = (String)GenUtil.next(iterator1);
                        NbtTag nbtbase1 = nbttagcompound.getTag(s1);
                        nbttagcompound1.put(s1, nbtbase1.copy());
                    }

                    entity1.readFromNbt(nbttagcompound1);
                    // The new entity takes the position and rotation of the previous one before
                    // riding starts.
                    entity1.setLocationAndAngles(entity2.posX, entity2.posY, entity2.posZ, entity2.rotationYaw, entity2.rotationPitch);

                    if (entity.world != null && spawnInWorld)
                    {
                        entity.world.spawnEntityInWorld(entity1);
                    }

                    // The entity from the previous level rides the newly created one.
                    entity2.startRiding(entity1);
                }
            }

            return entity;
        }
        else
        {
            // Without spawn data, only LivingEntity instances are added to the world; other
            // entities are returned without being spawned.
            if (entity instanceof LivingEntity && entity.world != null && spawnInWorld)
            {
                if (entity instanceof Cauldron)
                {
                    ((Cauldron)entity).onInitialSpawn(entity.world.getSnapshot(new BlockPos(entity)), null);
                }

                entity.world.spawnEntityInWorld(entity);
            }

            return entity;
        }
    }

    private void resetDelay()
    {
        // When the range is empty or inverted, the minimum is used as it is.
        if (this.maxSpawnDelay <= this.minSpawnDelay)
        {
            this.spawnDelay = this.minSpawnDelay;
        }
        else
        {
            int i = this.maxSpawnDelay - this.minSpawnDelay;
            // This adds a random int with bound max-min: with the defaults 200 and 800 the bound
            // is 600, giving 200 to 799 when the draw yields 0 to 599.
            this.spawnDelay = this.minSpawnDelay + GenUtil.nextInt(this.getWorld().rand, i);
        }

        // With candidates present, a weighted pick replaces the spawn data; with none, the current
        // choice is kept.
        if (GenUtil.size(this.potentials) > 0)
        {
            this.setSpawnData(WeightedRandom.randomItem(this.getWorld().rand, this.potentials));
        }

        // Event 1 makes clients restart their countdown through triggerEvent.
        this.broadcastEvent(1);
    }

    public void readFromNbt(NbtCompound nbt)
    {
        this.entityId = nbt.getString(TextFacade06.readText());
        this.spawnDelay = nbt.getShort(TextFacade10.readText());
        // The candidate list is rebuilt from scratch, so a load never merges with older entries.
        GenUtil.clear(this.potentials);

        if (nbt.hasTagType(SpawnListKeyText.readText(), 9))
        {
            // The list's elements are read with tag type 10, the compound type, and each becomes a
            // SpawnEntry.
            NbtList nbttaglist = nbt.getList(SpawnListKeyText.readText(), 10);

            for (int i = 0; i < nbttaglist.size(); ++i)
            {
                GenUtil.add(this.potentials, new SpawnEntry(nbttaglist.getCompoundAt(i)));
            }
        }

        if (nbt.hasTagType(TextFacade14.readText(), 10))
        {
            // Uses the entityId just read as the entry's id; when the compound is absent, the
            // spawn data is cleared.
            this.setSpawnData(new SpawnEntry(nbt.getCompound(TextFacade14.readText()), this.entityId));
        }
        else
        {
            this.setSpawnData((SpawnEntry)null);
        }

        // Each optional group is tested by its first key with type code 99, and the rest of the
        // group is read only when that key is present; otherwise the fields keep their current
        // values.
        if (nbt.hasTagType(TextFacade09.readText(), 99))
        {
            this.minSpawnDelay = nbt.getShort(TextFacade09.readText());
            this.maxSpawnDelay = nbt.getShort(TextFacade15.readText());
            this.spawnCount = nbt.getShort(TextFacade16.readText());
        }

        if (nbt.hasTagType(TextFacade12.readText(), 99))
        {
            this.maxNearbyEntities = nbt.getShort(TextFacade12.readText());
            this.requiredPlayerRange = nbt.getShort(TextFacade13.readText());
        }

        if (nbt.hasTagType(TextFacade11.readText(), 99))
        {
            this.spawnRange = nbt.getShort(TextFacade11.readText());
        }

        // Dropping the cached display entity makes getDisplayEntity rebuild it from the loaded
        // settings.
        if (this.getWorld() != null)
        {
            this.displayEntity = null;
        }
    }

    public void writeToNbt(NbtCompound nbt)
    {
        String s = this.getEntityId();

        // A null or empty id writes nothing at all, not even the delays.
        if (!TextUtil.isNullOrEmpty(s))
        {
            nbt.putString(TextFacade06.readText(), s);
            // Values are narrowed to short, so anything above 32767 wraps: 40000 is stored as
            // -25536.
            nbt.putShort(TextFacade10.readText(), (short)this.spawnDelay);
            nbt.putShort(TextFacade09.readText(), (short)this.minSpawnDelay);
            nbt.putShort(TextFacade15.readText(), (short)this.maxSpawnDelay);
            nbt.putShort(TextFacade16.readText(), (short)this.spawnCount);
            nbt.putShort(TextFacade12.readText(), (short)this.maxNearbyEntities);
            nbt.putShort(TextFacade13.readText(), (short)this.requiredPlayerRange);
            nbt.putShort(TextFacade11.readText(), (short)this.spawnRange);

            if (this.getSpawnData() != null)
            {
                nbt.put(TextFacade14.readText(), this.getSpawnData().entityNbt.copy());
            }

            // The spawn list comes from potentials when there are any; otherwise it holds one
            // entry from the current spawn data, so a reload restores at least the active choice.
            if (this.getSpawnData() != null || GenUtil.size(this.potentials) > 0)
            {
                NbtList nbttaglist = new NbtList();

                if (GenUtil.size(this.potentials) > 0)
                {
                    Iterator iterator = GenUtil.iterateList(this.potentials);

                    while (GenUtil.hasNext(iterator))
                    {
                        SpawnEntry entry = (SpawnEntry)GenUtil.next(iterator);
                        nbttaglist.add(entry.toNbt());
                    }
                }
                else
                {
                    nbttaglist.add(this.getSpawnData().toNbt());
                }

                nbt.put(SpawnListKeyText.readText(), nbttaglist);
            }
        }
    }

    public Entity getDisplayEntity(World world)
    {
        // Built once and cached; if creation fails, null is returned and the next call tries
        // again.
        if (this.displayEntity == null)
        {
            Entity entity = EntityRegistry.createEntityByName(this.getEntityId(), world);

            if (entity != null)
            {
                entity = this.spawnWithPassengers(entity, false);
                this.displayEntity = entity;
            }
        }

        return this.displayEntity;
    }

    public boolean triggerEvent(int id)
    {
        // Only event 1 on a remote world is handled: the client restarts its countdown at
        // minSpawnDelay, matching the broadcast from resetDelay.
        if (id == 1 && this.getWorld().isRemote)
        {
            this.spawnDelay = this.minSpawnDelay;
            return true;
        }
        else
        {
            return false;
        }
    }

    private SpawnEntry getSpawnData()
    {
        return this.nextSpawnData;
    }

    public void setSpawnData(SpawnEntry spawnData)
    {
        // Routed through bindListener, so holders that override it see every change.
        this.bindListener(spawnData);
    }

    /**
     * Sets the next spawn choice (the tile and cart holders add their update on top).
     */
    public void bindListener(SpawnEntry spawnData)
    {
        this.nextSpawnData = spawnData;
    }

    /**
     * Sends an event id to the clients; holders implement it under one of its names.
     */
    public void broadcastEvent(int id)
    {
        // Passes through onChange to sendStatus, each of which can be overridden; the base
        // sendStatus does nothing.
        this.onChange(id);
    }

    public void onChange(int id)
    {
        this.sendStatus(id);
    }

    public void sendStatus(int id)
    {
    }

    public abstract World getWorld();

    /**
     * Where the spawner is; holders implement one of the two names.
     */
    public BlockPos getPos()
    {
        return this.getPosition();
    }

    public BlockPos getPosition()
    {
        return this.getPos();
    }

    public void load(NbtCompound nbt)
    {
        this.readFromNbt(nbt);
    }

    public void readFromNBT(NbtCompound nbt)
    {
        this.readFromNbt(nbt);
    }

    public void save(NbtCompound nbt)
    {
        this.writeToNbt(nbt);
    }

    public void writeToNBT(NbtCompound nbt)
    {
        this.writeToNbt(nbt);
    }

    public boolean handlesEvent(int id)
    {
        return this.triggerEvent(id);
    }

    public boolean handleStatus(byte id)
    {
        return this.triggerEvent(id);
    }

    public double getSpin()
    {
        return this.spin;
    }

    public double getOSpin()
    {
        return this.oSpin;
    }

    public class SpawnEntry extends WeightedRandom.WeightedEntry
    {
        private final NbtCompound entityNbt;
        private final String entityId;

        public SpawnEntry(NbtCompound nbt)
        {
            // Reads the tags, id and weight under the same keys toNbt writes, so an entry survives
            // a write and a read unchanged.
            this(nbt.getCompound(BirchLoader.getBirch()), nbt.getString(StringProvider.entryIdKey()), nbt.getInt(TextFacade03.readText()));
        }

        public SpawnEntry(NbtCompound nbt, String id)
        {
            // Entries built from a bare compound and an id get weight 1.
            this(nbt, id, 1);
        }

        private SpawnEntry(NbtCompound nbt, String id, int weight)
        {
            super(weight);

            // The id equal to resolve12() is replaced: when tags are present, by the name
            // Minecart.Type2 gives for the int under entryIdKey; otherwise by
            // ReferenceAccess.readReference().
            if (GenUtil.isEqual(id, StringDelegate12.resolve12()))
            {
                if (nbt != null)
                {
                    id = Minecart.Type2.byId(nbt.getInt(StringProvider.entryIdKey())).getName();
                }
                else
                {
                    id = ReferenceAccess.readReference();
                }
            }

            this.entityNbt = nbt;
            this.entityId = id;
        }

        public NbtCompound toNbt()
        {
            NbtCompound nbttagcompound = new NbtCompound();
            nbttagcompound.put(BirchLoader.getBirch(), this.entityNbt);
            nbttagcompound.putString(StringProvider.entryIdKey(), this.entityId);
            nbttagcompound.putInt(TextFacade03.readText(), this.weight);
            return nbttagcompound;
        }
    }
}
