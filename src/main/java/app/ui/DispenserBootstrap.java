/*
 * Performs one-time startup and attaches a dispense behavior to each of a set of item keys.
 * bootstrap is guarded by a static flag and fixes the order: optional stream redirection, then
 * block, fire, item and chat-line setup, and the dispense behaviors last. Most behaviors extend
 * ProjectileDispenseBehavior and override doDispense to act on the block in front of the
 * dispenser, shrink the stack and return it as what remains. Several keep a success flag that
 * their playFailSound reads to choose between event codes 1000 and 1001.
 */
package app.ui;

import com.mojang.authlib.GameProfile;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockPumpkin;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.BlockTNT;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.util.GenUtil;
import app.bridge2.BasilFacade;
import app.bridge2.LabelBridge5;
import app.bridge2.StringProvider;
import app.bridge2.TextSourceHolderIndia;

public class DispenserBootstrap
{
    /**
     * Standard error stream.
     */
    private static final java.io.PrintStream stdOut = ApiBridge.getErrorStream();

    /**
     * boolean; Signifies whether Minecraft has already been bootstrapped
     */
    private static boolean bootstrapped = false;

    private static final Logger logger = GenUtil.getLogger();

    /**
     * Returns true if Minecraft has already been bootstrapped
     */
    public static boolean isBootstrapped()
    {
        return bootstrapped;
    }

