/*
 * Tracks one player's block digging and item use against a world, timed by a tick counter that
 * updateBlockBreaking advances. onBlockClicked either harvests at once or starts a hitting phase,
 * and onStopDigging then harvests or hands the block to a destroying phase that
 * updateBlockBreaking finishes once progress reaches 1. Progress goes to the world as a stage
 * number, with -1 clearing it, and lastDestroyStage suppresses repeat sends. The constructor does
 * not set player, so it must be assigned before setGameType or initGameType, which dereference it.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.ui.BlockKind.SkinType;

public class PlayerInteractionManager {
    public World world;
    public PlayerSession player;
    private SkinType gameType;
    private boolean isHittingBlock;
    /**
     * Tick at which the current click began; onStopDigging copies it into destroyStartTick so
     * ticks already spent keep counting.
     */
    private int startDigTick;
    private BlockPos hittingPos;
    private int tick;
    private boolean isDestroyingBlock;
    private BlockPos destroyingPos;
    private int destroyStartTick;
    /**
     * Starts at -1, the same value sent to clear the overlay.
     */
    private int lastDestroyStage;

    public PlayerInteractionManager(World world) {
        this.gameType = SkinType.NOT_SET;
        this.hittingPos = BlockPos.ORIGIN;
        this.destroyingPos = BlockPos.ORIGIN;
        this.lastDestroyStage = -1;
        this.world = world;
    }

    /**
     * Applies the mode's capabilities to the player, pushes them with updateAbilities, then
     * broadcasts a GAME_TYPE_CHANGED entry through sendToAll.
     */
    public void setGameType(SkinType gameType) {
        this.gameType = gameType;
        gameType.configurePlayerCapabilities(this.player.capabilities);
        this.player.updateAbilities();
        this.player.server.getPlayerList().sendToAll(new PlayerListPacket(PlayerListPacket.Type.GAME_TYPE_CHANGED, this.player));
    }

    public SkinType getGameType() {
        return this.gameType;
    }

    public boolean isCreative() {
        return this.gameType.isCreative();
    }

    public boolean isAdventure() {
        return this.gameType.isCreative();
    }

    /**
     * Keeps an already chosen mode and takes the argument only while the mode is NOT_SET; either
     * way setGameType runs, so capabilities and the broadcast are reapplied.
     */
    public void initGameType(SkinType gameType) {
        if (this.gameType == SkinType.NOT_SET) {
            this.gameType = gameType;
        }

        this.setGameType(this.gameType);
    }

    /**
     * The destroying phase is checked first, so the hitting branch does not run while a handed-off
     * block is still breaking.
     */
    public void updateBlockBreaking() {
        ++this.tick;
        float progress;
        int elapsed;
        if (this.isDestroyingBlock) {
            elapsed = this.tick - this.destroyStartTick;
            IBlockState state = this.world.getBlockState(this.destroyingPos);
            Block block = state.getBlock();
            if (block.getMaterial() == Material.air) {
                this.isDestroyingBlock = false;
            } else {
                // Progress grows linearly with ticks: if block.a returns 0.05 and elapsed is 9,
                // progress is 0.05 * 10 = 0.5 and the stage is 5; at elapsed 19 it reaches 1.0 and
                // the block is harvested.
                progress = block.a(this.player, this.player.world, this.destroyingPos) * (float)(elapsed + 1);
                int stage = (int)(progress * 10.0F);
                if (stage != this.lastDestroyStage) {
                    this.world.setBreakProgress(this.player.getEntityId(), this.destroyingPos, stage);
                    this.lastDestroyStage = stage;
                }

                if (progress >= 1.0F) {
                    this.isDestroyingBlock = false;
                    this.tryHarvestBlock(this.destroyingPos);
                }
            }
        } else if (this.isHittingBlock) {
            Block block = this.world.getBlockState(this.hittingPos).getBlock();
            // The block vanished mid-hit, so the overlay is cleared and the stage reset, letting a
            // later dig start fresh.
            if (block.getMaterial() == Material.air) {
                this.world.setBreakProgress(this.player.getEntityId(), this.hittingPos, -1);
                this.lastDestroyStage = -1;
                this.isHittingBlock = false;
            } else {
                elapsed = this.tick - this.startDigTick;
                progress = block.a(this.player, this.player.world, this.destroyingPos) * (float)(elapsed + 1);
                int stage = (int)(progress * 10.0F);
                if (stage != this.lastDestroyStage) {
                    this.world.setBreakProgress(this.player.getEntityId(), this.hittingPos, stage);
                    this.lastDestroyStage = stage;
                }
            }
        }

    }

    public void onBlockClicked(BlockPos pos, EnumFacing side) {
        // When isAdventure holds, tryPlaceTorch gets the first chance at the click and the block
        // is harvested straight away only if it returns false.
        if (this.isAdventure()) {
            if (!this.world.tryPlaceTorch(null, pos, side)) {
                this.tryHarvestBlock(pos);
            }
        } else {
            IBlockState state = this.world.getBlockState(pos);
            Block block = state.getBlock();
            // In this mode spectators can do nothing, and a player without edit rights needs a
            // held item able to harvest the block.
            if (this.gameType.isAdventure()) {
                if (this.gameType == SkinType.SPECTATOR) {
                    return;
                }

                if (!this.player.canEdit()) {
                    ItemStack held = this.player.getHeldItem();
                    if (held == null) {
                        return;
                    }

                    if (!held.canHarvestBlock(block)) {
                        return;
                    }
                }
            }

            this.world.tryPlaceTorch(null, pos, side);
            this.startDigTick = this.tick;
            // Air keeps hardness at 1.0, so the else branch below starts a hit at stage 10 instead
            // of harvesting.
            float hardness = 1.0F;
            if (block.getMaterial() != Material.air) {
                block.a(this.world, pos, this.player);
                hardness = block.a(this.player, this.player.world, pos);
            }

            // A first-tick value of 1 or more breaks the block now; 0.25 instead starts hitting at
            // stage 2.
            if (block.getMaterial() != Material.air && hardness >= 1.0F) {
                this.tryHarvestBlock(pos);
            } else {
                this.isHittingBlock = true;
                this.hittingPos = pos;
                int stage = (int)(hardness * 10.0F);
                this.world.setBreakProgress(this.player.getEntityId(), pos, stage);
                this.lastDestroyStage = stage;
            }
        }

    }

    /**
     * Only the block being hit is handled; any other position is ignored.
     */
    public void onStopDigging(BlockPos pos) {
        if (pos.equals(this.hittingPos)) {
            int elapsed = this.tick - this.startDigTick;
            Block block = this.world.getBlockState(pos).getBlock();
            if (block.getMaterial() != Material.air) {
                float progress = block.a(this.player, this.player.world, pos) * (float)(elapsed + 1);
                // Releasing at 70 percent counts as done: with block.a at 0.1 and elapsed 7,
                // progress is 0.8 and the block is harvested without waiting for 1.0.
                if (progress >= 0.7F) {
                    this.isHittingBlock = false;
                    this.world.setBreakProgress(this.player.getEntityId(), pos, -1);
                    this.tryHarvestBlock(pos);
                } else if (!this.isDestroyingBlock) {
                    this.isHittingBlock = false;
                    this.isDestroyingBlock = true;
                    this.destroyingPos = pos;
                    this.destroyStartTick = this.startDigTick;
                }
            }
        }

    }

    /**
     * Clears only the hitting phase and its overlay; a handed-off destroying phase keeps running.
     */
    public void resetBlockRemoving() {
        this.isHittingBlock = false;
        this.world.setBreakProgress(this.player.getEntityId(), this.hittingPos, -1);
    }

    /**
     * The state is read before removal so block.a and, on success, block.b receive the block that
     * stood there.
     */
    private boolean removeBlock(BlockPos pos) {
        IBlockState state = this.world.getBlockState(pos);
        state.getBlock().a(this.world, pos, state, this.player);
        boolean removed = this.world.setBlockToAir(pos);
        if (removed) {
            state.getBlock().b(this.world, pos, state);
        }

        return removed;
    }

    public boolean tryHarvestBlock(BlockPos pos) {
        // In this mode holding a SwordItem refuses the harvest before anything in the world
        // changes.
        if (this.gameType.isAdventure() && this.player.getCurrentItem() != null && this.player.getCurrentItem().getItem() instanceof SwordItem) {
            return false;
        } else {
            IBlockState state = this.world.getBlockState(pos);
            // Read before removeBlock, so the value passed on at the end is the block's tile
            // entity from before removal.
            TileEntity tileEntity = this.world.getTileEntity(pos);
            if (this.gameType.isAdventure()) {
                if (this.gameType == SkinType.SPECTATOR) {
                    return false;
                }

                if (!this.player.canEdit()) {
                    ItemStack held = this.player.getHeldItem();
                    if (held == null) {
                        return false;
                    }

                    if (!held.canHarvestBlock(state.getBlock())) {
                        return false;
                    }
                }
            }

            this.world.playEvent(this.player, 2001, pos, Block.getStateId(state));
            boolean removed = this.removeBlock(pos);
            // When isAdventure holds the client gets a BlockChangePacket for the position and no
            // item wear or drops apply.
            if (this.isAdventure()) {
                this.player.connection.sendPacket(new BlockChangePacket(this.world, pos));
            } else {
                ItemStack held = this.player.getHeldItem();
                boolean canHarvest = this.player.canHarvest(state.getBlock());
                if (held != null) {
                    held.mineBlock(this.world, state.getBlock(), pos, this.player);
                    if (held.stackSize == 0) {
                        this.player.destroyCurrentEquippedItem();
                    }
                }

                // Drops need both a successful removal and canHarvest, which was taken before the
                // item was worn.
                if (removed && canHarvest) {
                    state.getBlock().a(this.world, this.player, pos, state, tileEntity);
                }
            }

            return removed;
        }
    }

    public boolean tryUseItemStack(EntityPlayer player, World world, ItemStack stack) {
        if (this.gameType == SkinType.SPECTATOR) {
            return false;
        } else {
            int count = stack.stackSize;
            int damage = stack.getMetadata();
            ItemStack result = stack.useItemRightClick(world, player);
            // Unchanged means the same object came back with the same count, the same metadata and
            // no use duration; any difference counts as a use.
            if (result == stack && (result == null || result.stackSize == count && result.getMaxItemUseDuration() <= 0 && result.getMetadata() == damage)) {
                return false;
            } else {
                player.inventory.mainInventory[player.inventory.currentItem] = result;
                // When isAdventure holds the count and, for damageable items, the damage are put
                // back, so the use costs nothing.
                if (this.isAdventure()) {
                    result.stackSize = count;
                    if (result.isDamageable()) {
                        result.setItemDamage(damage);
                    }
                }

                if (result.stackSize == 0) {
                    player.inventory.mainInventory[player.inventory.currentItem] = null;
                }

                if (!player.isUsingItem()) {
                    ((PlayerSession)player).refreshContainer(player.inventoryContainer);
                }

                return true;
            }
        }
    }

    /**
     * Spectators may only open containers; other modes try the block first and then the held item.
     */
    public boolean tryUseItemOnBlock(EntityPlayer player, World world, ItemStack stack, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (this.gameType == SkinType.SPECTATOR) {
            TileEntity tileEntity = world.getTileEntity(pos);
            Object container;
            if (tileEntity instanceof Nameable) {
                Block block = world.getBlockState(pos).getBlock();
                container = (Nameable)tileEntity;
                // For a chest tile inside a BlockChest the object opened is the one returned by
                // the block's r call, and a null result falls through to false.
                if (container instanceof TileChest && block instanceof BlockChest) {
                    container = ((BlockChest)block).r(world, pos);
                }

                if (container != null) {
                    player.openInventory((Inventory)container);
                    return true;
                }
            } else if (tileEntity instanceof Inventory) {
                player.openInventory((Inventory)tileEntity);
                return true;
            }

            return false;
        } else {
            // Sneaking with an item in hand skips the block's activation so the item is used
            // instead.
            if (!player.isSneaking() || player.getCurrentItem() == null) {
                IBlockState state = world.getBlockState(pos);
                if (state.getBlock().onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ)) {
                    return true;
                }
            }

            if (stack == null) {
                return false;
            } else if (this.isAdventure()) {
                // Metadata and count are saved and restored around onItemUse, so the item is not
                // used up but the result is still reported.
                int damage = stack.getMetadata();
                int count = stack.stackSize;
                boolean used = stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
                stack.setItemDamage(damage);
                stack.stackSize = count;
                return used;
            } else {
                return stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
            }
        }
    }

    public void setWorld(WorldServer world) {
        this.world = world;
    }
}
