/*
 * Connects the game client to a native live-broadcast library and its chat service, both driven
 * through the Broadcaster and ChatClient objects that this class listens to. The constructor
 * validates a stored access token on a daemon thread and, if the token is accepted, hands it to
 * both clients and initializes them. After that the game is expected to call updateStream
 * regularly to pump both clients and to join or leave chat, and captureFrame each render to copy
 * the game framebuffer into the stream at the negotiated frame rate. Callbacks from the
 * broadcaster, chat client and ingest tester update logs, flags, the chat-user map and the in-game
 * chat window.
 */
package app.ui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;
import tv.twitch.broadcast.FrameBuffer;
import tv.twitch.broadcast.GameInfo;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.StreamInfo;
import tv.twitch.broadcast.VideoParams;
import tv.twitch.chat.ChatRawMessage;
import tv.twitch.chat.ChatTokenizedMessage;
import tv.twitch.chat.ChatUserInfo;
import tv.twitch.chat.ChatUserMode;
import tv.twitch.chat.ChatUserSubscription;

import app.bridge.ApiBridge;
import app.util.GenUtil;
import app.bridge2.StringProvider;

import app.bridge2.ShutdownLogText;
import app.bridge2.ThirdLibraryName;
import app.bridge2.FirstLibraryName;
import app.bridge2.LoginThreadName;
import app.bridge2.ChatPrefixText;
import app.bridge2.ClientIdText;
import app.bridge2.SecondLibraryName;
import app.bridge2.MatchedLibraryName;
import app.bridge2.FallbackLibraryName;
import app.bridge2.WeightHolder;
import app.bridge2.IndexHolder3;
import app.bridge2.ShapeHolder;
import app.bridge2.GroupHolder2;
import app.bridge2.LevelHolder;
import app.bridge2.StyleHolder;
import app.bridge2.RankHolder;
import app.bridge2.RegionHolder2;
import app.bridge2.ChannelHolder;
import app.bridge2.TokenHolder2;
import app.bridge2.QueryHolder2;
import app.bridge2.SectorHolder;
import app.bridge2.StampHolder;
import app.bridge2.BadgeHolder2;
import app.bridge2.MarkerHolder2;
import app.bridge2.CursorHolder;
import app.bridge2.TesterStateLogText;
import app.bridge2.PlainMessageFormat;
import app.bridge2.MessageFormatPrefix;
import app.bridge2.ChatShutdownErrorText;
import app.bridge2.StartErrorFormat;
import app.bridge2.LoginErrorFormat;
import app.bridge2.ActionMessageFormat;
import app.bridge2.LoginLinkTarget;
import app.bridge2.ChatInitErrorText;
import app.bridge2.TokenResponseKey;
import app.bridge2.TokenCheckUrl;
import app.bridge2.ChatConnectLogText;
import app.bridge2.MetadataRangeAddedText;
import app.bridge2.MetadataAddedText;
import app.bridge2.MetadataFailedText;
import app.bridge2.ChatIdleDisconnectLogText;
import app.bridge2.ChatAutoConnectLogText;
import app.bridge2.MetadataRangeFailedText;
import app.bridge2.ChatDisconnectLogText;
import app.bridge2.ChatNotReadyText;
import app.bridge2.GreetingBridge2;
import app.bridge2.TitleBridge3;
import app.bridge2.CaptionBridge3;
import app.bridge2.FooterBridge3;
import app.bridge2.SummaryBridge3;
import app.bridge2.LabelBridge3;
import app.bridge2.NoticeBridge3;
import app.bridge2.MessageBridge3;
import app.bridge2.BannerBridge3;
import app.bridge2.ChorusBridge;
import app.bridge2.DynamicTextHolderTwo;
import app.bridge2.DynamicTextHolderFour;

/**
 * Implements listener interfaces for both native clients and the ingest tester, so every callback
 * lands here on whatever thread the clients deliver them on.
 */
public class StreamController implements Broadcaster.Listener, ChatClient.Listener, StreamControl, StreamHandler.Listener {
    private static final Logger LOGGER = GenUtil.getLogger();
    public static final Marker LOG_MARKER = GenUtil.getMarker(CursorHolder.get());
    private final Broadcaster broadcaster;
    private final ChatClient chatClient;
    /**
     * Holds the chat channel name chosen in connectChat, not a numeric id; it stays null until
     * chat is first attempted.
     */
    private String loggedUserId;
    private final GameClient client;
    /**
     * Shared prefix component passed as an argument into every formatted chat line; the
     * constructor colors it once.
     */
    private final Component2 prefixText = new ChatComponent2(ChatPrefixText.get());
    /**
     * Chat users keyed by name, filled from incoming messages and user-change callbacks and
     * emptied when the channel disconnects.
     */
    private final Map<String, ChatUserInfo> chatUsers = GenUtil.newHashMap();
    /**
     * Offscreen render target sized to the stream output; created on the first startBroadcasting
     * and only resized afterwards.
     */
    private RenderTarget previewRenderer;
    /**
     * Set from the send-metadata setting at broadcast start; gates both metadata methods.
     */
    private boolean chatEnabled;
    /**
     * Target frames per second used to pace captureFrame; replaced by the encoder's target rate
     * when broadcasting starts.
     */
    private int frameRate = 30;
    /**
     * Nanosecond timestamp of the last frame actually submitted; it is not updated on calls that
     * skip a frame.
     */
    private long lastFrameTime = 0L;
    private boolean overlayReady = false;
    private boolean authenticated;
    private boolean audioMuted;
    private boolean wasInGame;
    /**
     * Changed only by the token-validation thread: ERROR when the token is rejected, IDLE when the
     * request fails.
     */
    private StreamControl.Status connectionState = StreamControl.Status.IDLE;
    /**
     * Set once by the static initializer according to whether the native libraries loaded.
     */
    private static boolean supported;