    /**
     * Package-private and also callable on its own; bootstrap calls it last. Each statement passes
     * an item key and a behavior object to BlockDispenser.cv.p, and the bucket behavior built
     * below is one instance shared by the lava and water bucket keys.
     */
    static void registerDispenseBehaviors()
    {
        BlockDispenser.cv.p(ResourceKeys.arrow, new AbstractProjectileDispense()
        {
            @Override
            protected PositionMover createProjectile(World worldIn, Positionable position)
            {
                ArrowEntity entityarrow = new ArrowEntity(worldIn, position.getX(), position.getY(), position.getZ());
                // Arrows launched this way get pickupType 1 before AbstractProjectileDispense
                // receives them.
                entityarrow.pickupType = 1;
                return entityarrow;
            }
        });
        BlockDispenser.cv.p(ResourceKeys.throwableItem, new AbstractProjectileDispense()
        {
            @Override
            protected PositionMover createProjectile(World world, Positionable position)
            {
                return new ThrownEgg(world, position.getX(), position.getY(), position.getZ());
            }
        });
        BlockDispenser.cv.p(ResourceKeys.bottleItem, new AbstractProjectileDispense()
        {
            @Override
            protected PositionMover createProjectile(World world, Positionable position)
            {
                return new ThrownBottle(world, position.getX(), position.getY(), position.getZ());
            }
        });
        BlockDispenser.cv.p(ResourceKeys.lobbedItem, new AbstractProjectileDispense()
        {
            @Override
            protected PositionMover createProjectile(World world, Positionable position)
            {
                return new ThrownExperienceBottle(world, position.getX(), position.getY(), position.getZ());
            }
            // Halves the inherited inaccuracy and scales the inherited speed by 1.25; for example,
            // a base speed of 1.0 becomes 1.25 and a base inaccuracy of 6.0 becomes 3.0.
            @Override
            protected float getProjectileInaccuracy()
            {
                return super.getProjectileInaccuracy() * 0.5F;
            }
            @Override
            protected float getProjectileSpeed()
            {
                return super.getProjectileSpeed() * 1.25F;
            }
        });
        BlockDispenser.cv.p(ResourceKeys.potion, new DispenseBehavior()
        {
            // Built once per behavior instance and reused for every potion that is not a splash
            // potion.
            private final ProjectileDispenseBehavior fallback = new ProjectileDispenseBehavior();
            @Override
            public ItemStack dispense(DispenseSource source, final ItemStack stack)
            {
                // The branch is chosen on each call from the stack metadata. Splash potions are
                // launched by a fresh AbstractProjectileDispense that builds a ThrownSplashPotion
                // around stack.copy(), with the same halved inaccuracy and 1.25 speed factor as
                // the experience bottle. Any other potion goes to fallback.
                return PotionItem2.isSplashPotion(stack.getMetadata()) ? (new AbstractProjectileDispense()
                {
                    @Override
                    protected PositionMover createProjectile(World world, Positionable position)
                    {
                        return new ThrownSplashPotion(world, position.getX(), position.getY(), position.getZ(), stack.copy());
                    }
                    @Override
                    protected float getProjectileInaccuracy()
                    {
                        return super.getProjectileInaccuracy() * 0.5F;
                    }
                    @Override
                    protected float getProjectileSpeed()
                    {
                        return super.getProjectileSpeed() * 1.25F;
                    }
                }).dispense(source, stack) : this.fallback.dispense(source, stack);
            }
        });
        BlockDispenser.cv.p(ResourceKeys.spawnEgg, new ProjectileDispenseBehavior()
        {
            @Override
            public ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                EnumFacing enumfacing = BlockDispenser.p(source.getMeta());
                // The spawn point is the source X and Z plus the facing's X and Z offsets, with
                // the block Y plus 0.2; the facing's Y offset is ignored. For example, if
                // source.getX() returns 10.5 and the dispenser faces +X, x is 11.5.
                double d0 = source.getX() + (double)((float)enumfacing.getOffsetX());
                double d1 = (double)((float)source.getBlockPosition().getY() + 0.2F);
                double d2 = source.getZ() + (double)((float)enumfacing.getOffsetZ());
                Entity entity = ItemMonsterPlacer.spawnCreature(source.getWorld(), stack.getMetadata(), d0, d1, d2);

                // Only a living entity spawned from a stack with a display name receives that name
                // as its custom name tag.
                if (entity instanceof LivingEntity && stack.hasDisplayName())
                {
                    ((Cauldron)entity).setCustomNameTag(stack.getDisplayName());
                }

                // The split-off item is discarded, and the reduced stack is returned as what stays
                // in the dispenser.
                stack.splitStack(1);
                return stack;
            }
        });
        BlockDispenser.cv.p(ResourceKeys.fireworks, new ProjectileDispenseBehavior()
        {
            @Override
            public ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                EnumFacing enumfacing = BlockDispenser.p(source.getMeta());
                double d0 = source.getX() + (double)((float)enumfacing.getOffsetX());
                double d1 = (double)((float)source.getBlockPosition().getY() + 0.2F);
                double d2 = source.getZ() + (double)((float)enumfacing.getOffsetZ());
                // Uses the same spawn-point formula as the spawn egg behavior and hands the whole
                // stack to the rocket.
                FireworkRocketEntity entityfireworkrocket = new FireworkRocketEntity(source.getWorld(), d0, d1, d2, stack);
                source.getWorld().spawnEntityInWorld(entityfireworkrocket);
                stack.splitStack(1);
                return stack;
            }
            @Override
            protected void playFailSound(DispenseSource source)
            {
                source.getWorld().playEvent(1002, source.getBlockPosition(), 0);
            }
        });
        BlockDispenser.cv.p(ResourceKeys.snowball, new ProjectileDispenseBehavior()
        {
            @Override
            public ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                EnumFacing enumfacing = BlockDispenser.p(source.getMeta());
                Positionable position = BlockDispenser.a(source);
                // Starts 0.3 of a block along the facing from the position BlockDispenser.a
                // returns. Each velocity axis is the facing offset plus a Gaussian value scaled by
                // 0.05, so a dispenser facing +Y gives roughly (0, 1, 0), with each axis jittered
                // by a few hundredths.
                double d0 = position.getX() + (double)((float)enumfacing.getOffsetX() * 0.3F);
                double d1 = position.getY() + (double)((float)enumfacing.getOffsetY() * 0.3F);
                double d2 = position.getZ() + (double)((float)enumfacing.getOffsetZ() * 0.3F);
                World world = source.getWorld();
                Random random = world.rand;
                double d3 = GenUtil.nextGaussian(random) * 0.05D + (double)enumfacing.getOffsetX();
                double d4 = GenUtil.nextGaussian(random) * 0.05D + (double)enumfacing.getOffsetY();
                double d5 = GenUtil.nextGaussian(random) * 0.05D + (double)enumfacing.getOffsetZ();
                world.spawnEntityInWorld(new Snowball(world, d0, d1, d2, d3, d4, d5));
                stack.splitStack(1);
                return stack;
            }
            @Override
            protected void playFailSound(DispenseSource source)
            {
                source.getWorld().playEvent(1009, source.getBlockPosition(), 0);
            }
        });
        BlockDispenser.cv.p(ResourceKeys.boat, new ProjectileDispenseBehavior()
        {
            private final ProjectileDispenseBehavior fallback = new ProjectileDispenseBehavior();
            @Override
            public ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                EnumFacing enumfacing = BlockDispenser.p(source.getMeta());
                World world = source.getWorld();
                // The boat is placed 1.125 blocks out along the facing on all three axes; for
                // example, a source Y of 64.5 facing +Y gives 65.625.
                double d0 = source.getX() + (double)((float)enumfacing.getOffsetX() * 1.125F);
                double d1 = source.getY() + (double)((float)enumfacing.getOffsetY() * 1.125F);
                double d2 = source.getZ() + (double)((float)enumfacing.getOffsetZ() * 1.125F);
                // The outcome depends only on the block directly in front of the dispenser and on
                // the block under that one.
                BlockPos blockPos = source.getBlockPosition().shift(enumfacing);
                Material material = world.getBlockState(blockPos).getBlock().getMaterial();
                double d3;

                // The boat is lifted one block when the front block's material matches jQ. It
                // spawns at the base height when the front is jJ and the block below it is jQ.
                // In every other case the boat is dropped as an item.
                if (GenUtil.isSame(Material.water, material))
                {
                    // Water in front lifts the spawn one block above the computed height, so a d1
                    // of 64.5 spawns the boat at 65.5.
                    d3 = 1.0D;
                }
                else
                {
                    if (!GenUtil.isSame(Material.air, material) || !GenUtil.isSame(Material.water, world.getBlockState(blockPos.shift(EnumFacing.DOWN)).getBlock().getMaterial()))
                    {
                        // The boat is handed to a separate ProjectileDispenseBehavior instance,
                        // not to super.doDispense.
                        return this.fallback.dispense(source, stack);
                    }

                    // In the air-over-water case there is no lift, and the boat appears at the
                    // computed height.
                    d3 = 0.0D;
                }

                EntityBoat entityboat = new EntityBoat(world, d0, d1 + d3, d2);
                world.spawnEntityInWorld(entityboat);
                stack.splitStack(1);
                return stack;
            }
            @Override
            protected void playFailSound(DispenseSource source)
            {
                source.getWorld().playEvent(1000, source.getBlockPosition(), 0);
            }
        });
        DispenseBehavior dispenseBehavior = new ProjectileDispenseBehavior()
        {
            private final ProjectileDispenseBehavior fallback = new ProjectileDispenseBehavior();
            @Override
            public ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                // The cast requires the stack's item to be an ItemBucket2; any other item throws
                // ClassCastException.
                ItemBucket2 bucketItem = (ItemBucket2)stack.getItem();
                BlockPos offsetPos = source.getBlockPosition().shift(BlockDispenser.p(source.getMeta()));

                // On success the whole stack becomes one empty bucket whatever its size, so a
                // stack of 3 lava buckets turns into 1 bucket. On failure, fallback dispenses the
                // filled bucket unchanged.
                if (bucketItem.tryPlaceLiquid(source.getWorld(), offsetPos))
                {
                    stack.setItem(ResourceKeys.bucket);
                    stack.stackSize = 1;
                    return stack;
                }

                return this.fallback.dispense(source, stack);
            }
        };
        BlockDispenser.cv.p(ResourceKeys.lavaBucket, dispenseBehavior);
        BlockDispenser.cv.p(ResourceKeys.waterBucket, dispenseBehavior);
        BlockDispenser.cv.p(ResourceKeys.bucket, new ProjectileDispenseBehavior()
        {
            private final ProjectileDispenseBehavior fallbackBehavior = new ProjectileDispenseBehavior();
            @Override
            public ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                World world = source.getWorld();
                BlockPos offsetPos = source.getBlockPosition().shift(BlockDispenser.p(source.getMeta()));
                IBlockState extendedState = world.getBlockState(offsetPos);
                Block block = extendedState.getBlock();
                Material material = block.getMaterial();
                Item bucketItem;

                // Only a BlockLiquid whose LEVEL is 0 fills a bucket, with water material giving a
                // water bucket and lava material a lava bucket. Any other block, or a liquid at a
                // non-zero level, falls through to super.doDispense.
                if (GenUtil.isSame(Material.water, material) && block instanceof BlockLiquid && GenUtil.intValue(extendedState.getValue(BlockLiquid.LEVEL)) == 0)
                {
                    bucketItem = ResourceKeys.waterBucket;
                }
                else
                {
                    if (!GenUtil.isSame(Material.lava, material) || !(block instanceof BlockLiquid) || GenUtil.intValue(extendedState.getValue(BlockLiquid.LEVEL)) != 0)
                    {
                        return super.doDispense(source, stack);
                    }

                    bucketItem = ResourceKeys.lavaBucket;
                }

                // The liquid is removed before the stack changes, so the world never keeps both
                // the source block and a filled bucket.
                world.setBlockToAir(offsetPos);

                // With one bucket left, the stack itself becomes the filled bucket. With more, one
                // is consumed and the filled bucket goes to a free dispenser slot, or is dispensed
                // through fallbackBehavior when addItemToFreeSlot returns a negative value. For
                // example, 3 empty buckets become 2, plus one filled bucket stored or ejected. The
                // cast requires the tile entity to be a TileDispenser.
                if (--stack.stackSize == 0)
                {
                    stack.setItem(bucketItem);
                    stack.stackSize = 1;
                }
                else if (((TileDispenser)source.getTileEntity()).addItemToFreeSlot(new ItemStack(bucketItem)) < 0)
                {
                    this.fallbackBehavior.dispense(source, new ItemStack(bucketItem));
                }

                return stack;
            }
        });
        BlockDispenser.cv.p(ResourceKeys.flintAndSteel, new ProjectileDispenseBehavior()
        {
            @Override
            protected ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                World world = source.getWorld();
                BlockPos offsetPos = source.getBlockPosition().shift(BlockDispenser.p(source.getMeta()));

                // If the front block is air, fire is placed with setBlockStateNoFlags and the tool
                // takes 1 damage. When attemptDamageItem returns true, the stack size is set to 0.
                if (world.isAirAt(offsetPos))
                {
                    world.setBlockStateNoFlags(offsetPos, Blocks2.fireBlock.getDefaultState());

                    if (stack.attemptDamageItem(1, world.rand))
                    {
                        stack.stackSize = 0;
                    }
                }
                else if (world.getBlockState(offsetPos).getBlock() == Blocks2.tntBlock)
                {
                    // If a TNT block is in front, it is passed to tntBlock.b together with a state
                    // whose BlockTNT.iE property is true, and then cleared to air.
                    Blocks2.tntBlock.b(world, offsetPos, Blocks2.tntBlock.getDefaultState().withProperty(BlockTNT.iE, GenUtil.booleanOf(true)));
                    world.setBlockToAir(offsetPos);
                }
                else
                {
                    // Anything else in front clears success, so playFailSound plays 1001 instead
                    // of 1000.
                    this.success = false;
                }

                return stack;
            }
            @Override
            protected void playFailSound(DispenseSource source)
            {
                if (this.success)
                {
                    source.getWorld().playEvent(1000, source.getBlockPosition(), 0);
                }
                else
                {
                    source.getWorld().playEvent(1001, source.getBlockPosition(), 0);
                }
            }
            // One flag is shared by every dispense through this behavior instance. It starts true,
            // and this class only ever sets it to false.
            private boolean success = true;
        });
        BlockDispenser.cv.p(ResourceKeys.dye, new ProjectileDispenseBehavior()
        {
            @Override
            protected ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                // Only dye whose damage value maps to white acts on the block in front, through
                // applyBonemeal. Every other dye takes the default super.doDispense path.
                if (DyeColor.WHITE == DyeColor.byDyeDamage(stack.getMetadata()))
                {
                    World world = source.getWorld();
                    BlockPos offsetPos = source.getBlockPosition().shift(BlockDispenser.p(source.getMeta()));

                    if (ItemDye.applyBonemeal(stack, world, offsetPos))
                    {
                        if (!world.isRemote)
                        {
                            world.playEvent(2005, offsetPos, 0);
                        }
                    }
                    else
                    {
                        // The stack is returned unchanged here, and the cleared flag makes
                        // playFailSound pick 1001.
                        this.success = false;
                    }

                    return stack;
                }
                else
                {
                    return super.doDispense(source, stack);
                }
            }
            @Override
            protected void playFailSound(DispenseSource source)
            {
                if (this.success)
                {
                    source.getWorld().playEvent(1000, source.getBlockPosition(), 0);
                }
                else
                {
                    source.getWorld().playEvent(1001, source.getBlockPosition(), 0);
                }
            }
            private boolean success = true;
        });
        BlockDispenser.cv.p(Item.fromBlock(Blocks2.tntBlock), new ProjectileDispenseBehavior()
        {
            @Override
            protected ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                World world = source.getWorld();
                BlockPos offsetPos = source.getBlockPosition().shift(BlockDispenser.p(source.getMeta()));
                // The projectile is centred on the front block in X and Z, sits at its base Y, and
                // gets null as its last argument; for example, front block (3, 70, -2) gives (3.5,
                // 70.0, -1.5).
                HomingProjectile entityWitherSkull = new HomingProjectile(world, (double)offsetPos.getX() + 0.5D, (double)offsetPos.getY(), (double)offsetPos.getZ() + 0.5D, null);
                world.spawnEntityInWorld(entityWitherSkull);
                world.playSoundAtEntity(entityWitherSkull, TextSourceHolderIndia.readIndia(), 1.0F, 1.0F);
                // Exactly one item is taken by decrementing stackSize directly, and the reduced
                // stack stays in the dispenser.
                stack.stackSize--;
                return stack;
            }
        });
        BlockDispenser.cv.p(ResourceKeys.skull, new ProjectileDispenseBehavior()
        {
            @Override
            protected ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                World world = source.getWorld();
                EnumFacing enumfacing = BlockDispenser.p(source.getMeta());
                BlockPos blockpos = source.getBlockPosition().shift(enumfacing);
                BlockSkull blockskull = Blocks2.skullBlock;

                // Placement needs air in front and blockskull.b to return true. Otherwise success
                // is cleared and the stack is left untouched.
                if (world.isAirAt(blockpos) && blockskull.b(world, blockpos, stack))
                {
                    // On a remote world nothing is placed and the stack is not reduced, yet
                    // success stays true.
                    if (!world.isRemote)
                    {
                        world.setBlockState(blockpos, blockskull.getDefaultState().withProperty(BlockSkull.bJ, EnumFacing.UP), 3);
                        TileEntity tileentity = world.getTileEntity(blockpos);

                        if (tileentity instanceof SkullTileEntity)
                        {
                            // Metadata 3 takes a profile from the stack's tag under the
                            // StringProvider key. A compound tag (type 10) is read by ProfileNbt,
                            // while a non-empty string tag (type 8) becomes a GameProfile with a
                            // null id. With neither, the profile stays null.
                            if (stack.getMetadata() == 3)
                            {
                                GameProfile gameprofile = null;

                                if (stack.hasTagCompound())
                                {
                                    NbtCompound nbttagcompound = stack.getTagCompound();

                                    if (nbttagcompound.hasTagType(StringProvider.value(), 10))
                                    {
                                        gameprofile = ProfileNbt.readProfile(nbttagcompound.getCompound(StringProvider.value()));
                                    }
                                    else if (nbttagcompound.hasTagType(StringProvider.value(), 8))
                                    {
                                        String s = nbttagcompound.getString(StringProvider.value());

                                        if (!TextUtil.isNullOrEmpty(s))
                                        {
                                            gameprofile = new GameProfile(null, s);
                                        }
                                    }
                                }

                                ((SkullTileEntity)tileentity).setPlayerProfile(gameprofile);
                            }
                            else
                            {
                                ((SkullTileEntity)tileentity).setSkullType(stack.getMetadata());
                            }

                            ((SkullTileEntity)tileentity).setRotation(enumfacing.getOpposite().getHorizontalIndex() * 4);
                            // The rotation set just before this call is the opposite facing's
                            // horizontal index times 4, so index 1 gives 4. skullBlock.a then
                            // receives the configured tile entity.
                            Blocks2.skullBlock.a(world, blockpos, (SkullTileEntity)tileentity);
                        }

                        // One item is taken whenever placement happened, even if the tile entity
                        // was not a SkullTileEntity.
                        stack.stackSize--;
                    }
                }
                else
                {
                    this.success = false;
                }

                return stack;
            }
            private boolean success = true;
            @Override
            protected void playFailSound(DispenseSource source)
            {
                if (this.success)
                {
                    source.getWorld().playEvent(1000, source.getBlockPosition(), 0);
                }
                else
                {
                    source.getWorld().playEvent(1001, source.getBlockPosition(), 0);
                }
            }
        });
        BlockDispenser.cv.p(Item.fromBlock(Blocks2.pumpkinBlock), new ProjectileDispenseBehavior()
        {
            private boolean success = true;
            @Override
            protected ItemStack doDispense(DispenseSource source, ItemStack stack)
            {
                World world = source.getWorld();
                BlockPos offsetPos = source.getBlockPosition().shift(BlockDispenser.p(source.getMeta()));
                // The cast requires pumpkinBlock to be a BlockPumpkin.
                BlockPumpkin blockSnow = (BlockPumpkin)Blocks2.pumpkinBlock;

                // Needs air in front and blockSnow.N to return true. The block is set only when
                // the world is not remote, but unlike the skull the stack shrinks on both sides.
                if (world.isAirAt(offsetPos) && blockSnow.N(world, offsetPos))
                {
                    if (!world.isRemote)
                    {
                        world.setBlockState(offsetPos, blockSnow.getDefaultState(), 3);
                    }

                    stack.stackSize--;
                }
                else
                {
                    this.success = false;
                }

                return stack;
            }
            @Override
            protected void playFailSound(DispenseSource source)
            {
                if (this.success)
                {
                    source.getWorld().playEvent(1000, source.getBlockPosition(), 0);
                }
                else
                {
                    source.getWorld().playEvent(1001, source.getBlockPosition(), 0);
                }
            }
        });
    }

    public static void bootstrap()
    {
        // The flag is set before any step runs, so a nested call during initialization, or a later
        // call after a step throws, does not repeat the steps.
        if (!bootstrapped)
        {
            bootstrapped = true;

            if (GenUtil.isDebugEnabled(logger))
            {
                registerDefaults();
            }

            // registerDispenseBehaviors is kept after these block and item setup calls because its
            // behaviors use Blocks2 and ResourceKeys values.
            Block.bx();
            BlockFire.init();
            Item.registerItems();
            ChatLines.initialize();
            registerDispenseBehaviors();
        }
    }

    /**
     * Redirects stdout and stderr through labeled logging print streams.
     */
    private static void registerDefaults()
    {
        // Standard output gets one label over ApiBridge's output stream, and standard error gets
        // another label over stdOut, the stream captured at class load.
        GenUtil.setOut(new LabeledPrintStream(LabelBridge5.getLabel(), ApiBridge.getOutputStream()));
        GenUtil.setErr(new LabeledPrintStream(BasilFacade.basilText(), stdOut));
    }

    /**
     * Prints a message to the error stream.
     */
    public static void printMessage(String message)
    {
        // Writes to the captured stream, not to whatever GenUtil.setErr installed later.
        GenUtil.println(stdOut, message);
    }
}
