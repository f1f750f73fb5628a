/*
 * Holds one attribute's base value and its modifiers, grouped by operation or found by UUID, and
 * yields the result; ModifiableAttributeInstance is the implementation shown.
 */
package app.ui;

import java.util.Collection;
import java.util.UUID;

public interface AttributeInstance
{
    Attribute2 getAttribute();

    double getBaseValue();

    void setBaseValue(double baseValue);

    Collection<AttributeModifier> getModifiersByOperation(int operation);

    Collection<AttributeModifier> getModifiers();

    boolean hasModifier(AttributeModifier modifier);

    AttributeModifier getModifier(UUID uuid);

    void addModifier(AttributeModifier modifier);

    void removeModifier(AttributeModifier modifier);

    void removeAllModifiers();

    double getValue();
}