    public StreamController(GameClient gameClient, Property property) {
        this.client = gameClient;
        this.broadcaster = new Broadcaster();
        this.chatClient = new ChatClient();
        this.broadcaster.setListener(this);
        this.chatClient.setListener(this);
        this.broadcaster.setClientId(ClientIdText.get());
        this.chatClient.setClientId(ClientIdText.get());
        this.prefixText.getInfo().setColor(StringKeys.HIGHLIGHT);
        // Login is attempted only with a non-null property holding a non-empty value and when
        // framebuffer objects are available, because frame capture renders into an offscreen
        // framebuffer.
        if (property != null && !GenUtil.isEmpty(GenUtil.getPropertyValue(property)) && GlDispatch.supportsFramebufferObjects) {
            // Validates the token in the background, then sets up broadcasting and chat with it
            Thread thread = new Thread(LoginThreadName.get()) {
                @Override
                public void run() {
                    try {
                        // The request address is the check URL, then the token value, then a fixed
                        // suffix, concatenated in that order.
                        String address = GenUtil.asString(GenUtil.append(new StringBuilder(TokenCheckUrl.get()), GenUtil.concat(GenUtil.getPropertyValue(property), StringProvider.tokenUrlSuffix())));
                        URL url = new URL(address);
                        String response = HttpUtils.readUrl(url);
                        // The reply is parsed as JSON, one member object is taken from the root,
                        // and the nested object read next carries the validity flag and user name.
                        JsonObject root = JsonHelper2.getObjectValue(GenUtil.parse(new JsonParser(), response), TokenResponseKey.get());
                        JsonObject token = JsonHelper2.getObjectOrThrow(root, SectorHolder.get());
                        // Only a true flag leads to setup; a false flag sets the ERROR status and
                        // neither client is initialized.
                        if (JsonHelper2.getBooleanOrThrow(token, TokenHolder2.get())) {
                            String userName = JsonHelper2.getStringOrThrow(token, BadgeHolder2.get());
                            GenUtil.logDebugFormat(LOGGER, LOG_MARKER, MarkerHolder2.get(), new Object[]{userName});
                            AuthToken authToken = new AuthToken();
                            // The same property value validated above becomes the auth token
                            // shared by the broadcaster and the chat client.
                            ApiBridge.setAuthTokenData(authToken, GenUtil.getPropertyValue(property));
                            StreamController.this.broadcaster.setAuth(userName, authToken);
                            StreamController.this.chatClient.setUserName(userName);
                            StreamController.this.chatClient.setAuthToken(authToken);
                            // The shutdown hook is registered only after a successful validation,
                            // so shutdownStream runs at JVM exit only for clients that are about
                            // to be initialized.
                            GenUtil.addShutdownHook(GenUtil.getRuntime(), new Thread(QueryHolder2.get()) {
                                @Override
                                public void run() {
                                    StreamController.this.shutdownStream();
                                }
                            });
                            // Initialization comes last so both clients already hold the user name
                            // and token when they start.
                            StreamController.this.broadcaster.initialize();
                            StreamController.this.chatClient.initialize();
                        } else {
                            StreamController.this.connectionState = StreamControl.Status.ERROR;
                            GenUtil.logError(StreamController.LOGGER, StreamController.LOG_MARKER, ChannelHolder.get());
                        }
                    } catch (IOException exception) {
                        // A failed request leaves the status IDLE rather than ERROR, separating
                        // network trouble from a rejected token.
                        StreamController.this.connectionState = StreamControl.Status.IDLE;
                        GenUtil.logErrorThrowable(StreamController.LOGGER, StreamController.LOG_MARKER, StampHolder.get(), exception);
                    }
                }
            };
            // As a daemon thread the login check does not keep the JVM running if the game exits
            // first.
            GenUtil.setDaemon(thread, true);
            GenUtil.startThread(thread);
        }
    }

    @Override
    public void shutdownStream() {
        // Stops the broadcaster first and then the chat client; called directly or from the
        // shutdown hook.
        GenUtil.logDebug(LOGGER, LOG_MARKER, ShutdownLogText.get());
        this.broadcaster.shutdown();
        this.chatClient.shutdown();
    }

