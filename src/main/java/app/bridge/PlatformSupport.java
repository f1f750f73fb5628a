/*
 * Declares one contract through which callers get values and library objects: Java runtime
 * settings, OpenGL capability queries, sound sources, chat and broadcast objects, networking,
 * vector and matrix math, and AWT. The interface holds no state and no method bodies, so every
 * result comes from whichever class implements it. Zero-argument methods hand back a value,
 * one-argument methods take a library object and return a value for it, and two-argument methods
 * return void, so their only visible effect is a side effect. No call order is declared between
 * any of the methods.
 */
package app.bridge;

import com.google.gson.stream.JsonToken;
import com.mojang.authlib.Agent;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.local.LocalAddress;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.RenderingHints;
import java.awt.datatransfer.DataFlavor;
import java.io.PrintStream;
import java.math.RoundingMode;
import java.net.Proxy;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

import paulscode.sound.Source;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;
import tv.twitch.MessageLevel;
import tv.twitch.broadcast.AudioDeviceType;
import tv.twitch.broadcast.AudioParams;
import tv.twitch.broadcast.ChannelInfo;
import tv.twitch.broadcast.EncodingCpuUsage;
import tv.twitch.broadcast.GameInfo;
import tv.twitch.broadcast.GameInfoList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.PixelFormat;
import tv.twitch.broadcast.RTMPState;
import tv.twitch.broadcast.StartFlags;
import tv.twitch.broadcast.StatType;
import tv.twitch.broadcast.StreamInfo;
import tv.twitch.broadcast.StreamInfoForSetting;
import tv.twitch.broadcast.VideoParams;
import tv.twitch.chat.ChatEvent;
import tv.twitch.chat.ChatRawMessage;
import tv.twitch.chat.ChatTokenizationOption;
import tv.twitch.chat.ChatTokenizedMessage;
import tv.twitch.chat.ChatUserInfo;
import tv.twitch.chat.ChatUserMode;
import tv.twitch.chat.ChatUserSubscription;

/**
 * Every method here is implicitly public and abstract and none has a default body, so a concrete
 * implementing class must supply all of them, and adding a method breaks every such class until it
 * is given one. Parameter and return types name the imported library classes directly, so callers
 * and implementers need those libraries on the classpath to compile.
 */
public interface PlatformSupport {
    /**
     * Class is used as a raw type here and at getClassA through getClassD, so the compiler knows
     * no type argument and callers must cast anything obtained through reflection on it.
     */
    Class getOwnerClass();

    PrintStream getErrorStream();

    PrintStream getOutputStream();

    Proxy getProxy();

    /**
     * ByteOrder has only the two constants BIG_ENDIAN and LITTLE_ENDIAN, so callers can compare
     * the result by identity.
     */
    ByteOrder getByteOrder();

    /**
     * Each hasGlFeature method takes an LWJGL ContextCapabilities object and returns a primitive
     * boolean, so it cannot report null or unknown; what each number checks is fixed only by the
     * implementation, and the numbering carries no order the interface enforces.
     */
    boolean hasGlFeature1(ContextCapabilities caps);

    boolean hasGlFeature2(ContextCapabilities caps);

    boolean hasGlFeature3(ContextCapabilities caps);

    boolean hasGlFeature4(ContextCapabilities caps);

    boolean hasGlFeature5(ContextCapabilities caps);

    boolean hasGlFeature6(ContextCapabilities caps);

    boolean hasGlFeature7(ContextCapabilities caps);

    boolean hasGlFeature8(ContextCapabilities caps);

    boolean hasGlFeature9(ContextCapabilities caps);

    boolean hasGlFeature10(ContextCapabilities caps);

    boolean hasGlFeature11(ContextCapabilities caps);

    boolean hasGlFeature12(ContextCapabilities caps);

    boolean hasGlFeature13(ContextCapabilities caps);

    boolean hasGlFeature14(ContextCapabilities caps);

    boolean hasGlFeature15(ContextCapabilities caps);

    boolean hasGlFeature16(ContextCapabilities caps);

    boolean hasGlFeature17(ContextCapabilities caps);

    boolean hasGlFeature18(ContextCapabilities caps);

    boolean hasGlFeature19(ContextCapabilities caps);

