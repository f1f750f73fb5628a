/*
 * A block state in motion. On its first tick it removes the matching block from the world at its
 * spawn position; after that it falls with gravity and 0.98 drag each tick. On the server, landing
 * puts the block back and restores any saved tile entity data. If placing fails, it drops an item,
 * but only when shouldDropItem and a boolean read through world.getTimeSource() are both true. A
 * block still falling after 600 ticks, or after 100 ticks while outside heights 1 to 256, is
 * removed the same way. fall() damages entities underneath when hurtEntities is set, and it can
 * wear an anvil until dropAnvil stops the placing.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockFalling;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.LabelBridge;
import app.bridge2.PreviewBridge3;
import app.bridge2.StringProvider;
import app.bridge2.TextSourceHolderHotel;
import app.bridge2.TextSourceHolderKilo;
import app.bridge2.TextSourceHolderLima;
import app.bridge2.TextSourceHolderMike;
import app.bridge2.TextSourceHolderNovember;
import app.bridge2.TextSourceHolderPapa;
import app.bridge2.DescriptionAccess;
import app.bridge2.CategoryAccess;
import app.bridge2.TagAccess;
import app.bridge2.VersionAccess;
import app.bridge2.AuthorAccess;
import app.bridge2.BlockKeys;
import app.util.GenUtil;

/**
 * Entity that falls like sand/gravel/anvil
 */
public class FallingBlockEntity extends Entity {

    /**
     * The blockstate being dropped
     */
    private IBlockState blockState;

    /**
     * How long the entity has existed
     */
    public int fallTime;

    /**
     * Whether to drop as an item when it lands
     */
    public boolean shouldDropItem = true;

    /**
     * Whether the falling block hurts entities it lands on
     */
    private boolean hurtEntities;

    /**
     * Whether the block broke apart and will not be placed
     */
    private boolean dropAnvil;

    /**
     * Maximum damage the falling block will do
     */
    private int fallHurtMax = 40;

    /**
     * Falling damage the block will do
     */
    private float fallHurtAmount = 2.0f;

    /**
     * Tile entity data applied to the placed block
     */
    public NbtCompound tileEntityData;

    /**
     * blockState stays null here until readEntityFromNBT sets it, and onUpdate needs it.
     */
    public FallingBlockEntity ( World world ) {
        super(world);
    }

