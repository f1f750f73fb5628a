/*
 * Draws a numeric setting as a horizontal bar inside an expandable row's parent and lets the user
 * drag it. mouseMoved refreshes the hit-test origin and the fill width. While dragging, it maps
 * pointer x onto the setting's [min, max], rounded to two places. A left click inside the track
 * starts a drag only when the row is expanded, and any release ends it.
 */
package app.ui;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.bridge.ApiBridge;
import app.bridge2.FontIds;
import app.bridge2.NumberFormats;
import app.bridge2.StringProvider;
import app.bridge2.ValueUnits;
import app.util.GenUtil;

public class ValueSlider extends Widget {
   private boolean hovered;
   private ExpandableRow track;
   /**
    * Offset below the parent's top; the constructor subtracts 3, but setY stores its value
    * unchanged.
    */
   private int yOffset;
   /**
    * Starts at the parent's right edge, then mouseMoved resets it to the left edge.
    */
   private int trackLeft;
   private int trackTop;
   private boolean dragging = false;
   /**
    * Set only in mouseMoved, so draw shows the fill as of the last pointer move.
    */
   private double fillWidth;

   public ValueSlider(Setting setting, ExpandableRow track, int yOffset) {
      this.module = setting;
      this.track = track;
      this.trackLeft = track.parent.getX() + track.parent.getWidth();
      this.trackTop = track.parent.getY() + track.rowY;
      this.yOffset = yOffset - 3;
   }

   @Override
   public void draw() {
      GuiRenderer.drawRect(this.track.parent.getX() + 2, this.track.parent.getY() + this.yOffset, this.track.parent.getX() + this.track.parent.getWidth(), this.track.parent.getY() + this.yOffset + 12, GenUtil.toColorInt( ChestScreen.getBackgroundColor() ) );
      int amount = (int)(this.module.getValue() / this.module.getMaxValue() * (double)this.track.parent.getWidth());
      GuiRenderer.drawRect(this.track.parent.getX(), this.track.parent.getY() + this.yOffset, this.track.parent.getX() + (int)this.fillWidth, this.track.parent.getY() + this.yOffset + 12, -12303292);
      GuiRenderer.drawRect(this.track.parent.getX(), this.track.parent.getY() + this.yOffset, this.track.parent.getX() + 2, this.track.parent.getY() + this.yOffset + 12, -15658735);
      GenUtil.pushMatrix();
	  String displayValue = GenUtil.format(new DecimalFormat(NumberFormats.getDecimalPattern()), this.module.getValue());
	  
      // The unit suffix is added unless the formatted value equals the default text.
      if( !GenUtil.isSameText(displayValue, StringProvider.getDefaultText() ) ) displayValue = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.asString(displayValue)), ValueUnits.getUnitSuffix()));
   
      Client.INSTANCE.textureManager.getFont(FontIds.getMainFont()).drawString(GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.asString(this.module.getName())), StringProvider.getSeparatorLabel()), displayValue)), this.track.parent.getX() + 3.5F, this.track.parent.getY() + this.yOffset + 3.5F, -1);
      GenUtil.popMatrix();
   }

   @Override
   public void setY(int y) {
      this.yOffset = y;
   }

   @Override
   public void mouseMoved(int mouseX, int mouseY) {
      this.hovered = this.isInLeftHalf(mouseX, mouseY) || this.isInRightHalf(mouseX, mouseY);
      this.trackTop = this.track.parent.getY() + this.yOffset;
      this.trackLeft = this.track.parent.getX();
      // The result is then read as a position on an 88-wide scale.
      mouseX = GenUtil.scaleValue(88, GenUtil.clampValue(0, mouseX - this.trackLeft));
      double min = this.module.getMinValue();
      double max = this.module.getMaxValue();
      // With min 0, max 10 and value 2.5, fillWidth = 88 × 2.5 / 10 = 22.
      this.fillWidth = 88.0D * (this.module.getValue() - min) / (max - min);
      if (this.dragging) {
         // Position 0 sets exactly the minimum, with no rounding.
         if (mouseX == 0) {
            this.module.setValueNotify(this.module.getMinValue());
         } else {
            // With min 0 and max 10, position 44 gives 44 / 88 × 10 = 5.0.
            double toSet = ((double)mouseX / 88.0D * (max - min) + min);
            toSet = roundTo(toSet, 2);
            this.module.setValueNotify(toSet);
         }
      }

   }

   /**
    * Negative places are rejected. The BigDecimal holds the double's exact binary value before the
    * scale is set with the bridge's rounding mode.
    */
   private static double roundTo(double value, int decimalPlace) {
      if (decimalPlace < 0) {
         throw new IllegalArgumentException();
      } else {
         BigDecimal bd = new BigDecimal(value);
         bd = GenUtil.setScale(bd, decimalPlace, ApiBridge.getRoundingMode());
         return GenUtil.doubleValue(bd);
      }
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // The two halves together cover the track, so this is one test split in two; the row must be
      // expanded.
      if (this.isInLeftHalf(mouseX, mouseY) && mouseButton == 0 && this.track.expanded) {
         this.dragging = true;
      }

      if (this.isInRightHalf(mouseX, mouseY) && mouseButton == 0 && this.track.expanded) {
         this.dragging = true;
      }

   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      // Any button release ends dragging, wherever the pointer is.
      this.dragging = false;
   }

   public boolean isInLeftHalf(int mX, int mY) {
      // Strict bounds, 12 tall. With width 88 the left half covers offsets 1 to 44 and the right
      // half 45 to 87, so they meet without overlapping.
      return mX > this.trackLeft && mX < this.trackLeft + this.track.parent.getWidth() / 2 + 1 && mY > this.trackTop && mY < this.trackTop + 12;
   }

   public boolean isInRightHalf(int mX, int mY) {
      return mX > this.trackLeft + this.track.parent.getWidth() / 2 && mX < this.trackLeft + this.track.parent.getWidth() && mY > this.trackTop && mY < this.trackTop + 12;
   }
}
