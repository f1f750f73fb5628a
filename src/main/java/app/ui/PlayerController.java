package app.ui;

import app.bridge2.StringProvider;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class PlayerController {
   private final GameClient minecraft;
   private final NetworkConnection netClient;
   private BlockPos currentBlock = new BlockPos(-1, -1, -1);
   private ItemStack currentHeldItem;
   private float curBlockDamage;
   private float blockSoundTimer;
   private int blockHitDelay;
   private boolean isHittingBlock;
   private BlockKind.SkinType currentGameType = BlockKind.SkinType.NOT_SET;
   private int lastSlot;

   public PlayerController(GameClient mcIn, NetworkConnection netClientIn) {
      this.minecraft = mcIn;
      this.netClient = netClientIn;
   }

   // Destroys the block unless the world handles the click at that position first.
   public static void breakBlockIfAllowed(GameClient mc, PlayerController pc, BlockPos pos, EnumFacing facing) {
      if (!mc.world.tryPlaceTorch(mc.player, pos, facing)) {
         pc.destroyBlock(pos, facing);
      }
   }

   public void updateAbilities(EntityPlayer player) {
      this.currentGameType.configurePlayerCapabilities(player.capabilities);
   }

   public boolean isSpectator() {
      return this.currentGameType == BlockKind.SkinType.SPECTATOR;
   }

   public void setGameType(BlockKind.SkinType type) {
      this.currentGameType = type;
      this.currentGameType.configurePlayerCapabilities(this.minecraft.player.capabilities);
   }

   public void resetRotation(EntityPlayer player) {
      player.rotationYaw = -180.0F;
   }

   public boolean canEditBlocks() {
      return this.currentGameType.isSurvivalOrAdventure();
   }

   public boolean destroyBlock(BlockPos pos, EnumFacing facing) {
      if (this.currentGameType.isAdventure()) {
         if (this.currentGameType == BlockKind.SkinType.SPECTATOR) {
            return false;
         }

         if (!this.minecraft.player.isCreativeMode()) {
            Block block = this.minecraft.world.getBlockState(pos).getBlock();
            ItemStack itemstack = this.minecraft.player.getHeldItem();
            if (itemstack == null) {
               return false;
            }
            if (!itemstack.canPlaceOn(block)) {
               return false;
            }
         }
      }

      if (this.currentGameType.isCreative() && this.minecraft.player.getCurrentEquippedItem() != null && this.minecraft.player.getCurrentEquippedItem().getItem() instanceof SwordItem) {
         return false;
      }
      World world = this.minecraft.world;
      IBlockState iblockstate = world.getBlockState(pos);
      Block block1 = iblockstate.getBlock();
      if (block1.getMaterial() == Material.air) {
         return false;
      } else {
         world.playEvent(2001, pos, Block.getStateId(iblockstate));
         boolean flag = world.setBlockToAir(pos);
         if (flag) {
            block1.b(world, pos, iblockstate);
         }

         this.currentBlock = new BlockPos(this.currentBlock.getX(), -1, this.currentBlock.getZ());
         if (!this.currentGameType.isCreative()) {
            ItemStack itemstack1 = this.minecraft.player.getHeldItem();
            if (itemstack1 != null) {
               itemstack1.mineBlock(world, block1, pos, this.minecraft.player);
               if (itemstack1.stackSize == 0) {
                  this.minecraft.player.destroyCurrentEquippedItem();
               }
            }
         }
         return flag;
      }
   }

   public boolean clickBlock(BlockPos loc, EnumFacing face) {
      if (this.currentGameType.isAdventure()) {
         if (this.currentGameType == BlockKind.SkinType.SPECTATOR) {
            return false;
         }

         if (!this.minecraft.player.isCreativeMode()) {
            Block block = this.minecraft.world.getBlockState(loc).getBlock();
            ItemStack itemstack = this.minecraft.player.getHeldItem();
            if (itemstack == null) {
               return false;
            }
            if (!itemstack.canPlaceOn(block)) {
               return false;
            }
         }
      }
      if (!this.minecraft.world.getWorldBorder().intersectsBox(loc)) {
         return false;
      }

      if (this.currentGameType.isCreative()) {
         this.netClient.sendPacket(new MovementPacket(MovementPacket.Action.START_DESTROY_BLOCK, loc, face));
         breakBlockIfAllowed(this.minecraft, this, loc, face);
         this.blockHitDelay = 5;
      }
      else if (!this.isHittingBlock || !this.isHittingPosition(loc)) {
         if (this.isHittingBlock) {
            this.netClient.sendPacket(new MovementPacket(MovementPacket.Action.ABORT_DESTROY_BLOCK, this.currentBlock, face));
         }
         this.netClient.sendPacket(new MovementPacket(MovementPacket.Action.START_DESTROY_BLOCK, loc, face));
         Block block1 = this.minecraft.world.getBlockState(loc).getBlock();
         boolean flag = block1.getMaterial() != Material.air;
         if (flag && this.curBlockDamage == 0.0F) {
            block1.a(this.minecraft.world, loc, this.minecraft.player);
         }
         if (flag && block1.a(this.minecraft.player, this.minecraft.player.worldObj, loc) >= 1.0F) {
            this.destroyBlock(loc, face);
         }
         else {
            this.isHittingBlock = true;
            this.currentBlock = loc;
            this.currentHeldItem = this.minecraft.player.getCurrentEquippedItem();
            this.curBlockDamage = 0.0F;
            this.blockSoundTimer = 0.0F;
            this.minecraft.world.setBreakProgress(this.minecraft.player.getEntityId(), this.currentBlock, (int)(this.curBlockDamage * 10.0F) - 1);
         }
      }
      return true;
   }

   public void resetBlockRemoving() {
      if (this.isHittingBlock) {
         this.netClient.sendPacket(new MovementPacket(MovementPacket.Action.ABORT_DESTROY_BLOCK, this.currentBlock, EnumFacing.DOWN));
         this.isHittingBlock = false;
         this.curBlockDamage = 0.0F;
         this.minecraft.world.setBreakProgress(this.minecraft.player.getEntityId(), this.currentBlock, -1);
      }
   }

   public boolean onPlayerDamageBlock(BlockPos posBlock, EnumFacing directionFacing) {
      this.syncCurrentPlayItem();
      if (this.blockHitDelay > 0) {
         --this.blockHitDelay;
         return true;
      }
      else if (this.currentGameType.isCreative() && this.minecraft.world.getWorldBorder().intersectsBox(posBlock)) {
         this.blockHitDelay = 5;
         this.netClient.sendPacket(new MovementPacket(MovementPacket.Action.START_DESTROY_BLOCK, posBlock, directionFacing));
         breakBlockIfAllowed(this.minecraft, this, posBlock, directionFacing);
         return true;
      }
      else if (this.isHittingPosition(posBlock)) {
         Block block = this.minecraft.world.getBlockState(posBlock).getBlock();
         if (block.getMaterial() == Material.air) {
            this.isHittingBlock = false;
            return false;
         }
         else {
            this.curBlockDamage += block.a(this.minecraft.player, this.minecraft.player.worldObj, posBlock);
            if (this.blockSoundTimer % 4.0F == 0.0F) {
               this.minecraft.getSoundHandler().addHandler(new ThrownEntity(new ResourceLocation(block.bu.bA()), (block.bu.bB() + 1.0F) / 8.0F, block.bu.bC() * 0.5F, (float)posBlock.getX() + 0.5F, (float)posBlock.getY() + 0.5F, (float)posBlock.getZ() + 0.5F));
            }
            this.blockSoundTimer += 1.0F;
            if (this.curBlockDamage >= 1.0F) {
               this.isHittingBlock = false;
               this.netClient.sendPacket(new MovementPacket(MovementPacket.Action.STOP_DESTROY_BLOCK, posBlock, directionFacing));
               this.destroyBlock(posBlock, directionFacing);
               this.curBlockDamage = 0.0F;
               this.blockSoundTimer = 0.0F;
               this.blockHitDelay = 5;
            }
            this.minecraft.world.setBreakProgress(this.minecraft.player.getEntityId(), this.currentBlock, (int)(this.curBlockDamage * 10.0F) - 1);
            return true;
         }
      }
      else {
         return this.clickBlock(posBlock, directionFacing);
      }
   }

   public float getBlockReachDistance() {
      if (Client.INSTANCE.shadowMap.isEnabled(SpeedDisplay.class)) return SpeedDisplay.speedValue.getValue();
      return this.currentGameType.isCreative() ? 5.0F : 4.5F;
   }

   public void performUseItem() {
      this.syncCurrentPlayItem();

      if (this.netClient.getNetworkManager().isConnected()) {
         this.netClient.getNetworkManager().tick();
      } else {
         this.netClient.getNetworkManager().sendDisconnect();
      }

   }

   private boolean isHittingPosition(BlockPos pos) {
      ItemStack itemstack = this.minecraft.player.getCurrentEquippedItem();
      boolean flag = this.currentHeldItem == null && itemstack == null;
      if (this.currentHeldItem != null && itemstack != null) {
         flag = itemstack.getItem() == this.currentHeldItem.getItem() && ItemStack.tagsMatch(itemstack, this.currentHeldItem) && (itemstack.isDamageable() || itemstack.getMetadata() == this.currentHeldItem.getMetadata());
      }

      return pos.equals(this.currentBlock) && flag;
   }

   public void syncCurrentPlayItem() {
      int i = this.minecraft.player.inventory.currentItem;
      if (i != this.lastSlot) {
         this.lastSlot = i;
         this.netClient.sendPacket(new HeldItemChangePacket(this.lastSlot));
      }

   }

   public boolean interactWithBlock(EntityPlayer playerIn, World worldIn, ItemStack itemStackIn, BlockPos pos, EnumFacing side, Vec3 vec) {
      this.syncCurrentPlayItem();
      float f = (float)(vec.x - pos.getX());
      float f1 = (float)(vec.y - pos.getY());
      float f2 = (float)(vec.z - pos.getZ());
      boolean flag = false;

      if (!this.minecraft.world.getWorldBorder().intersectsBox(pos))
      {
          return false;
      }
      else
      {
         if (this.currentGameType != BlockKind.SkinType.SPECTATOR) {
            IBlockState iblockstate = worldIn.getBlockState(pos);

            if ((!playerIn.isSneaking() || playerIn.getCurrentEquippedItem() == null) && iblockstate.getBlock().onBlockActivated(worldIn, pos, iblockstate, playerIn, side, f, f1, f2)) {
               flag = true;
            }

            if (!flag && itemStackIn != null && itemStackIn.getItem() instanceof ItemBlock) {
               ItemBlock itemblock = (ItemBlock)itemStackIn.getItem();

               if (!itemblock.canPlaceBlockOnSide(worldIn, pos, side, playerIn, itemStackIn)) {
                  return false;
               }
            }
         }

         this.netClient.sendPacket(new PlaceBlockPacket(pos, side.getIndex(), playerIn.inventory.getCurrentItem(), f, f1, f2));

         if (!flag && this.currentGameType != BlockKind.SkinType.SPECTATOR) {
            if (itemStackIn == null) {
               return false;
            } else if (this.currentGameType.isCreative()) {
               int i = itemStackIn.getMetadata();
               int j = itemStackIn.stackSize;
               boolean flag1 = itemStackIn.onItemUse(playerIn, worldIn, pos, side, f, f1, f2);
               itemStackIn.setItemDamage(i);
               itemStackIn.stackSize = j;
               return flag1;
            } else {
               return itemStackIn.onItemUse(playerIn, worldIn, pos, side, f, f1, f2);
            }
         } else {
            return true;
         }
      }
   }

   public boolean useItem(EntityPlayer player, World worldIn, ItemStack itemStackIn) {

         if (this.currentGameType == BlockKind.SkinType.SPECTATOR) {
            return false;
         } else {
            this.syncCurrentPlayItem();
            this.netClient.sendPacket(new PlaceBlockPacket(player.inventory.getCurrentItem()));
            int i = itemStackIn.stackSize;
            ItemStack itemstack = itemStackIn.useItemRightClick(worldIn, player);

            if (itemstack != itemStackIn || itemstack != null && itemstack.stackSize != i) {
               player.inventory.mainInventory[player.inventory.currentItem] = itemstack;


               if (itemstack.stackSize == 0) {
                  player.inventory.mainInventory[player.inventory.currentItem] = null;
               }

               return true;
            } else {
               return false;
            }
         }

     }

   public ClientPlayer createClientPlayer(World worldIn, ProgressTracker stats) {
      return new ClientPlayer(minecraft, worldIn, this.netClient, stats);
   }

   public void attackEntity(EntityPlayer playerIn, Entity targetEntity) {
      EntryHolder entryHolder = new EntryHolder(targetEntity, false);
      entryHolder.fire();
      if (entryHolder.isCanceled()) return;
      this.syncCurrentPlayItem();
      this.netClient.sendPacket(new UseEntityPacket(targetEntity, UseEntityPacket.Action.ATTACK));
      if (this.currentGameType != BlockKind.SkinType.SPECTATOR) {
         playerIn.attackTargetEntityWithCurrentItem(targetEntity);
      }

   }

   public boolean interactWithEntity(EntityPlayer player, Entity target) {
      this.syncCurrentPlayItem();
      this.netClient.sendPacket(new UseEntityPacket(target, UseEntityPacket.Action.INTERACT));
      return this.currentGameType != BlockKind.SkinType.SPECTATOR && player.interactWith(target);
   }

   public boolean interactAtEntity(EntityPlayer playerIn, Entity targetEntity, RayTraceResult movingObject) {
      this.syncCurrentPlayItem();
      Vec3 vec3 = new Vec3(movingObject.hitVec.x - targetEntity.posX, movingObject.hitVec.y - targetEntity.posY, movingObject.hitVec.z - targetEntity.posZ);
      this.netClient.sendPacket(new UseEntityPacket(targetEntity, vec3));
      return this.currentGameType != BlockKind.SkinType.SPECTATOR && targetEntity.interactAt(playerIn, vec3);
   }

   public ItemStack windowClick(int windowId, int slotId, int mouseButtonClicked, int mode, EntityPlayer playerIn) {
      short short1 = playerIn.openContainer.nextSyncId(playerIn.inventory);
      ItemStack itemstack = playerIn.openContainer.clicked(slotId, mouseButtonClicked, mode, playerIn);
      this.netClient.sendPacket(new WindowClickPacket(windowId, slotId, mouseButtonClicked, mode, itemstack, short1));
      return itemstack;
   }

   public void sendEnchantButton(int windowId, int button) {
      this.netClient.sendPacket(new BytePairPacket(windowId, button));
   }

   public void sendSlotChange(ItemStack itemStackIn, int slotId) {
      if (this.currentGameType.isCreative()) {
         this.netClient.sendPacket(new CreativeSlotPacket(slotId, itemStackIn));
      }

   }

   public void sendDropItem(ItemStack itemStackIn) {
      if (this.currentGameType.isCreative() && itemStackIn != null) {
         this.netClient.sendPacket(new CreativeSlotPacket(-1, itemStackIn));
      }

   }

   public void requestRespawn(EntityPlayer player) {
      this.syncCurrentPlayItem();
      this.netClient.sendPacket(new MovementPacket(MovementPacket.Action.RELEASE_USE_ITEM, BlockPos.ORIGIN, EnumFacing.DOWN));
      player.stopUsingItem();
   }

   public boolean canInteractBlocks() {
      return this.currentGameType.isSurvivalOrAdventure();
   }

   public boolean isSurvivalMode() {
      return !this.currentGameType.isCreative();
   }

   public boolean isCreativeMode() {
      return this.currentGameType.isCreative();
   }

   public boolean isCreativeFlying() {
      return this.currentGameType.isCreative();
   }

   public boolean isRidingHorse() {
      return this.minecraft.player.isRiding() && this.minecraft.player.ridingEntity instanceof HorseEntity;
   }

   public boolean isSpectatorGameType() {
      return this.currentGameType == BlockKind.SkinType.SPECTATOR;
   }

   public BlockKind.SkinType getGameType() {
      return this.currentGameType;
   }

   public boolean isHittingBlock() {
      return this.isHittingBlock;
   }
}
