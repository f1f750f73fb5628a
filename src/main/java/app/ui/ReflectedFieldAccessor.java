/*
 * Wraps one reflective Field, fixed at construction, and returns it through FieldHolder.
 */
package app.ui;

import java.lang.reflect.Field;

public class ReflectedFieldAccessor implements FieldHolder
{
    private Field field;

    public ReflectedFieldAccessor(Field field)
    {
        this.field = field;
    }

    @Override
    public Field getReflectField()
    {
        return this.field;
    }
}
