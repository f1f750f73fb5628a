/*
 * Implements a bucket item whose behaviour depends on the block it was built with. When that block
 * is Blocks2.air, the item picks up a water or lava block with LEVEL 0 that it is aimed at.
 * Otherwise it places its block next to the face it hits. onItemRightClick ray-traces from the
 * player and checks edit permissions, then hands off to replaceStackWith for filling or to
 * tryPlaceLiquid for emptying. The only state is the block given to the constructor, and that
 * block does not change after construction.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class ItemBucket2 extends Item {
    /**
     * Compared by identity against Blocks2.air and Blocks2.flowingWaterBlock to choose between the
     * filling path and the placing path.
     */
    private Block block;

    public ItemBucket2(Block block) {
        // With a stack size of one, a fill usually empties the stack, so replaceStackWith swaps it
        // for the filled item.
        this.maxStackSize = 1;
        this.block = block;
        this.setCreativeTab(CreativeTabs.BUCKETS);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        // The flag is passed to rayTrace as its third argument, so an empty bucket and a filled
        // one trace differently.
        boolean isBlockFluid = this.block == Blocks2.air;
        // A null result means nothing was hit, and the stack comes back unchanged; only BLOCK hits
        // go any further.
        RayTraceResult traceResult = rayTrace(world, player, isBlockFluid);
        if (traceResult == null) {
            return stack;
        } else if (traceResult.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
            BlockPos relPos = traceResult.getBlockPos();
            if (!world.isBlockModifiable(player, relPos)) {
                return stack;
            } else {
                if (isBlockFluid) {
                    // Permission is checked on the neighbouring position across the hit face, not
                    // on the liquid block itself.
                    if (!player.canPlayerEdit(relPos.offset(traceResult.sideHit), traceResult.sideHit, stack)) {
                        return stack;
                    }

                    IBlockState iblockstate = world.getBlockState(relPos);
                    Material material = iblockstate.getBlock().getMaterial();
                    // Only a block whose LEVEL is 0 is picked up; any other level falls through to
                    // the final return and nothing changes.
                    if (material == Material.water && GenUtil.getInt(iblockstate.getValue(BlockLiquid.LEVEL)) == 0) {
                        world.setBlockToAir(relPos);
                        // The stat entry is indexed by this item's numeric id.
                        player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
                        return this.replaceStackWith(stack, player, ResourceKeys.waterBucket);
                    }

                    if (material == Material.lava && GenUtil.getInt(iblockstate.getValue(BlockLiquid.LEVEL)) == 0) {
                        world.setBlockToAir(relPos);
                        player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
                        return this.replaceStackWith(stack, player, ResourceKeys.lavaBucket);
                    }
                } else {
                    if (this.block == Blocks2.air) {
                        return new ItemStack(ResourceKeys.bucket);
                    }

                    // A filled bucket targets the block next to the hit face, e.g. hitting the top
                    // of a block at y=10 targets y=11.
                    BlockPos pos2 = relPos.offset(traceResult.sideHit);
                    if (!player.canPlayerEdit(pos2, traceResult.sideHit, stack)) {
                        return stack;
                    }

                    // In creative mode the block is still placed, but the stack is kept and no
                    // stat is added; a failed placement also returns the stack unchanged.
                    if (this.tryPlaceLiquid(world, pos2) && !player.abilities.isCreativeMode) {
                        player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
                        return new ItemStack(ResourceKeys.bucket);
                    }
                }

                return stack;
            }
        } else {
            return stack;
        }
    }

    /**
     * Returns the stack the player should hold after filling. With one bucket left, the decrement
     * reaches 0 and the filled item takes its place. With more, one is removed and the filled item
     * goes into the inventory, or is dropped when the inventory refuses it.
     */
    private ItemStack replaceStackWith(ItemStack stack, EntityPlayer player, Item replaceItem) {
        if (player.abilities.isCreativeMode) {
            return stack;
        } else if (--stack.stackSize <= 0) {
            return new ItemStack(replaceItem);
        } else {
            if (!player.inventory.addItemStackToInventory(new ItemStack(replaceItem))) {
                player.dropItem(new ItemStack(replaceItem, 1, 0), false);
            }

            return stack;
        }
    }

    /**
     * Attempts to place the liquid contained inside the bucket.
     */
    public boolean tryPlaceLiquid(World world, BlockPos pos) {
        // Returns true when the block was placed or the water vaporized, and false when nothing
        // happened.
        if (this.block == Blocks2.air) {
            return false;
        } else {
            IBlockState iblockstate = world.getBlockState(pos);
            Material material = iblockstate.getBlock().getMaterial();
            boolean notSolid = !material.cL();
            // Placement is refused only when the target is not air and its material's cL() returns
            // true.
            if (!world.isAirAt(pos) && !notSolid) {
                return false;
            } else {
                // Water in a world whose provider is not a surface world is not placed; instead a
                // sound and eight smoke particles are produced, and true is still returned so the
                // bucket counts as emptied.
                if (!world.provider.isSurfaceWorld() && this.block == Blocks2.flowingWaterBlock) {
                    int i = pos.getX();
                    int j = pos.getY();
                    int k = pos.getZ();
                    world.playSound(i + 0.5F, j + 0.5F, k + 0.5F, StringProvider.vaporizeSound(), 0.5F, 2.6F + (GenUtil.randomFloat(world.rand) - GenUtil.randomFloat(world.rand)) * 0.8F);

                    for (int l = 0; l < 8; ++l) {
                        world.spawnParticle(EnumParticleTypes.LARGE_SMOKE, i + GenUtil.randomDouble(), j + GenUtil.randomDouble(), k + GenUtil.randomDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
                    }

                    return true;
                } else {
                    // On the server side, a target whose material returns false from both cL() and
                    // cK() is destroyed with drops before being overwritten.
                    if (!world.isRemote && notSolid && !material.cK()) {
                        world.destroyBlock(pos, true);
                    }

                    world.setBlockState(pos, this.block.getDefaultState(), 3);
                    return true;
                }
            }
        }
    }
}
