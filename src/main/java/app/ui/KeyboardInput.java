package app.ui;

/**
 * Movement input read from the player's key bindings each tick.
 */
public class KeyboardInput extends MovementInput {
   private final GameSettings settings;

   public KeyboardInput(GameSettings settings) {
      this.settings = settings;
   }

   /**
    * Reads forward, back, left, right, jump and sneak; sneaking slows both axes to 30%.
    */
   @Override
   public void reset() {
      this.strafe = 0.0F;
      this.forward = 0.0F;

      if (this.settings.keyBindForward.isActive()) {
         ++this.forward;
      }

      if (this.settings.keyBindBack.isActive()) {
         --this.forward;
      }

      if (this.settings.keyBindLeft.isActive()) {
         ++this.strafe;
      }

      if (this.settings.keyBindRight.isActive()) {
         --this.strafe;
      }

      this.jump = this.settings.keyBindJump.isActive();
      this.sneak = this.settings.keyBindSneak.isActive();

      if (this.sneak) {
         this.strafe = (float) ((double) this.strafe * 0.3D);
         this.forward = (float) ((double) this.forward * 0.3D);
      }
   }
}