    @Override
    public void updateStream() {
        // The chat setting picks the chat policy: 2 keeps chat disconnected, 1 joins whenever
        // broadcasting is possible, 0 joins only while actually broadcasting; any other value
        // changes nothing here.
        int chatMode = this.client.gameSettings.streamChatEnabled;
        boolean channelConnected = this.loggedUserId != null && this.chatClient.isChannelConnected(this.loggedUserId);
        // Joining is possible only when the chat client is READY and either no channel has been
        // chosen yet or the chosen channel reports ACTIVE.
        boolean canConnect = this.chatClient.getState() == ChatClient.State.READY ? this.loggedUserId == null || this.chatClient.getChannelState(this.loggedUserId) == ChatClient.UserState.ACTIVE : false;
        if (chatMode == 2) {
            if (channelConnected) {
                GenUtil.logDebug(LOGGER, LOG_MARKER, ChatDisconnectLogText.get());
                this.chatClient.disconnectChannel(this.loggedUserId);
            }
        } else if (chatMode == 1) {
            if (canConnect && this.broadcaster.isReadyToBroadcast()) {
                GenUtil.logDebug(LOGGER, LOG_MARKER, ChatAutoConnectLogText.get());
                this.connectChat();
            }
        } else if (chatMode == 0) {
            if (channelConnected && !this.isBroadcasting()) {
                GenUtil.logDebug(LOGGER, LOG_MARKER, ChatIdleDisconnectLogText.get());
                this.chatClient.disconnectChannel(this.loggedUserId);
            } else if (canConnect && this.isBroadcasting()) {
                GenUtil.logDebug(LOGGER, LOG_MARKER, ChatConnectLogText.get());
                this.connectChat();
            }
        }
        // Both clients are pumped on every call whatever the chat policy decided, so their
        // callbacks keep arriving.
        this.broadcaster.update();
        this.chatClient.update();
    }

    /**
     * Looks up the broadcaster's channel name and joins it when the chat client is READY and that
     * channel is ACTIVE; otherwise it only logs a warning.
     */
    protected void connectChat() {
        ChatClient.State state = this.chatClient.getState();
        String channelName = ApiBridge.getChannelName(this.broadcaster.getChannelInfo());
        // The channel name is stored before the state checks, so later updateStream and
        // isOwnChannel calls use it even when this attempt does not join.
        this.loggedUserId = channelName;
        if (state != ChatClient.State.READY) {
            GenUtil.logWarnNoMarker(LOGGER, ChatNotReadyText.get(), new Object[]{state});
        } else if (this.chatClient.getChannelState(this.loggedUserId) == ChatClient.UserState.ACTIVE) {
            this.chatClient.connectChannel(channelName);
        } else {
            GenUtil.logWarnNoMarker(LOGGER, ChatNotReadyText.get(), new Object[]{state});
        }
    }

    @Override
    public void captureFrame() {
        // Frames are sent only while broadcasting and not paused.
        if (this.broadcaster.isBroadcasting() && !this.broadcaster.isPaused()) {
            long now = GenUtil.nanoTime();
            // At the default 30 fps the interval is 1000000000 / 30 = 33333333 ns, so a call
            // arriving 20 ms after the last submitted frame is skipped and one at 40 ms sends a
            // frame.
            long frameInterval = 1000000000 / this.frameRate;
            long elapsed = now - this.lastFrameTime;
            // Only send a frame once the interval for the configured frame rate has passed
            boolean frameDue = elapsed >= frameInterval;
            if (frameDue) {
                FrameBuffer frameBuffer = this.broadcaster.getFreeFrameBuffer();
                RenderTarget gameFramebuffer = this.client.getFramebuffer();
                // Renders into the stream-sized offscreen target; the projection and modelview
                // matrices pushed here are popped again before capture so the game's GL state is
                // restored.
                this.previewRenderer.bindFramebuffer(true);
                GlState.matrixMode(5889);
                GlState.pushMatrix();
                GlState.loadIdentity();
                // Orthographic projection with the origin at the top-left and y growing downward,
                // in output pixels; the later z translation of -2000 places the quad between the
                // near plane 1000 and far plane 3000.
                GlState.ortho(0.0, this.previewRenderer.width, this.previewRenderer.height, 0.0, 1000.0, 3000.0);
                GlState.matrixMode(5888);
                GlState.pushMatrix();
                GlState.loadIdentity();
                GlState.translate(0.0F, 0.0F, -2000.0F);
                GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlState.viewport(0, 0, this.previewRenderer.width, this.previewRenderer.height);
                GlState.enableTexture2D();
                GlState.disableDepth();
                GlState.disableBlend();
                float width = this.previewRenderer.width;
                float height = this.previewRenderer.height;
                // The game texture can be larger than its used area, so texture coordinates stop
                // at the used fraction; a 854-wide view in a 1024-wide texture gives maxU = 854 /
                // 1024 ≈ 0.834.
                float maxU = (float) gameFramebuffer.width / gameFramebuffer.textureWidth;
                float maxV = (float) gameFramebuffer.height / gameFramebuffer.textureHeight;
                gameFramebuffer.bindFramebufferTexture();
                // Sets two sampling parameters on the bound game texture before it is scaled to
                // the output size.
                GenUtil.glTexParameterf(3553, 10241, 9729.0F);
                GenUtil.glTexParameterf(3553, 10240, 9729.0F);
                ModelCache modelCache = ModelCache.getDefault();
                BufferBuilder buffer = modelCache.getCache();
                buffer.beginDrawing(7, VertexFormats.guiFormat);
                // One quad covering the whole target; its bottom edge (y = height) samples v =
                // maxV and its top edge samples v = 0.
                buffer.putPosition(0.0, height, 0.0).putTexCoord(0.0, maxV).nextVertex();
                buffer.putPosition(width, height, 0.0).putTexCoord(maxU, maxV).nextVertex();
                buffer.putPosition(width, 0.0, 0.0).putTexCoord(maxU, 0.0).nextVertex();
                buffer.putPosition(0.0, 0.0, 0.0).putTexCoord(0.0, 0.0).nextVertex();
                modelCache.flush();
                gameFramebuffer.unbindFramebufferTexture();
                GlState.popMatrix();
                GlState.matrixMode(5889);
                GlState.popMatrix();
                GlState.matrixMode(5888);
                // The frame is read while the offscreen target is still bound, then the target is
                // unbound and the filled buffer is submitted.
                this.broadcaster.captureFrame(frameBuffer);
                this.previewRenderer.unbindFramebuffer();
                this.broadcaster.submitFrame(frameBuffer);
                // Only submitted frames move the timestamp, so skipped calls keep accumulating
                // elapsed time.
                this.lastFrameTime = now;
            }
        }
    }

