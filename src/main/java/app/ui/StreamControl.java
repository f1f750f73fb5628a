package app.ui;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.chat.ChatUserInfo;

/**
 * What the game asks of live streaming: broadcasting, metadata, ingest tests, chat and the
 * microphone, and whether streaming is available at all.
 */
public interface StreamControl {
   void shutdownStream();

   void updateStream();

   void captureFrame();

   boolean isReadyToBroadcast();

   boolean isStreamRunning();

   boolean isBroadcasting();

   void addMetadata(TaggedParams metadata, long offset);

   void addMetadataRange(TaggedParams metadata, long startOffset, long endOffset);

   boolean isPaused();

   void requestCommercial();

   void pause();

   void unpause();

   void updateVolumes();

   void startBroadcasting();

   void stopBroadcasting();

   IngestServer[] getIngestServers();

   void startIngestTest();

   StreamHandler getIngestTester();

   boolean isIngestTesting();

   int getViewerCount();

   boolean isOwnChannel();

   String getChatChannel();

   ChatUserInfo getChatUserInfo(String userName);

   void sendChatMessage(String message);

   boolean isAvailable();

   ErrorCode getErrorCode();

   boolean isAuthenticated();

   void setMicToggled(boolean toggled);

   boolean isMicMuted();

   StreamControl.Status getStatus();

   /**
    * Why streaming is not running: nothing tried yet, or the sign-in failed.
    */
   enum Status {
      IDLE,
      ERROR;
   }
}
