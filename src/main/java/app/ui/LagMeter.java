package app.ui;

import app.util.GenUtil;

/**
 * Frame time graph for the debug screen: each frame's length, with the parts spent on the
 * integrated server's wait, terrain drawing and chunk uploads, over the last 256 frames.
 */
public class LagMeter {

    /** Adds up the time spent on one kind of work during the current frame. */
    public static class Timer {
        private long started;
        private long total;

        public void start() {
            this.started = GenUtil.nanoTime();
        }

        public void end() {
            if (this.started != 0L) {
                this.total += GenUtil.nanoTime() - this.started;
                this.started = 0L;
            }
        }

        long take() {
            long time = this.total;
            this.total = 0L;
            return time;
        }
    }

    public static final Timer chunkUploadTimer = new Timer();
    public static final Timer terrainTimer = new Timer();
    public static final Timer serverTimer = new Timer();
    private static final int FRAMES = 256;
    private static final long[] frameTimes = new long[FRAMES];
    private static final long[] uploadTimes = new long[FRAMES];
    private static final long[] terrainTimes = new long[FRAMES];
    private static final long[] serverTimes = new long[FRAMES];
    private static int index;
    private static long lastFrame;

    /** Ends the frame: stores its length and the timers' shares, and starts the next. */
    public static void update() {
        long now = GenUtil.nanoTime();
        if (lastFrame != 0L) {
            frameTimes[index] = now - lastFrame;
            uploadTimes[index] = chunkUploadTimer.take();
            terrainTimes[index] = terrainTimer.take();
            serverTimes[index] = serverTimer.take();
            index = (index + 1) % FRAMES;
        }
        lastFrame = now;
    }

    /** Draws the graph at the bottom left, one line per frame, one unit per millisecond. */
    public static void show(ScreenScaler scaler) {
        int bottom = scaler.getHeight();
        GlState.disableTexture2D();
        GlState.disableDepth();
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        buffer.beginDrawing(1, VertexFormats.solidFormat);
        for (int i = 0; i < FRAMES; ++i) {
            int frame = (index + i) % FRAMES;
            double x = (double) i * 0.5D;
            double y = (double) bottom;
            y = addBar(buffer, x, y, serverTimes[frame], 200, 80, 80);
            y = addBar(buffer, x, y, terrainTimes[frame], 80, 200, 80);
            y = addBar(buffer, x, y, uploadTimes[frame], 80, 80, 200);
            long rest = frameTimes[frame] - serverTimes[frame] - terrainTimes[frame] - uploadTimes[frame];
            addBar(buffer, x, y, rest, 160, 160, 160);
        }
        tess.flush();
        GlState.enableDepth();
        GlState.enableTexture2D();
    }

    /** One coloured piece of a frame's line, going up from y; returns its top. */
    private static double addBar(BufferBuilder buffer, double x, double y, long nanos, int red, int green, int blue) {
        if (nanos <= 0L) {
            return y;
        }
        double top = y - GenUtil.min((double) nanos / 1000000.0D, 100.0D);
        buffer.putPosition(x, y, 0.0D).setColorRgba(red, green, blue, 255).nextVertex();
        buffer.putPosition(x, top, 0.0D).setColorRgba(red, green, blue, 255).nextVertex();
        return top;
    }
}
