// Stand-in for the sound library's OpenAL back end: here a silent device like its base class.
package paulscode.sound.libraries;

import paulscode.sound.Library;

/**
 * The OpenAL back end the game asks for; it holds sources and plays nothing.
 */
public class LibraryLWJGLOpenAL extends Library {
}
