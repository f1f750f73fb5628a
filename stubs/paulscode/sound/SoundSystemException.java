// Stand-in for the sound library: an error in setting up the sound system.
package paulscode.sound;

/**
 * Thrown when a sound library or codec cannot be set up.
 */
public class SoundSystemException extends Exception {
    public SoundSystemException(String message) {
        super(message);
    }
}
