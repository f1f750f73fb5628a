// Stand-in for the streaming SDK (broadcasting, unavailable here): the pixel layout of submitted frames.
package tv.twitch.broadcast;

/**
 * Byte order of the pixels in a video frame.
 */
public enum PixelFormat {
    TTV_PF_BGRA,
    TTV_PF_RGBA
}
