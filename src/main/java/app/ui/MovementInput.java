/*
 * Mutable holder for forward and strafe amounts and jump and sneak flags.
 */
package app.ui;

public class MovementInput {
   public float forward;
   public float strafe;
   public boolean jump;
   public boolean sneak;

   public void reset() {
   }
}
