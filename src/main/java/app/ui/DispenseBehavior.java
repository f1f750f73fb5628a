/*
 * Dispenses a stack from a source and returns the stack left over; EMPTY hands the stack back
 * untouched.
 */
package app.ui;

public interface DispenseBehavior {
    DispenseBehavior EMPTY = new DispenseBehavior() {
        @Override
        public ItemStack dispense(DispenseSource pSource, ItemStack pStack) {
            return pStack;
        }
    };

    ItemStack dispense(DispenseSource pBlockSource, ItemStack pStack);
}