    @Override
    public boolean isReadyToBroadcast() {
        return this.broadcaster.isReadyToBroadcast();
    }

    @Override
    public boolean isStreamRunning() {
        return this.broadcaster.isStreamRunning();
    }

    @Override
    public boolean isBroadcasting() {
        return this.broadcaster.isBroadcasting();
    }

    /**
     * Adds a single-point metadata event only while broadcasting with metadata sending enabled.
     */
    @Override
    public void addMetadata(TaggedParams metadata, long offset) {
        if (this.isBroadcasting() && this.chatEnabled) {
            // The event time is the current stream time plus the offset, e.g. stream time 120000
            // with offset -5000 places the event at 115000.
            long streamTime = this.broadcaster.getStreamTime();
            if (!this.broadcaster.addMetadata(metadata.getName(), streamTime + offset, metadata.toJson(), metadata.getDisplayName())) {
                GenUtil.logWarnFormat(LOGGER, LOG_MARKER, MetadataFailedText.get(), new Object[]{GenUtil.boxLong(streamTime + offset), metadata});
            } else {
                GenUtil.logDebugFormat(LOGGER, LOG_MARKER, MetadataAddedText.get(), new Object[]{GenUtil.boxLong(streamTime + offset), metadata});
            }
        }
    }

    @Override
    public void addMetadataRange(TaggedParams metadata, long startOffset, long endOffset) {
        if (this.isBroadcasting() && this.chatEnabled) {
            long streamTime = this.broadcaster.getStreamTime();
            String data = metadata.toJson();
            String description = metadata.getDisplayName();
            long sequenceId = this.broadcaster.startMetadataRange(metadata.getName(), streamTime + startOffset, data, description);
            // A negative sequence id means the range could not be opened, so closing it is not
            // attempted.
            if (sequenceId < 0L) {
                GenUtil.logWarnFormat(LOGGER, LOG_MARKER, MetadataRangeFailedText.get(), new Object[]{GenUtil.boxLong(streamTime + startOffset), GenUtil.boxLong(streamTime + endOffset), metadata});
            } else if (!this.broadcaster.endMetadataRange(metadata.getName(), streamTime + endOffset, sequenceId, data, description)) {
                GenUtil.logWarnFormat(LOGGER, LOG_MARKER, GroupHolder2.get(), new Object[]{GenUtil.boxLong(streamTime + startOffset), GenUtil.boxLong(streamTime + endOffset), metadata});
            } else {
                GenUtil.logDebugFormat(LOGGER, LOG_MARKER, MetadataRangeAddedText.get(), new Object[]{GenUtil.boxLong(streamTime + startOffset), GenUtil.boxLong(streamTime + endOffset), metadata});
            }
        }
    }

    @Override
    public boolean isPaused() {
        return this.broadcaster.isPaused();
    }

    @Override
    public void requestCommercial() {
        if (this.broadcaster.requestCommercial()) {
            GenUtil.logDebug(LOGGER, LOG_MARKER, IndexHolder3.get());
        } else {
            GenUtil.logWarn(LOGGER, LOG_MARKER, StyleHolder.get());
        }
    }

