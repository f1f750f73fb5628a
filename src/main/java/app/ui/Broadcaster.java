package app.ui;

import java.util.List;

import tv.twitch.AuthToken;
import tv.twitch.Core;
import tv.twitch.ErrorCode;
import tv.twitch.broadcast.AudioDeviceType;
import tv.twitch.broadcast.AudioParams;
import tv.twitch.broadcast.ChannelInfo;
import tv.twitch.broadcast.FrameBuffer;
import tv.twitch.broadcast.GameInfo;
import tv.twitch.broadcast.GameInfoList;
import tv.twitch.broadcast.IStreamCallbacks;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.PixelFormat;
import tv.twitch.broadcast.StartFlags;
import tv.twitch.broadcast.Stream;
import tv.twitch.broadcast.StreamInfo;
import tv.twitch.broadcast.StreamInfoForSetting;
import tv.twitch.broadcast.VideoParams;

import app.util.GenUtil;

/**
 * Drives the streaming SDK's broadcast side for the game: sets up the SDK core and its stream,
 * keeps the signed-in channel, the ingest servers and the frame buffers, starts, pauses and stops
 * the broadcast and sends its metadata. The SDK's answers reach the game through the Listener.
 */
public class Broadcaster {
   /** Frame buffers kept in turn for the captured frames of a broadcast. */
   private static final int FRAME_BUFFER_COUNT = 3;
   private Broadcaster.Listener listener;
   private String clientId;
   private String userName;
   private AuthToken authToken;
   private Core core;
   private Stream stream;
   private ErrorCode errorCode = ErrorCode.TTV_EC_SUCCESS;
   private Broadcaster.State state = Broadcaster.State.IDLE;
   private boolean initialized;
   private boolean broadcasting;
   private boolean paused;
   private ChannelInfo channelInfo = new ChannelInfo();
   private StreamInfo streamInfo = new StreamInfo();
   private IngestList ingestList = new IngestList(new IngestServer[0]);
   private IngestServer ingestServer;
   private StreamHandler ingestTester;
   private final AudioParams audioParams = new AudioParams();
   private final List<FrameBuffer> freeFrameBuffers = GenUtil.newArrayList();
   private final List<FrameBuffer> frameBuffers = GenUtil.newArrayList();

   public void setListener(Broadcaster.Listener listener) {
      this.listener = listener;
   }

   public void setClientId(String clientId) {
      this.clientId = clientId;
   }

   public void setAuth(String userName, AuthToken authToken) {
      this.userName = userName;
      this.authToken = authToken;
      this.channelInfo.name = userName;
   }

   /**
    * Sets up the SDK core and the stream. When the SDK cannot start (no native library, no
    * support on this machine) the error is kept and nothing else is set up.
    */
   public void initialize() {
      if (this.initialized) {
         return;
      }
      this.core = GenUtil.getStreamingCore();
      this.errorCode = GenUtil.initializeCore(this.core, this.clientId);
      if (GenUtil.failed(this.errorCode)) {
         this.setState(Broadcaster.State.ERROR);
         return;
      }
      this.stream = new Stream();
      GenUtil.setStreamCallbacks(this.stream, new Broadcaster.Callbacks());
      this.initialized = true;
   }

   /** Ends a running broadcast, releases the frame buffers and shuts the SDK down. */
   public void shutdown() {
      if (!this.initialized) {
         return;
      }
      if (this.broadcasting) {
         GenUtil.stopStream(this.stream, false);
         this.broadcasting = false;
         this.paused = false;
      }
      this.freeFrameBuffers();
      GenUtil.shutdownStream(this.stream);
      GenUtil.shutdownCore(this.core);
      this.initialized = false;
      this.setState(Broadcaster.State.IDLE);
      if (this.listener != null) {
         this.listener.onLoggedOut();
      }
   }

