// Stand-in for the streaming SDK (broadcasting, unavailable here): a video frame buffer; with no native SDK none is ever allocated.
package tv.twitch.broadcast;

/**
 * A buffer for one video frame, known by its native address; address 0 means no buffer.
 */
public class FrameBuffer {
    private long address;

    FrameBuffer(long address) {
        this.address = address;
    }

    /** The buffer at a native address. */
    public static FrameBuffer lookupBuffer(long address) {
        return new FrameBuffer(address);
    }

    public boolean getIsValid() {
        return this.address != 0L;
    }

    /** Lets the buffer go; it is no longer valid afterwards. */
    public void free() {
        this.address = 0L;
    }
}
