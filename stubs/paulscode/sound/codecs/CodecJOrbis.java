// Stand-in for the sound library's Ogg Vorbis codec: nothing is decoded, since nothing is played.
package paulscode.sound.codecs;

/**
 * The codec registered for Ogg Vorbis files.
 */
public class CodecJOrbis {
}
