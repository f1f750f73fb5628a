package app.ui;

import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.bridge2.StringProvider;
import app.bridge2.WindowTexts;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * The player as the server keeps it: its connection, how it digs and uses items, the chunks
 * still to be sent to it, the entities its client must drop, and its chat settings.
 */
public class PlayerSession extends EntityPlayer implements ContainerListener, CommandContext {
   public PlayerConnectionHandler connection;
   public final GameServer server;
   public final PlayerInteractionManager interactionManager;
   /** Chunks the client still has to be sent, nearest first. */
   public final List<ChunkPos> activeChunks = GenUtil.newLinkedList();
   /** Ids of entities the client has to remove. */
   private final List<Integer> removedEntityIds = GenUtil.newLinkedList();
   /** The position the chunk map last placed this player at. */
   public double lastPosX;
   public double lastPosZ;
   /** Round trip time of the connection in milliseconds. */
   public int ping;
   /** Set while a slot change only changes a stack's size, so no slot packet is sent back. */
   public boolean syncingInventory;
   private long lastActionTime = GameServer.getTimeMillis();
   private EntityPlayer.ChatVisibility chatVisibility = EntityPlayer.ChatVisibility.FULL;
   private Entity spectatingEntity;
   /** The id of the last window opened, counting 1 to 100 (0 is the player's own inventory). */
   private int currentWindowId;
   /**
    * Set once the player went through the end's exit portal: its moves are ignored until its
    * client, done with the credits, asks to respawn.
    */
   public boolean dead;
   /** The experience total and level its client was last sent; -1 has them sent at the next update. */
   private int lastExperience = -1;
   private int lastLevel;

   public PlayerSession(GameServer server, WorldServer world, GameProfile profile, PlayerInteractionManager interactionManager) {
      super(world, profile);
      this.server = server;
      this.interactionManager = interactionManager;
      interactionManager.player = this;
      this.moveToBlockPosAndAngles(world.getSpawnPoint(), 0.0F, 0.0F);
      while (!GenUtil.isEmpty(world.getCollisionBoxes(this.getBoundingBox())) && this.posY < 255.0D) {
         this.setPosition(this.posX, this.posY + 1.0D, this.posZ);
      }
   }

   @Override
   public boolean isSpectator() {
      return this.interactionManager.getGameType() == BlockKind.SkinType.SPECTATOR;
   }

   public WorldServer getWorldServer() {
      return (WorldServer)this.world;
   }

   /** Marks the player as active now, for the idle kick. */
   public void resetIdle() {
      this.lastActionTime = GameServer.getTimeMillis();
   }

   public long getLastActionTime() {
      return this.lastActionTime;
   }

   public EntityPlayer.ChatVisibility getChatVisibility() {
      return this.chatVisibility;
   }

   /** Tells the client to drop the entity with the next update. */
   public void removeEntity(Entity entity) {
      if (entity instanceof EntityPlayer) {
         this.connection.sendPacket(new EntityRemovePacket(new int[]{entity.getEntityId()}));
      } else {
         GenUtil.addToList(this.removedEntityIds, Integer.valueOf(entity.getEntityId()));
      }
   }

