package app.bridge;

import com.google.common.base.Charsets;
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
import java.io.File;
import java.io.PrintStream;
import java.math.RoundingMode;
import java.net.Proxy;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

import paulscode.sound.Source;
import paulscode.sound.SoundSystemConfig;

import tv.twitch.AuthToken;
import tv.twitch.ErrorCode;
import tv.twitch.broadcast.ChannelInfo;
import tv.twitch.broadcast.EncodingCpuUsage;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.StatType;
import tv.twitch.broadcast.StreamInfo;
import tv.twitch.broadcast.VideoParams;
import tv.twitch.chat.ChatRawMessage;
import tv.twitch.chat.ChatUserInfo;
import tv.twitch.chat.ChatUserMode;
import tv.twitch.chat.ChatUserSubscription;

/**
 * Static facade: each method forwards to one library or platform call.
 */
public final class ApiBridge {
    // JDK streams, charsets, locales, units and constants

    public static PrintStream getErrorStream() {
        return System.err;
    }

    public static PrintStream getOutputStream() {
        return System.out;
    }

    public static Proxy getProxy() {
        return Proxy.NO_PROXY;
    }

    public static ByteOrder getByteOrder() {
        return ByteOrder.LITTLE_ENDIAN;
    }

    public static Charset getFallbackCharset() {
        return Charsets.UTF_8;
    }

    public static Charset getPrimaryCharset() {
        return StandardCharsets.UTF_8;
    }

    public static Charset getStreamCharset() {
        return Charsets.UTF_16BE;
    }

    public static Locale getPrimaryLocale() {
        return Locale.ROOT;
    }

    public static Locale getFallbackLocale() {
        return Locale.US;
    }

    public static TimeUnit getNanosUnit() {
        return TimeUnit.MILLISECONDS;
    }

    public static TimeUnit getMillisUnit() {
        return TimeUnit.SECONDS;
    }

    public static TimeUnit getSecondsUnit() {
        return TimeUnit.SECONDS;
    }

    public static RoundingMode getRoundingMode() {
        return RoundingMode.HALF_UP;
    }

    public static DataFlavor stringFlavor() {
        return DataFlavor.stringFlavor;
    }

    public static Boolean initValue() {
        return Boolean.TRUE;
    }

    public static Class getClassOne() {
        return Integer.TYPE;
    }

    public static Class getClassTwo() {
        return Float.TYPE;
    }

    public static Class getClassThree() {
        return Double.TYPE;
    }

    public static Class getClassFour() {
        return Boolean.TYPE;
    }

    public static Class getContextClass() {
        return Boolean.TYPE;
    }

    // AWT

    public static int dimensionWidth(Dimension size) {
        return size.width;
    }

    public static int dimensionHeight(Dimension size) {
        return size.height;
    }

    public static int getDimensionWidth(Dimension dimension) {
        return dimension.width;
    }

    public static int getDimensionHeight(Dimension dimension) {
        return dimension.height;
    }

    public static int getDimensionArea(Dimension size) {
        return size.width;
    }

    public static Color getForegroundColor() {
        return Color.WHITE;
    }

    public static Color getBorderColor() {
        return Color.GREEN;
    }

    public static RenderingHints.Key getRenderHintKey() {
        return RenderingHints.KEY_INTERPOLATION;
    }

    public static Object getRenderHintValue() {
        return RenderingHints.VALUE_INTERPOLATION_BILINEAR;
    }

    // commons-io

    public static IOFileFilter getDirectoryFilter() {
        return DirectoryFileFilter.DIRECTORY;
    }

    public static IOFileFilter getFileFilter() {
        return TrueFileFilter.TRUE;
    }

    public static Comparator<File> getNameComparator() {
        return LastModifiedFileComparator.LASTMODIFIED_REVERSE;
    }

    // Gson

    public static JsonToken getJsonTokenType() {
        return JsonToken.NULL;
    }

    // Netty

    public static ChannelOption getChannelOption() {
        return ChannelOption.TCP_NODELAY;
    }

    public static ChannelFutureListener getCloseListener() {
        return ChannelFutureListener.CLOSE_ON_FAILURE;
    }