    boolean hasGlFeature20(ContextCapabilities caps);

    boolean hasGlFeature21(ContextCapabilities caps);

    boolean hasGlFeature22(ContextCapabilities caps);

    boolean hasGlFeature23(ContextCapabilities caps);

    boolean hasGlFeature24(ContextCapabilities caps);

    boolean hasGlFeature25(ContextCapabilities caps);

    boolean hasGlFeature26(ContextCapabilities caps);

    boolean hasGlFeature27(ContextCapabilities caps);

    boolean hasGlFeature28(ContextCapabilities caps);

    boolean hasGlFeature29(ContextCapabilities caps);

    boolean hasGlFeature30(ContextCapabilities caps);

    boolean hasGlFeature31(ContextCapabilities caps);

    boolean hasGlFeature32(ContextCapabilities caps);

    boolean hasGlFeature33(ContextCapabilities caps);

    boolean hasGlFeature34(ContextCapabilities caps);

    boolean hasGlFeature35(ContextCapabilities caps);

    boolean hasGlFeature36(ContextCapabilities caps);

    boolean hasGlFeature37(ContextCapabilities caps);

    boolean hasGlFeature38(ContextCapabilities caps);

    boolean hasGlFeature39(ContextCapabilities caps);

    boolean hasGlFeature40(ContextCapabilities caps);

    boolean hasGlFeature41(ContextCapabilities caps);

    boolean hasGlFeature42(ContextCapabilities caps);

    boolean hasGlFeature43(ContextCapabilities caps);

    boolean hasGlFeature44(ContextCapabilities caps);

    boolean hasGlFeature45(ContextCapabilities caps);

    boolean hasGlFeature46(ContextCapabilities caps);

    boolean hasGlFeature47(ContextCapabilities caps);

    boolean hasGlFeature48(ContextCapabilities caps);

    boolean hasGlFeature49(ContextCapabilities caps);

    boolean hasGlFeature50(ContextCapabilities caps);

    boolean hasGlFeature51(ContextCapabilities caps);

    boolean hasGlFeature52(ContextCapabilities caps);

    boolean hasGlFeature53(ContextCapabilities caps);

    boolean hasGlFeature54(ContextCapabilities caps);

    boolean hasGlFeature55(ContextCapabilities caps);

    boolean hasGlFeature56(ContextCapabilities caps);

    boolean hasGlFeature57(ContextCapabilities caps);

    boolean hasGlFeature58(ContextCapabilities caps);

    boolean hasGlFeature59(ContextCapabilities caps);

    boolean hasGlFeature60(ContextCapabilities caps);

    boolean hasGlFeature61(ContextCapabilities caps);

    boolean hasGlFeature62(ContextCapabilities caps);

    boolean hasGlFeature63(ContextCapabilities caps);

    boolean hasGlFeature64(ContextCapabilities caps);

    boolean hasGlFeature65(ContextCapabilities caps);

    boolean hasGlFeature66(ContextCapabilities caps);

    boolean hasGlFeature67(ContextCapabilities caps);

    boolean hasGlFeature68(ContextCapabilities caps);

    boolean hasGlFeature69(ContextCapabilities caps);

    boolean hasGlFeature70(ContextCapabilities caps);

    boolean hasGlFeature71(ContextCapabilities caps);

    boolean hasGlFeature72(ContextCapabilities caps);

    boolean hasGlFeature73(ContextCapabilities caps);

    boolean hasGlFeature74(ContextCapabilities caps);

    boolean hasGlFeature75(ContextCapabilities caps);

    boolean hasGlFeature76(ContextCapabilities caps);

    boolean hasGlFeature77(ContextCapabilities caps);

    boolean hasGlFeature78(ContextCapabilities caps);

    boolean hasGlFeature79(ContextCapabilities caps);

    boolean hasGlFeature80(ContextCapabilities caps);

    boolean hasGlFeature81(ContextCapabilities caps);

    boolean hasGlFeature82(ContextCapabilities caps);

    boolean hasGlFeature83(ContextCapabilities caps);

    boolean hasGlFeature84(ContextCapabilities caps);

    boolean hasGlFeature85(ContextCapabilities caps);

    boolean hasGlFeature86(ContextCapabilities caps);

    boolean hasGlFeature87(ContextCapabilities caps);