   /**
    * The server-side update of a player: digging progress, changed window slots, the maps it
    * carries, entities the client must drop, the next chunks around the player with the entities
    * in them, and its experience when that changed. Its living update runs when the client
    * reports a move (resetPhysics).
    */
   @Override
   public void onUpdate() {
      this.interactionManager.updateBlockBreaking();
      // The living update leaves this count to the server player: it runs down every tick.
      if (this.hurtResistantTime > 0) {
         --this.hurtResistantTime;
      }
      this.openContainer.broadcastChanges();
      // Each map the player carries brings its client's copy up to date.
      for (int i = 0; i < this.inventory.getSizeInventory(); ++i) {
         ItemStack stack = this.inventory.getStackInSlot(i);
         if (stack != null && stack.getItem().isMap()) {
            PacketListener packet = ((ItemFixed) stack.getItem()).getDefaultAction(stack, this.world, this);
            if (packet != null) {
               this.connection.sendPacket(packet);
            }
         }
      }
      if (!GenUtil.isEmpty(this.removedEntityIds)) {
         int count = GenUtil.size(this.removedEntityIds);
         int[] ids = new int[count];
         Iterator<Integer> iterator = GenUtil.iterator(this.removedEntityIds);
         int i = 0;
         while (GenUtil.hasNext(iterator) && i < count) {
            ids[i++] = GenUtil.next(iterator).intValue();
            GenUtil.removeCurrent(iterator);
         }
         this.connection.sendPacket(new EntityRemovePacket(ids));
      }
      if (!GenUtil.isEmpty(this.activeChunks)) {
         Iterator<ChunkPos> iterator = GenUtil.iterator(this.activeChunks);
         int sent = 0;
         while (GenUtil.hasNext(iterator) && sent < 10) {
            ChunkPos pos = GenUtil.next(iterator);
            if (this.world.isBlockLoaded(new BlockPos(pos.x << 4, 0, pos.z << 4))) {
               Chunk chunk = this.world.getChunkFromChunkCoords(pos.x, pos.z);
               if (chunk.isPopulated()) {
                  GenUtil.removeCurrent(iterator);
                  this.connection.sendPacket(new ChunkDataPacket(chunk, true, 65535));
                  this.getWorldServer().getEntityTracker().refreshPortal(this, chunk);
                  ++sent;
               }
            }
         }
      }
      if (this.experienceTotal != this.lastExperience || this.experienceLevel != this.lastLevel) {
         this.lastExperience = this.experienceTotal;
         this.lastLevel = this.experienceLevel;
         this.connection.sendPacket(new ExperiencePacket(this.experience, this.experienceTotal, this.experienceLevel));
      }
      if (this.spectatingEntity != null && this.spectatingEntity != this && !this.spectatingEntity.isEntityAlive()) {
         this.setSpectatingEntity(this);
      }
   }

   /**
    * Goes through a portal to the world of the dimension; the end's exit portal (an end portal
    * in the end) rolls the credits on the player's client (game state 4), which then asks to
    * respawn: the player comes home keeping all it has.
    */
   @Override
   public void travelToDimension(int dimension) {
      if (this.dimension == 1 && dimension == 1) {
         this.dead = true;
         this.connection.sendPacket(new PlayerHealthPacket(4, 0.0F));
      } else {
         this.server.getPlayerList().transferPlayerToDimension(this, dimension);
         // The client's player of the new world starts without experience.
         this.lastExperience = -1;
      }
   }

   /** A creative player passes through a nether portal at once, others after four seconds in it. */
   @Override
   public int getMaxInPortalTime() {
      return this.capabilities.disableDamage ? 0 : 80;
   }

   /** Half a second after a trip the player may use a portal again. */
   @Override
   public int getPortalCooldown() {
      return 10;
   }

   /** The living update of the player, run for each move its client reports. */
   public void resetPhysics() {
      super.onUpdate();
   }

   /** Takes the steering of a ridden entity: strafe and forward within -1 to 1, jump and sneak. */
   public void updateRotation(float strafe, float forward, boolean jumping, boolean sneaking) {
      if (this.ridingEntity != null) {
         if (strafe >= -1.0F && strafe <= 1.0F) {
            this.moveStrafing = strafe;
         }
         if (forward >= -1.0F && forward <= 1.0F) {
            this.moveForward = forward;
         }
         this.isJumping = jumping;
         this.setSneaking(sneaking);
      }
   }

   /** Tires the player by the distance it moved on the ground, more when sprinting. */
   public void checkBlockCollision(double dx, double dy, double dz) {
      if (this.ridingEntity == null && this.onGround) {
         int distance = GenUtil.round(MathUtil.sqrt(dx * dx + dz * dz) * 100.0F);
         if (distance > 0) {
            this.addExhaustion((this.isSprinting() ? 0.099999994F : 0.01F) * (float)distance * 0.01F);
         }
      }
   }

   /** Counts the fall the client reports, on the block below the player. */
   public void handleFall(double dy, boolean onGround) {
      BlockPos pos = new BlockPos(MathUtil.floor(this.posX), MathUtil.floor(this.posY - 0.2D), MathUtil.floor(this.posZ));
      super.updateFallState(dy, onGround, this.world.getBlockState(pos).getBlock(), pos);
   }