    /**
     * Motion starts at zero, so the fall comes from gravity alone. The previous position is set to
     * the start position.
     */
    public FallingBlockEntity ( World world, double x, double y, double z, IBlockState state ) {
        super(world);
        this.blockState = state;
        this.preventEntitySpawning = true;
        this.setSize(0.98f, 0.98f);
        this.setPosition(x, y, z);
        this.motionX = 0.0;
        this.motionY = 0.0;
        this.motionZ = 0.0;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    protected boolean canTriggerWalking () {
        return false;
    }

    @Override
    protected void entityInit () {}

    @Override
    public boolean canBeCollidedWith () {
        // The entity can be collided with until it dies.
        return !this.isDead;
    }

    @Override
    public void onUpdate () {
        Block block = this.blockState.getBlock();
        // A block state of air is removed at once.
        if ( block.getMaterial() == Material.air ) {
            setDead();
            return;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // The post-increment makes this true only on the first tick. The world block is removed
        // only if it matches the carried block; otherwise the server discards the entity, so the
        // entity carries only a block taken out of the world.
        if ( this.fallTime++ == 0 ) {
            BlockPos pos = new BlockPos(this);
            if ( this.world.getBlockState(pos).getBlock() == block ) {
                this.world.setBlockToAir(pos);
            } else if ( !this.world.isRemote ) {
                setDead();
                return;
            }
        }
        // Gravity of 0.04 per tick, then 0.98 drag on each axis.
        this.motionY -= 0.04f;
        moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98f;
        this.motionY *= 0.98f;
        this.motionZ *= 0.98f;
        if ( !this.world.isRemote ) {
            BlockPos pos = new BlockPos(this);
            if ( this.onGround ) {
                // On landing, horizontal speed keeps 0.7 of its value and vertical motion bounces
                // back at half its size.
                this.motionX *= 0.7f;
                this.motionZ *= 0.7f;
                this.motionY *= -0.5;
                // Over landingSkipBlock the entity stays alive and keeps moving.
                if ( this.world.getBlockState(pos).getBlock() != Blocks2.landingSkipBlock ) {
                    setDead();
                    if ( !this.dropAnvil ) {
                        // The block is placed only if the spot accepts it, BlockFalling.C reports
                        // false for the block below, and setBlockState succeeds with flags 3. If
                        // any of these fails, the code falls through to the item drop below.
                        if ( this.world.canPlaceBlock(block, pos, true, EnumFacing.UP, null, null) && !BlockFalling.C(this.world, pos.down()) && this.world.setBlockState(pos, this.blockState, 3) ) {
                            // A BlockFalling gets its end-of-fall hook at the spot where it was
                            // placed.
                            if ( block instanceof BlockFalling ) {
                                ( (BlockFalling) block ).onEndFalling(this.world, pos);
                            }
                            // The live tile entity is written out first, and then the saved keys
                            // are copied over it. The three skipped keys keep their live values.
                            // Tags are copied so that the entity's compound is not shared.
                            if ( this.tileEntityData != null && block instanceof ITileEntityProvider ) {
                                TileEntity te = this.world.getTileEntity(pos);
                                if ( te != null ) {
                                    NbtCompound nbt = new NbtCompound();
                                    te.writeToNBT(nbt);
                                    Iterator<?> keyIter = GenUtil.setIterator(this.tileEntityData.getKeys());
                                    while ( GenUtil.hasNext(keyIter) ) {
                                        String key = (String) GenUtil.next(keyIter);
                                        NbtTag tag = this.tileEntityData.getTag(key);
                                        if ( !GenUtil.equal(key, StringProvider.getFirstSkippedKey()) && !GenUtil.equal(key, StringProvider.getSecondSkippedKey()) && !GenUtil.equal(key, LabelBridge.getLabel()) ) {
                                            nbt.put(key, tag.copy());
                                        }
                                    }
                                    te.readFromNBT(nbt);
                                    te.markDirty();
                                }
                            }
                        } else if ( this.shouldDropItem && this.world.getTimeSource().getBoolean(TextSourceHolderNovember.readNovember()) ) {
                            // One item whose metadata comes from damageDropped for the carried
                            // state.
                            dropItemStack(new ItemStack(block, 1, block.damageDropped(this.blockState)), 0.0f);
                        }
                    }
                }
            } else if ( ( this.fallTime > 100 && !this.world.isRemote && ( pos.getY() < 1 || pos.getY() > 256 ) ) || this.fallTime > 600 ) {
                if ( this.shouldDropItem && this.world.getTimeSource().getBoolean(TextSourceHolderNovember.readNovember()) ) {
                    dropItemStack(new ItemStack(block, 1, block.damageDropped(this.blockState)), 0.0f);
                }
                setDead();
            }
        }
    }

    @Override
    public void fall ( float height, float multiplier ) {
        Block block = this.blockState.getBlock();
        // Nothing happens unless hurtEntities is set.
        if ( !this.hurtEntities ) return;
        // A height of 3.5 gives ceil(2.5) = 3 blocks fallen; a fall of one block or less does
        // nothing.
        int fallen = MathUtil.ceil(height - 1.0f);
        if ( fallen > 0 ) {
            List<Entity> entities = GenUtil.toEntityList(this.world.getEntitiesInAABBExcludingEntity(this, this.getEntityBoundingBox()));
            boolean isAnvil = block == Blocks2.genericBlock127;
            DamageSource dmgSource = isAnvil ? DamageSource.anvilDamage : DamageSource.fallingDamage;
            Iterator<?> entIter = GenUtil.iteratorOf(entities);
            while ( GenUtil.hasNext(entIter) ) {
                Entity entity = (Entity) GenUtil.next(entIter);
                // Each overlapping entity takes ceil(fallen × fallHurtAmount), up to fallHurtMax.
                // With the defaults, 3 blocks deal 6 damage and 25 blocks are capped at 40.
                entity.attackEntityFrom(dmgSource, GenUtil.min(MathUtil.ceil(fallen * this.fallHurtAmount), this.fallHurtMax));
            }
            // An anvil wears with chance 0.05 + 0.05 per block fallen, so 3 blocks give 0.2.
            if ( isAnvil && GenUtil.nextFloat(this.rand) < 0.05f + fallen * 0.05 ) {
                int damage = GenUtil.indexOfValue(this.blockState.getValue(BlockAnvil.DAMAGE));
                // A damage index that goes past 2 sets dropAnvil instead of storing a fourth
                // state.
                if ( ++damage > 2 ) {
                    this.dropAnvil = true;
                } else {
                    this.blockState = this.blockState.withProperty(BlockAnvil.DAMAGE, GenUtil.boxInt(damage));
                }
            }
        }
    }

    @Override
    protected void writeEntityToNBT ( NbtCompound nbt ) {
        // A null state is saved as genericBlock01, and a block with no registry name is saved
        // under the default id.
        Block block = this.blockState != null ? this.blockState.getBlock() : Blocks2.genericBlock01;
        ResourceLocation loc = Block.REGISTRY.getNameForObject(block);
        nbt.putString(BlockKeys.getIdKey(), ( loc == null ) ? StringProvider.getDefaultId() : loc.toString());
        nbt.putByte(TextSourceHolderPapa.readPapa(), (byte) block.getMetaFromState(this.blockState));
        // fallTime is kept in one byte and read back with & 0xFF, so only 0 to 255 survive; 300
        // comes back as 44.
        nbt.putByte(PreviewBridge3.providePreview(), (byte) this.fallTime);
        nbt.putBoolean(TextSourceHolderLima.readLima(), this.shouldDropItem);
        nbt.putBoolean(TextSourceHolderMike.readMike(), this.hurtEntities);
        nbt.putFloat(TextSourceHolderKilo.readKilo(), this.fallHurtAmount);
        nbt.putInt(TextSourceHolderHotel.readHotel(), this.fallHurtMax);
        if ( this.tileEntityData != null ) {
            nbt.put(VersionAccess.readVersion(), this.tileEntityData);
        }
    }

    @Override
    protected void readEntityFromNBT ( NbtCompound nbt ) {
        int meta = nbt.getByte(TextSourceHolderPapa.readPapa()) & 0xFF;
        // Three formats are tried in order: a string id (tag type 8), then a numeric id under
        // another key (type 99 matches any number), then a byte id.
        if ( nbt.hasTagType(BlockKeys.getIdKey(), 8) ) {
            this.blockState = Block.getBlockFromName(nbt.getString(BlockKeys.getIdKey())).getStateFromMeta(meta);
        } else if ( nbt.hasTagType(TagAccess.readTag(), 99) ) {
            this.blockState = Block.getBlockById(nbt.getInt(TagAccess.readTag())).getStateFromMeta(meta);
        } else {
            this.blockState = Block.getBlockById(nbt.getByte(CategoryAccess.readCategory()) & 255).getStateFromMeta(meta);
        }
        this.fallTime = nbt.getByte(PreviewBridge3.providePreview()) & 0xFF;
        Block block = this.blockState.getBlock();
        // When the hurt flag is present, all three damage values are read. Otherwise only the
        // anvil block, genericBlock127, gets hurtEntities set to true, and every block keeps the
        // default damage values.
        if ( nbt.hasTagType(TextSourceHolderMike.readMike(), 99) ) {
            this.hurtEntities = nbt.getBoolean(TextSourceHolderMike.readMike());
            this.fallHurtAmount = nbt.getFloat(TextSourceHolderKilo.readKilo());
            this.fallHurtMax = nbt.getInt(TextSourceHolderHotel.readHotel());
        } else if ( block == Blocks2.genericBlock127 ) {
            this.hurtEntities = true;
        }
        if ( nbt.hasTagType(TextSourceHolderLima.readLima(), 99) ) {
            this.shouldDropItem = nbt.getBoolean(TextSourceHolderLima.readLima());
        }
        if ( nbt.hasTagType(VersionAccess.readVersion(), 10) ) {
            this.tileEntityData = nbt.getCompound(VersionAccess.readVersion());
        }
        // A missing or air block falls back to the default sand state, so onUpdate does not remove
        // the entity at once.
        if ( block == null || block.getMaterial() == Material.air ) {
            this.blockState = Blocks2.sandBlock.getDefaultState();
        }
    }

    /**
     * Get the world this entity is in
     */
    public World getWorld () {
        return this.world;
    }

    /**
     * Allow the block to hurt entities as it falls
     *
     * @param hurt true to hurt entities the block lands on
     */
    public void setHurtEntities ( boolean hurt ) {
        this.hurtEntities = hurt;
    }

    @Override
    public boolean isInvulnerable () {
        return false;
    }

    @Override
    public void addEntityCrashInfo ( CrashReportCategory category ) {
        // Adds the block id and metadata when a state is present.
        super.addEntityCrashInfo(category);
        if ( this.blockState != null ) {
            Block block = this.blockState.getBlock();
            category.addEntry(DescriptionAccess.readDescription(), GenUtil.boxInt(Block.getIdFromBlock(block)));
            category.addEntry(AuthorAccess.readAuthor(), GenUtil.boxInt(block.getMetaFromState(this.blockState)));
        }
    }

    /**
     * Get the blockstate being dropped
     */
    public IBlockState getBlockState () {
        return this.blockState;
    }

}