    /**
     * The Object return type here and at getObjectA through getObjectG gives no compile-time type,
     * so a cast to the wrong class fails only at runtime with ClassCastException.
     */
    Object getDefaultValue();

    boolean isSourcePlaying(Source source);

    /**
     * getFlagA and getFlagZ return boxed Boolean, so the result may be null, and unboxing a null
     * in a condition throws NullPointerException.
     */
    Boolean getFlagA();

    Boolean getFlagZ();

    Charset getDefaultCharset();

    DataFlavor getDataFlavor();

    boolean hasGlFeature88(ContextCapabilities caps);

    Charset getFallbackCharset();

    String getUserName(ChatUserInfo userInfo);

    /**
     * getUserModes, getUserBadges, getMessageBadges and getMessageEmotes return raw HashSet, and
     * setUserModes and setUserBadges accept one, so element types go unchecked by the compiler and
     * readers must cast each element.
     */
    HashSet getUserModes(ChatUserInfo userInfo);

    HashSet getUserBadges(ChatUserInfo userInfo);

    ChatUserSubscription getSubscriptionA();

    ChatUserSubscription getSubscriptionB();

    ChatUserMode getModeA();

    ChatUserMode getModeB();

    ChatUserMode getModeC();

    ChatUserMode getModeD();

    ChatUserMode getModeE();

    String getServerUrl(IngestServer server);

    /**
     * The priority is a plain float here and in setServerPriority; the interface sets no range for
     * it.
     */
    float getServerPriority(IngestServer server);

    boolean isServerDefault(IngestServer server);

    String getServerName(IngestServer server);

    ErrorCode getErrorCode();

    ChannelFutureListener getChannelListener();

    Charset getTextCharset();

    ChannelOption getChannelOption();

    MinecraftProfileTexture.Type getTextureTypeA();

    MinecraftProfileTexture.Type getTextureTypeB();

    /**
     * The getVectorLength methods share a name but the interface fixes nothing about which
     * quantity each returns; only the argument differs: Vector3f for A to C, Vector4f for D and E,
     * Vector2f for F and G.
     */
    float getVectorLengthA(Vector3f vector);

    float getVectorLengthB(Vector3f vector);

    float getVectorLengthC(Vector3f vector);

    float getVectorLengthD(Vector4f vector);

    float getVectorLengthE(Vector4f vector);

    /**
     * The vector and matrix setters take the target object plus a float and return void, so no new
     * vector or matrix is handed back and any change shows only through the object passed.
     */
    void setVectorScaleA(Vector4f vector, float scaleA);

    float getVectorScaleB(Vector4f vector);

    void setVectorScaleB(Vector4f vector, float scaleB);

    float getVectorScaleC(Vector4f vector);

    void setVectorScaleC(Vector4f vector, float scaleC);

    void setVectorOffset(Vector4f vector, float offset);

    /**
     * When one of these types is used to build a java.net.Proxy, DIRECT must not be paired with an
     * address, because the Proxy constructor rejects that with IllegalArgumentException.
     */
    Proxy.Type getProxyTypeA();

    Proxy.Type getProxyTypeB();

    boolean hasGlFeature89(ContextCapabilities caps);

    boolean hasGlFeature90(ContextCapabilities caps);

    boolean hasGlFeature91(ContextCapabilities caps);

    boolean hasGlFeature92(ContextCapabilities caps);

    boolean hasGlFeature93(ContextCapabilities caps);

    boolean hasGlFeature94(ContextCapabilities caps);

    boolean hasGlFeature95(ContextCapabilities caps);

    void setVectorScaleD(Vector3f vector, float scaleD);

    void setVectorScaleE(Vector3f vector, float scaleE);

    void setVectorScaleF(Vector3f vector, float scaleF);

    /**
     * Both this and getDimensionArea return int from an AWT Dimension, whose width and height are
     * public int fields.
     */
    int getDimensionSize(Dimension dimension);

    IOFileFilter getFileFilterA();

    IOFileFilter getFileFilterB();

    /**
     * As a raw Comparator its element type is unchecked, so a mismatch with the objects it is
     * given surfaces only at runtime.
     */
    Comparator getComparator();