   /** The server's own moves of the player count no fall: only the one its client reports does. */
   @Override
   protected void updateFallState(double y, boolean onGround, Block block, BlockPos pos) {
   }

   /** Changes the player's game mode and tells its client (game state 3 carries the mode's id). */
   @Override
   public void setSkinType(BlockKind.SkinType type) {
      this.interactionManager.setGameType(type);
      this.connection.sendPacket(new PlayerHealthPacket(3, (float) type.getId()));
   }

   /** The player's own game mode is kept with its saved data. */
   @Override
   protected void readEntityFromNBT(NbtCompound tag) {
      super.readEntityFromNBT(tag);
      if (tag.hasTagType(EntityNbtKeys.playerGameType(), 99)) {
         this.interactionManager.setGameType(BlockKind.getSkinTypeById(tag.getInt(EntityNbtKeys.playerGameType())));
      }
   }

   @Override
   protected void writeEntityToNBT(NbtCompound tag) {
      super.writeEntityToNBT(tag);
      tag.putInt(EntityNbtKeys.playerGameType(), this.interactionManager.getGameType().getId());
   }

   /** Sends the player's abilities (flying, creative, speeds) to its client, once it has one. */
   public void updateAbilities() {
      if (this.connection != null) {
         this.connection.sendPacket(new AbilitiesPacket(this.capabilities));
      }
   }

   /** Whether the player may change blocks. */
   public boolean canEdit() {
      return this.capabilities.allowEdit;
   }

   /** Whether the block drops for this player: it needs no tool, or the held item can harvest it. */
   public boolean canHarvest(Block block) {
      ItemStack held = this.getHeldItem();
      return block.getMaterial().isToolNotRequired() || held != null && held.canHarvestBlock(block);
   }

   /** Sends the whole window again. */
   public void refreshContainer(ContainerMenu container) {
      this.sendAllContents(container, container.getItemStacks());
   }

   /**
    * Takes over what a player keeps when it comes back: all of it when leaving the end, else the
    * inventory and experience only when the world keeps them on death.
    */
   public void clonePlayer(PlayerSession old, boolean conqueredEnd) {
      if (conqueredEnd || this.world.getTimeSource().getBoolean(EntityTexts.keepInventoryRule())) {
         GenUtil.copyArray(old.inventory.mainInventory, 0, this.inventory.mainInventory, 0, this.inventory.mainInventory.length);
         GenUtil.copyArray(old.inventory.armorInventory, 0, this.inventory.armorInventory, 0, this.inventory.armorInventory.length);
         this.inventory.currentItem = old.inventory.currentItem;
         this.experienceLevel = old.experienceLevel;
         this.experienceTotal = old.experienceTotal;
         this.experience = old.experience;
         this.setScore(old.getScore());
      }
      if (conqueredEnd) {
         this.setHealth(old.getHealth());
         this.foodStats = old.foodStats;
      }
      this.xpSeed = old.xpSeed;
   }

   /** Shows the world through the entity's eyes; the player itself ends spectating. */
   public void setSpectatingEntity(Entity entity) {
      Entity previous = this.spectatingEntity == null ? this : this.spectatingEntity;
      this.spectatingEntity = entity == null ? this : entity;
      if (previous != this.spectatingEntity) {
         this.connection.sendPacket(new EntityIdPacket(this.spectatingEntity));
         this.setPositionAndUpdate(this.spectatingEntity.posX, this.spectatingEntity.posY, this.spectatingEntity.posZ);
      }
   }

   public Entity getSpectatingEntity() {
      return this.spectatingEntity == null ? this : this.spectatingEntity;
   }

   /** The statistics and achievements kept for this player on the server. */
   public BlockStateStore getStatFile() {
      return this.server.getPlayerList().getStatFile(this);
   }

   /** Counts the statistic up by one, or unlocks the achievement. */
   public void grant(Statistic stat) {
      if (stat != null) {
         BlockStateStore file = this.getStatFile();
         file.setValue(this, stat, file.getValue(stat) + 1);
      }
   }

