package app.ui;

/**
 * A sound updated every tick while it plays (volume, pitch, position), until it says it is done.
 */
public interface OptionsHolder extends ConfigBase
{
    void tick();

    /** Whether the sound is done and is to be stopped. */
    boolean isEnabled();
}