   /** Lets the SDK run its pending work and deliver its answers. */
   public void update() {
      if (this.initialized) {
         GenUtil.pollTasks(this.stream);
      }
   }

   public boolean isInitialized() {
      return this.initialized;
   }

   public ErrorCode getErrorCode() {
      return this.errorCode;
   }

   public void setState(Broadcaster.State state) {
      if (state != this.state) {
         this.state = state;
         if (this.listener != null) {
            this.listener.onStateChanged(state);
         }
      }
   }

   /** Signed in with a channel, not live, and no ingest test holding the stream. */
   public boolean isReadyToBroadcast() {
      return this.initialized && this.authToken != null && this.state != Broadcaster.State.ERROR && !this.broadcasting && !this.isIngestTesting();
   }

   /** Live, whether or not paused. */
   public boolean isBroadcasting() {
      return this.broadcasting;
   }

   public boolean isPaused() {
      return this.paused;
   }

   /** The SDK stream is in use, by a broadcast or by an ingest test. */
   public boolean isStreamRunning() {
      return this.broadcasting || this.isIngestTesting();
   }

   public ChannelInfo getChannelInfo() {
      return this.channelInfo;
   }

   public StreamInfo getStreamInfo() {
      return this.streamInfo;
   }

   public IngestList getIngestList() {
      return this.ingestList;
   }

   public IngestServer getIngestServer() {
      return this.ingestServer;
   }

   public void setIngestServer(IngestServer server) {
      this.ingestServer = server;
   }

   /**
    * Video settings for a bitrate, a frame rate, bytes per pixel and the window's aspect ratio;
    * the output size is the largest the bitrate allows at that aspect ratio.
    */
   public VideoParams createVideoParams(int maxKbps, int fps, float bytesPerPixel, float aspectRatio) {
      VideoParams params = new VideoParams();
      int[] size = this.stream == null ? new int[]{0, 0} : GenUtil.getMaxResolution(this.stream, maxKbps, fps, bytesPerPixel, aspectRatio);
      params.outputWidth = size[0];
      params.outputHeight = size[1];
      params.maxKbps = maxKbps;
      params.targetFps = fps;
      params.pixelFormat = PixelFormat.TTV_PF_RGBA;
      return params;
   }

   /**
    * Starts broadcasting to the chosen ingest server with the given video settings; the frame
    * buffers are made for the output size first. A refused start is reported to the listener.
    */
   public boolean startBroadcasting(VideoParams videoParams) {
      if (!this.isReadyToBroadcast() || videoParams == null) {
         return false;
      }
      this.freeFrameBuffers();
      for (int i = 0; i < FRAME_BUFFER_COUNT; ++i) {
         FrameBuffer buffer = GenUtil.allocateFrameBuffer(this.stream, videoParams.outputWidth * videoParams.outputHeight * 4);
         GenUtil.add(this.frameBuffers, buffer);
         GenUtil.add(this.freeFrameBuffers, buffer);
      }
      ErrorCode result = GenUtil.startStream(this.stream, videoParams, this.audioParams, this.ingestServer, StartFlags.None, true);
      if (GenUtil.failed(result)) {
         this.freeFrameBuffers();
         if (this.listener != null) {
            this.listener.onStartBroadcastFailed(result);
         }
         return false;
      }
      this.broadcasting = true;
      this.paused = false;
      return true;
   }

   public boolean stopBroadcasting() {
      if (!this.broadcasting) {
         return false;
      }
      ErrorCode result = GenUtil.stopStream(this.stream, true);
      if (GenUtil.failed(result)) {
         return false;
      }
      this.broadcasting = false;
      this.paused = false;
      this.freeFrameBuffers();
      if (this.listener != null) {
         this.listener.onBroadcastStopped();
      }
      return true;
   }

   public void pauseBroadcasting() {
      if (this.broadcasting && !this.paused && GenUtil.succeeded(GenUtil.pauseVideo(this.stream))) {
         this.paused = true;
      }
   }