    /**
     * The mute flag set here makes updateVolumes send zero playback volume and makes isMicMuted
     * report muted.
     */
    @Override
    public void pause() {
        this.broadcaster.pauseBroadcasting();
        this.audioMuted = true;
        this.updateVolumes();
    }

    @Override
    public void unpause() {
        this.broadcaster.resumeBroadcasting();
        this.audioMuted = false;
        this.updateVolumes();
    }

    @Override
    public void updateVolumes() {
        if (this.isBroadcasting()) {
            float gameVolume = this.client.gameSettings.streamGameVolume;
            // Game audio goes to zero when paused or when the volume setting is zero or below;
            // otherwise the setting is used as is.
            boolean muted = this.audioMuted || gameVolume <= 0.0F;
            this.broadcaster.setPlaybackVolume(muted ? 0.0F : gameVolume);
            this.broadcaster.setMicVolume(this.isMicMuted() ? 0.0F : this.client.gameSettings.streamMicVolume);
        }
    }

    @Override
    public void startBroadcasting() {
        GameSettings settings = this.client.gameSettings;
        // Bitrate, frame rate and bytes per pixel are mapped from the settings by the static
        // helpers; aspect ratio is the display width over height, e.g. 1920 / 1080 ≈ 1.78.
        VideoParams videoParams = this.broadcaster.createVideoParams(toBitrate(settings.streamBitrate), toFps(settings.streamFps), toBytesPerPixel(settings.streamBytesPerPixel), (float) this.client.displayWidth / this.client.displayHeight);
        // Compression settings 0, 1 and 2 choose low, medium and high; any other value leaves the
        // library's default.
        switch (settings.streamCompression) {
            case 0:
                ApiBridge.setCompression(videoParams, ApiBridge.compressionLow());
                break;
            case 1:
                ApiBridge.setCompression(videoParams, ApiBridge.compressionMedium());
                break;
            case 2:
                ApiBridge.setCompression(videoParams, ApiBridge.compressionHigh());
                break;
            default:
                break;
        }

        if (this.previewRenderer == null) {
            this.previewRenderer = new RenderTarget(ApiBridge.getOutputWidth(videoParams), ApiBridge.getOutputHeight(videoParams), false);
        } else {
            this.previewRenderer.resize(ApiBridge.getOutputWidth(videoParams), ApiBridge.getOutputHeight(videoParams));
        }

        // Picks the first ingest server whose name equals the preferred name; with no match the
        // broadcaster's current server is left unchanged.
        if (settings.streamPreferredServer != null && GenUtil.length(settings.streamPreferredServer) > 0) {
            IngestServer[] servers;
            int length = (servers = this.getIngestServers()).length;
            int index = 0;

            while (index < length) {
                IngestServer server = servers[index];
                if (GenUtil.equalsString(ApiBridge.getServerName(server), settings.streamPreferredServer)) {
                    this.broadcaster.setIngestServer(server);
                    break;
                }

                ++index;
            }
        }

        // Frame pacing follows the target rate the encoder settled on, which may differ from the
        // requested one.
        this.frameRate = ApiBridge.getTargetFps(videoParams);
        this.chatEnabled = settings.streamSendMetadata;
        // The stream starts before the log line and stream-info update, so these see the server
        // actually in use.
        this.broadcaster.startBroadcasting(videoParams);
        GenUtil.logInfoFormat(LOGGER, LOG_MARKER, RankHolder.get(), new Object[]{GenUtil.boxInt(ApiBridge.getOutputWidth(videoParams)), GenUtil.boxInt(ApiBridge.getOutputHeight(videoParams)), GenUtil.boxInt(ApiBridge.getMaxKbps(videoParams)), ApiBridge.getServerName(this.broadcaster.getIngestServer())});
        this.broadcaster.setStreamInfo(null, ShapeHolder.get(), null);
    }

    @Override
    public void stopBroadcasting() {
        // Logs success or failure of the stop request; no other state is reset here.
        if (this.broadcaster.stopBroadcasting()) {
            GenUtil.logInfo(LOGGER, LOG_MARKER, WeightHolder.get());
        } else {
            GenUtil.logWarn(LOGGER, LOG_MARKER, LevelHolder.get());
        }
    }

    @Override
    public void onAuthTokenRequested(ErrorCode errorCode, AuthToken authToken) {
    }

    @Override
    public void onLoginAttempt(ErrorCode errorCode) {
        // The authenticated flag mirrors the outcome of the last login attempt.
        if (GenUtil.succeeded(errorCode)) {
            GenUtil.logDebug(LOGGER, LOG_MARKER, RegionHolder2.get());
            this.authenticated = true;
        } else {
            GenUtil.logWarnFormat(LOGGER, LOG_MARKER, CaptionBridge3.get(), new Object[]{GenUtil.errorName(errorCode), GenUtil.boxInt(GenUtil.errorValue(errorCode))});
            this.authenticated = false;
        }
    }