   /** Counts the statistic up by the amount; an achievement only once its parent is reached. */
   @Override
   public void addStat(Statistic stat, int amount) {
      BlockStateStore file = this.getStatFile();
      if (stat != null && (!stat.isCountable() || file.isAvailable((Achievement) stat))) {
         file.setValue(this, stat, file.getValue(stat) + amount);
      }
   }

   /** Clears the statistic or takes the achievement back. */
   public void revoke(Statistic stat) {
      if (stat != null) {
         this.getStatFile().setValue(this, stat, 0);
      }
   }

   /** The client closed its window: closes it here too. */
   public void closeContainer() {
      this.closeOpenContainer();
   }

   /** Closes the open window on both sides. */
   @Override
   protected void closeScreen() {
      this.connection.sendPacket(new UnsignedBytePacketData(this.openContainer.revision));
      this.closeOpenContainer();
   }

   /**
    * Opens a block's or entity's inventory: one that is an interaction object builds its own
    * container, any other shows as a chest.
    */
   @Override
   public void openInventory(Inventory inventory) {
      if (inventory instanceof EntityFactory) {
         this.openWindow((EntityFactory)inventory, inventory.getSizeInventory(), ((EntityFactory)inventory).createContainer(this.inventory, this));
      } else {
         this.openWindow(inventory, inventory.getSizeInventory(), new ChestContainer(this.inventory, inventory, this));
      }
   }

   /** Opens the horse's saddle, armour and chest slots; the client finds the horse by its id. */
   @Override
   public void openHorseInventory(HorseEntity horse, NamedInventory inventory) {
      if (this.openContainer != this.inventoryContainer) {
         this.closeScreen();
      }
      this.currentWindowId = this.currentWindowId % 100 + 1;
      this.connection.sendPacket(new OpenWindowPacket(this.currentWindowId, WindowTexts.horseId(), inventory.getTextComponent(), inventory.getSizeInventory(), horse.getEntityId()));
      this.openContainer = new MerchantContainer(this.inventory, inventory, horse, this);
      this.openContainer.revision = this.currentWindowId;
      this.openContainer.addListener(this);
   }

   @Override
   public void displayGui(EntityFactory window) {
      this.openWindow(window, 0, window.createContainer(this.inventory, this));
   }

   /** Trades with the merchant: the client gets the window, then the merchant's offers. */
   @Override
   public void displayTrades(VillagerEntity merchant) {
      MerchantContainer2 container = new MerchantContainer2(this.inventory, merchant, this.world);
      this.openWindow(new LabeledDefinition(WindowTexts.villagerId(), merchant.getDisplayName()), container.getMerchantInventory().getSizeInventory(), container);
      DoorInfoList offers = merchant.getOffers(this);
      if (offers != null) {
         PacketBuffer data = new PacketBuffer(GenUtil.newBuffer());
         data.writeInt(this.openContainer.revision);
         data.writeNbt(offers.writeToNbt());
         this.connection.sendPacket(new PacketCustomPayload(WindowTexts.trades(), data));
      }
   }

   /**
    * Makes the container the open window under the next window id (1 to 100), tells the client
    * which window it is, and joins the player to it, so the client gets its contents and changes.
    */
   private void openWindow(Nameable window, int slotCount, ContainerMenu container) {
      if (this.openContainer != this.inventoryContainer) {
         this.closeScreen();
      }
      this.currentWindowId = this.currentWindowId % 100 + 1;
      String guiId = window instanceof EntityFactory ? ((EntityFactory)window).getGuiID() : StringProvider.chestGuiId();
      this.connection.sendPacket(new OpenWindowPacket(this.currentWindowId, guiId, window.getTextComponent(), slotCount, 0));
      this.openContainer = container;
      this.openContainer.revision = this.currentWindowId;
      this.openContainer.addListener(this);
   }

   /** Closes the open window on the server side only, back to the player's own inventory. */
   public void closeOpenContainer() {
      this.openContainer.clearCarried(this);
      this.openContainer = this.inventoryContainer;
   }