   /** The stream goes on with the next frame submitted. */
   public void resumeBroadcasting() {
      this.paused = false;
   }

   /** A frame buffer not holding a frame yet, or null when all are in use. */
   public FrameBuffer getFreeFrameBuffer() {
      return GenUtil.isEmpty(this.freeFrameBuffers) ? null : GenUtil.removeAt(this.freeFrameBuffers, 0);
   }

   /** Copies the bound framebuffer into the given frame buffer. */
   public void captureFrame(FrameBuffer frameBuffer) {
      if (frameBuffer != null && this.broadcasting) {
         ErrorCode result = GenUtil.captureFrameBuffer(this.stream, frameBuffer);
         if (GenUtil.failed(result)) {
            this.reportError(result);
         }
      }
   }

   /** Sends a captured frame; its buffer can be used again afterwards. */
   public void submitFrame(FrameBuffer frameBuffer) {
      if (frameBuffer == null) {
         return;
      }
      if (this.broadcasting) {
         ErrorCode result = GenUtil.submitVideoFrame(this.stream, frameBuffer);
         if (GenUtil.failed(result)) {
            this.reportError(result);
         }
      }
      if (GenUtil.contains(this.frameBuffers, frameBuffer)) {
         GenUtil.add(this.freeFrameBuffers, frameBuffer);
      }
   }

   public long getStreamTime() {
      return this.stream == null ? 0L : GenUtil.getStreamTime(this.stream);
   }

   public boolean addMetadata(String name, long streamTime, String data, String description) {
      return this.broadcasting && GenUtil.succeeded(GenUtil.sendActionMetaData(this.stream, this.authToken, name, streamTime, description, data));
   }

   /** Opens a metadata range; the id to close it with, or -1 when it could not be opened. */
   public long startMetadataRange(String name, long streamTime, String data, String description) {
      return this.broadcasting ? GenUtil.startSpanMetaData(this.stream, this.authToken, name, streamTime, description, data) : -1L;
   }

   public boolean endMetadataRange(String name, long streamTime, long sequenceId, String data, String description) {
      return this.broadcasting && GenUtil.succeeded(GenUtil.endSpanMetaData(this.stream, this.authToken, name, streamTime, sequenceId, description, data));
   }

   public boolean requestCommercial() {
      return this.broadcasting && GenUtil.succeeded(GenUtil.runCommercial(this.stream, this.authToken));
   }

   public void setPlaybackVolume(float volume) {
      if (this.initialized) {
         GenUtil.setAudioVolume(this.stream, AudioDeviceType.TTV_PLAYBACK_DEVICE, volume);
      }
   }

   public void setMicVolume(float volume) {
      if (this.initialized) {
         GenUtil.setAudioVolume(this.stream, AudioDeviceType.TTV_RECORDER_DEVICE, volume);
      }
   }

   /** Sets the game and title shown for the channel; a null channel means the signed-in one. */
   public boolean setStreamInfo(String channel, String gameName, String title) {
      if (!this.initialized) {
         return false;
      }
      StreamInfoForSetting info = new StreamInfoForSetting();
      info.gameName = gameName;
      info.streamTitle = title;
      return GenUtil.succeeded(GenUtil.setStreamInfo(this.stream, this.authToken, channel == null ? this.userName : channel, info));
   }

   /** Starts testing the ingest servers, when the stream is free; the tester, or null. */
   public StreamHandler startIngestTest() {
      if (!this.isReadyToBroadcast()) {
         return null;
      }
      this.ingestTester = new StreamHandler(this.stream, this.ingestList);
      return this.ingestTester;
   }

   public StreamHandler getIngestTester() {
      return this.ingestTester;
   }

   public boolean isIngestTesting() {
      return this.ingestTester != null && this.ingestTester.getState() != StreamHandler.State.READY;
   }

