package app.ui;

/**
 * A sound played once, either at a place in the world or without position (menu clicks).
 */
public class ThrownEntity extends SoundBase
{
    public ThrownEntity(ResourceLocation location, float volume, float pitch, float x, float y, float z)
    {
        this(location, volume, pitch, false, 0, ConfigBase.Attenuation.DEFAULT, x, y, z);
    }

    private ThrownEntity(ResourceLocation location, float volume, float pitch, boolean repeat, int delay, ConfigBase.Attenuation attenuation, float x, float y, float z)
    {
        super(location);
        this.volume = volume;
        this.pitch = pitch;
        this.repeat = repeat;
        this.delay = delay;
        this.attenuation = attenuation;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A sound without position at a quarter volume and the given pitch. */
    public static ThrownEntity createScaled(ResourceLocation location, float pitch)
    {
        return new ThrownEntity(location, 0.25F, pitch, false, 0, ConfigBase.Attenuation.NONE, 0.0F, 0.0F, 0.0F);
    }
}
