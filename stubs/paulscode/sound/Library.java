// Stand-in for the sound library: an audio back end. This one is a silent device: it keeps the
// sources it is given and plays none of them.
package paulscode.sound;

import java.util.HashMap;

/**
 * The audio back end of the sound system and the sources it holds, by name.
 */
public class Library {
    protected final HashMap<String, Source> sourceMap = new HashMap<String, Source>();

    public HashMap<String, Source> getSources() {
        return this.sourceMap;
    }
}
