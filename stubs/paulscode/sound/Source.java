// Stand-in for the sound library: one sound source on a silent device; it keeps its settings and
// state but never plays.
package paulscode.sound;

import java.net.URL;

/**
 * A named sound with its file, position, volume and pitch. Nothing is heard: a source is never
 * active, never queued to play and never playing; it is paused or stopped.
 */
public class Source {
    public final String sourcename;
    public final URL url;
    public final boolean toStream;
    public final boolean toLoop;
    public float x;
    public float y;
    public float z;
    public float volume = 1.0F;
    public float pitch = 1.0F;
    /** Whether the source is being played by the device: never here. */
    public boolean active;
    /** Whether the source waits to start playing: never here, the device starts nothing. */
    public boolean toPlay;
    private boolean paused;

    public Source(String sourcename, URL url, boolean toStream, boolean toLoop, float x, float y, float z) {
        this.sourcename = sourcename;
        this.url = url;
        this.toStream = toStream;
        this.toLoop = toLoop;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Playing ends at once on this device, so the source is stopped again. */
    public void play() {
        this.paused = false;
    }

    public void pause() {
        this.paused = true;
    }

    public void stop() {
        this.paused = false;
    }

    public boolean playing() {
        return false;
    }

    public boolean stopped() {
        return !this.paused;
    }
}
