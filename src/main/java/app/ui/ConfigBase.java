package app.ui;

/**
 * A sound to play: which sound event, how loud and high, where, and whether it repeats.
 */
public interface ConfigBase
{
    ResourceLocation getLocation();

    boolean isLooping();

    /** Ticks between repeats; 0 loops without a pause. */
    int getRepeatCount();

    float getVolumeScale();

    float getPitch();

    float getX();

    float getY();

    float getZ();

    ConfigBase.Attenuation getAttenuation();

    /** How the sound fades with distance. */
    public static enum Attenuation
    {
        NONE(0),
        DEFAULT(2);

        private final int type;

        private Attenuation(int type)
        {
            this.type = type;
        }

        /** The sound library's attenuation model number. */
        public int getAttenuationType()
        {
            return this.type;
        }
    }
}
