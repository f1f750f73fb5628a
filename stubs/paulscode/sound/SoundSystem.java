// Stand-in for the sound library: a silent device. It accepts every call and keeps the sources,
// their settings and the master volume, but plays nothing.
package paulscode.sound;

import java.net.URL;

/**
 * The sound system: makes named sources from sound files, sets their volume, pitch and position,
 * and plays, pauses and stops them, all through the library it was made with.
 */
public class SoundSystem {
    protected Library soundLibrary;
    private float masterVolume = 1.0F;

    /** Uses the first library added to SoundSystemConfig, or a plain silent one. */
    public SoundSystem() {
        Class<?> libraryClass = SoundSystemConfig.getDefaultLibrary();
        try {
            this.soundLibrary = libraryClass == null ? new Library() : (Library) libraryClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            SoundSystemConfig.getLogger().errorMessage(getClass().getName(), "Library " + libraryClass + " could not be made: " + e, 0);
            this.soundLibrary = new Library();
        }
        SoundSystemConfig.getLogger().importantMessage("Sound system ready: no audio device, nothing is played", 0);
    }

    private Source source(String sourcename) {
        return this.soundLibrary.getSources().get(sourcename);
    }

    public void newSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        this.soundLibrary.getSources().put(sourcename, new Source(sourcename, url, false, toLoop, x, y, z));
    }

    public void newStreamingSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        this.soundLibrary.getSources().put(sourcename, new Source(sourcename, url, true, toLoop, x, y, z));
    }

    public void removeSource(String sourcename) {
        this.soundLibrary.getSources().remove(sourcename);
    }

    public void setVolume(String sourcename, float volume) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.volume = volume;
        }
    }

    public void setPitch(String sourcename, float pitch) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.pitch = pitch;
        }
    }

    public void setPosition(String sourcename, float x, float y, float z) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.x = x;
            source.y = y;
            source.z = z;
        }
    }

    public void play(String sourcename) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.play();
        }
    }

    public void pause(String sourcename) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.pause();
        }
    }

    public void stop(String sourcename) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.stop();
        }
    }

    public boolean playing(String sourcename) {
        Source source = this.source(sourcename);
        return source != null && source.playing();
    }

    public void setMasterVolume(float volume) {
        this.masterVolume = volume;
    }

    public float getMasterVolume() {
        return this.masterVolume;
    }

    /** Nothing is heard, so where the listener stands changes nothing. */
    public void setListenerPosition(float x, float y, float z) {
    }

    /** Nothing is heard, so where the listener looks changes nothing. */
    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
    }

    /** Lets go of every source. */
    public void cleanup() {
        this.soundLibrary.getSources().clear();
    }
}
