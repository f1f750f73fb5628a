// Stand-in for the sound library: where the sound system's log goes.
package paulscode.sound;

/**
 * Takes the sound system's log lines; by default prints them, subclasses send them elsewhere.
 */
public class SoundSystemLogger {
    public void message(String message, int indent) {
        System.out.println(message);
    }

    public void importantMessage(String message, int indent) {
        System.out.println(message);
    }

    public void errorMessage(String classname, String message, int errnum) {
        System.err.println("Error in class '" + classname + "': " + message);
    }
}
