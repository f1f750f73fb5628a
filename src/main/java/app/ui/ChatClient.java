package app.ui;

import java.util.HashSet;
import java.util.Map;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;
import tv.twitch.chat.Chat;
import tv.twitch.chat.ChatEvent;
import tv.twitch.chat.ChatRawMessage;
import tv.twitch.chat.ChatTokenizationOption;
import tv.twitch.chat.ChatTokenizedMessage;
import tv.twitch.chat.ChatUserInfo;
import tv.twitch.chat.IChatAPIListener;
import tv.twitch.chat.IChatChannelListener;

import app.util.GenUtil;

/**
 * Drives the streaming SDK's chat for the game: initializes chat with the signed-in user, joins
 * and leaves channels, sends messages and hands the chat's events to the Listener.
 */
public class ChatClient {
   private ChatClient.Listener listener;
   private String clientId;
   private String userName;
   private AuthToken authToken;
   private Chat chat;
   private ChatClient.State state = ChatClient.State.UNINITIALIZED;
   /** The channels joined or being joined, with where each stands. */
   private final Map<String, ChatClient.UserState> channels = GenUtil.newHashMap();

   public void setListener(ChatClient.Listener listener) {
      this.listener = listener;
   }

   public void setClientId(String clientId) {
      this.clientId = clientId;
   }

   public void setUserName(String userName) {
      this.userName = userName;
   }

   public void setAuthToken(AuthToken authToken) {
      this.authToken = authToken;
   }

   public ChatClient.State getState() {
      return this.state;
   }

   /** Starts chat; it is ready once the SDK answers that it has initialized. */
   public void initialize() {
      if (this.state != ChatClient.State.UNINITIALIZED) {
         return;
      }
      this.chat = new Chat();
      HashSet<ChatTokenizationOption> options = GenUtil.newHashSet();
      GenUtil.add(options, ChatTokenizationOption.TTV_CHAT_TOKENIZATION_OPTION_NONE);
      this.setState(ChatClient.State.INITIALIZING);
      ErrorCode result = GenUtil.initializeChat(this.chat, options, new ChatClient.ApiEvents());
      if (GenUtil.failed(result)) {
         this.setState(ChatClient.State.UNINITIALIZED);
         if (this.listener != null) {
            this.listener.onChatInitialized(result);
         }
      }
   }

   /** Leaves every channel and shuts chat down. */
   public void shutdown() {
      if (this.state == ChatClient.State.UNINITIALIZED) {
         return;
      }
      GenUtil.mapClear(this.channels);
      ErrorCode result = GenUtil.shutdownChat(this.chat);
      this.setState(ChatClient.State.UNINITIALIZED);
      if (this.listener != null) {
         this.listener.onChatShutdown(result);
      }
   }

   /** Lets the SDK deliver its pending chat events. */
   public void update() {
      if (this.state != ChatClient.State.UNINITIALIZED) {
         GenUtil.flushEvents(this.chat);
      }
   }

   /** ACTIVE when no connection to the channel is open or on its way, so one may be made. */
   public ChatClient.UserState getChannelState(String channel) {
      ChatClient.UserState channelState = (ChatClient.UserState) GenUtil.mapGet(this.channels, channel);
      return channelState == null ? ChatClient.UserState.ACTIVE : channelState;
   }

   public boolean isChannelConnected(String channel) {
      return this.getChannelState(channel) == ChatClient.UserState.CONNECTED;
   }

   public boolean connectChannel(String channel) {
      if (this.state != ChatClient.State.READY || this.getChannelState(channel) != ChatClient.UserState.ACTIVE) {
         return false;
      }
      GenUtil.mapPut(this.channels, channel, ChatClient.UserState.CONNECTING);
      ErrorCode result = GenUtil.connectChat(this.chat, this.userName, channel, this.authToken == null ? null : this.authToken.data, new ChatClient.ChannelEvents());
      if (GenUtil.failed(result)) {
         GenUtil.mapRemove(this.channels, channel);
         return false;
      }
      return true;
   }

   public boolean disconnectChannel(String channel) {
      if (this.getChannelState(channel) != ChatClient.UserState.CONNECTED) {
         return false;
      }
      GenUtil.mapPut(this.channels, channel, ChatClient.UserState.DISCONNECTING);
      return GenUtil.succeeded(GenUtil.disconnectChat(this.chat, channel));
   }

