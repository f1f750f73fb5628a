/*
 * Potions subtype whose modifier amount scales with amount plus one: weakness gives -0.5 per step,
 * every other id 1.3 per step.
 */
package app.ui;

public class SpeedAttribute extends Potions {
    protected SpeedAttribute(int id, ResourceLocation resourceLocation, boolean isBad, int liquidColor) {
        super(id, resourceLocation, isBad, liquidColor);
    }

    @Override
    public double scaleModifierAmount(int amount, AttributeModifier modifier)
    {
        // Example: amount 0 gives 1.3 or -0.5, amount 1 gives 2.6 or -1.0.
        return this.numericId == WEAKNESS.numericId ? -0.5F * (amount + 1) : 1.3D * (double)(amount + 1);
    }
}
