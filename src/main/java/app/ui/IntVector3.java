/*
 * Serializable subclass of IntVector whose four constructors pass coordinates, an int array,
 * another vector or nothing straight to the superclass.
 */
package app.ui;

import java.io.Serializable;

public class IntVector3 extends IntVector implements Serializable
{
    static final long serialVersionUid = 6149289077348153921L;

    public IntVector3(int x, int y, int z)
    {
        super(x, y, z);
    }

    public IntVector3(int[] aint)
    {
        super(aint);
    }

    public IntVector3(IntVector other)
    {
        super(other);
    }

    public IntVector3()
    {
    }
}
