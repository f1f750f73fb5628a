package app.ui;

import app.bridge2.EntityTexts;
import app.bridge2.StringProvider;
import app.bridge2.WindowTexts;
import app.util.GenUtil;

/**
 * The player this client controls: its movement input, the connection it sends through, chat,
 * and the arm sway and portal timers the renderers read.
 */
public class ClientPlayer extends AbstractClientPlayer {
   public final NetworkConnection connection;
   public MovementInput movementInput;
   protected final GameClient client;
   public float renderX;
   public float renderZ;
   public float prevRenderX;
   public float prevRenderZ;
   public float timeInPortal;
   public float prevTimeInPortal;
   public float animationProgress;
   /** The pitch last reported to the server, which add-on handlers may have changed. */
   public float yawOffset;
   private final ProgressTracker statFileWriter;
   private double lastReportedX;
   private double lastReportedY;
   private double lastReportedZ;
   private float lastReportedYaw;
   private float lastReportedPitch;
   private int positionUpdateTicks;
   private boolean serverSneakState;
   private boolean serverSprintState;
   /** Set once the chunk under the player has first come from the server. */
   private boolean chunkArrived;
   /** Ticks left after a press of jump in which a second press switches flying. */
   private int flyToggleTimer;
   /** Ticks jump has been held while riding a horse: the charge of its next jump. */
   private int horseJumpTicks;

   public ClientPlayer(GameClient client, World world, NetworkConnection connection, ProgressTracker statFileWriter) {
      super(world, client.getSession().getProfile());
      this.client = client;
      this.connection = connection;
      this.statFileWriter = statFileWriter;
      this.movementInput = new KeyboardInput(client.gameSettings);
   }

   public ProgressTracker getStatFileWriter() {
      return this.statFileWriter;
   }

   @Override
   public void onUpdate() {
      // The client world counts every column as loaded, so the world's own check lets a player
      // through whose chunk has not come yet: it waits where the server put it, without sinking.
      if (!this.chunkArrived && !(this.chunkArrived = this.world.getChunkAt(new BlockPos(this)).isLoaded())) {
         return;
      }

      this.prevRenderX = this.renderX;
      this.prevRenderZ = this.renderZ;
      // The arm follows the view by half the remaining distance each tick.
      this.renderZ += (this.rotationPitch - this.renderZ) * 0.5F;
      this.renderX += (this.rotationYaw - this.renderX) * 0.5F;
      this.prevTimeInPortal = this.timeInPortal;
      this.animationProgress = this.getSwingProgress(1.0F);
      super.onUpdate();
      this.sendMovement();
   }

   /**
    * Takes the movement keys into the entity's movement before the living update moves it. Where
    * the abilities allow flying, a double jump switches it (the server is told); flying, jump and
    * sneak move up and down.
    */
   @Override
   public void onLivingUpdate() {
      boolean jumpHeld = this.movementInput.jump;
      this.movementInput.reset();
      this.moveStrafing = this.movementInput.strafe;
      this.moveForward = this.movementInput.forward;
      this.setJumping(this.movementInput.jump);
      this.setSneaking(this.movementInput.sneak);

      if (this.flyToggleTimer > 0) {
         --this.flyToggleTimer;
      }

      if (this.capabilities.allowFlying && !jumpHeld && this.movementInput.jump) {
         if (this.flyToggleTimer == 0) {
            this.flyToggleTimer = 7;
         } else {
            this.capabilities.isFlying = !this.capabilities.isFlying;
            this.connection.sendPacket(new AbilitiesPacket(this.capabilities));
            this.flyToggleTimer = 0;
         }
      }

      // Riding a horse, jump charges while held (full at ten ticks, easing back towards 0.8
      // after) and on release the charge in hundredths makes the horse jump on the server.
      if (this.client.playerController.isRidingHorse()) {
         if (this.movementInput.jump) {
            ++this.horseJumpTicks;
         } else if (jumpHeld) {
            float power = this.horseJumpTicks < 10 ? (float) this.horseJumpTicks * 0.1F : 0.8F + 2.0F / (float) (this.horseJumpTicks - 9) * 0.1F;
            this.connection.sendPacket(new PlayerActionPacket(this, PlayerActionPacket.Action.RIDING_JUMP, (int) (power * 100.0F)));
            this.horseJumpTicks = 0;
         }
      }

      if (this.capabilities.isFlying) {
         this.motionY += (double) ((this.movementInput.jump ? 3.0F : 0.0F) - (this.movementInput.sneak ? 3.0F : 0.0F)) * this.capabilities.getSmoothing();
      }

      super.onLivingUpdate();
   }

