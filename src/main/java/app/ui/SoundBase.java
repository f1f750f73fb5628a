package app.ui;

/**
 * Base of sounds with a position, volume, pitch and repeat settings kept in fields; subclasses
 * may change them each tick and set done to stop.
 */
public abstract class SoundBase implements OptionsHolder
{
    protected final ResourceLocation location;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected float x;
    protected float y;
    protected float z;
    protected boolean repeat;
    protected int delay;
    protected ConfigBase.Attenuation attenuation = ConfigBase.Attenuation.DEFAULT;
    protected boolean done;

    protected SoundBase(ResourceLocation location)
    {
        this.location = location;
    }

    @Override
    public void tick()
    {
    }

    @Override
    public boolean isEnabled()
    {
        return this.done;
    }

    @Override
    public ResourceLocation getLocation()
    {
        return this.location;
    }

    @Override
    public boolean isLooping()
    {
        return this.repeat;
    }

    @Override
    public int getRepeatCount()
    {
        return this.delay;
    }

    @Override
    public float getVolumeScale()
    {
        return this.volume;
    }

    @Override
    public float getPitch()
    {
        return this.pitch;
    }

    @Override
    public float getX()
    {
        return this.x;
    }

    @Override
    public float getY()
    {
        return this.y;
    }

    @Override
    public float getZ()
    {
        return this.z;
    }

    @Override
    public ConfigBase.Attenuation getAttenuation()
    {
        return this.attenuation;
    }
}
