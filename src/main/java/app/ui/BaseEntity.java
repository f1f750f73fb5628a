/*
 * Abstract Entity subtype that adds nothing beyond passing the world up.
 */
package app.ui;

public abstract class BaseEntity extends Entity
{
    public BaseEntity(World worldIn)
    {
        super(worldIn);
    }
}