   /**
    * Reports the position and rotation to the server when they changed, and at least once a
    * second; a tick without either still sends a bare move, on which the server updates the
    * player (as its time in a portal).
    */
   private void sendMovement() {
      DisplaySettings pre = new DisplaySettings(true, this.rotationYaw, this.rotationPitch, this.isSneaking());
      pre.fire();
      boolean sneaking = DisplaySettings.enabled;

      if (sneaking != this.serverSneakState) {
         this.connection.sendPacket(new PlayerActionPacket(this, sneaking ? PlayerActionPacket.Action.START_SNEAKING : PlayerActionPacket.Action.STOP_SNEAKING, 0));
         this.serverSneakState = sneaking;
      }

      StateHolder sprint = new StateHolder(this.isSprinting());
      sprint.fire();

      if (sprint.getFlag() != this.serverSprintState) {
         this.connection.sendPacket(new PlayerActionPacket(this, sprint.getFlag() ? PlayerActionPacket.Action.START_SPRINTING : PlayerActionPacket.Action.STOP_SPRINTING, 0));
         this.serverSprintState = sprint.getFlag();
      }

      float yaw = pre.getSharpness();
      float pitch = pre.getLodBias();
      double y = this.getEntityBoundingBox().minY;
      double dx = this.posX - this.lastReportedX;
      double dy = y - this.lastReportedY;
      double dz = this.posZ - this.lastReportedZ;
      boolean moved = dx * dx + dy * dy + dz * dz > 9.0E-4D || ++this.positionUpdateTicks >= 20;
      boolean turned = yaw != this.lastReportedYaw || pitch != this.lastReportedPitch;

      this.connection.sendPacket(new MovePacket(this.posX, y, this.posZ, yaw, pitch, this.onGround, moved, turned));

      // Riding, the movement keys steer the mount on the server.
      if (this.ridingEntity != null) {
         this.connection.sendPacket(new RotationPacket(this.moveStrafing, this.moveForward, this.movementInput.jump, this.movementInput.sneak));
      }

      if (moved) {
         this.lastReportedX = this.posX;
         this.lastReportedY = y;
         this.lastReportedZ = this.posZ;
         this.positionUpdateTicks = 0;
      }

      if (turned) {
         this.lastReportedYaw = yaw;
         this.lastReportedPitch = pitch;
      }

      this.yawOffset = pitch;

      new DisplaySettings(false, yaw, pitch, sneaking).fire();
   }

   /**
    * Critical hit particles around the target; the add-on layer's particle module may add more.
    */
   @Override
   public void onCriticalHit(Entity target) {
      this.client.effectRenderer.addEffect(target, EnumParticleTypes.SPARK);
   }

   @Override
   public void onEnchantmentCritical(Entity target) {
      this.client.effectRenderer.addEffect(target, EnumParticleTypes.SPARK_BOOST);
   }

   @Override
   public void openEditSign(ShopEntity sign) {
      this.client.displayGuiScreen(new SignEditScreen(sign));
   }

   /** The command block's edit screen. */
   @Override
   public void openEditor(AbstractDataHolder commandBlock) {
      this.client.displayGuiScreen(new CreateWorldScreen2(commandBlock));
   }

   /** Shows the screen of the kind of window the server opened; unknown kinds show as a chest. */
   @Override
   public void openInventory(Inventory inventory) {
      String id = inventory instanceof EntityFactory ? ((EntityFactory)inventory).getGuiID() : StringProvider.chestGuiId();
      BaseScreen screen;
      if (GenUtil.equals(id, StringProvider.getText())) {
         screen = new MerchantScreen(this.inventory, inventory);
      } else if (GenUtil.equals(id, StringProvider.brewingStandName())) {
         screen = new FurnaceScreen2(this.inventory, inventory);
      } else if (GenUtil.equals(id, StringProvider.getContainerTitle())) {
         screen = new SlotPickerScreen(this.inventory, inventory);
      } else if (GenUtil.equals(id, StringProvider.dispenserGuiId()) || GenUtil.equals(id, StringProvider.dropperGuiId())) {
         screen = new ContainerScreen3(this.inventory, inventory);
      } else if (GenUtil.equals(id, StringProvider.hopperGuiId()) || GenUtil.equals(id, EntityTexts.hopperGui())) {
         screen = new ContainerScreen2(this.inventory, inventory);
      } else {
         screen = new ChestWindowScreen(this.inventory, inventory);
      }
      this.client.displayGuiScreen(screen);
   }

   /** Shows the screen of a block window without slots of its own. */
   @Override
   public void displayGui(EntityFactory window) {
      String id = window.getGuiID();
      if (GenUtil.equals(id, WindowTexts.craftingTableId())) {
         this.client.displayGuiScreen(new ContainerScreen(this.inventory, this.world));
      } else if (GenUtil.equals(id, WindowTexts.anvilId())) {
         this.client.displayGuiScreen(new AnvilScreen(this.inventory, this.world));
      } else if (GenUtil.equals(id, StringProvider.getDefaultDescription())) {
         this.client.displayGuiScreen(new EnchantingScreen(this.inventory, this.world, window));
      }
   }

   /** Closes the open window here and on the server, which drops what the cursor held. */
   @Override
   protected void closeScreen() {
      this.connection.sendPacket(new CloseWindowPacket(this.openContainer.revision));
      this.inventory.setCursorStack(null);
      super.closeScreen();
      this.client.displayGuiScreen((BaseScreen)null);
   }

   /**
    * A book in hand: a writable one opens for writing, a written one for reading.
    */
   @Override
   public void openBook(ItemStack stack) {
      this.client.displayGuiScreen(new BookEditScreen(this, stack, stack.getItem() == ResourceKeys.WRITABLE_BOOK));
   }

   /**
    * Sends a chat line (or a command) to the server.
    */
   public void sendChatMessage(String message) {
      this.connection.sendPacket(new ChatPacket(message));
   }

   @Override
   public boolean isSpectator() {
      return this.client.playerController != null && this.client.playerController.isSpectator();
   }

   public boolean isCreativeMode() {
      return this.capabilities.isCreativeMode;
   }

   /**
    * Whether the server asked to hide the debug screen's details; no handler here asks it.
    */
   public boolean hasReducedDebug() {
      return false;
   }
}
