/*
 * Defines an attribute type: its name, default, value filter, sync flag and parent link.
 */
package app.ui;

public interface Attribute2
{
    String getName();

    double sanitizeValue(double value);

    double getDefaultValue();

    boolean isClientSyncable();

    Attribute2 getParent();
}