   /** Sends the stack held on the cursor, unless only its size changed. */
   public void updateHeldItem() {
      if (!this.syncingInventory) {
         this.connection.sendPacket(new PacketSetSlot(-1, -1, this.inventory.getCursorStack()));
      }
   }

   /** The player's own client learns at once what it rides now, and where that puts it. */
   @Override
   public void mountEntity(Entity entity) {
      Entity before = this.ridingEntity;
      super.mountEntity(entity);
      if (this.ridingEntity != before) {
         this.connection.sendPacket(new AttachEntityPacket(0, this, this.ridingEntity));
         this.connection.teleportTo(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
      }
   }

   /** Lying down is shown to the player's own client and to those who see the player. */
   @Override
   public String trySleep(BlockPos bed) {
      String problem = super.trySleep(bed);
      if (problem == null) {
         this.getWorldServer().getEntityTracker().removePacket(this, new SpawnObjectPacket(this, bed));
         this.connection.teleportTo(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
      }
      return problem;
   }

   /** Out of bed, the client learns where the player stands. */
   @Override
   public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
      super.wakeUpPlayer(immediately, updateWorld, setSpawn);
      if (this.connection != null) {
         this.connection.teleportTo(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
      }
   }

   /** Gets off whatever the player rides and out of bed. */
   public void dismountAndWake() {
      if (this.ridingEntity != null) {
         this.mountEntity(this.ridingEntity);
      }
      if (this.isSleeping()) {
         this.wakeUpPlayer(true, false, false);
      }
   }

   /** The client's address as text, without the port. */
   public String getPlayerIP() {
      String address = GenUtil.stringValueOf(this.connection.getConnection().getRemoteAddress());
      address = GenUtil.substringFrom(address, GenUtil.indexOfChar(address, '/') + 1);
      return GenUtil.substring(address, 0, GenUtil.indexOfChar(address, ':'));
   }

   /** Takes the chat visibility the client sent. */
   public void applyClientSettings(ClientSettingsPacket packet) {
      this.chatVisibility = packet.getChatVisibility();
   }

   /** Sends a whole window's contents, and the stack on the cursor. */
   @Override
   public void sendAllContents(ContainerMenu container, List<ItemStack> items) {
      this.connection.sendPacket(new PacketWindowItems(container.revision, items));
      this.connection.sendPacket(new PacketSetSlot(-1, -1, this.inventory.getCursorStack()));
   }

   /** Sends one changed slot, unless only a stack's size changed in a crafting result. */
   @Override
   public void sendSlotContents(ContainerMenu container, int slot, ItemStack stack) {
      if (!this.syncingInventory) {
         this.connection.sendPacket(new PacketSetSlot(container.revision, slot, stack));
      }
   }

   @Override
   public void sendWindowProperty(ContainerMenu container, int property, int value) {
      this.connection.sendPacket(new StatusData(container.revision, property, value));
   }

   /** Sends every property of the window's inventory, such as a furnace's progress. */
   @Override
   public void sendInventory(ContainerMenu container, Inventory inventory) {
      for (int i = 0; i < inventory.getFieldCount(); ++i) {
         this.connection.sendPacket(new StatusData(container.revision, i, inventory.getField(i)));
      }
   }

   /** Only this player may write the sign it placed; its client opens the editor. */
   @Override
   public void openEditSign(ShopEntity sign) {
      sign.setTarget(this);
      this.connection.sendPacket(new SignEditorOpenPacket(sign.getPos()));
   }

   /** A line of chat for this player. */
   @Override
   public void sendMessage(Component2 message) {
      this.connection.sendPacket(new PositionModePacket(message));
   }

   /** Anyone may use commands of level 0; the others need the right to use commands. */
   @Override
   public boolean hasPermission(int level, String command) {
      return level <= 0 || this.server.getPlayerList().canSendCommands(this.getGameProfile());
   }

   @Override
   public Vec3 getPositionVec() {
      return new Vec3(this.posX, this.posY, this.posZ);
   }

   @Override
   public Entity getEntity() {
      return this;
   }

   @Override
   public boolean isServerActive() {
      return true;
   }

   /** Command results are not recorded for players. */
   @Override
   public void setStat(CommandContext2.StatType type, int value) {
   }
}