   public boolean sendMessage(String channel, String message) {
      return this.isChannelConnected(channel) && GenUtil.succeeded(GenUtil.sendChatMessage(this.chat, channel, message));
   }

   private void setState(ChatClient.State state) {
      if (state != this.state) {
         this.state = state;
         if (this.listener != null) {
            this.listener.onChatStateChanged(state);
         }
      }
   }

   /** Takes chat's own events: initialized, shut down, emoticons downloaded. */
   private class ApiEvents implements IChatAPIListener {
      @Override
      public void chatInitializationCallback(ErrorCode result) {
         ChatClient.this.setState(GenUtil.succeeded(result) ? ChatClient.State.READY : ChatClient.State.UNINITIALIZED);
         if (ChatClient.this.listener != null) {
            ChatClient.this.listener.onChatInitialized(result);
         }
      }

      @Override
      public void chatShutdownCallback(ErrorCode result) {
         ChatClient.this.setState(ChatClient.State.UNINITIALIZED);
      }

      @Override
      public void chatEmoticonDataDownloadCallback(ErrorCode result) {
         if (ChatClient.this.listener != null && GenUtil.succeeded(result)) {
            ChatClient.this.listener.onEmoticonDataAvailable();
         }
      }
   }

   /** Takes the events of the joined channels. */
   private class ChannelEvents implements IChatChannelListener {
      @Override
      public void chatChannelMembershipCallback(String channel, ChatEvent event) {
         if (event == ChatEvent.TTV_CHAT_JOINED_CHANNEL) {
            GenUtil.mapPut(ChatClient.this.channels, channel, ChatClient.UserState.CONNECTED);
            if (ChatClient.this.listener != null) {
               ChatClient.this.listener.onChannelConnected(channel);
            }
         } else {
            GenUtil.mapRemove(ChatClient.this.channels, channel);
            if (ChatClient.this.listener != null) {
               ChatClient.this.listener.onChannelDisconnected(channel);
            }
         }
      }

      @Override
      public void chatChannelUserChangeCallback(String channel, ChatUserInfo[] joinedUsers, ChatUserInfo[] leftUsers, ChatUserInfo[] updatedUsers) {
         if (ChatClient.this.listener != null) {
            ChatClient.this.listener.onUsersChanged(channel, joinedUsers, leftUsers, updatedUsers);
         }
      }

      @Override
      public void chatChannelRawMessageCallback(String channel, ChatRawMessage[] messages) {
         if (ChatClient.this.listener != null) {
            ChatClient.this.listener.onRawMessages(channel, messages);
         }
      }

      @Override
      public void chatChannelTokenizedMessageCallback(String channel, ChatTokenizedMessage[] messages) {
         if (ChatClient.this.listener != null) {
            ChatClient.this.listener.onTokenizedMessages(channel, messages);
         }
      }

      @Override
      public void chatClearCallback(String channel, String userName) {
         if (ChatClient.this.listener != null) {
            ChatClient.this.listener.onUserMessagesCleared(channel, userName);
         }
      }

      @Override
      public void chatBadgeDataDownloadCallback(String channel, ErrorCode result) {
         if (ChatClient.this.listener != null && GenUtil.succeeded(result)) {
            ChatClient.this.listener.onBadgeDataAvailable(channel);
         }
      }
   }

   /**
    * Told about chat's state, its channels, their users and their messages.
    */
   public interface Listener {
      void onChatInitialized(ErrorCode errorCode);

      void onChatShutdown(ErrorCode errorCode);

      void onChatStateChanged(ChatClient.State state);

      void onRawMessages(String channel, ChatRawMessage[] messages);

      void onTokenizedMessages(String channel, ChatTokenizedMessage[] messages);

      void onUsersChanged(String channel, ChatUserInfo[] joinedUsers, ChatUserInfo[] leftUsers, ChatUserInfo[] updatedUsers);

      void onChannelConnected(String channel);

      void onChannelDisconnected(String channel);

      void onUserMessagesCleared(String channel, String userName);

      void onEmoticonDataAvailable();

      void onEmoticonDataExpired();

      void onBadgeDataAvailable(String channel);

      void onBadgeDataExpired(String channel);
   }

   /** Where chat itself stands. */
   public enum State {
      UNINITIALIZED,
      INITIALIZING,
      READY;
   }

   /** Where the connection to one channel stands. */
   public enum UserState {
      ACTIVE,
      CONNECTING,
      CONNECTED,
      DISCONNECTING;
   }
}
