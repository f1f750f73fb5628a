/*
 * Base for monsters that report not being sun-sensitive and refuse right-clicks, adding the
 * Marker3 marker to Cauldron.
 */
package app.ui;

public abstract class AbstractMonster2 extends Cauldron implements Marker3 {
    public AbstractMonster2(World par1World) {
        super(par1World);
    }

    @Override
    public boolean isSunSensitive() {
        return false;
    }

    @Override
    protected boolean onRightClick(EntityPlayer par1EntityPlayer) {
        return false;
    }
}