    public static ChannelFutureListener getWriteListener() {
        return ChannelFutureListener.CLOSE;
    }

    public static LocalAddress getLocalAddress() {
        return LocalAddress.ANY;
    }

    // LWJGL vectors and matrices

    public static float getVectorX(Vector3f vector) {
        return vector.getX();
    }

    public static float getVectorY(Vector3f vector) {
        return vector.getY();
    }

    public static float getVectorZ(Vector3f vector) {
        return vector.getZ();
    }

    public static void scaleVector3(Vector3f vector, float x) {
        vector.setX(x);
    }

    public static void translateVector3(Vector3f vector, float y) {
        vector.setY(y);
    }

    public static void rotateVector3(Vector3f vector, float z) {
        vector.setZ(z);
    }

    public static float getVector4X(Vector4f vector) {
        return vector.getX();
    }

    public static float getVector4Z(Vector4f vector) {
        return vector.getY();
    }

    public static float getVector4W(Vector4f vector) {
        return vector.getZ();
    }

    public static void scaleVector4(Vector4f vector, float x) {
        vector.setX(x);
    }

    public static void translateVector4(Vector4f vector, float y) {
        vector.setY(y);
    }

    public static void rotateVector4(Vector4f vector, float z) {
        vector.setZ(z);
    }

    public static void setMatrixElement00(Matrix4f matrix, float value) {
        matrix.m00 = value;
    }

    public static void setMatrixElement01(Matrix4f matrix, float value) {
        matrix.m11 = value;
    }

    public static void setMatrixElement02(Matrix4f matrix, float value) {
        matrix.m22 = value;
    }

    public static void setMatrixElement03(Matrix4f matrix, float value) {
        matrix.m33 = value;
    }

    public static void setMatrixElement10(Matrix4f matrix, float value) {
        matrix.m30 = value;
    }

    public static void setMatrixElement11(Matrix4f matrix, float value) {
        matrix.m31 = value;
    }

    public static void setMatrixElement12(Matrix4f matrix, float value) {
        matrix.m32 = value;
    }

    // LWJGL context capabilities

    public static boolean supportsVersion11(ContextCapabilities caps) {
        return caps.OpenGL11;
    }

    public static boolean supportsVersion12(ContextCapabilities caps) {
        return caps.OpenGL12;
    }

    public static boolean supportsVersion13(ContextCapabilities caps) {
        return caps.OpenGL13;
    }

    public static boolean supportsVersion14(ContextCapabilities caps) {
        return caps.OpenGL14;
    }

    public static boolean supportsVersion15(ContextCapabilities caps) {
        return caps.OpenGL15;
    }

    public static boolean supportsVersion20(ContextCapabilities caps) {
        return caps.OpenGL20;
    }

    public static boolean supportsVersion21(ContextCapabilities caps) {
        return caps.OpenGL21;
    }

    public static boolean supportsVersion30(ContextCapabilities caps) {
        return caps.OpenGL30;
    }

    public static boolean supportsVersion31(ContextCapabilities caps) {
        return caps.OpenGL31;
    }

    public static boolean supportsVersion32(ContextCapabilities caps) {
        return caps.OpenGL32;
    }

    public static boolean supportsVersion33(ContextCapabilities caps) {
        return caps.OpenGL33;
    }

    public static boolean supportsVersion40(ContextCapabilities caps) {
        return caps.OpenGL40;
    }

    public static boolean supportsVersion41(ContextCapabilities caps) {
        return caps.OpenGL41;
    }

    public static boolean supportsVersion42(ContextCapabilities caps) {
        return caps.OpenGL42;
    }

    public static boolean supportsVersion43(ContextCapabilities caps) {
        return caps.OpenGL43;
    }

    public static boolean supportsVersion44(ContextCapabilities caps) {
        return caps.OpenGL44;
    }

    public static boolean supportsFastMode(ContextCapabilities caps) {
        return caps.GL_NV_fog_distance;
    }

    public static boolean queryCapability89(ContextCapabilities caps) {
        return caps.GL_NV_fog_distance;
    }