   private void reportError(ErrorCode result) {
      this.errorCode = result;
      if (this.listener != null) {
         this.listener.onBroadcastError(result);
      }
   }

   private void freeFrameBuffers() {
      for (int i = 0; i < GenUtil.size(this.frameBuffers); ++i) {
         GenUtil.freeFrameBuffer(this.stream, GenUtil.get(this.frameBuffers, i));
      }
      GenUtil.clear(this.frameBuffers);
      GenUtil.clear(this.freeFrameBuffers);
   }

   /** Takes the SDK's answers to the stream's requests. */
   private class Callbacks implements IStreamCallbacks {
      @Override
      public void requestAuthTokenCallback(ErrorCode result, AuthToken authToken) {
         if (GenUtil.succeeded(result)) {
            Broadcaster.this.authToken = authToken;
         }
         if (Broadcaster.this.listener != null) {
            Broadcaster.this.listener.onAuthTokenRequested(result, authToken);
         }
      }

      @Override
      public void loginCallback(ErrorCode result, ChannelInfo channelInfo) {
         if (GenUtil.succeeded(result) && channelInfo != null) {
            Broadcaster.this.channelInfo = channelInfo;
         }
         if (Broadcaster.this.listener != null) {
            Broadcaster.this.listener.onLoginAttempt(result);
         }
      }

      @Override
      public void getIngestServersCallback(ErrorCode result, IngestList ingestList) {
         if (GenUtil.succeeded(result) && ingestList != null) {
            Broadcaster.this.ingestList = ingestList;
            Broadcaster.this.ingestServer = ingestList.getDefaultServer();
            if (Broadcaster.this.listener != null) {
               Broadcaster.this.listener.onIngestListReceived(ingestList);
            }
         }
      }

      @Override
      public void getStreamInfoCallback(ErrorCode result, StreamInfo streamInfo) {
         if (GenUtil.succeeded(result) && streamInfo != null) {
            Broadcaster.this.streamInfo = streamInfo;
            if (Broadcaster.this.listener != null) {
               Broadcaster.this.listener.onStreamInfoUpdated(streamInfo);
            }
         }
      }

      @Override
      public void getGameNameListCallback(ErrorCode result, GameInfoList gameInfoList) {
         if (Broadcaster.this.listener != null) {
            Broadcaster.this.listener.onGameNamesListed(result, gameInfoList == null ? new GameInfo[0] : gameInfoList.list);
         }
      }

      @Override
      public void startCallback(ErrorCode result) {
         if (GenUtil.succeeded(result)) {
            if (Broadcaster.this.listener != null) {
               Broadcaster.this.listener.onBroadcastStarted();
            }
         } else {
            Broadcaster.this.broadcasting = false;
            Broadcaster.this.freeFrameBuffers();
            if (Broadcaster.this.listener != null) {
               Broadcaster.this.listener.onStartBroadcastFailed(result);
            }
         }
      }

      @Override
      public void stopCallback(ErrorCode result) {
         if (GenUtil.failed(result)) {
            Broadcaster.this.reportError(result);
         }
      }
   }

   /**
    * Told about sign-in, broadcast state, stream info, ingest servers and broadcast errors.
    */
   public interface Listener {
      void onAuthTokenRequested(ErrorCode errorCode, AuthToken authToken);

      void onLoginAttempt(ErrorCode errorCode);

      void onGameNamesListed(ErrorCode errorCode, GameInfo[] gameInfos);

      void onStateChanged(Broadcaster.State state);

      void onLoggedOut();

      void onStreamInfoUpdated(StreamInfo streamInfo);

      void onIngestListReceived(IngestList ingestList);

      void onBroadcastError(ErrorCode errorCode);

      void onBroadcastStarted();

      void onBroadcastStopped();

      void onStartBroadcastFailed(ErrorCode errorCode);
   }

   /** Whether the broadcaster is usable or has failed. */
   public enum State {
      IDLE,
      ERROR;
   }
}
