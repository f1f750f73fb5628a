package app.ui;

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
   private final ProgressTracker statFileWriter;

   public ClientPlayer(GameClient client, World world, NetworkConnection connection, ProgressTracker statFileWriter) {
      super(world, client.getSession().getProfile());
      this.client = client;
      this.connection = connection;
      this.statFileWriter = statFileWriter;
   }

   public ProgressTracker getStatFileWriter() {
      return this.statFileWriter;
   }

   @Override
   public void onUpdate() {
      this.prevRenderX = this.renderX;
      this.prevRenderZ = this.renderZ;
      // The arm follows the view by half the remaining distance each tick.
      this.renderZ += (this.rotationPitch - this.renderZ) * 0.5F;
      this.renderX += (this.rotationYaw - this.renderX) * 0.5F;
      this.prevTimeInPortal = this.timeInPortal;
      this.animationProgress = this.getSwingProgress(1.0F);
      super.onUpdate();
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