    public static boolean supportsSecondaryFeature(ContextCapabilities caps) {
        return caps.GL_ARB_occlusion_query;
    }

    public static boolean hasArbTextureUnits(ContextCapabilities caps) {
        return caps.GL_ARB_multitexture;
    }

    public static boolean hasCoreTextureUnits(ContextCapabilities caps) {
        return caps.OpenGL13;
    }

    public static boolean hasArbTextureCombine(ContextCapabilities caps) {
        return caps.GL_ARB_texture_env_combine;
    }

    public static boolean hasExtBlendSeparate(ContextCapabilities caps) {
        return caps.GL_EXT_blend_func_separate;
    }

    public static boolean hasCoreBlendSeparate(ContextCapabilities caps) {
        return caps.OpenGL14;
    }

    public static boolean supportsArbFramebuffer(ContextCapabilities caps) {
        return caps.GL_ARB_framebuffer_object;
    }

    public static boolean supportsExtFramebuffer(ContextCapabilities caps) {
        return caps.GL_EXT_framebuffer_object;
    }

    public static boolean supportsCoreFramebuffer(ContextCapabilities caps) {
        return caps.OpenGL30;
    }

    public static boolean hasNativeShaderSupport(ContextCapabilities caps) {
        return caps.OpenGL21;
    }

    public static boolean hasShaderObjectsExt(ContextCapabilities caps) {
        return caps.GL_ARB_shader_objects;
    }

    public static boolean hasVertexShaderExt(ContextCapabilities caps) {
        return caps.GL_ARB_vertex_shader;
    }

    public static boolean hasFragmentShaderExt(ContextCapabilities caps) {
        return caps.GL_ARB_fragment_shader;
    }

    public static boolean hasCoreVertexBuffers(ContextCapabilities caps) {
        return caps.OpenGL15;
    }

    public static boolean hasArbVertexBuffers(ContextCapabilities caps) {
        return caps.GL_ARB_vertex_buffer_object;
    }

    // Sign-in library

    public static Agent getProfileAgent() {
        return Agent.GAME;
    }

    public static MinecraftProfileTexture.Type getSkinTextureType() {
        return MinecraftProfileTexture.Type.SKIN;
    }

    public static MinecraftProfileTexture.Type getTextureType() {
        return MinecraftProfileTexture.Type.CAPE;
    }

    // Sound library

    public static Object getOpaqueHandle() {
        return SoundSystemConfig.THREAD_SYNC;
    }

    public static boolean isSourcePlaying(Source source) {
        return source.playing();
    }

    // Streaming SDK: broadcast

    public static void setAuthTokenData(AuthToken authToken, String data) {
        authToken.data = data;
    }

    public static String getChannelName(ChannelInfo channelInfo) {
        return channelInfo.name;
    }

    public static EncodingCpuUsage compressionLow() {
        return EncodingCpuUsage.TTV_ECU_LOW;
    }

    public static EncodingCpuUsage compressionMedium() {
        return EncodingCpuUsage.TTV_ECU_MEDIUM;
    }

    public static EncodingCpuUsage compressionHigh() {
        return EncodingCpuUsage.TTV_ECU_HIGH;
    }

    public static void setCompression(VideoParams videoParams, EncodingCpuUsage cpuUsage) {
        videoParams.encodingCpuUsage = cpuUsage;
    }

    public static int getOutputWidth(VideoParams videoParams) {
        return videoParams.outputWidth;
    }

    public static int getOutputHeight(VideoParams videoParams) {
        return videoParams.outputHeight;
    }

    public static int getTargetFps(VideoParams videoParams) {
        return videoParams.targetFps;
    }

    public static int getMaxKbps(VideoParams videoParams) {
        return videoParams.maxKbps;
    }

    public static int getViewers(StreamInfo streamInfo) {
        return streamInfo.viewers;
    }

    public static long getStreamId(StreamInfo streamInfo) {
        return streamInfo.streamId;
    }

    public static String getServerName(IngestServer server) {
        return server.serverName;
    }

    public static String getIngestServerName(IngestServer server) {
        return server.serverName;
    }

    public static String getIngestServerUrl(IngestServer server) {
        return server.serverUrl;
    }

