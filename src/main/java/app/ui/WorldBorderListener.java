/*
 * Receives callbacks from WorldBorder after each change to its centre, size, size transition,
 * warning settings or damage values, with the new values passed in.
 */
package app.ui;

public interface WorldBorderListener
{
   void onSizeChanged(WorldBorder border, double size);

   void onTransitionStarted(WorldBorder border, double transitionStart, double transitionEnd, long time);

   void onCenterChanged(WorldBorder border, double centerX, double centerZ);

   void onWarningTime(WorldBorder border, int warningTime);

   void onWarningDistance(WorldBorder border, int warningDistance);

   void onDamageBuffer(WorldBorder border, double damageBuffer);

   void onDamageAmount(WorldBorder border, double damageAmount);
}
