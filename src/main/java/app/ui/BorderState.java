package app.ui;

/**
 * Whether a world border is growing, shrinking or standing still, with the colour its wall is
 * drawn in for each.
 */
public enum BorderState
{
   GROWING(0x40FF80),
   SHRINKING(0xFF4040),
   STATIC(0x2080FF);

   private final int color;

   BorderState(int color)
   {
      this.color = color;
   }

   /** The wall colour as 0xRRGGBB. */
   public int getColor()
   {
      return this.color;
   }
}
