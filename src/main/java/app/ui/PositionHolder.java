package app.ui;

/**
 * The local player's movement for one tick; handlers may change the horizontal motion.
 */
public class PositionHolder extends Event {
    public double posX;
    public double posY;
    public double posZ;

    public PositionHolder(double posX, double posY, double posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public void setPosX(double posX) {
        this.posX = posX;
    }

    public void setPosZ(double posZ) {
        this.posZ = posZ;
    }
}