    /**
     * TimeUnit conversions such as toMillis saturate at Long.MAX_VALUE or Long.MIN_VALUE on
     * overflow rather than wrapping.
     */
    TimeUnit getTimeUnitA();

    TimeUnit getTimeUnitB();

    /**
     * Sixteen getters, A through P, each return one float from a Matrix4f, a class with sixteen
     * float fields, while only seven setters, A through G, exist; the interface ties no getter
     * letter to a setter letter or to a particular cell.
     */
    float getMatrixValueA(Matrix4f matrix);

    float getMatrixValueB(Matrix4f matrix);

    float getMatrixValueC(Matrix4f matrix);

    float getMatrixValueD(Matrix4f matrix);

    float getMatrixValueE(Matrix4f matrix);

    float getMatrixValueF(Matrix4f matrix);

    float getMatrixValueG(Matrix4f matrix);

    float getMatrixValueH(Matrix4f matrix);

    float getMatrixValueI(Matrix4f matrix);

    float getMatrixValueJ(Matrix4f matrix);

    float getMatrixValueK(Matrix4f matrix);

    float getMatrixValueL(Matrix4f matrix);

    float getMatrixValueM(Matrix4f matrix);

    float getMatrixValueN(Matrix4f matrix);

    float getMatrixValueO(Matrix4f matrix);

    float getMatrixValueP(Matrix4f matrix);

    void setMatrixValueA(Matrix4f matrix, float value);

    void setMatrixValueB(Matrix4f matrix, float value);

    void setMatrixValueC(Matrix4f matrix, float value);

    void setMatrixValueD(Matrix4f matrix, float value);

    void setMatrixValueE(Matrix4f matrix, float value);

    void setMatrixValueF(Matrix4f matrix, float value);

    void setMatrixValueG(Matrix4f matrix, float value);

    /**
     * setAuthTokenValue and getAuthTokenValue take the token on every call instead of the
     * interface holding one, so a single implementation can serve any number of tokens.
     */
    ErrorCode getAuthErrorCode();

    String getAuthTokenValue(AuthToken authToken);

    String getRawMessageText(ChatRawMessage message);

    String getTokenizedMessageText(ChatTokenizedMessage message);

    ChatEvent getChatEventA();

    ChatEvent getChatEventB();

    ChatTokenizationOption getTokenizationOptionA();

    ChatTokenizationOption getTokenizationOptionB();

    ChatTokenizationOption getTokenizationOptionC();

    void setAuthTokenValue(AuthToken authToken, String value);

    String getChannelTitle(ChannelInfo channelInfo);

    EncodingCpuUsage getCpuUsageA();

    /**
     * Any EncodingCpuUsage is accepted here; nothing requires it to come from getCpuUsageA, B or
     * C.
     */
    void setVideoCpuUsage(VideoParams videoParams, EncodingCpuUsage cpuUsage);

    EncodingCpuUsage getCpuUsageB();

    EncodingCpuUsage getCpuUsageC();

    int getVideoBitrateA(VideoParams videoParams);

    int getVideoBitrateB(VideoParams videoParams);

    int getVideoBitrateC(VideoParams videoParams);

    int getVideoBitrateD(VideoParams videoParams);

    int getStreamViewers(StreamInfo streamInfo);

    /**
     * The start time is a long whose unit and epoch the declaration does not state.
     */
    long getStreamStartTime(StreamInfo streamInfo);

    ErrorCode getStreamErrorCode();

    HashSet getMessageBadges(ChatRawMessage message);

    HashSet getMessageEmotes(ChatRawMessage message);

    boolean isMessageAction(ChatRawMessage message);

    String getMessageSource(ChatRawMessage message);

    void setUserDisplayName(ChatUserInfo userInfo, String displayName);

    void setUserModes(ChatUserInfo userInfo, HashSet modes);

    void setUserBadges(ChatUserInfo userInfo, HashSet badges);

    int getMessageFlags(ChatRawMessage message);

    void setUserLevel(ChatUserInfo userInfo, int level);

    StatType getStatTypeA();

    StatType getStatTypeB();

    RTMPState getRtmpState();

    /**
     * Width, height, frame rate and bitrate pass as plain ints with no range check at this level,
     * so any bounds belong to the implementation or to VideoParams itself.
     */
    void setVideoWidth(VideoParams videoParams, int width);