    @Override
    public void onGameNamesListed(ErrorCode errorCode, GameInfo[] gameInfos) {
    }

    @Override
    public void onStateChanged(Broadcaster.State state) {
        GenUtil.logDebugFormat(LOGGER, LOG_MARKER, NoticeBridge3.get(), new Object[]{state});
        // An ERROR state is reset straight to IDLE so a later broadcast can be attempted.
        if (state == Broadcaster.State.ERROR) {
            this.broadcaster.setState(Broadcaster.State.IDLE);
        }
    }

    @Override
    public void onLoggedOut() {
        GenUtil.logInfo(LOGGER, LOG_MARKER, TitleBridge3.get());
    }

    @Override
    public void onStreamInfoUpdated(StreamInfo streamInfo) {
        GenUtil.logDebugFormat(LOGGER, LOG_MARKER, MessageBridge3.get(), new Object[]{GenUtil.boxInt(ApiBridge.getViewers(streamInfo)), GenUtil.boxLong(ApiBridge.getStreamId(streamInfo))});
    }

    @Override
    public void onIngestListReceived(IngestList ingestList) {
    }

    @Override
    public void onBroadcastError(ErrorCode errorCode) {
        GenUtil.logWarnFormat(LOGGER, LOG_MARKER, BannerBridge3.get(), new Object[]{GenUtil.errorName(errorCode), GenUtil.boxInt(GenUtil.errorValue(errorCode))});
        // The chat line joins a fixed lead text, the error code, a separator, the error name and a
        // suffix.
        Component2 message = new ChatComponent2(GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(SummaryBridge3.get()), errorCode), StringProvider.errorMessageSeparator()), GenUtil.errorName(errorCode)), StringProvider.errorMessageSuffix())));
        this.client.ingameGui.getChatGui().printChatMessage(message, 2);
    }

    @Override
    public void onBroadcastStarted() {
        this.updateVolumes();
        GenUtil.logInfo(LOGGER, LOG_MARKER, LabelBridge3.get());
    }

    @Override
    public void onBroadcastStopped() {
        GenUtil.logInfo(LOGGER, LOG_MARKER, FooterBridge3.get());
    }

    @Override
    public void onStartBroadcastFailed(ErrorCode errorCode) {
        Component2 message;
        // A token error gets a clickable, underlined link inside the alert message; any other code
        // shows its error name.
        if (errorCode == ApiBridge.tokenErrorCode()) {
            Component2 link = new FormattedText(GreetingBridge2.get());
            link.getInfo().setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, LoginLinkTarget.get()));
            link.getInfo().setUnderlined(GenUtil.boxBoolean(true));
            message = new FormattedText(LoginErrorFormat.get(), link);
            message.getInfo().setColor(StringKeys.ALERT);
        } else {
            Component2 error = new FormattedText(StartErrorFormat.get(), GenUtil.errorName(errorCode));
            error.getInfo().setColor(StringKeys.ALERT);
            message = error;
        }

        this.client.ingameGui.getChatGui().printChatMessage(message);
    }

    @Override
    public void onTesterStateChanged(StreamHandler tester, StreamHandler.State state) {
        GenUtil.logDebugFormat(LOGGER, LOG_MARKER, TesterStateLogText.get(), new Object[]{state});
        // Marks the tester as ready once it reports READY; nothing here clears the flag again.
        if (state == StreamHandler.State.READY) {
            this.overlayReady = true;
        }
    }

    /**
     * Maps a setting value to frames per second: 0 gives 10, 0.5 gives floor(35.0) = 35, 1 gives
     * 60.
     */
    public static int toFps(float v) {
        return MathUtil.floor(10.0F + v * 50.0F);
    }

    /**
     * Maps a setting value to kilobits per second: 0 gives 230, 0.5 gives floor(230 + 1635) =
     * 1865, 1 gives 3500.
     */
    public static int toBitrate(float v) {
        return MathUtil.floor(230.0F + v * 3270.0F);
    }

    /**
     * Maps a setting value to bytes per pixel linearly, from 0.1 at 0 to 0.2 at 1.
     */
    public static float toBytesPerPixel(float v) {
        return 0.1F + v * 0.1F;
    }

    @Override
    public IngestServer[] getIngestServers() {
        return GenUtil.getServers(this.broadcaster.getIngestList());
    }

    @Override
    public void startIngestTest() {
        StreamHandler tester = this.broadcaster.startIngestTest();
        if (tester != null) {
            tester.setListener(this);
        }
    }

    @Override
    public StreamHandler getIngestTester() {
        return this.broadcaster.getIngestTester();
    }

    @Override
    public boolean isIngestTesting() {
        return this.broadcaster.isIngestTesting();
    }

    @Override
    public int getViewerCount() {
        if (this.isBroadcasting()) {
            return ApiBridge.getViewers(this.broadcaster.getStreamInfo());
        } else {
            return 0;
        }
    }

    @Override
    public void onChatInitialized(ErrorCode errorCode) {
        if (GenUtil.failed(errorCode)) {
            GenUtil.logError(LOGGER, LOG_MARKER, ChatInitErrorText.get());
        }
    }

    @Override
    public void onChatShutdown(ErrorCode errorCode) {
        if (GenUtil.failed(errorCode)) {
            GenUtil.logError(LOGGER, LOG_MARKER, ChatShutdownErrorText.get());
        }
    }

    @Override
    public void onChatStateChanged(ChatClient.State state) {
    }

    @Override
    public void onRawMessages(String channel, ChatRawMessage[] messages) {
        ChatRawMessage[] rawMessages = messages;
        int length = messages.length;

        for (int i = 0; i < length; ++i) {
            ChatRawMessage rawMessage = rawMessages[i];
            this.updateChatUser(ApiBridge.getUserName(rawMessage), rawMessage);
            // Visibility depends on the sender's modes and subscriptions and on the chat user
            // filter setting.
            if (this.shouldShowMessage(ApiBridge.getModes(rawMessage), ApiBridge.getSubscriptions(rawMessage), this.client.gameSettings.streamChatUserFilter)) {
                Component2 userName = new ChatComponent2(ApiBridge.getUserName(rawMessage));
                // The format string is a common prefix plus either the action or the plain layout,
                // filled with the shared prefix, the user name and the message text with
                // formatting codes stripped.
                Component2 message = new FormattedText(GenUtil.asString(GenUtil.append(new StringBuilder(MessageFormatPrefix.get()), ApiBridge.isAction(rawMessage) ? ActionMessageFormat.get() : PlainMessageFormat.get())), this.prefixText, userName, StringKeys.stripFormatting(ApiBridge.getMessageText(rawMessage)));
                if (ApiBridge.isAction(rawMessage)) {
                    message.getInfo().setItalic(GenUtil.boxBoolean(true));
                }

                // Hover text starts with a header and a fixed line, then each entry built from the
                // sender's modes and subscriptions, each preceded by a separator.
                Component2 userInfo = new ChatComponent2(StringProvider.userInfoHeader());
                userInfo.addChild(new FormattedText(DynamicTextHolderTwo.get()));
                Iterator iterator = GenUtil.iterator(ChatUserInfoScreen.buildEntries(ApiBridge.getModes(rawMessage), ApiBridge.getSubscriptions(rawMessage), null));

                while (GenUtil.hasNext(iterator)) {
                    Component2 line = (Component2) GenUtil.next(iterator);
                    userInfo.child(StringProvider.userInfoSeparator());
                    userInfo.addChild(line);
                }

                userName.getInfo().setHoverEvent(new ClickEvent2(ClickEvent2.Action.SHOW_TEXT, userInfo));
                // Clicking the name fires a user-info action carrying the sender's name.
                userName.getInfo().setClickEvent(new ClickEvent(ClickEvent.Action.TWITCH_USER_INFO, ApiBridge.getUserName(rawMessage)));
                this.client.ingameGui.getChatGui().printChatMessage(message);
            }
        }
    }

    @Override
    public void onTokenizedMessages(String channel, ChatTokenizedMessage[] messages) {
    }

    /**
     * Keyed by the message's user name: a new entry gets that name as display name, and every
     * message overwrites subscriptions, modes and name color with the latest values.
     */
    private void updateChatUser(String userName, ChatRawMessage message) {
        ChatUserInfo userInfo = (ChatUserInfo) GenUtil.mapGet(this.chatUsers, userName);
        if (userInfo == null) {
            userInfo = new ChatUserInfo();
            ApiBridge.setDisplayName(userInfo, userName);
            GenUtil.mapPut(this.chatUsers, userName, userInfo);
        }

        ApiBridge.setSubscriptions(userInfo, ApiBridge.getSubscriptions(message));
        ApiBridge.setModes(userInfo, ApiBridge.getModes(message));
        ApiBridge.setNameColor(userInfo, ApiBridge.getNameColor(message));
    }

    /**
     * Banned senders are always hidden; moderators, administrators and staff are always shown; for
     * others filter 0 shows everyone, 1 shows only subscribers, and any other value shows nobody.
     */
    private boolean shouldShowMessage(Set<ChatUserMode> modes, Set<ChatUserSubscription> subscriptions, int v) {
        return GenUtil.setContains(modes, ApiBridge.modeBanned()) ? false : (GenUtil.setContains(modes, ApiBridge.modeModerator()) ? true : (GenUtil.setContains(modes, ApiBridge.modeAdministrator()) ? true : (GenUtil.setContains(modes, ApiBridge.modeStaff()) ? true : (v == 0 ? true : (v == 1 ? GenUtil.setContains(subscriptions, ApiBridge.subscriptionSubscriber()) : false)))));
    }

    /**
     * Applies departures first, then updates, then joins, all keyed by display name, so a user
     * listed both as left and joined ends up present.
     */
    @Override
    public void onUsersChanged(String channel, ChatUserInfo[] joinedUsers, ChatUserInfo[] leftUsers, ChatUserInfo[] updatedUsers) {
        ChatUserInfo[] users = leftUsers;
        int length = leftUsers.length;

        for (int i = 0; i < length; ++i) {
            ChatUserInfo user = users[i];
            GenUtil.mapRemove(this.chatUsers, ApiBridge.getDisplayName(user));
        }

        ChatUserInfo[] updated = updatedUsers;
        length = updatedUsers.length;

        for (int i = 0; i < length; ++i) {
            ChatUserInfo user = updated[i];
            GenUtil.mapPut(this.chatUsers, ApiBridge.getDisplayName(user), user);
        }

        ChatUserInfo[] joined = joinedUsers;
        length = joinedUsers.length;

        for (int i = 0; i < length; ++i) {
            ChatUserInfo user = joined[i];
            GenUtil.mapPut(this.chatUsers, ApiBridge.getDisplayName(user), user);
        }

    }

    @Override
    public void onChannelConnected(String channel) {
        GenUtil.logDebug(LOGGER, LOG_MARKER, ChorusBridge.get());
    }

    @Override
    public void onChannelDisconnected(String channel) {
        GenUtil.logDebug(LOGGER, LOG_MARKER, DynamicTextHolderFour.get());
        // The user map only describes the current channel, so it is emptied on disconnect.
        GenUtil.mapClear(this.chatUsers);
    }

    @Override
    public void onUserMessagesCleared(String channel, String userName) {
    }

    @Override
    public void onEmoticonDataAvailable() {
    }

    @Override
    public void onEmoticonDataExpired() {
    }

    @Override
    public void onBadgeDataAvailable(String channel) {
    }

    @Override
    public void onBadgeDataExpired(String channel) {
    }

    @Override
    public boolean isOwnChannel() {
        // True only when a channel was chosen and it still matches the broadcaster's current
        // channel name.
        if (this.loggedUserId == null || !GenUtil.equalsString(this.loggedUserId, ApiBridge.getChannelName(this.broadcaster.getChannelInfo()))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getChatChannel() {
        return this.loggedUserId;
    }

    @Override
    public ChatUserInfo getChatUserInfo(String userName) {
        return (ChatUserInfo) GenUtil.mapGet(this.chatUsers, userName);
    }

    @Override
    public void sendChatMessage(String message) {
        // Sends to the stored channel name, which is null until connectChat has run.
        this.chatClient.sendMessage(this.loggedUserId, message);
    }

    @Override
    public boolean isAvailable() {
        // Requires both loaded native libraries and an initialized broadcaster.
        if (supported && this.broadcaster.isInitialized()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ErrorCode getErrorCode() {
        // Reports the fixed unsupported code when the libraries failed to load; otherwise the
        // broadcaster's own error code.
        return !supported ? ApiBridge.unsupportedErrorCode() : this.broadcaster.getErrorCode();
    }

    @Override
    public boolean isAuthenticated() {
        return this.authenticated;
    }

    @Override
    public void setMicToggled(boolean toggled) {
        this.wasInGame = toggled;
        this.updateVolumes();
    }

    @Override
    public boolean isMicMuted() {
        // Starts from whether the toggle behavior setting equals 1; the mic is unmuted only when
        // not paused, the mic volume is above zero and that result equals the stored toggle state.
        boolean muted = this.client.gameSettings.streamMicToggleBehavior == 1;
        // For example, behavior 1 with toggle true, or behavior 0 with toggle false, leaves the
        // mic live; behavior 0 with toggle true mutes it.
        if (!this.audioMuted && !(this.client.gameSettings.streamMicVolume <= 0.0F) && muted == this.wasInGame) {
            muted = false;
        } else {
            muted = true;
        }

        return muted;
    }

    @Override
    public StreamControl.Status getStatus() {
        return this.connectionState;
    }

    // Loads the native streaming libraries; streaming is marked unsupported if that fails
    static {
        try {
            // Native libraries are loaded only on the NATIVE_HOST platform; on other platforms
            // streaming is still marked supported without loading anything.
            if (Platform.getCurrent() == Platform.Kind.NATIVE_HOST) {
                GenUtil.loadLibrary(FirstLibraryName.get());
                GenUtil.loadLibrary(SecondLibraryName.get());
                GenUtil.loadLibrary(ThirdLibraryName.get());
                // The last library is chosen by whether a system property contains a given
                // substring.
                if (GenUtil.stringContains(GenUtil.getSystemProperty(StringProvider.libraryPropertyKey()), StringProvider.libraryPropertyMatch())) {
                    GenUtil.loadLibrary(MatchedLibraryName.get());
                } else {
                    GenUtil.loadLibrary(FallbackLibraryName.get());
                }
            }

            StreamController.supported = true;
        } catch (Throwable throwable) {
            StreamController.supported = false;
        }

    }
}
