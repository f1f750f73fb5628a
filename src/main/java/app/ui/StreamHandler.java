package app.ui;

import tv.twitch.broadcast.AudioParams;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.StartFlags;
import tv.twitch.broadcast.Stream;
import tv.twitch.broadcast.VideoParams;

import app.util.GenUtil;

/**
 * Tests the ingest servers one after another: streams a bandwidth test to each for a few
 * seconds and stores on the server the rate its bytes went out at. A server that cannot be
 * streamed to gets a rate of 0. The stream's statistics arrive through a StatTypeHandler.
 */
public class StreamHandler {
   private static final long TEST_MILLIS = 8000L;
   private final Stream stream;
   private final IngestServer[] servers;
   private final VideoParams videoParams = new VideoParams();
   private final AudioParams audioParams = new AudioParams();
   private StreamHandler.Listener listener;
   private StreamHandler.State state = StreamHandler.State.IDLE;
   private IngestServer currentServer;
   private int testedCount;
   private long startTime;
   /** Connection state of the test stream, as its statistics report it. */
   float fps;
   /** Bytes the test stream has sent so far. */
   long cpuUsage;

   public StreamHandler(Stream stream, IngestList ingestList) {
      this.stream = stream;
      this.servers = ingestList.getServers();
      this.videoParams.outputWidth = 1280;
      this.videoParams.outputHeight = 720;
      this.videoParams.maxKbps = 3500;
      this.videoParams.targetFps = 60;
      this.videoParams.disableAdaptiveBitrate = true;
   }

   public void setListener(StreamHandler.Listener listener) {
      this.listener = listener;
   }

   public StreamHandler.State getState() {
      return this.state;
   }

   public IngestServer getCurrentServer() {
      return this.currentServer;
   }

   public int getTestedCount() {
      return this.testedCount;
   }

   /** How far the test of the current server is, from 0 to 1. */
   public float getCurrentProgress() {
      return this.currentServer == null ? 0.0F : MathUtil.clamp((float)(GenUtil.currentTimeMillis() - this.startTime) / (float)TEST_MILLIS, 0.0F, 1.0F);
   }

   /**
    * Advances the test: starts on the next server when none is being tested, and finishes a
    * server once its test time is up; after the last server the state is READY.
    */
   public void update() {
      if (this.state == StreamHandler.State.IDLE) {
         GenUtil.setStatCallbacks(this.stream, new StatTypeHandler(this));
         this.setState(StreamHandler.State.TESTING);
      }

      if (this.state == StreamHandler.State.TESTING) {
         if (this.currentServer == null) {
            if (this.testedCount >= this.servers.length) {
               this.setState(StreamHandler.State.READY);
               return;
            }

            this.currentServer = this.servers[this.testedCount];
            this.cpuUsage = 0L;
            this.startTime = GenUtil.currentTimeMillis();
            if (GenUtil.failed(GenUtil.startStream(this.stream, this.videoParams, this.audioParams, this.currentServer, StartFlags.TTV_Start_BandwidthTest, true))) {
               this.finishServer(0.0F);
            }
         } else {
            GenUtil.pollTasks(this.stream);
            long elapsed = GenUtil.currentTimeMillis() - this.startTime;
            if (elapsed >= TEST_MILLIS) {
               // Bytes per millisecond times 8 gives kilobits per second.
               this.finishServer((float)this.cpuUsage * 8.0F / (float)elapsed);
               GenUtil.stopStream(this.stream, false);
            }
         }
      }
   }

   private void finishServer(float kbps) {
      this.currentServer.bitrateKbps = kbps;
      this.currentServer = null;
      ++this.testedCount;
   }

   private void setState(StreamHandler.State state) {
      this.state = state;
      if (this.listener != null) {
         this.listener.onTesterStateChanged(this, state);
      }
   }

   /**
    * Where the test stands: not started, testing the servers, or done.
    */
   public enum State {
      IDLE,
      TESTING,
      READY;
   }

   /**
    * Told each time the test changes state.
    */
   public interface Listener {
      void onTesterStateChanged(StreamHandler tester, StreamHandler.State state);
   }
}
