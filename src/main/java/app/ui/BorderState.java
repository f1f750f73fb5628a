package app.ui;

/**
 * Whether a world border is growing, shrinking or standing still.
 */
public enum BorderState
{
   GROWING,
   SHRINKING,
   STATIC;
}