    void setVideoHeight(VideoParams videoParams, int height);

    void setVideoFps(VideoParams videoParams, int fps);

    void setVideoBitrate(VideoParams videoParams, int bitrate);

    PixelFormat getPixelFormatA();

    void setVideoPixelFormat(VideoParams videoParams, PixelFormat pixelFormat);

    void setVideoFlagA(VideoParams videoParams, boolean value);

    void setVideoFlagB(VideoParams videoParams, boolean value);

    void setAudioFlagA(AudioParams audioParams, boolean value);

    void setAudioFlagB(AudioParams audioParams, boolean value);

    void setAudioFlagC(AudioParams audioParams, boolean value);

    void setAudioFlagD(AudioParams audioParams, boolean value);

    void setServerPriority(IngestServer server, float priority);

    RTMPState getRtmpStateB();

    StartFlags getStartFlags();

    RTMPState getRtmpStateC();

    /**
     * The array return type permits both an empty array and null, so callers iterating it must
     * handle both.
     */
    GameInfo[] getGameInfos(GameInfoList gameInfoList);

    AudioDeviceType getAudioDeviceTypeA();

    AudioDeviceType getAudioDeviceTypeB();

    PixelFormat getPixelFormatB();

    MessageLevel getMessageLevel();

    /**
     * Title and game name are plain Strings, and the signature does not rule out null or empty
     * values.
     */
    void setStreamTitle(StreamInfoForSetting streamInfoForSetting, String title);

    void setStreamGame(StreamInfoForSetting streamInfoForSetting, String gameName);

    boolean isAudioEnabled(AudioParams audioParams);

    StartFlags getStartFlagsB();

    ErrorCode getErrorCodeB();

    ChannelFutureListener getChannelListenerB();

    ChannelFutureListener getChannelListenerC();

    LocalAddress getLocalAddress();

    Class getClassA();

    Agent getAgent();

    Locale getLocaleA();

    Locale getLocaleB();

    JsonToken getJsonToken();

    int getDimensionArea(Dimension size);

    Class getClassB();

    Class getClassC();

    Class getClassD();

    /**
     * A RenderingHints.Key accepts only values its isCompatibleValue approves, and
     * RenderingHints.put throws IllegalArgumentException otherwise, so combining a key from this
     * group with an Object getter relies on the implementation returning a matching value.
     */
    RenderingHints.Key getRenderingKeyA();

    Object getObjectA();

    boolean hasGlFeature96(ContextCapabilities caps);

    boolean hasGlFeature97(ContextCapabilities caps);

    boolean hasGlFeature98(ContextCapabilities caps);

    boolean hasGlFeature99(ContextCapabilities caps);

    boolean hasGlFeature100(ContextCapabilities caps);

    boolean hasGlFeature101(ContextCapabilities caps);

    boolean hasGlFeature102(ContextCapabilities caps);

    boolean hasGlFeature103(ContextCapabilities caps);

    boolean hasGlFeature104(ContextCapabilities caps);

    boolean hasGlFeature105(ContextCapabilities caps);

    boolean hasGlFeature106(ContextCapabilities caps);

    boolean hasGlFeature107(ContextCapabilities caps);

    Object getObjectB();

    Proxy.Type getProxyTypeC();

    TimeUnit getTimeUnitC();

    /**
     * Color values are immutable in AWT, so the returned instances can be shared without copying.
     */
    Color getColor();

    RenderingHints.Key getRenderingKeyB();

    Object getObjectC();

    RenderingHints.Key getRenderingKeyC();

    Object getObjectD();

    RenderingHints.Key getRenderingKeyD();

    Object getObjectE();

    RenderingHints.Key getRenderingKeyE();

    Object getObjectF();

    Object getObjectG();

    /**
     * Locales are immutable, so the results of getLocaleA, B and C can be cached by callers.
     */
    Locale getLocaleC();

    float getVectorLengthF(Vector2f vector);

    float getVectorLengthG(Vector2f vector);

    Color getColorB();

    Color getColorC();

    /**
     * RoundingMode is an enum whose values can be passed to BigDecimal.setScale or
     * DecimalFormat.setRoundingMode.
     */
    RoundingMode getRoundingMode();
}