    public static float getIngestServerLoad(IngestServer server) {
        return server.bitrateKbps;
    }

    public static boolean isIngestServerDefault(IngestServer server) {
        return server.defaultServer;
    }

    public static StatType getStatTypeFps() {
        return StatType.TTV_ST_RTMPSTATE;
    }

    public static StatType getStatTypeCpu() {
        return StatType.TTV_ST_RTMPDATASENT;
    }

    public static ErrorCode tokenErrorCode() {
        return ErrorCode.TTV_EC_INVALID_AUTHTOKEN;
    }

    public static ErrorCode unsupportedErrorCode() {
        return ErrorCode.TTV_EC_UNSUPPORTED;
    }

    // Streaming SDK: chat

    public static String getUserName(ChatRawMessage message) {
        return message.userName;
    }

    public static String getMessageText(ChatRawMessage message) {
        return message.message;
    }

    public static boolean isAction(ChatRawMessage message) {
        return message.action;
    }

    public static int getNameColor(ChatRawMessage message) {
        return message.nameColorARGB;
    }

    public static HashSet<ChatUserMode> getModes(ChatRawMessage message) {
        return message.modes;
    }

    public static HashSet<ChatUserSubscription> getSubscriptions(ChatRawMessage message) {
        return message.subscriptions;
    }

    public static String getDisplayName(ChatUserInfo userInfo) {
        return userInfo.displayName;
    }

    public static String getUserDisplayName(ChatUserInfo userInfo) {
        return userInfo.displayName;
    }

    public static HashSet getUserBadges(ChatUserInfo userInfo) {
        return userInfo.modes;
    }

    public static HashSet<ChatUserSubscription> getUserEmotes(ChatUserInfo userInfo) {
        return userInfo.subscriptions;
    }

    public static void setDisplayName(ChatUserInfo userInfo, String displayName) {
        userInfo.displayName = displayName;
    }

    public static void setModes(ChatUserInfo userInfo, HashSet<ChatUserMode> modes) {
        userInfo.modes = modes;
    }

    public static void setSubscriptions(ChatUserInfo userInfo, HashSet<ChatUserSubscription> subscriptions) {
        userInfo.subscriptions = subscriptions;
    }

    public static void setNameColor(ChatUserInfo userInfo, int color) {
        userInfo.nameColorARGB = color;
    }

    public static ChatUserMode modeBanned() {
        return ChatUserMode.TTV_CHAT_USERMODE_BANNED;
    }

    public static ChatUserMode modeModerator() {
        return ChatUserMode.TTV_CHAT_USERMODE_MODERATOR;
    }

    public static ChatUserMode modeAdministrator() {
        return ChatUserMode.TTV_CHAT_USERMODE_ADMINSTRATOR;
    }

    public static ChatUserMode modeStaff() {
        return ChatUserMode.TTV_CHAT_USERMODE_STAFF;
    }

    public static ChatUserMode getUserModeOne() {
        return ChatUserMode.TTV_CHAT_USERMODE_ADMINSTRATOR;
    }

    public static ChatUserMode getUserModeTwo() {
        return ChatUserMode.TTV_CHAT_USERMODE_BANNED;
    }

    public static ChatUserMode getUserModeThree() {
        return ChatUserMode.TTV_CHAT_USERMODE_BROADCASTER;
    }

    public static ChatUserMode getUserModeFour() {
        return ChatUserMode.TTV_CHAT_USERMODE_MODERATOR;
    }

    public static ChatUserMode getUserModeFive() {
        return ChatUserMode.TTV_CHAT_USERMODE_STAFF;
    }

    public static ChatUserSubscription subscriptionSubscriber() {
        return ChatUserSubscription.TTV_CHAT_USERSUB_SUBSCRIBER;
    }

    public static ChatUserSubscription getUserSubscription() {
        return ChatUserSubscription.TTV_CHAT_USERSUB_SUBSCRIBER;
    }

    public static ChatUserSubscription getSubscriptionInfo() {
        return ChatUserSubscription.TTV_CHAT_USERSUB_TURBO;
    }
}
