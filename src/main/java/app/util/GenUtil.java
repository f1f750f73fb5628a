package app.util;

import com.google.common.base.CharMatcher;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.BiMap;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;
import com.google.common.collect.Ordering;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.google.common.primitives.Floats;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufProcessor;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.handler.codec.base64.Base64;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.IDN;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Collator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.ARBBufferObject;
import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.vector.Matrix;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

import oshi.SystemInfo;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.hardware.Processor;

import paulscode.sound.Library;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.SoundSystemLogger;
import paulscode.sound.Source;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;

/**
 * Static facade: each method forwards to one library or JDK call, so callers reach those
 * libraries only through this class.
 */
public final class GenUtil {
    public static String[] ab(String a0, String a1, int a2) {
        return a0.split(a1, a2);
    }

    public static double abs(double a0) {
        return Math.abs(a0);
    }

    public static float abs(float a0) {
        return Math.abs(a0);
    }

    public static int abs(int a0) {
        return Math.abs(a0);
    }

    public static float absFloat(float a0) {
        return Math.abs(a0);
    }

    public static int absValue(int a0) {
        return Math.abs(a0);
    }

    public static String absolutePath(File a0) {
        return a0.getAbsolutePath();
    }

    public static double acos(double a0) {
        return Math.acos(a0);
    }

    public static int activeCount(ThreadGroup a0) {
        return a0.activeCount();
    }

    public static boolean add(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean addAll(Collection a0, Collection a1) {
        return a0.addAll(a1);
    }

    public static boolean addAll(Collection a0, Object... a1) {
        return Collections.addAll(a0, a1);
    }

    public static boolean addAllItems(Collection a0, Collection a1) {
        return a0.addAll(a1);
    }

    public static boolean addAllToSet(Collection a0, Collection a1) {
        return a0.addAll(a1);
    }

    public static boolean addArray(Collection a0, Object[] a1) {
        return Collections.addAll(a0, a1);
    }

    public static void addAt(List a0, int a1, Object a2) {
        a0.add(a1, a2);
    }

    public static void addBoolean(JsonObject a0, String a1, Boolean a2) {
        a0.addProperty(a1, a2);
    }

    public static boolean addBroken(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean addButton(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static void addCallback(ListenableFuture a0, FutureCallback a1) {
        Futures.addCallback(a0, a1);
    }

    public static void addCodec(String a0, Class a1) {
        SoundSystemConfig.setCodec(a0, a1);
    }

    public static boolean addComponent(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static int addCount(Multiset a0, Object a1, int a2) {
        return a0.add(a1, a2);
    }

    public static void addElement(JsonArray a0, JsonElement a1) {
        a0.add(a1);
    }

    public static void addElement(JsonObject a0, String a1, JsonElement a2) {
        a0.add(a1, a2);
    }

    public static boolean addElement(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean addEntry(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static GsonBuilder addFactory(GsonBuilder a0, TypeAdapterFactory a1) {
        return a0.registerTypeAdapterFactory(a1);
    }

    public static void addField(Calendar a0, int a1, int a2) {
        a0.add(a1, a2);
    }

    public static void addFirst(Deque a0, Object a1) {
        a0.addFirst(a1);
    }

    public static boolean addFuture(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static ChannelPipeline addHandlers(ChannelPipeline a0, ChannelHandler[] a1) {
        return a0.addLast(a1);
    }

    public static GsonBuilder addHierarchyAdapter(GsonBuilder a0, Class a1, Object a2) {
        return a0.registerTypeHierarchyAdapter(a1, a2);
    }

    public static boolean addItem(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static void addJsonElement(JsonArray a0, JsonElement a1) {
        a0.add(a1);
    }

    public static ChannelPipeline addLastHandler(ChannelPipeline a0, String a1, ChannelHandler a2) {
        return a0.addLast(a1, a2);
    }

    public static boolean addLine(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static ChannelFuture addListener(ChannelFuture a0, GenericFutureListener a1) {
        return a0.addListener(a1);
    }

    public static void addMember(JsonObject a0, String a1, JsonElement a2) {
        a0.add(a1, a2);
    }

    public static void addNumber(JsonObject a0, String a1, Number a2) {
        a0.addProperty(a1, a2);
    }

    public static void addNumberProperty(JsonObject a0, String a1, Number a2) {
        a0.addProperty(a1, a2);
    }

    public static int addOffset(int a0, int a1) {
        return Math.min(a0, a1);
    }

    public static boolean addOne(Multiset a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean addPos(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static void addProperty(JsonObject a0, String a1, Number a2) {
        a0.addProperty(a1, a2);
    }

    public static void addProperty(JsonObject a0, String a1, String a2) {
        a0.addProperty(a1, a2);
    }

    public static boolean addSetItem(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static void addShutdownHook(Runtime a0, Thread a1) {
        a0.addShutdownHook(a1);
    }

    public static void addString(JsonObject a0, String a1, String a2) {
        a0.addProperty(a1, a2);
    }

    public static void addStringProperty(JsonObject a0, String a1, String a2) {
        a0.addProperty(a1, a2);
    }

    public static boolean addTip(Collection a0, Collection a1) {
        return a0.addAll(a1);
    }

    public static boolean addTo(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static void addToArray(JsonArray a0, JsonElement a1) {
        a0.add(a1);
    }

    public static boolean addToArrayList(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean addToList(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean addToSet(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static GsonBuilder addTypeAdapter(GsonBuilder a0, Type a1, Object a2) {
        return a0.registerTypeAdapter(a1, a2);
    }

    public static boolean addUnique(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static com.google.common.base.Objects.ToStringHelper addValue(com.google.common.base.Objects.ToStringHelper a0, String a1, int a2) {
        return a0.add(a1, a2);
    }

    public static Attributes ai(DirContext a0, String a1, String[] a2) throws NamingException {
        return a0.getAttributes(a1, a2);
    }

    public static javax.naming.directory.Attribute aj(Attributes a0, String a1) {
        return a0.get(a1);
    }

    public static ByteBufAllocator alloc(ByteBuf a0) {
        return a0.alloc();
    }

    public static ByteBuf allocBuffer() {
        return Unpooled.buffer();
    }

    public static ByteBuf allocateBuffer() {
        return Unpooled.buffer();
    }

    public static ByteBuffer allocateBuffer(int a0) {
        return BufferUtils.createByteBuffer(a0);
    }

    public static ByteBuffer allocateDirect(int a0) {
        return ByteBuffer.allocateDirect(a0);
    }

    public static Predicate alwaysTrue() {
        return Predicates.alwaysTrue();
    }

    public static <T> Predicate<T> and(Predicate<? super T> a0, Predicate<? super T> a1) {
        return Predicates.and(a0, a1);
    }

    public static <T> Predicate<T> andAll(Iterable<? extends Predicate<? super T>> a0) {
        return Predicates.and(a0);
    }

    public static Predicate andPredicates(Predicate[] a0) {
        return Predicates.and(a0);
    }

    public static Object ao(Map a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static StringBuilder append(StringBuilder a0, char a1) {
        return a0.append(a1);
    }

    public static StringBuilder append(StringBuilder a0, float a1) {
        return a0.append(a1);
    }

    public static StringBuilder append(StringBuilder a0, int a1) {
        return a0.append(a1);
    }

    public static StringBuilder append(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder append(StringBuilder a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendBool(StringBuilder a0, boolean a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendBoolean(StringBuilder a0, boolean a1) {
        return a0.append(a1);
    }

    public static StringBuffer appendBuf(StringBuffer a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuffer appendBuffer(StringBuffer a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuffer appendBufferInt(StringBuffer a0, int a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendChar(StringBuilder a0, char a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendCode(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendColor(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendDouble(StringBuilder a0, double a1) {
        return a0.append(a1);
    }

    public static ToStringBuilder appendField(ToStringBuilder a0, String a1, Object a2) {
        return a0.append(a1, a2);
    }

    public static StringBuilder appendFile(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendFlag(StringBuilder a0, boolean a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendFloat(StringBuilder a0, float a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendInt(StringBuilder a0, int a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendKey(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendLong(StringBuilder a0, long a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendNumber(StringBuilder a0, int a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendObj(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendObject(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendPoint(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendPrefix(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendSb(StringBuilder a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendString(StringBuilder a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendStyle(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendText(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendText(StringBuilder a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendTo(StringBuilder a0, String a1) {
        return a0.append(a1);
    }

    public static boolean appendTo(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static StringBuffer appendToBuffer(StringBuffer a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendType(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendValue(StringBuilder a0, int a1) {
        return a0.append(a1);
    }

    public static StringBuilder appendValue(StringBuilder a0, Object a1) {
        return a0.append(a1);
    }

    public static boolean apply(Predicate a0, Object a1) {
        return a0.apply(a1);
    }

    public static Object applyFunction(Function a0, Object a1) {
        return a0.apply(a1);
    }

    public static boolean applyPredicate(Predicate a0, Object a1) {
        return a0.apply(a1);
    }

    public static Object ar(javax.naming.directory.Attribute a0) throws NamingException {
        return a0.get();
    }

    public static boolean areEqual(String a0, Object a1) {
        return a0.equals(a1);
    }

    public static byte[] array(ByteBuf a0) {
        return a0.array();
    }

    public static boolean arrayContains(Object[] a0, Object a1) {
        return ArrayUtils.contains(a0, a1);
    }

    public static void arrayCopy(Object a0, int a1, Object a2, int a3, int a4) {
        System.arraycopy(a0, a1, a2, a3, a4);
    }

    public static boolean arrayEquals(float[] a0, float[] a1) {
        return Arrays.equals(a0, a1);
    }

    public static JsonElement arrayGet(JsonArray a0, int a1) {
        return a0.get(a1);
    }

    public static int arrayHash(Object[] a0) {
        return Arrays.hashCode(a0);
    }

    public static <T> UnmodifiableIterator<T> arrayIterator(T[] a0) {
        return Iterators.forArray(a0);
    }

    public static boolean arrayListAdd(ArrayList a0, Object a1) {
        return a0.add(a1);
    }

    public static Iterator arrayListIterator(ArrayList a0) {
        return a0.iterator();
    }

    public static int arrayOffset(ByteBuf a0) {
        return a0.arrayOffset();
    }

    public static int arraySize(JsonArray a0) {
        return a0.size();
    }

    public static String arrayToString(Object[] a0) {
        return Arrays.toString(a0);
    }

    public static void arraycopy(Object a0, int a1, Object a2, int a3, int a4) {
        System.arraycopy(a0, a1, a2, a3, a4);
    }

    public static boolean arraysEqual(Object[] a0, Object[] a1) {
        return Arrays.equals(a0, a1);
    }

    public static boolean arraysEqual(boolean[] a0, boolean[] a1) {
        return Arrays.equals(a0, a1);
    }

    public static JsonArray asArray(JsonElement a0) {
        return a0.getAsJsonArray();
    }

    public static boolean asBoolean(JsonElement a0) {
        return a0.getAsBoolean();
    }

    public static String asFlag(boolean a0) {
        return String.valueOf(a0);
    }

    public static float asFloat(JsonElement a0) {
        return a0.getAsFloat();
    }

    public static FloatBuffer asFloatBuffer(ByteBuffer a0) {
        return a0.asFloatBuffer();
    }

    public static int asInt(JsonElement a0) {
        return a0.getAsInt();
    }

    public static IntBuffer asIntBuffer(ByteBuffer a0) {
        return a0.asIntBuffer();
    }

    public static JsonArray asJsonArray(JsonElement a0) {
        return a0.getAsJsonArray();
    }

    public static JsonObject asJsonObject(JsonElement a0) {
        return a0.getAsJsonObject();
    }

    public static List asList(Object... a0) {
        return Lists.newArrayList(a0);
    }

    public static JsonObject asObject(JsonElement a0) {
        return a0.getAsJsonObject();
    }

    public static JsonPrimitive asPrimitive(JsonElement a0) {
        return a0.getAsJsonPrimitive();
    }

    public static ShortBuffer asShortBuffer(ByteBuffer a0) {
        return a0.asShortBuffer();
    }

    public static String asString(JsonElement a0) {
        return a0.getAsString();
    }

    public static String asString(Object a0) {
        return a0.toString();
    }

    public static String asText(Object a0) {
        return String.valueOf(a0);
    }

    public static String asValue(String a0) {
        return System.getProperty(a0);
    }

    public static double asin(double a0) {
        return Math.asin(a0);
    }

    public static double atan2(double a0, double a1) {
        return Math.atan2(a0, a1);
    }

    public static <T> io.netty.util.Attribute<T> attribute(Channel a0, AttributeKey<T> a1) {
        return a0.attr(a1);
    }

    public static void au(MinecraftSessionService a0, GameProfile a1, String a2, String a3) throws AuthenticationException {
        a0.joinServer(a1, a2, a3);
    }

    public static Runtime availableProcessors() {
        return Runtime.getRuntime();
    }

    public static String aw(BigInteger a0, int a1) {
        return a0.toString(a1);
    }

    public static <V> V await(Future<V> a0) {
        return Futures.getUnchecked(a0);
    }

    public static String ax(int a0) {
        return String.valueOf(a0);
    }

    public static String ay(Throwable a0) {
        return a0.getMessage();
    }

    public static int bc(Collection a0) {
        return a0.size();
    }

    public static Object be(List a0, int a1) {
        return a0.remove(a1);
    }

    public static void bindArrayBufferCore(int a0) {
        ARBBufferObject.glDeleteBuffersARB(a0);
    }

    public static void bindArrayBufferLegacy(int a0) {
        GL15.glDeleteBuffers(a0);
    }

    public static ChannelFuture bindBootstrap(AbstractBootstrap a0) {
        return a0.bind();
    }

    public static void bindBufferCore(int a0) {
        ARBShaderObjects.glCompileShaderARB(a0);
    }

    public static void bindBufferLegacy(int a0) {
        GL20.glCompileShader(a0);
    }

    public static void bindFramebufferTextureArb(int a0, int a1) {
        ARBFramebufferObject.glBindFramebuffer(a0, a1);
    }

    public static void bindFramebufferTextureCore(int a0, int a1) {
        GL30.glBindFramebuffer(a0, a1);
    }

    public static void bindFramebufferTextureExt(int a0, int a1) {
        EXTFramebufferObject.glBindFramebufferEXT(a0, a1);
    }

    public static void bindShaderCore(int a0) {
        ARBShaderObjects.glLinkProgramARB(a0);
    }

    public static void bindShaderLegacy(int a0) {
        GL20.glLinkProgram(a0);
    }

    public static void bindTexture(int a0, int a1) {
        GL11.glBindTexture(a0, a1);
    }

    public static int bitSetSize(BitSet a0) {
        return a0.size();
    }

    public static int blueOf(Color a0) {
        return a0.getBlue();
    }

    public static Boolean boolProp(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static String boolText(boolean a0) {
        return String.valueOf(a0);
    }

    public static Boolean boolValue(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Boolean booleanOf(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Boolean booleanToJson(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static boolean booleanValue(Boolean a0) {
        return a0.booleanValue();
    }

    public static AbstractBootstrap bootstrapChannel(AbstractBootstrap a0, Class a1) {
        return a0.channel(a1);
    }

    public static AbstractBootstrap bootstrapGroup(AbstractBootstrap a0, EventLoopGroup a1) {
        return a0.group(a1);
    }

    public static Integer box(int a0) {
        return Integer.valueOf(a0);
    }

    public static Long box(long a0) {
        return Long.valueOf(a0);
    }

    public static Boolean boxBool(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Boolean boxBoolean(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Byte boxByte(byte a0) {
        return Byte.valueOf(a0);
    }

    public static Character boxChar(char a0) {
        return Character.valueOf(a0);
    }

    public static Double boxDouble(double a0) {
        return Double.valueOf(a0);
    }

    public static Float boxFloat(float a0) {
        return Float.valueOf(a0);
    }

    public static Integer boxInt(int a0) {
        return Integer.valueOf(a0);
    }

    public static Long boxLong(long a0) {
        return Long.valueOf(a0);
    }

    public static Short boxShort(short a0) {
        return Short.valueOf(a0);
    }

    public static Color brighter(Color a0) {
        return a0.brighter();
    }

    public static Object bt(List a0, int a1) {
        return a0.get(a1);
    }

    public static String bufToString(StringBuffer a0) {
        return a0.toString();
    }

    public static StringBuffer bufferAppend(StringBuffer a0, String a1) {
        return a0.append(a1);
    }

    public static StringBuffer bufferAppendChar(StringBuffer a0, char a1) {
        return a0.append(a1);
    }

    public static byte[] bufferArray(ByteBuf a0) {
        return a0.array();
    }

    public static void bufferDataCore(int a0, ByteBuffer a1) {
        ARBShaderObjects.glShaderSourceARB(a0, a1);
    }

    public static void bufferDataLegacy(int a0, ByteBuffer a1) {
        GL20.glShaderSource(a0, a1);
    }

    public static int bufferGet(IntBuffer a0, int a1) {
        return a0.get(a1);
    }

    public static IntBuffer bufferGet(IntBuffer a0, int[] a1) {
        return a0.get(a1);
    }

    public static int bufferLength(StringBuffer a0) {
        return a0.length();
    }

    public static int bufferLimit(Buffer a0) {
        return a0.limit();
    }

    public static String bufferText(StringBuffer a0) {
        return a0.toString();
    }

    public static String bufferToString(StringBuffer a0) {
        return a0.toString();
    }

    public static String build(StringBuilder a0) {
        return a0.toString();
    }

    public static LoadingCache buildCache(CacheBuilder a0, CacheLoader a1) {
        return a0.build(a1);
    }

    public static String buildDebugName(String a0, String a1, String a2) {
        return a0.replace(a1, a2);
    }

    public static ThreadFactory buildFactory(ThreadFactoryBuilder a0) {
        return a0.build();
    }

    public static Gson buildGson(GsonBuilder a0) {
        return a0.create();
    }

    public static String buildString(Object a0) {
        return a0.toString();
    }

    public static ThreadFactory buildThreadFactory(ThreadFactoryBuilder a0) {
        return a0.build();
    }

    public static String buildToString(ToStringBuilder a0) {
        return a0.build();
    }

    public static int builderLength(StringBuilder a0) {
        return a0.length();
    }

    public static String builderToString(StringBuilder a0) {
        return a0.toString();
    }

    public static int byteCapacity(Buffer a0) {
        return a0.capacity();
    }

    public static Byte byteValueOf(byte a0) {
        return Byte.valueOf(a0);
    }

    public static int bytesBefore(ByteBuf a0, byte a1) {
        return a0.bytesBefore(a1);
    }

    public static int bytesBefore(ByteBuf a0, int a1, byte a2) {
        return a0.bytesBefore(a1, a2);
    }

    public static int bytesBefore(ByteBuf a0, int a1, int a2, byte a3) {
        return a0.bytesBefore(a1, a2, a3);
    }

    public static int calendarGet(Calendar a0, int a1) {
        return a0.get(a1);
    }

    public static <T> T call(Callable<T> a0) throws Exception {
        return a0.call();
    }

    public static void callList(int a0) {
        GL11.glCallList(a0);
    }

    public static void callListMode(int a0, int a1) {
        GL11.glNewList(a0, a1);
    }

    public static <V> V callSafely(Callable<V> a0) throws Exception {
        return a0.call();
    }

    public static boolean canRead(File a0) {
        return a0.canRead();
    }

    public static boolean canWrite(File a0) {
        return a0.canWrite();
    }

    public static boolean cancel(Future a0, boolean a1) {
        return a0.cancel(a1);
    }

    public static boolean cancelFuture(Future a0, boolean a1) {
        return a0.cancel(a1);
    }

    public static void cancelTimer(Timer a0) {
        a0.cancel();
    }

    public static String canonicalName(Class a0) {
        return a0.getCanonicalName();
    }

    public static int capacity(ByteBuf a0) {
        return a0.capacity();
    }

    public static ByteBuf capacity(ByteBuf a0, int a1) {
        return a0.capacity(a1);
    }

    public static int capacity(Buffer a0) {
        return a0.capacity();
    }

    public static String capacityOf(int a0) {
        return String.valueOf(a0);
    }

    public static double ceilDouble(double a0) {
        return Math.ceil(a0);
    }

    public static double ceilF(double a0) {
        return Math.ceil(a0);
    }

    public static ComparisonChain chainCompare(ComparisonChain a0, Comparable a1, Comparable a2) {
        return a0.compare(a1, a2);
    }

    public static ComparisonChain chainCompare(ComparisonChain a0, int a1, int a2) {
        return a0.compare(a1, a2);
    }

    public static ComparisonChain chainCompareBooleans(ComparisonChain a0, boolean a1, boolean a2) {
        return a0.compareTrueFirst(a1, a2);
    }

    public static int chainResult(ComparisonChain a0) {
        return a0.result();
    }

    public static ComparisonChain chainStart() {
        return ComparisonChain.start();
    }

    public static boolean chance(int a0) {
        return Mouse.isButtonDown(a0);
    }

    public static ChannelConfig channelConfig(Channel a0) {
        return a0.config();
    }

    public static SocketAddress channelLocalAddress(Channel a0) {
        return a0.localAddress();
    }

    public static Channel channelOf(ChannelHandlerContext a0) {
        return a0.channel();
    }

    public static ChannelPipeline channelPipeline(Channel a0) {
        return a0.pipeline();
    }

    public static char charAt(String a0, int a1) {
        return a0.charAt(a1);
    }

    public static CharMatcher charMatcher(char a0) {
        return CharMatcher.is(a0);
    }

    public static String charToString(char a0) {
        return String.valueOf(a0);
    }

    public static char charValue(Character a0) {
        return a0.charValue();
    }

    public static Charset charsetForName(String a0) {
        return Charset.forName(a0);
    }

    public static void checkArgument(boolean a0) {
        Preconditions.checkArgument(a0);
    }

    public static void checkArgument(boolean a0, Object a1) {
        Preconditions.checkArgument(a0, a1);
    }

    public static void checkArgument(boolean a0, String a1, Object[] a2) {
        Preconditions.checkArgument(a0, a1, a2);
    }

    public static int checkDimensions(int a0, int a1) {
        return Math.multiplyExact(a0, a1);
    }

    public static int checkFramebufferStatusArb() {
        return ARBFramebufferObject.glGenFramebuffers();
    }

    public static int checkFramebufferStatusCore() {
        return GL30.glGenFramebuffers();
    }

    public static int checkFramebufferStatusExt() {
        return EXTFramebufferObject.glGenFramebuffersEXT();
    }

    public static void checkInRange(double a0, double a1, double a2, String a3) {
        Validate.inclusiveBetween(a0, a1, a2, a3);
    }

    public static <T> T checkNotNull(T a0) {
        return Preconditions.checkNotNull(a0);
    }

    public static <T> T checkNotNull(T a0, String a1, Object[] a2) {
        return Preconditions.checkNotNull(a0, a1, a2);
    }

    public static void checkRange(long a0, long a1, long a2, String a3) {
        Validate.inclusiveBetween(a0, a1, a2, a3);
    }

    public static ServerBootstrap childHandler(ServerBootstrap a0, ChannelHandler a1) {
        return a0.childHandler(a1);
    }

    public static int clamp(int a0, int a1) {
        return Math.min(a0, a1);
    }

    public static float clampTime(float a0, float a1) {
        return Math.min(a0, a1);
    }

    public static float clampValue(float a0, float a1) {
        return Math.min(a0, a1);
    }

    public static int clampValue(int a0, int a1) {
        return Math.max(a0, a1);
    }

    public static float clampedLerp(float a0, float a1) {
        return Math.max(a0, a1);
    }

    public static String className(Class a0) {
        return a0.getName();
    }

    public static String classNameOf(Class a0) {
        return a0.getName();
    }

    public static Class classOf(Object a0) {
        return a0.getClass();
    }

    public static InputStream classStream(Class a0, String a1) {
        return a0.getResourceAsStream(a1);
    }

    public static ByteBuf clear(ByteBuf a0) {
        return a0.clear();
    }

    public static Buffer clear(Buffer a0) {
        return a0.clear();
    }

    public static void clear(Collection a0) {
        a0.clear();
    }

    public static void clear(Map a0) {
        a0.clear();
    }

    public static Buffer clearBuffer(Buffer a0) {
        return a0.clear();
    }

    public static void clearButtons(Collection a0) {
        a0.clear();
    }

    public static void clearCaches() {
        Display.update();
    }

    public static Buffer clearInts(Buffer a0) {
        return a0.clear();
    }

    public static void clearList(Collection a0) {
        a0.clear();
    }

    public static void clearMap(Map a0) {
        a0.clear();
    }

    public static void clearMultimap(Multimap a0) {
        a0.clear();
    }

    public static void clearProperties(Multimap a0) {
        a0.clear();
    }

    public static void clearSet(Collection a0) {
        a0.clear();
    }

    public static void clientStateCore(int a0) {
        ARBShaderObjects.glDeleteObjectARB(a0);
    }

    public static void clientStateLegacy(int a0) {
        GL20.glDeleteShader(a0);
    }

    public static void close(Closeable a0) throws IOException {
        a0.close();
    }

    public static void close(DatagramSocket a0) {
        a0.close();
    }

    public static ChannelFuture closeChannel(Channel a0) {
        return a0.close();
    }

    public static void closeOutput(OutputStream a0) throws IOException {
        a0.close();
    }

    public static void closeQuietly(Closeable a0) {
        IOUtils.closeQuietly(a0);
    }

    public static void closeReader(Reader a0) throws IOException {
        a0.close();
    }

    public static void closeStream(Closeable a0) throws IOException {
        a0.close();
    }

    public static void closeZipFile(ZipFile a0) throws IOException {
        a0.close();
    }

    public static Integer cocoaAge(int a0) {
        return Integer.valueOf(a0);
    }

    public static boolean collectionAdd(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static Iterator collectionIterator(Collection a0) {
        return a0.iterator();
    }

    public static boolean collectionRemove(Collection collection, Object element) {
        return collection.remove(element);
    }

    public static void color4d(double red, double green, double blue, double alpha) {
        GL11.glColor4d(red, green, blue, alpha);
    }

    public static void colorPointer(int size, int type, int stride, ByteBuffer pointer) {
        GL11.glColorPointer(size, type, stride, pointer);
    }

    public static int colorToInt(Color color) {
        return color.getRGB();
    }

    public static Color colorToRgb(Color color) {
        return color.brighter();
    }

    public static int combine(int first, int second) {
        return Math.min(first, second);
    }

    public static <V> ListenableFuture<List<V>> combineFutures(Iterable<? extends ListenableFuture<? extends V>> futures) {
        return Futures.allAsList(futures);
    }

    public static double combineNoise(double first, double second) {
        return Math.min(first, second);
    }

    public static <T> Predicate<T> combinePredicates(Predicate<? super T>... components) {
        return Predicates.and(components);
    }

    public static ComparisonChain compare(ComparisonChain chain, double left, double right) {
        return chain.compare(left, right);
    }

    public static int compare(String text, String other) {
        return text.compareTo(other);
    }

    public static int compareFloats(float first, float second) {
        return Float.compare(first, second);
    }

    public static int compareKeys(Collator collator, Object first, Object second) {
        return collator.compare(first, second);
    }

    public static int compareNames(String text, String other) {
        return text.compareTo(other);
    }

    public static int compareStrings(String first, String second) {
        return first.compareTo(second);
    }

    public static int compareText(String text, String other) {
        return text.compareTo(other);
    }

    public static int compareTo(ByteBuf buffer, ByteBuf other) {
        return buffer.compareTo(other);
    }

    public static Pattern compile(String regex) {
        return Pattern.compile(regex);
    }

    public static Pattern compilePattern(String regex) {
        return Pattern.compile(regex);
    }

    public static <T> Iterator<T> concat(Iterator<? extends T> first, Iterator<? extends T> second) {
        return Iterators.concat(first, second);
    }

    public static String concat(String text, String other) {
        return text.concat(other);
    }

    public static StringBuilder concat(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder concatInt(StringBuilder builder, int value) {
        return builder.append(value);
    }

    public static <T> Iterator<T> concatIterators(Iterator<? extends T> first, Iterator<? extends T> second) {
        return Iterators.concat(first, second);
    }

    public static ChannelConfig config(Channel channel) {
        return channel.config();
    }

    public static void connect(HttpURLConnection connection) throws IOException {
        connection.connect();
    }

    public static ChannelFuture connectTo(Bootstrap bootstrap, String host, int port) {
        return bootstrap.connect(host, port);
    }

    public static boolean contains(String text, CharSequence sequence) {
        return text.contains(sequence);
    }

    public static boolean contains(Collection collection, Object element) {
        return collection.contains(element);
    }

    public static boolean containsIn(Map map, Object key) {
        return map.containsKey(key);
    }

    public static boolean containsItem(Collection collection, Object element) {
        return collection.contains(element);
    }

    public static boolean containsKey(Map map, Object key) {
        return map.containsKey(key);
    }

    public static boolean containsString(String text, CharSequence sequence) {
        return text.contains(sequence);
    }

    public static boolean containsText(String text, CharSequence sequence) {
        return text.contains(sequence);
    }

    public static ByteBufAllocator contextAllocator(ChannelHandlerContext context) {
        return context.alloc();
    }

    public static Channel contextChannel(ChannelHandlerContext context) {
        return context.channel();
    }

    public static ChannelPipeline contextPipeline(ChannelHandlerContext context) {
        return context.pipeline();
    }

    public static long convert(TimeUnit unit, long duration) {
        return unit.toMillis(duration);
    }

    public static ByteBuf copy(ByteBuf buffer) {
        return buffer.copy();
    }

    public static ByteBuf copy(ByteBuf buffer, int index, int length) {
        return buffer.copy(index, length);
    }

    public static void copy(Object source, int sourcePos, Object target, int targetPos, int length) {
        System.arraycopy(source, sourcePos, target, targetPos, length);
    }

    public static <T> List<T> copyArray(T[] array) {
        return Arrays.asList(array);
    }

    public static void copyArray(Object source, int sourcePos, Object target, int targetPos, int length) {
        System.arraycopy(source, sourcePos, target, targetPos, length);
    }

    public static ByteBuf copyBuffer(ByteBuf buffer) {
        return Base64.decode(buffer);
    }

    public static Iterator copyIterator(Iterable iterable) {
        return iterable.iterator();
    }

    public static <E> ArrayList<E> copyList(Iterable<? extends E> elements) {
        return Lists.newArrayList(elements);
    }

    public static <K, V> HashMap<K, V> copyMap(Map<? extends K, ? extends V> map) {
        return Maps.newHashMap(map);
    }

    public static <E> ArrayList<E> copyOf(Iterable<? extends E> elements) {
        return Lists.newArrayList(elements);
    }

    public static <V> Collection<V> copyOf(Map<?, V> map) {
        return map.values();
    }

    public static String copyOf(String text) {
        return String.valueOf(text);
    }

    public static int[] copyOfInts(int[] array, int length) {
        return Arrays.copyOf(array, length);
    }

    public static <T> T[] copyRange(T[] array, int from, int to) {
        return Arrays.copyOfRange(array, from, to);
    }

    public static void copyRange(Object source, int sourcePos, Object target, int targetPos, int length) {
        System.arraycopy(source, sourcePos, target, targetPos, length);
    }

    public static <E> HashSet<E> copySet(Iterable<? extends E> elements) {
        return Sets.newHashSet(elements);
    }

    public static String copyString(String text) {
        return String.valueOf(text);
    }

    public static void copyTexSubImage2D(int target, int level, int xOffset, int yOffset, int x, int y, int width, int height) {
        GL11.glCopyTexSubImage2D(target, level, xOffset, yOffset, x, y, width, height);
    }

    public static <E> ArrayList<E> copyToList(Iterable<? extends E> elements) {
        return Lists.newArrayList(elements);
    }

    public static double cos(double value) {
        return Math.cos(value);
    }

    public static int count(Collection collection) {
        return collection.size();
    }

    public static int countOf(int value) {
        return Integer.lowestOneBit(value);
    }

    public static Gson create(GsonBuilder builder) {
        return builder.create();
    }

    public static <K, V> HashBiMap<K, V> createBiMap() {
        return HashBiMap.create();
    }

    public static ByteBuf createByteBuf() {
        return Unpooled.buffer();
    }

    public static ByteBuffer createDirectByteBuffer(int size) {
        return BufferUtils.createByteBuffer(size);
    }

    public static void createDisplay(PixelFormat pixelFormat) throws LWJGLException {
        Display.create(pixelFormat);
    }

    public static <V> ListenableFutureTask<V> createFutureTask(Callable<V> callable) {
        return ListenableFutureTask.create(callable);
    }

    public static Graphics2D createGraphics(BufferedImage image) {
        return image.createGraphics();
    }

    public static Gson createGson(GsonBuilder builder) {
        return builder.create();
    }

    public static IntBuffer createIntBuffer(int size) {
        return BufferUtils.createIntBuffer(size);
    }

    public static <E> ArrayList<E> createList() {
        return Lists.newArrayList();
    }

    public static Logger createLogger() {
        return LogManager.getLogger();
    }

    public static <K, V> HashMap<K, V> createMap() {
        return Maps.newHashMap();
    }

    public static Marker createMarker(String name) {
        return MarkerManager.getMarker(name);
    }

    public static Marker createMarker(String name, Marker parent) {
        return MarkerManager.getMarker(name, parent);
    }

    public static HashMultiset createMultiset() {
        return HashMultiset.create();
    }

    public static GameProfileRepository createProfileRepository(YggdrasilAuthenticationService authService) {
        return authService.createProfileRepository();
    }

    public static List<String> createReader(InputStream stream, Charset charset) throws IOException {
        return IOUtils.readLines(stream, charset);
    }

    public static MinecraftSessionService createSessionService(YggdrasilAuthenticationService authService) {
        return authService.createSessionService();
    }

    public static <V> SettableFuture<V> createSettableFuture() {
        return SettableFuture.create();
    }

    public static <E> ArrayList<E> createTipList() {
        return Lists.newArrayList();
    }

    public static Vector3f cross(Vector3f left, Vector3f right, Vector3f target) {
        return Vector3f.cross(left, right, target);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static Thread currentThread() {
        return Thread.currentThread();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Color darker(Color color) {
        return color.darker();
    }

    public static void debug(Logger logger, String message, Object... params) {
        logger.debug(message, params);
    }

    public static void debug(Logger logger, Marker marker, String message, Object... params) {
        logger.debug(marker, message, params);
    }

    public static void debugError(Logger logger, String message, Throwable cause) {
        logger.debug(message, cause);
    }

    public static Field[] declaredFields(Class clazz) {
        return clazz.getDeclaredFields();
    }

    public static float decodeFps(int bits) {
        return Float.intBitsToFloat(bits);
    }

    public static BufferedImage decodeImage(InputStream stream) throws IOException {
        return ImageIO.read(stream);
    }

    public static Collator defaultCollator() {
        return Collator.getInstance();
    }

    public static int deflate(Deflater deflater, byte[] output) {
        return deflater.deflate(output);
    }

    public static boolean delete(File file) {
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static void deleteFramebufferArb(int framebuffer) {
        ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
    }

    public static void deleteFramebufferCore(int framebuffer) {
        GL30.glDeleteFramebuffers(framebuffer);
    }

    public static void deleteFramebufferExt(int framebuffer) {
        EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
    }

    public static void deleteLists(int list, int range) {
        GL11.glDeleteLists(list, range);
    }

    public static boolean deleteQuietly(File file) {
        return FileUtils.deleteQuietly(file);
    }

    public static void deleteRenderbufferArb(int renderbuffer) {
        ARBFramebufferObject.glDeleteRenderbuffers(renderbuffer);
    }

    public static void deleteRenderbufferCore(int renderbuffer) {
        GL30.glDeleteRenderbuffers(renderbuffer);
    }

    public static void deleteRenderbufferExt(int renderbuffer) {
        EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
    }

    public static Object dequeue(Queue queue) {
        return queue.poll();
    }

    public static <E> Iterator<E> descendingIterable(Deque<E> deque) {
        return deque.descendingIterator();
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    public static String describeError(Throwable error) {
        return error.toString();
    }

    public static String describeFile(File file) {
        return file.getName();
    }

    public static <T> T deserialize(JsonDeserializationContext context, JsonElement element, Type type) {
        return context.deserialize(element, type);
    }

    public static <T> T deserializeAs(JsonDeserializationContext context, JsonElement element, Type type) {
        return context.deserialize(element, type);
    }

    public static <T> T deserializeWith(JsonDeserializationContext context, JsonElement element, Type type) {
        return context.deserialize(element, type);
    }

    public static void destroyDisplay() {
        Display.destroy();
    }

    public static HashCode digest(HashFunction function, byte[] input) {
        return function.hashBytes(input);
    }

    public static void disableClientState(int capability) {
        GL11.glDisableClientState(capability);
    }

    public static void disableVertexAttribCore(int program) {
        ARBShaderObjects.glUseProgramObjectARB(program);
    }

    public static void disableVertexAttribLegacy(int program) {
        GL20.glUseProgram(program);
    }

    public static Object discard(Future future) {
        return Futures.getUnchecked(future);
    }

    public static ByteBuf discardReadBytes(ByteBuf buffer) {
        return buffer.discardReadBytes();
    }

    public static ByteBuf discardSomeReadBytes(ByteBuf buffer) {
        return buffer.discardSomeReadBytes();
    }

    public static void disconnect(HttpURLConnection connection) {
        connection.disconnect();
    }

    public static void dispose(Graphics graphics) {
        graphics.dispose();
    }

    public static void disposeGraphics(Graphics graphics) {
        graphics.dispose();
    }

    public static int divide(int first, int second) {
        return Math.min(first, second);
    }

    public static float dot(Vector3f left, Vector3f right) {
        return Vector3f.dot(left, right);
    }

    public static long doubleBits(double value) {
        return Double.doubleToLongBits(value);
    }

    public static double doubleValue(Number value) {
        return value.doubleValue();
    }

    public static void drawArrays(int mode, int first, int count) {
        GL11.glDrawArrays(mode, first, count);
    }

    public static boolean drawImage(Graphics graphics, Image image, int x, int y, int width, int height, ImageObserver observer) {
        return graphics.drawImage(image, x, y, width, height, observer);
    }

    public static boolean drawImage(Graphics graphics, Image image, int x, int y, ImageObserver observer) {
        return graphics.drawImage(image, x, y, observer);
    }

    public static boolean drawImageRegion(Graphics graphics, Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        return graphics.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    public static String dropChars(String text, int beginIndex) {
        return text.substring(beginIndex);
    }

    public static ByteBuf duplicate(ByteBuf buffer) {
        return buffer.duplicate();
    }

    public static Class e(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static <T> T elementAt(List<T> list, int index) {
        return list.get(index);
    }

    public static JsonElement elementAt(JsonArray array, int index) {
        return array.get(index);
    }

    public static Iterator elementIterator(Iterable iterable) {
        return iterable.iterator();
    }

    public static <E extends Enum<E>> EnumSet<E> emptyEnumSet(Class<E> elementType) {
        return EnumSet.noneOf(elementType);
    }

    public static <T> UnmodifiableIterator<T> emptyIterator() {
        return Iterators.emptyIterator();
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }

    public static void enableClientState(int capability) {
        GL11.glEnableClientState(capability);
    }

    public static void enableVertexAttribLegacy(int program) {
        GL20.glDeleteProgram(program);
    }

    public static String encodeBase64(ByteBuf buffer, Charset charset) {
        return buffer.toString(charset);
    }

    public static ByteBuf encodeBuffer(ByteBuf buffer) {
        return Base64.encode(buffer);
    }

    public static ByteBuf encodeToBuffer(CharSequence text, Charset charset) {
        return Unpooled.copiedBuffer(text, charset);
    }

    public static int end(MatchResult match) {
        return match.end();
    }

    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }

    public static boolean endsWithText(String text, String suffix) {
        return text.endsWith(suffix);
    }

    public static boolean enqueue(Queue queue, Object element) {
        return queue.add(element);
    }

    public static Object ensureEntry(Map map, Object key) {
        return map.remove(key);
    }

    public static int ensureWritable(ByteBuf buffer, int minWritableBytes, boolean force) {
        return buffer.ensureWritable(minWritableBytes, force);
    }

    public static ByteBuf ensureWritable(ByteBuf buffer, int minWritableBytes) {
        return buffer.ensureWritable(minWritableBytes);
    }

    public static <K, V> Collection<Map.Entry<K, V>> entries(Multimap<K, V> multimap) {
        return multimap.entries();
    }

    public static Enumeration<? extends ZipEntry> entries(ZipFile file) {
        return file.entries();
    }

    public static boolean entriesEqual(Set entries, Object other) {
        return entries.equals(other);
    }

    public static <K, V> Collection<Map.Entry<K, V>> entriesOf(Multimap<K, V> multimap) {
        return multimap.entries();
    }

    public static <K, V> Set<Map.Entry<K, V>> entriesOf(Map<K, V> map) {
        return map.entrySet();
    }

    public static Iterator entryIterator(Set set) {
        return set.iterator();
    }

    public static <K> K entryKey(Map.Entry<K, ?> entry) {
        return entry.getKey();
    }

    public static <K, V> Set<Map.Entry<K, V>> entrySet(Map<K, V> map) {
        return map.entrySet();
    }

    public static Set<Map.Entry<String, JsonElement>> entrySet(JsonObject object) {
        return object.entrySet();
    }

    public static <K, V> Set<Map.Entry<K, V>> entrySetOf(Map<K, V> map) {
        return map.entrySet();
    }

    public static <V> V entryValue(Map.Entry<?, V> entry) {
        return entry.getValue();
    }

    public static String enumName(Enum value) {
        return value.name();
    }

    public static int enumerateThreads(ThreadGroup group, Thread[] threads, boolean recurse) {
        return group.enumerate(threads, recurse);
    }

    public static boolean equal(Object first, Object second) {
        return com.google.common.base.Objects.equal(first, second);
    }

    public static boolean equalStrings(String text, Object other) {
        return text.equals(other);
    }

    public static <T> Predicate<T> equalTo(T target) {
        return Predicates.equalTo(target);
    }

    public static boolean equals(String text, Object other) {
        return text.equals(other);
    }

    public static boolean equals(ByteBuf buffer, Object other) {
        return buffer.equals(other);
    }

    public static boolean equalsIgnoreCase(String text, String other) {
        return text.equalsIgnoreCase(other);
    }

    public static boolean equalsObj(Object first, Object second) {
        return first.equals(second);
    }

    public static boolean equalsSafe(Object first, Object second) {
        return com.google.common.base.Objects.equal(first, second);
    }

    public static boolean equalsStr(String text, Object other) {
        return text.equals(other);
    }

    public static boolean equalsString(String text, Object other) {
        return text.equals(other);
    }

    public static boolean equalsText(String text, Object other) {
        return text.equals(other);
    }

    public static boolean equalsValue(String text, Object other) {
        return text.equals(other);
    }

    public static boolean equalsVector(Vector3f vector, Object other) {
        return vector.equals(other);
    }

    public static void error(Logger logger, String message) {
        logger.error(message);
    }

    public static void error(Logger logger, String message, Throwable cause) {
        logger.error(message, cause);
    }

    public static String errorName(ErrorCode errorCode) {
        return ErrorCode.getString(errorCode);
    }

    public static String errorString(int errorCode) {
        return GLU.gluErrorString(errorCode);
    }

    public static int errorValue(ErrorCode errorCode) {
        return errorCode.getValue();
    }

    public static String exceptionMessage(Throwable error) {
        return error.getMessage();
    }

    public static String exceptionMessageOf(Throwable error) {
        return error.getMessage();
    }

    public static String exceptionText(Throwable error) {
        return error.getMessage();
    }

    public static void execute(Executor executor, Runnable task) {
        executor.execute(task);
    }

    public static boolean exists(File file) {
        return file.exists();
    }

    public static CacheBuilder expireAfterWrite(CacheBuilder builder, long duration, TimeUnit unit) {
        return builder.expireAfterWrite(duration, unit);
    }

    public static boolean failed(ErrorCode errorCode) {
        return ErrorCode.failed(errorCode);
    }

    public static float fb(Random random) {
        return random.nextFloat();
    }

    public static String fieldPrefix(Object value) {
        return String.valueOf(value);
    }

    public static Object fieldValue(Field field, Object owner) throws IllegalAccessException {
        return field.get(owner);
    }

    public static boolean fileExists(File file) {
        return file.exists();
    }

    public static long fileLength(File file) {
        return file.length();
    }

    public static String fileName(File file) {
        return file.getName();
    }

    public static void fill(Object[] array, Object value) {
        Arrays.fill(array, value);
    }

    public static void fill(int[] array, int fromIndex, int toIndex, int value) {
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    public static void fill(int[] array, int value) {
        Arrays.fill(array, value);
    }

    public static void fillAll(Object[] array, Object value) {
        Arrays.fill(array, value);
    }

    public static void fillAll(int[] array, int value) {
        Arrays.fill(array, value);
    }

    public static void fillArray(Object[] array, Object value) {
        Arrays.fill(array, value);
    }

    public static void fillArray(Object[] array, int fromIndex, int toIndex, Object value) {
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    public static void fillArray(float[] array, float value) {
        Arrays.fill(array, value);
    }

    public static void fillBooleans(boolean[] array, boolean value) {
        Arrays.fill(array, value);
    }

    public static Buffer fillBuffer(Buffer buffer, int position) {
        return buffer.position(position);
    }

    public static void fillFloatArray(float[] array, int fromIndex, int toIndex, float value) {
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    public static GameProfile fillGameProfile(MinecraftSessionService sessionService, GameProfile profile, boolean requireSecure) {
        return sessionService.fillProfileProperties(profile, requireSecure);
    }

    public static void fillInts(int[] array, int value) {
        Arrays.fill(array, value);
    }

    public static <T> UnmodifiableIterator<T> filter(Iterator<T> iterator, Predicate<? super T> predicate) {
        return Iterators.filter(iterator, predicate);
    }

    public static <T> UnmodifiableIterator<T> filterIterator(Iterator<T> iterator, Predicate<? super T> predicate) {
        return Iterators.filter(iterator, predicate);
    }

    public static <T> UnmodifiableIterator<T> filterType(Iterator<?> iterator, Class<T> type) {
        return Iterators.filter(iterator, type);
    }

    public static boolean find(Matcher matcher) {
        return matcher.find();
    }

    public static boolean findFrom(Matcher matcher, int start) {
        return matcher.find(start);
    }

    public static void findProfiles(GameProfileRepository repository, String[] names, Agent agent, ProfileLookupCallback callback) {
        repository.findProfilesByNames(names, agent, callback);
    }

    public static void findProfilesByNames(GameProfileRepository repository, String[] names, Agent agent, ProfileLookupCallback callback) {
        repository.findProfilesByNames(names, agent, callback);
    }

    public static void finish(Deflater deflater) {
        deflater.finish();
    }

    public static boolean finished(Deflater deflater) {
        return deflater.finished();
    }

    public static ChannelHandlerContext fireChannelRead(ChannelHandlerContext context, Object message) {
        return context.fireChannelRead(message);
    }

    public static <T> T first(T... values) {
        return ObjectUtils.firstNonNull(values);
    }

    public static ChannelHandlerContext firstContext(ChannelPipeline pipeline) {
        return pipeline.firstContext();
    }

    public static <T> T firstNonNull(T first, T second) {
        return com.google.common.base.Objects.firstNonNull(first, second);
    }

    public static <T> T firstOr(Iterable<? extends T> iterable, T defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }

    public static int firstPixel(BufferedImage image) {
        return image.getRGB(0, 0);
    }

    public static <T> Iterator<T> flatten(Iterator<? extends Iterator<? extends T>> iterators) {
        return Iterators.concat(iterators);
    }

    public static FloatBuffer flip(FloatBuffer buffer) {
        return buffer.flip();
    }

    public static ByteBuffer flipBuffer(ByteBuffer buffer) {
        return buffer.flip();
    }

    public static FloatBuffer flipBuffer(FloatBuffer buffer) {
        return buffer.flip();
    }

    public static int floatBits(float value) {
        return Float.floatToIntBits(value);
    }

    public static int floatHashCode(float value) {
        return Float.hashCode(value);
    }

    public static int floatToIntBits(float value) {
        return Float.floatToIntBits(value);
    }

    public static JsonPrimitive floatToJson(float value) {
        return new JsonPrimitive(value);
    }

    public static int floatToRawIntBits(float value) {
        return Float.floatToRawIntBits(value);
    }

    public static float floatValue(Float value) {
        return value.floatValue();
    }

    public static double floor(double value) {
        return Math.abs(value);
    }

    public static float floor(float value) {
        return Math.abs(value);
    }

    public static int floor(int value) {
        return Math.abs(value);
    }

    public static double floorD(double value) {
        return Math.floor(value);
    }

    public static double floorDouble(double value) {
        return Math.floor(value);
    }

    public static double floorF(double value) {
        return Math.floor(value);
    }

    public static void flush(Flushable stream) throws IOException {
        stream.flush();
    }

    public static void flushGl() {
        GL11.glFlush();
    }

    public static void fogi(int name, int param) {
        GL11.glFogi(name, param);
    }

    public static int forEachByte(ByteBuf buffer, int index, int length, ByteBufProcessor processor) {
        return buffer.forEachByte(index, length, processor);
    }

    public static int forEachByte(ByteBuf buffer, ByteBufProcessor processor) {
        return buffer.forEachByte(processor);
    }

    public static int forEachByteDesc(ByteBuf buffer, int index, int length, ByteBufProcessor processor) {
        return buffer.forEachByteDesc(index, length, processor);
    }

    public static int forEachByteDesc(ByteBuf buffer, ByteBufProcessor processor) {
        return buffer.forEachByteDesc(processor);
    }

    public static Class forName(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String format(DateFormat dateFormat, Date date) {
        return dateFormat.format(date);
    }

    public static String format(NumberFormat numberFormat, double value) {
        return numberFormat.format(value);
    }

    public static Boolean formatBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    public static Integer formatCoordinate(int value) {
        return Integer.valueOf(value);
    }

    public static String formatDate(DateFormat dateFormat, Date date) {
        return dateFormat.format(date);
    }

    public static String formatDecimal(DecimalFormat decimalFormat, double value) {
        return decimalFormat.format(value);
    }

    public static String formatDimension(int value) {
        return String.valueOf(value);
    }

    public static Double formatDouble(double value) {
        return Double.valueOf(value);
    }

    public static String formatDuration(long value) {
        return String.valueOf(value);
    }

    public static String formatFileName(Object value) {
        return String.valueOf(value);
    }

    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    public static String formatLine(String text) {
        return text.trim();
    }

    public static Long formatLong(long value) {
        return Long.valueOf(value);
    }

    public static String formatMessage(String format, Object... args) {
        return String.format(format, args);
    }

    public static String formatName(String format, Object... args) {
        return String.format(format, args);
    }

    public static String formatName(String key) {
        return System.getProperty(key);
    }

    public static Integer formatNumber(int value) {
        return Integer.valueOf(value);
    }

    public static String formatNumber(NumberFormat numberFormat, double value) {
        return numberFormat.format(value);
    }

    public static String formatPrefix(Object value) {
        return String.valueOf(value);
    }

    public static String formatSeed(long value) {
        return String.valueOf(value);
    }

    public static String formatString(String format, Object... args) {
        return String.format(format, args);
    }

    public static String formatText(String format, Object... args) {
        return String.format(format, args);
    }

    public static Integer formatThickness(int value) {
        return Integer.valueOf(value);
    }

    public static Long formatTime(long value) {
        return Long.valueOf(value);
    }

    public static String formatValue(String key) {
        return System.getProperty(key);
    }

    public static String formatWith(String format, Object... args) {
        return String.format(format, args);
    }

    public static String frameToString(StackTraceElement element) {
        return element.toString();
    }

    public static boolean framesEqual(StackTraceElement element, Object other) {
        return element.equals(other);
    }

    public static long freeMemory(Runtime runtime) {
        return runtime.freeMemory();
    }

    public static String fromClassName(Object value) {
        return String.valueOf(value);
    }

    public static <T> Ordering<T> fromComparator(Comparator<T> comparator) {
        return Ordering.from(comparator);
    }

    public static float fromFixed(int bits) {
        return Float.intBitsToFloat(bits);
    }

    public static Object fromJson(Gson gson, String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Object fromJson(Gson gson, JsonElement json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Object fromJson(Gson gson, Reader json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Channel futureChannel(ChannelFuture future) {
        return future.channel();
    }

    public static int genLists(int range) {
        return GL11.glGenLists(range);
    }

    public static int genTexture() {
        return GL11.glGenTextures();
    }

    public static <T> T get(List<T> list, int index) {
        return list.get(index);
    }

    public static <V> V get(Map<?, V> map, Object key) {
        return map.get(key);
    }

    public static Object get(Field field, Object owner) throws IllegalAccessException {
        return field.get(owner);
    }

    public static JsonElement get(JsonObject object, String memberName) {
        return object.get(memberName);
    }

    public static String getAbsolutePath(File file) {
        return file.getAbsolutePath();
    }

    public static String getActiveAttribLegacy(int program, int maxLength) {
        return GL20.glGetProgramInfoLog(program, maxLength);
    }

    public static String getActiveNameCore(int object, int maxLength) {
        return ARBShaderObjects.glGetInfoLogARB(object, maxLength);
    }

    public static String getActiveUniformLegacy(int shader, int maxLength) {
        return GL20.glGetShaderInfoLog(shader, maxLength);
    }

    public static InetAddress getAddress(DatagramPacket packet) {
        return packet.getAddress();
    }

    public static String getAddressText(InetAddress address) {
        return address.toString();
    }

    public static <K, V> Collection<V> getAll(Multimap<K, V> multimap, K key) {
        return multimap.get(key);
    }

    public static int getAlpha(Color color) {
        return color.getAlpha();
    }

    public static JsonArray getArray(JsonObject object, String memberName) {
        return object.getAsJsonArray(memberName);
    }

    public static JsonElement getArrayElement(JsonArray array, int index) {
        return array.get(index);
    }

    public static JsonArray getArrayMember(JsonObject object, String memberName) {
        return object.getAsJsonArray(memberName);
    }

    public static boolean getAsBoolean(JsonElement element) {
        return element.getAsBoolean();
    }

    public static float getAsFloat(JsonElement element) {
        return element.getAsFloat();
    }

    public static int getAsInt(JsonElement element) {
        return element.getAsInt();
    }

    public static JsonArray getAsJsonArray(JsonElement element) {
        return element.getAsJsonArray();
    }

    public static JsonObject getAsJsonObject(JsonElement element) {
        return element.getAsJsonObject();
    }

    public static String getAsString(JsonElement element) {
        return element.getAsString();
    }

    public static <T> T getAt(List<T> list, int index) {
        return list.get(index);
    }

    public static int getAttribLocLegacy(int shader, int name) {
        return GL20.glGetShaderi(shader, name);
    }

    public static DisplayMode[] getAvailableDisplayModes() throws LWJGLException {
        return Display.getAvailableDisplayModes();
    }

    public static boolean getBit(BitSet bitSet, int index) {
        return bitSet.get(index);
    }

    public static int getBitsPerPixel(DisplayMode mode) {
        return mode.getBitsPerPixel();
    }

    public static int getBlue(Color color) {
        return color.getBlue();
    }

    public static boolean getBoolean(ByteBuf buffer, int index) {
        return buffer.getBoolean(index);
    }

    public static boolean getBoolean(Field field, Object owner) throws IllegalAccessException {
        return field.getBoolean(owner);
    }

    public static boolean getBooleanValue(JsonElement element) {
        return element.getAsBoolean();
    }

    public static <T> T getButton(List<T> list, int index) {
        return list.get(index);
    }

    public static InetAddress getByName(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }

    public static byte getByte(ByteBuf buffer, int index) {
        return buffer.getByte(index);
    }

    public static byte[] getBytes(String text) {
        return text.getBytes();
    }

    public static byte[] getBytes(String text, String charsetName) throws UnsupportedEncodingException {
        return text.getBytes(charsetName);
    }

    public static byte[] getBytes(String text, Charset charset) {
        return text.getBytes(charset);
    }

    public static int getBytes(ByteBuf buffer, int index, GatheringByteChannel out, int length) throws IOException {
        return buffer.getBytes(index, out, length);
    }

    public static ByteBuf getBytes(ByteBuf buffer, int index, byte[] target) {
        return buffer.getBytes(index, target);
    }

    public static ByteBuf getBytes(ByteBuf buffer, int index, byte[] target, int targetIndex, int length) {
        return buffer.getBytes(index, target, targetIndex, length);
    }

    public static ByteBuf getBytes(ByteBuf buffer, int index, ByteBuf target) {
        return buffer.getBytes(index, target);
    }

    public static ByteBuf getBytes(ByteBuf buffer, int index, ByteBuf target, int length) {
        return buffer.getBytes(index, target, length);
    }

    public static ByteBuf getBytes(ByteBuf buffer, int index, ByteBuf target, int targetIndex, int length) {
        return buffer.getBytes(index, target, targetIndex, length);
    }

    public static ByteBuf getBytes(ByteBuf buffer, int index, OutputStream out, int length) throws IOException {
        return buffer.getBytes(index, out, length);
    }

    public static ByteBuf getBytes(ByteBuf buffer, int index, ByteBuffer target) {
        return buffer.getBytes(index, target);
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static int getCalendarField(Calendar calendar, int field) {
        return calendar.get(field);
    }

    public static String getCanonicalName(Class clazz) {
        return clazz.getCanonicalName();
    }

    public static ContextCapabilities getCapabilities() {
        return GLContext.getCapabilities();
    }

    public static char getChar(ByteBuf buffer, int index) {
        return buffer.getChar(index);
    }

    public static <T> Class<? extends T> getClass(T object) {
        return (Class<? extends T>) object.getClass();
    }

    public static String getClassName(Class clazz) {
        return clazz.getName();
    }

    public static String getClassName(StackTraceElement element) {
        return element.getClassName();
    }

    public static Class getClassOf(Object object) {
        return object.getClass();
    }

    public static Class getClassOfObject(Object object) {
        return object.getClass();
    }

    public static UUID getClientTokenSource() {
        return UUID.randomUUID();
    }

    public static Class getComponentType(Class arrayClass) {
        return arrayClass.getComponentType();
    }

    public static <T> Constructor<T> getConstructor(Class<T> clazz, Class... parameterTypes) throws NoSuchMethodException {
        return clazz.getConstructor(parameterTypes);
    }

    public static Transferable getContents(Clipboard clipboard, Object requestor) {
        return clipboard.getContents(requestor);
    }

    public static ContextCapabilities getContextCapabilities() {
        return GLContext.getCapabilities();
    }

    public static DisplayMode getCurrentDisplayMode() {
        return Display.getDesktopDisplayMode();
    }

    public static DisplayMode getCurrentMode() {
        return Display.getDisplayMode();
    }

    public static int getCurrentProgramCore() {
        return ARBShaderObjects.glCreateProgramObjectARB();
    }

    public static int getCurrentProgramLegacy() {
        return GL20.glCreateProgram();
    }

    public static int getDWheel() {
        return Mouse.getDWheel();
    }

    public static byte[] getData(DatagramPacket packet) {
        return packet.getData();
    }

    public static DataBuffer getDataBuffer(Raster raster) {
        return raster.getDataBuffer();
    }

    public static Constructor[] getDeclaredConstructors(Class clazz) {
        return clazz.getDeclaredConstructors();
    }

    public static Field getDeclaredField(Class clazz, String name) throws NoSuchFieldException {
        return clazz.getDeclaredField(name);
    }

    public static Field[] getDeclaredFields(Class clazz) {
        return clazz.getDeclaredFields();
    }

    public static SSLSocketFactory getDefaultSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public static Toolkit getDefaultToolkit() {
        return Toolkit.getDefaultToolkit();
    }

    public static HostnameVerifier getDefaultVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static double getDimHeight(Dimension dimension) {
        return dimension.getHeight();
    }

    public static double getDimWidth(Dimension dimension) {
        return dimension.getWidth();
    }

    public static int getDisplayHeight() {
        return Display.getHeight();
    }

    public static int getDisplayWidth() {
        return Display.getWidth();
    }

    public static double getDouble(ByteBuf buffer, int index) {
        return buffer.getDouble(index);
    }

    public static <T> T getElement(List<T> list, int index) {
        return list.get(index);
    }

    public static JsonElement getElement(JsonArray array, int index) {
        return array.get(index);
    }

    public static JsonElement getElementAt(JsonArray array, int index) {
        return array.get(index);
    }

    public static <V> V getEntry(Map<?, V> map, Object key) {
        return map.get(key);
    }

    public static ZipEntry getEntry(ZipFile zipFile, String name) {
        return zipFile.getEntry(name);
    }

    public static <K> K getEntryKey(Map.Entry<K, ?> entry) {
        return entry.getKey();
    }

    public static String getEntryName(ZipEntry entry) {
        return entry.getName();
    }

    public static <V> V getEntryValue(Map.Entry<?, V> entry) {
        return entry.getValue();
    }

    public static <T> T[] getEnumConstants(Class<T> enumClass) {
        return enumClass.getEnumConstants();
    }

    public static int getError() {
        return GL11.glGetError();
    }

    public static int getField(Calendar calendar, int field) {
        return calendar.get(field);
    }

    public static String getFieldName(Field field) {
        return field.getName();
    }

    public static String getFieldSignature(Field field) {
        return field.toGenericString();
    }

    public static Class getFieldType(Field field) {
        return field.getType();
    }

    public static Object getFieldValue(Field field, Object owner) throws IllegalAccessException {
        return field.get(owner);
    }

    public static String getFileName(StackTraceElement element) {
        return element.getFileName();
    }

    public static String getFilePath(File file) {
        return file.getPath();
    }

    public static <E> E getFirst(Deque<E> deque) {
        return deque.getFirst();
    }

    public static float getFloat(ByteBuf buffer, int index) {
        return buffer.getFloat(index);
    }

    public static float getFloatAt(FloatBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static long getFreeMemory(Runtime runtime) {
        return runtime.freeMemory();
    }

    public static int getFrequency(DisplayMode mode) {
        return mode.getFrequency();
    }

    public static <V> V getFromMap(Map<?, V> map, Object key) {
        return map.get(key);
    }

    public static int getGlError() {
        return GL11.glGetError();
    }

    public static Graphics getGraphics(Image image) {
        return image.getGraphics();
    }

    public static int getGreen(Color color) {
        return color.getGreen();
    }

    public static HardwareAbstractionLayer getHardwareLayer(SystemInfo systemInfo) {
        return systemInfo.getHardware();
    }

    public static String getHardwareName() {
        return Display.getAdapter();
    }

    public static String getHash(MinecraftProfileTexture texture) {
        return texture.getHash();
    }

    public static int getHeight() {
        return Display.getHeight();
    }

    public static int getHeight(BufferedImage image) {
        return image.getHeight();
    }

    public static int getHeight(DisplayMode mode) {
        return mode.getHeight();
    }

    public static String getHostAddress(InetAddress address) {
        return address.getHostAddress();
    }

    public static UUID getId(GameProfile profile) {
        return profile.getId();
    }

    public static int getImageHeight(BufferedImage image) {
        return image.getHeight();
    }

    public static int getImageWidth(BufferedImage image) {
        return image.getWidth();
    }

    public static List<String> getInputArguments(RuntimeMXBean bean) {
        return bean.getInputArguments();
    }

    public static InputStream getInputStream(Socket socket) throws IOException {
        return socket.getInputStream();
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static InputStream getInputStream(ZipFile zipFile, ZipEntry entry) throws IOException {
        return zipFile.getInputStream(entry);
    }

    public static int getInt(Comparable value) {
        return ((Integer) value).intValue();
    }

    public static int getInt(JsonElement element) {
        return element.getAsInt();
    }

    public static int getInt(ByteBuf buffer, int index) {
        return buffer.getInt(index);
    }

    public static int getIntAt(IntBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static int[] getIntData(DataBufferInt dataBuffer) {
        return dataBuffer.getData();
    }

    public static int getIntPairCore(int object, int name) {
        return ARBShaderObjects.glGetObjectParameteriARB(object, name);
    }

    public static int getIntPairLegacy(int program, int name) {
        return GL20.glGetProgrami(program, name);
    }

    public static IntBuffer getInts(IntBuffer buffer, int[] target) {
        return buffer.get(target);
    }

    public static <T> T getItem(List<T> list, int index) {
        return list.get(index);
    }

    public static Iterator getIterator(Iterable iterable) {
        return iterable.iterator();
    }

    public static JsonArray getJsonArray(JsonObject object, String memberName) {
        return object.getAsJsonArray(memberName);
    }

    public static JsonObject getJsonObject(JsonObject object, String memberName) {
        return object.getAsJsonObject(memberName);
    }

    public static <K> K getKey(Map.Entry<K, ?> entry) {
        return entry.getKey();
    }

    public static char getKeyEventCharacter() {
        return Keyboard.getEventCharacter();
    }

    public static int getKeyEventKey() {
        return Keyboard.getEventKey();
    }

    public static boolean getKeyEventState() {
        return Keyboard.getEventKeyState();
    }

    public static long getLeastSignificantBits(UUID uuid) {
        return uuid.getLeastSignificantBits();
    }

    public static int getLength(CharSequence text) {
        return text.length();
    }

    public static int getLength(DatagramPacket packet) {
        return packet.getLength();
    }

    public static int getLength(Collection collection) {
        return collection.size();
    }

    public static int getLiquidLevel(Comparable value) {
        return ((Integer) value).intValue();
    }

    public static <T> T getListItem(List<T> list, int index) {
        return list.get(index);
    }

    public static String getLocalizedMessage(Throwable error) {
        return error.getLocalizedMessage();
    }

    public static Logger getLogger() {
        return LogManager.getLogger();
    }

    public static long getLong(ByteBuf buffer, int index) {
        return buffer.getLong(index);
    }

    public static Marker getMarker(String name) {
        return MarkerManager.getMarker(name);
    }

    public static long getMaxMemory(Runtime runtime) {
        return runtime.maxMemory();
    }

    public static int getMedium(ByteBuf buffer, int index) {
        return buffer.getMedium(index);
    }

    public static JsonElement getMember(JsonObject object, String memberName) {
        return object.get(memberName);
    }

    public static String getMessage(Throwable error) {
        return error.getMessage();
    }

    public static String getMetadata(MinecraftProfileTexture texture, String key) {
        return texture.getMetadata(key);
    }

    public static Method getMethod(Class clazz, String name, Class... parameterTypes) throws NoSuchMethodException {
        return clazz.getMethod(name, parameterTypes);
    }

    public static String getMethodName(StackTraceElement element) {
        return element.getMethodName();
    }

    public static String getMethodName(Method method) {
        return method.getName();
    }

    public static String getMethodSignature(Method method) {
        return method.toGenericString();
    }

    public static int getModifiers(Class clazz) {
        return clazz.getModifiers();
    }

    public static int getModifiers(Member member) {
        return member.getModifiers();
    }

    public static <E> ImmutableMultiset<E> getMostFrequent(Multiset<E> multiset) {
        return Multisets.copyHighestCountFirst(multiset);
    }

    public static long getMostSignificantBits(UUID uuid) {
        return uuid.getMostSignificantBits();
    }

    public static int getMouseEventButton() {
        return Mouse.getEventButton();
    }

    public static boolean getMouseEventButtonState() {
        return Mouse.getEventButtonState();
    }

    public static int getMouseEventX() {
        return Mouse.getEventX();
    }

    public static int getMouseEventY() {
        return Mouse.getEventY();
    }

    public static int getMouseWheel() {
        return Mouse.getEventDWheel();
    }

    public static int getMouseX() {
        return Mouse.getX();
    }

    public static int getMouseY() {
        return Mouse.getY();
    }

    public static String getName(Class clazz) {
        return clazz.getName();
    }

    public static String getName(GameProfile profile) {
        return profile.getName();
    }

    public static String getName(File file) {
        return file.getName();
    }

    public static JsonObject getObject(JsonObject object, String memberName) {
        return object.getAsJsonObject(memberName);
    }

    public static int getOffset(DatagramPacket packet) {
        return packet.getOffset();
    }

    public static String getOption(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    public static <T> T getOrDefault(Iterable<? extends T> iterable, T defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }

    public static int getOrdinal(Enum value) {
        return value.ordinal();
    }

    public static OutputStream getOutputStream(Socket socket) throws IOException {
        return socket.getOutputStream();
    }

    public static Class[] getParameterTypes(Constructor constructor) {
        return constructor.getParameterTypes();
    }

    public static File getParentFile(File file) {
        return file.getParentFile();
    }

    public static ThreadGroup getParentGroup(Thread thread) {
        return thread.getThreadGroup();
    }

    public static String getPath(File file) {
        return file.getPath();
    }

    public static JsonPrimitive getPrimitive(JsonElement element) {
        return element.getAsJsonPrimitive();
    }

    public static JsonPrimitive getPrimitive(JsonObject object, String memberName) {
        return object.getAsJsonPrimitive(memberName);
    }

    public static JsonPrimitive getPrimitiveMember(JsonObject object, String memberName) {
        return object.getAsJsonPrimitive(memberName);
    }

    public static Processor[] getProcessorArray(HardwareAbstractionLayer hardware) {
        return hardware.getProcessors();
    }

    public static int getProcessorCount(Runtime runtime) {
        return runtime.availableProcessors();
    }

    public static UUID getProfileId(GameProfile profile) {
        return profile.getId();
    }

    public static String getProfileName(GameProfile profile) {
        return profile.getName();
    }

    public static int getProgramResourceCore(int object, CharSequence name) {
        return ARBShaderObjects.glGetUniformLocationARB(object, name);
    }

    public static int getProgramResourceLegacy(int program, CharSequence name) {
        return GL20.glGetUniformLocation(program, name);
    }

    public static String getProp(Properties properties, String key) {
        return properties.getProperty(key);
    }

    public static PropertyMap getProperties(GameProfile profile) {
        return profile.getProperties();
    }

    public static <K, V> Collection<V> getProperty(Multimap<K, V> multimap, K key) {
        return multimap.get(key);
    }

    public static String getProperty(Properties properties, String key) {
        return properties.getProperty(key);
    }

    public static String getProperty(Properties properties, String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static JsonElement getProperty(JsonObject object, String memberName) {
        return object.get(memberName);
    }

    public static String getPropertyValue(Property property) {
        return property.getValue();
    }

    public static int getRGB(Color color) {
        return color.getRGB();
    }

    public static int[] getRGB(BufferedImage image, int startX, int startY, int width, int height, int[] pixels, int offset, int scanSize) {
        return image.getRGB(startX, startY, width, height, pixels, offset, scanSize);
    }

    public static ThreadLocalRandom getRandom() {
        return ThreadLocalRandom.current();
    }

    public static ThreadLocalRandom getRandomSource() {
        return ThreadLocalRandom.current();
    }

    public static WritableRaster getRaster(BufferedImage image) {
        return image.getRaster();
    }

    public static <T> Class<? super T> getRawType(TypeToken<T> typeToken) {
        return typeToken.getRawType();
    }

    public static int getRed(Color color) {
        return color.getRed();
    }

    public static UUID getRenderKey(GameProfile profile) {
        return profile.getId();
    }

    public static int getRenderbufferCore() {
        return ARBBufferObject.glGenBuffersARB();
    }

    public static int getRenderbufferHandleArb() {
        return ARBFramebufferObject.glGenRenderbuffers();
    }

    public static int getRenderbufferHandleCore() {
        return GL30.glGenRenderbuffers();
    }

    public static int getRenderbufferHandleExt() {
        return EXTFramebufferObject.glGenRenderbuffersEXT();
    }

    public static int getRenderbufferLegacy() {
        return GL15.glGenBuffers();
    }

    public static InputStream getResourceAsStream(Class clazz, String name) {
        return clazz.getResourceAsStream(name);
    }

    public static InputStream getResourceStream(Class clazz, String name) {
        return clazz.getResourceAsStream(name);
    }

    public static int getRgb(BufferedImage a0, int a1, int a2) {
        return a0.getRGB(a1, a2);
    }

    public static int[] getRgb(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        return a0.getRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static int[] getRgbArray(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        return a0.getRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static int[] getRgbPixels(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        return a0.getRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static Runtime getRuntime() {
        return Runtime.getRuntime();
    }

    public static RuntimeMXBean getRuntimeMXBean() {
        return ManagementFactory.getRuntimeMXBean();
    }

    public static String getScheme(URI a0) {
        return a0.getScheme();
    }

    public static IngestServer[] getServers(IngestList a0) {
        return a0.getServers();
    }

    public static Iterator getSetIterator(Set a0) {
        return a0.iterator();
    }

    public static String getSettingValue(String a0) {
        return System.getProperty(a0);
    }

    public static short getShort(ByteBuf a0, int a1) {
        return a0.getShort(a1);
    }

    public static String getSimpleName(Class a0) {
        return a0.getSimpleName();
    }

    public static SSLSocketFactory getSocketFactory(SSLContext a0) {
        return a0.getSocketFactory();
    }

    public static HashMap<String, Source> getSourceMap(Library a0) {
        return a0.getSources();
    }

    public static SSLContext getSslContext(String a0) throws NoSuchAlgorithmException {
        return SSLContext.getInstance(a0);
    }

    public static StackTraceElement[] getStackTrace(Throwable a0) {
        return a0.getStackTrace();
    }

    public static String getStackTraceText(Throwable a0) {
        return ExceptionUtils.getStackTrace(a0);
    }

    public static String getString(JsonElement a0) {
        return a0.getAsString();
    }

    public static String getString(ResourceBundle a0, String a1) {
        return a0.getString(a1);
    }

    public static String getStringOr(Properties a0, String a1, String a2) {
        return a0.getProperty(a1, a2);
    }

    public static String getStringValue(JsonPrimitive a0) {
        return a0.getAsString();
    }

    public static Class getSuperClass(Class a0) {
        return a0.getSuperclass();
    }

    public static Class getSuperclass(Class a0) {
        return a0.getSuperclass();
    }

    public static Clipboard getSystemClipboard(Toolkit a0) {
        return a0.getSystemClipboard();
    }

    public static String getSystemProperty(String a0) {
        return System.getProperty(a0);
    }

    public static void getTexImage(int a0, int a1, int a2, int a3, IntBuffer a4) {
        GL11.glGetTexImage(a0, a1, a2, a3, a4);
    }

    public static int getTexLevelParamArb(int a0) {
        return ARBFramebufferObject.glCheckFramebufferStatus(a0);
    }

    public static int getTexLevelParamCore(int a0) {
        return GL30.glCheckFramebufferStatus(a0);
    }

    public static int getTexLevelParamExt(int a0) {
        return EXTFramebufferObject.glCheckFramebufferStatusEXT(a0);
    }

    public static int getTexLevelParameter(int a0, int a1, int a2) {
        return GL11.glGetTexLevelParameteri(a0, a1, a2);
    }

    public static String getThreadName(Thread a0) {
        return a0.getName();
    }

    public static StackTraceElement[] getThreadStackTrace(Thread a0) {
        return a0.getStackTrace();
    }

    public static Date getTime(Calendar a0) {
        return a0.getTime();
    }

    public static long getTotalMemory(Runtime a0) {
        return a0.totalMemory();
    }

    public static Object getTransferData(Transferable a0, DataFlavor a1) throws UnsupportedFlavorException, IOException {
        return a0.getTransferData(a1);
    }

    public static Class getType(Field a0) {
        return a0.getType();
    }

    public static <K, V> V getUnchecked(LoadingCache<K, V> a0, K a1) {
        return a0.getUnchecked(a1);
    }

    public static int getUniformIndexCore(int a0, CharSequence a1) {
        return GL20.glGetUniformLocation(a0, a1);
    }

    public static int getUniformIndexLegacy(int a0, CharSequence a1) {
        return ARBShaderObjects.glGetUniformLocationARB(a0, a1);
    }

    public static short getUnsignedByte(ByteBuf a0, int a1) {
        return a0.getUnsignedByte(a1);
    }

    public static long getUnsignedInt(ByteBuf a0, int a1) {
        return a0.getUnsignedInt(a1);
    }

    public static int getUnsignedMedium(ByteBuf a0, int a1) {
        return a0.getUnsignedMedium(a1);
    }

    public static int getUnsignedShort(ByteBuf a0, int a1) {
        return a0.getUnsignedShort(a1);
    }

    public static String getUrl(MinecraftProfileTexture a0) {
        return a0.getUrl();
    }

    public static <T> T getValue(io.netty.util.Attribute<T> a0) {
        return a0.get();
    }

    public static <V> V getValue(Map.Entry<?, V> a0) {
        return a0.getValue();
    }

    public static Object getValue(Map a0, Object a1) {
        return a0.get(a1);
    }

    public static int getWheelDelta() {
        return Mouse.getDWheel();
    }

    public static int getWidth() {
        return Display.getWidth();
    }

    public static int getWidth(BufferedImage a0) {
        return a0.getWidth();
    }

    public static int getWidth(DisplayMode a0) {
        return a0.getWidth();
    }

    public static void glBegin(int a0) {
        GL11.glBegin(a0);
    }

    public static void glBindFramebuffer(int a0, int a1) {
        GL30.glBindFramebuffer(a0, a1);
    }

    public static void glClear(int a0) {
        GL11.glClear(a0);
    }

    public static void glClearColor(float a0, float a1, float a2, float a3) {
        GL11.glClearColor(a0, a1, a2, a3);
    }

    public static void glColor(float a0, float a1, float a2, float a3) {
        GL11.glColor4f(a0, a1, a2, a3);
    }

    public static void glColor4f(float a0, float a1, float a2, float a3) {
        GL11.glColor4f(a0, a1, a2, a3);
    }

    public static void glColorPointer(int a0, int a1, int a2, long a3) {
        GL11.glColorPointer(a0, a1, a2, a3);
    }

    public static void glCopyTexSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
        GL11.glCopyTexSubImage2D(a0, a1, a2, a3, a4, a5, a6, a7);
    }

    public static void glDisable(int a0) {
        GL11.glDisable(a0);
    }

    public static void glDisableClientState(int a0) {
        GL11.glDisableClientState(a0);
    }

    public static void glDisableVertexAttribArray(int a0) {
        GL20.glDisableVertexAttribArray(a0);
    }

    public static void glDrawBuffers(IntBuffer a0) {
        GL20.glDrawBuffers(a0);
    }

    public static void glEnable(int a0) {
        GL11.glEnable(a0);
    }

    public static void glEnableClientState(int a0) {
        GL11.glEnableClientState(a0);
    }

    public static void glEnableVertexAttribArray(int a0) {
        GL20.glEnableVertexAttribArray(a0);
    }

    public static void glEnd() {
        GL11.glEnd();
    }

    public static String glErrorString(int a0) {
        return GLU.gluErrorString(a0);
    }

    public static void glFlush() {
        GL11.glFlush();
    }

    public static void glFog(int a0, FloatBuffer a1) {
        GL11.glFog(a0, a1);
    }

    public static void glFramebufferTexture2D(int a0, int a1, int a2, int a3, int a4) {
        GL30.glFramebufferTexture2D(a0, a1, a2, a3, a4);
    }

    public static void glGenerateMipmap(int a0) {
        GL30.glGenerateMipmap(a0);
    }

    public static int glGetError() {
        return GL11.glGetError();
    }

    public static int glGetInteger(int a0) {
        return GL11.glGetInteger(a0);
    }

    public static String glGetString(int a0) {
        return GL11.glGetString(a0);
    }

    public static String glGetStringIndexed(int a0, int a1) {
        return GL30.glGetStringi(a0, a1);
    }

    public static void glLogicOp(int a0) {
        GL11.glLogicOp(a0);
    }

    public static void glMatrixMode(int a0) {
        GL11.glMatrixMode(a0);
    }

    public static void glNormalPointer(int a0, int a1, long a2) {
        GL11.glNormalPointer(a0, a1, a2);
    }

    public static void glPixelStore(int a0, int a1) {
        GL11.glPixelStorei(a0, a1);
    }

    public static void glPopMatrix() {
        GL11.glPopMatrix();
    }

    public static void glPushMatrix() {
        GL11.glPushMatrix();
    }

    public static void glReadBuffer(int a0) {
        GL11.glReadBuffer(a0);
    }

    public static void glReadPixels(int a0, int a1, int a2, int a3, int a4, int a5, IntBuffer a6) {
        GL11.glReadPixels(a0, a1, a2, a3, a4, a5, a6);
    }

    public static void glTexCoord(float a0, float a1) {
        GL11.glTexCoord2f(a0, a1);
    }

    public static void glTexCoordPointer(int a0, int a1, int a2, long a3) {
        GL11.glTexCoordPointer(a0, a1, a2, a3);
    }

    public static void glTexParameterf(int a0, int a1, float a2) {
        GL11.glTexParameterf(a0, a1, a2);
    }

    public static void glTexParameteri(int a0, int a1, int a2) {
        GL11.glTexParameteri(a0, a1, a2);
    }

    public static void glUniform4f(int a0, float a1, float a2, float a3, float a4) {
        GL20.glUniform4f(a0, a1, a2, a3, a4);
    }

    public static void glVertex(float a0, float a1, float a2) {
        GL11.glVertex3f(a0, a1, a2);
    }

    public static void glVertexAttribPointer(int a0, int a1, int a2, boolean a3, int a4, long a5) {
        GL20.glVertexAttribPointer(a0, a1, a2, a3, a4, a5);
    }

    public static void glVertexPointer(int a0, int a1, int a2, long a3) {
        GL11.glVertexPointer(a0, a1, a2, a3);
    }

    public static void glViewport(int a0, int a1, int a2, int a3) {
        GL11.glViewport(a0, a1, a2, a3);
    }

    public static int greenOf(Color a0) {
        return a0.getGreen();
    }

    public static String group(Matcher a0, int a1) {
        return a0.group(a1);
    }

    public static void handleError(Throwable a0) {
        a0.printStackTrace();
    }

    public static boolean has(JsonObject a0, String a1) {
        return a0.has(a1);
    }

    public static boolean hasArray(ByteBuf a0) {
        return a0.hasArray();
    }

    public static boolean hasCollisions(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean hasEntries(Object[] a0) {
        return ArrayUtils.isNotEmpty(a0);
    }

    public static boolean hasEntry(JsonObject a0, String a1) {
        return a0.has(a1);
    }

    public static boolean hasKey(Multimap a0, Object a1) {
        return a0.containsKey(a1);
    }

    public static boolean hasKey(JsonObject a0, String a1) {
        return a0.has(a1);
    }

    public static boolean hasMember(JsonObject a0, String a1) {
        return a0.has(a1);
    }

    public static boolean hasMemoryAddress(ByteBuf a0) {
        return a0.hasMemoryAddress();
    }

    public static boolean hasMoreElements(Enumeration a0) {
        return a0.hasMoreElements();
    }

    public static boolean hasMoreTokens(StringTokenizer a0) {
        return a0.hasMoreTokens();
    }

    public static boolean hasNext(Iterator a0) {
        return a0.hasNext();
    }

    public static boolean hasNextItem(Iterator a0) {
        return a0.hasNext();
    }

    public static int hash(String a0) {
        return a0.hashCode();
    }

    public static int hashBoolean(Boolean a0) {
        return java.util.Objects.hashCode(a0);
    }

    public static int hashCode(ByteBuf a0) {
        return a0.hashCode();
    }

    public static String hashName(String a0) {
        return DigestUtils.sha1Hex(a0);
    }

    public static int hashOf(Object a0) {
        return a0.hashCode();
    }

    public static int hashString(String a0) {
        return java.util.Objects.hashCode(a0);
    }

    public static int hashVector(Vector3f a0) {
        return a0.hashCode();
    }

    public static ByteBuf heapBuffer(ByteBufAllocator a0, int a1) {
        return a0.heapBuffer(a1);
    }

    public static int heightDelta(int a0, int a1) {
        return Math.max(a0, a1);
    }

    public static Runtime homeDir() {
        return Runtime.getRuntime();
    }

    public static boolean id(Iterator a0) {
        return a0.hasNext();
    }

    public static String idToString(int a0) {
        return String.valueOf(a0);
    }

    public static String identity(Object a0) {
        return String.valueOf(a0);
    }

    public static String identityHash(JsonElement a0) {
        return String.valueOf(a0);
    }

    public static Class identityHash(Object a0) {
        return a0.getClass();
    }

    public static boolean idsEqual(Object a0, Object a1) {
        return a0.equals(a1);
    }

    public static int imageHeight(BufferedImage a0) {
        return a0.getHeight();
    }

    public static int imageType(BufferedImage a0) {
        return a0.getType();
    }

    public static int imageWidth(BufferedImage a0) {
        return a0.getWidth();
    }

    public static ListenableFuture immediateFailed(Throwable a0) {
        return Futures.immediateFailedFuture(a0);
    }

    public static <V> ListenableFuture<V> immediateFuture(V a0) {
        return Futures.immediateFuture(a0);
    }

    public static int incrementCounter(AtomicInteger a0) {
        return a0.incrementAndGet();
    }

    public static String indexKey(int a0) {
        return String.valueOf(a0);
    }

    public static int indexOf(ByteBuf a0, int a1, int a2, byte a3) {
        return a0.indexOf(a1, a2, a3);
    }

    public static int indexOf(String a0, int a1) {
        return a0.indexOf(a1);
    }

    public static int indexOf(String a0, int a1, int a2) {
        return a0.indexOf(a1, a2);
    }

    public static int indexOf(String a0, String a1) {
        return a0.indexOf(a1);
    }

    public static int indexOf(String a0, String a1, int a2) {
        return a0.indexOf(a1, a2);
    }

    public static int indexOf(List a0, Object a1) {
        return a0.indexOf(a1);
    }

    public static int indexOfChar(String a0, int a1) {
        return a0.indexOf(a1);
    }

    public static int indexOfFrom(String a0, int a1, int a2) {
        return a0.indexOf(a1, a2);
    }

    public static int indexOfFrom(String a0, String a1, int a2) {
        return a0.indexOf(a1, a2);
    }

    public static int indexOfRange(String a0, int a1, int a2) {
        return a0.indexOf(a1, a2);
    }

    public static int indexOfString(Object[] a0, Object a1) {
        return ArrayUtils.indexOf(a0, a1);
    }

    public static int indexOfValue(Integer a0) {
        return a0.intValue();
    }

    public static void info(Logger a0, String a1) {
        a0.info(a1);
    }

    public static void initSslContext(SSLContext a0, KeyManager[] a1, TrustManager[] a2, SecureRandom a3) throws KeyManagementException {
        a0.init(a1, a2, a3);
    }

    public static StringBuilder insert(StringBuilder a0, int a1, char a2) {
        return a0.insert(a1, a2);
    }

    public static void insert(List a0, int a1, Object a2) {
        a0.add(a1, a2);
    }

    public static void insertAt(List a0, int a1, Object a2) {
        a0.add(a1, a2);
    }

    public static StringBuffer insertChar(StringBuffer a0, int a1, char a2) {
        return a0.insert(a1, a2);
    }

    public static void insertIntoList(List a0, int a1, Object a2) {
        a0.add(a1, a2);
    }

    public static void insertItem(List a0, int a1, Object a2) {
        a0.add(a1, a2);
    }

    public static void insertPos(LinkedList a0, Object a1) {
        a0.addFirst(a1);
    }

    public static float intBitsToFloat(int a0) {
        return Float.intBitsToFloat(a0);
    }

    public static int intCapacity(IntBuffer a0) {
        return a0.capacity();
    }

    public static int intPosition(IntBuffer a0) {
        return a0.position();
    }

    public static int intRemaining(IntBuffer a0) {
        return a0.remaining();
    }

    public static JsonPrimitive intToJson(int a0) {
        return new JsonPrimitive(a0);
    }

    public static String intToString(int a0) {
        return Integer.toString(a0);
    }

    public static String intToText(int a0) {
        return String.valueOf(a0);
    }

    public static int intValue(Integer a0) {
        return a0.intValue();
    }

    public static Integer integerValueOf(int a0) {
        return Integer.valueOf(a0);
    }

    public static ByteBuffer internalNioBuffer(ByteBuf a0, int a1, int a2) {
        return a0.internalNioBuffer(a1, a2);
    }

    public static void interruptThread(Throwable a0) {
        a0.printStackTrace();
    }

    public static boolean interrupted() {
        return Thread.interrupted();
    }

    public static BiMap inverse(BiMap a0) {
        return a0.inverse();
    }

    public static BiMap inverseMap(BiMap a0) {
        return a0.inverse();
    }

    public static Object invoke(Method a0, Object a1, Object[] a2) throws IllegalAccessException, InvocationTargetException {
        return a0.invoke(a1, a2);
    }

    public static Object invokeMethod(Method a0, Object a1, Object[] a2) throws IllegalAccessException, InvocationTargetException {
        return a0.invoke(a1, a2);
    }

    public static boolean isActive(Source a0) {
        return a0.active;
    }

    public static boolean isArray(JsonElement a0) {
        return a0.isJsonArray();
    }

    public static boolean isAssignable(Class a0, Class a1) {
        return a0.isAssignableFrom(a1);
    }

    public static boolean isAssignableFrom(Class a0, Class a1) {
        return a0.isAssignableFrom(a1);
    }

    public static boolean isBefore(Date a0, Date a1) {
        return a0.before(a1);
    }

    public static boolean isBlank(CharSequence a0) {
        return StringUtils.isBlank(a0);
    }

    public static boolean isBlankText(CharSequence a0) {
        return StringUtils.isBlank(a0);
    }

    public static boolean isBoolean(JsonPrimitive a0) {
        return a0.isBoolean();
    }

    public static boolean isCollectionEmpty(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean isComplete(GameProfile a0) {
        return a0.isComplete();
    }

    public static boolean isDataFlavorSupported(Transferable a0, DataFlavor a1) {
        return a0.isDataFlavorSupported(a1);
    }

    public static boolean isDebugEnabled(Logger a0) {
        return a0.isDebugEnabled();
    }

    public static boolean isDequeEmpty(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean isDirect(ByteBuf a0) {
        return a0.isDirect();
    }

    public static boolean isDirectory(File a0) {
        return a0.isDirectory();
    }

    public static boolean isDisplayActive() {
        return Display.isActive();
    }

    public static boolean isEmpty(String a0) {
        return StringUtils.isEmpty(a0);
    }

    public static boolean isEmpty(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean isEmpty(Map a0) {
        return a0.isEmpty();
    }

    public static boolean isEmptyCollection(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean isEmptyLinkedList(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean isEmptyList(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean isEmptyMap(Multimap a0) {
        return a0.isEmpty();
    }

    public static boolean isEmptyMap(Map a0) {
        return a0.isEmpty();
    }

    public static boolean isEmptyOf(Map a0) {
        return a0.isEmpty();
    }

    public static boolean isEmptyString(String a0) {
        return a0.isEmpty();
    }

    public static boolean isEnumType(Class a0) {
        return a0.isEnum();
    }

    public static boolean isEpollAvailable() {
        return Epoll.isAvailable();
    }

    public static boolean isEqual(Object a0, Object a1) {
        return a0.equals(a1);
    }

    public static boolean isFile(File a0) {
        return a0.isFile();
    }

    public static boolean isFinite(float a0) {
        return Float.isFinite(a0);
    }

    public static boolean isInfinite(double a0) {
        return Double.isInfinite(a0);
    }

    public static boolean isInfinite(float a0) {
        return Float.isInfinite(a0);
    }

    public static boolean isInstance(Class a0, Object a1) {
        return a0.isInstance(a1);
    }

    public static boolean isInvalid(double a0) {
        return Double.isNaN(a0);
    }

    public static boolean isInvalidNumber(double a0) {
        return Double.isNaN(a0);
    }

    public static boolean isJsonArray(JsonElement a0) {
        return a0.isJsonArray();
    }

    public static boolean isJsonObject(JsonElement a0) {
        return a0.isJsonObject();
    }

    public static boolean isKeyDown(int a0) {
        return Keyboard.isKeyDown(a0);
    }

    public static boolean isKeyboardCreated() {
        return Keyboard.isCreated();
    }

    public static boolean isLoaded(Object a0) {
        return java.util.Objects.nonNull(a0);
    }

    public static boolean isMouseButtonDown(int a0) {
        return Mouse.isButtonDown(a0);
    }

    public static boolean isMouseCreated() {
        return Mouse.isCreated();
    }

    public static boolean isMouseInsideWindow() {
        return Mouse.isInsideWindow();
    }

    public static boolean isNaN(double a0) {
        return Double.isNaN(a0);
    }

    public static boolean isNaN(float a0) {
        return Float.isNaN(a0);
    }

    public static boolean isNativeMethod(StackTraceElement a0) {
        return a0.isNativeMethod();
    }

    public static boolean isNonFinite(float a0) {
        return Float.isNaN(a0);
    }

    public static boolean isNotEmpty(CharSequence a0) {
        return StringUtils.isNotEmpty(a0);
    }

    public static boolean isNotEmpty(Object[] a0) {
        return ArrayUtils.isNotEmpty(a0);
    }

    public static boolean isNotNull(Object a0) {
        return java.util.Objects.nonNull(a0);
    }

    public static boolean isNull(JsonElement a0) {
        return a0.isJsonNull();
    }

    public static boolean isNullOrEmpty(String a0) {
        return Strings.isNullOrEmpty(a0);
    }

    public static boolean isNumber(JsonPrimitive a0) {
        return a0.isNumber();
    }

    public static boolean isNumberValue(JsonPrimitive a0) {
        return a0.isNumber();
    }

    public static boolean isObject(JsonElement a0) {
        return a0.isJsonObject();
    }

    public static boolean isObjectOrArray(JsonElement a0) {
        return a0.isJsonObject();
    }

    public static boolean isPreRelease(String a0) {
        return a0.isEmpty();
    }

    public static boolean isPrimitive(JsonElement a0) {
        return a0.isJsonPrimitive();
    }

    public static boolean isQueued(Source a0) {
        return a0.toPlay;
    }

    public static boolean isReadable(ByteBuf a0) {
        return a0.isReadable();
    }

    public static boolean isReadable(ByteBuf a0, int a1) {
        return a0.isReadable(a1);
    }

    public static boolean isSame(Object a0, Object a1) {
        return a0.equals(a1);
    }

    public static boolean isSameText(String a0, Object a1) {
        return a0.equals(a1);
    }

    public static boolean isScrollEnabled() {
        return Mouse.hasWheel();
    }

    public static boolean isSelector(String a0, String a1) {
        return a0.startsWith(a1);
    }

    public static boolean isSetEmpty(Collection a0) {
        return a0.isEmpty();
    }

    public static boolean isStackEmpty(Stack a0) {
        return a0.empty();
    }

    public static boolean isStartupEnabled() {
        return Display.isCreated();
    }

    public static boolean isStatic(int a0) {
        return Modifier.isStatic(a0);
    }

    public static boolean isString(JsonPrimitive a0) {
        return a0.isString();
    }

    public static boolean isStringEmpty(String a0) {
        return a0.isEmpty();
    }

    public static boolean isTrue(Boolean a0) {
        return a0.booleanValue();
    }

    public static boolean isTrue(String a0) {
        return Boolean.parseBoolean(a0);
    }

    public static boolean isValidAngle(float a0) {
        return Float.isFinite(a0);
    }

    public static boolean isValidCoord(double a0) {
        return Double.isFinite(a0);
    }

    public static boolean isValidName(CharSequence a0) {
        return StringUtils.isAsciiPrintable(a0);
    }

    public static boolean isValidSlot(int a0) {
        return Keyboard.isKeyDown(a0);
    }

    public static boolean isWarningEnabled() {
        return GraphicsEnvironment.isHeadless();
    }

    public static boolean isWhitespace(char a0) {
        return Character.isWhitespace(a0);
    }

    public static boolean isWritable(ByteBuf a0) {
        return a0.isWritable();
    }

    public static boolean isWritable(ByteBuf a0, int a1) {
        return a0.isWritable(a1);
    }

    public static Boolean italicFlag(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Iterator iterableIterator(Iterable a0) {
        return a0.iterator();
    }

    public static Object[] iterableToArray(Iterable a0, Class a1) {
        return Iterables.toArray(a0, a1);
    }

    public static Iterator iterate(Iterable a0) {
        return a0.iterator();
    }

    public static Iterator iterateArray(JsonArray a0) {
        return a0.iterator();
    }

    public static <T> Iterator<T> iterateBlocks(Iterable<T> a0) {
        return a0.iterator();
    }

    public static Iterator iterateCollection(Collection a0) {
        return a0.iterator();
    }

    public static Iterator iterateList(List a0) {
        return a0.iterator();
    }

    public static Iterator iterateSet(Set a0) {
        return a0.iterator();
    }

    public static Iterator iterateStates(Iterable a0) {
        return a0.iterator();
    }

    public static Iterator iterator(Iterable a0) {
        return a0.iterator();
    }

    public static boolean iteratorContains(Iterator a0, Object a1) {
        return Iterators.contains(a0, a1);
    }

    public static Iterator iteratorFor(List a0) {
        return a0.iterator();
    }

    public static boolean iteratorHasNext(Iterator a0) {
        return a0.hasNext();
    }

    public static Object iteratorNext(Iterator a0) {
        return a0.next();
    }

    public static Iterator iteratorOf(Iterable a0) {
        return a0.iterator();
    }

    public static Iterator iteratorOfCollection(Collection a0) {
        return a0.iterator();
    }

    public static Iterator iteratorOfList(List a0) {
        return a0.iterator();
    }

    public static Iterator iteratorOfPositions(Collection a0) {
        return a0.iterator();
    }

    public static Iterator iteratorOfSet(Set a0) {
        return a0.iterator();
    }

    public static void iteratorRemove(Iterator a0) {
        a0.remove();
    }

    public static Object iw(Iterator a0) {
        return a0.next();
    }

    public static Iterator iz(List a0) {
        return a0.iterator();
    }

    public static void jd(Logger a0, String a1, Throwable a2) {
        a0.error(a1, a2);
    }

    public static Logger jh() {
        return LogManager.getLogger();
    }

    public static <E> ArrayList<E> jj() {
        return Lists.newArrayList();
    }

    public static String join(Joiner a0, Iterable a1) {
        return a0.join(a1);
    }

    public static String joinAll(String[] a0) {
        return StringUtils.getCommonPrefix(a0);
    }

    public static void joinGroup(MulticastSocket a0, InetAddress a1) throws IOException {
        a0.joinGroup(a1);
    }

    public static int joinKeys(Collection a0) {
        return a0.size();
    }

    public static Joiner joinOn(String a0) {
        return Joiner.on(a0);
    }

    public static String joinWith(Joiner a0, Iterable a1) {
        return a0.join(a1);
    }

    public static Joiner joinerOn(String a0) {
        return Joiner.on(a0);
    }

    public static JsonElement jsonArrayGet(JsonArray a0, int a1) {
        return a0.get(a1);
    }

    public static int jsonArraySize(JsonArray a0) {
        return a0.size();
    }

    public static Set<Map.Entry<String, JsonElement>> jsonEntries(JsonObject a0) {
        return a0.entrySet();
    }

    public static JsonElement jsonGet(JsonObject a0, String a1) {
        return a0.get(a1);
    }

    public static Iterator jsonIterator(JsonArray a0) {
        return a0.iterator();
    }

    public static Object keepAt(List a0, int a1) {
        return a0.remove(a1);
    }

    public static Character key(char a0) {
        return Character.valueOf(a0);
    }

    public static String keyName(int a0) {
        return Keyboard.getKeyName(a0);
    }

    public static <K> Set<K> keySet(Map<K, ?> a0) {
        return a0.keySet();
    }

    public static Set keySetOf(Map a0) {
        return a0.keySet();
    }

    public static <K> Set<K> keysOf(Map<K, ?> a0) {
        return a0.keySet();
    }

    public static Set<Object> keysOfProps(Properties a0) {
        return a0.keySet();
    }

    public static int lastIndexOf(String a0, int a1) {
        return a0.lastIndexOf(a1);
    }

    public static int lastIndexOf(String a0, String a1) {
        return a0.lastIndexOf(a1);
    }

    public static String lastWord(String a0) {
        return a0.toLowerCase();
    }

    public static long leastBits(UUID a0) {
        return a0.getLeastSignificantBits();
    }

    public static long leastSigBits(UUID a0) {
        return a0.getLeastSignificantBits();
    }

    public static void leaveGroup(MulticastSocket a0, InetAddress a1) throws IOException {
        a0.leaveGroup(a1);
    }

    public static Object leftOf(Pair a0) {
        return a0.getLeft();
    }

    public static int length(CharSequence a0) {
        return a0.length();
    }

    public static int lengthOf(String a0) {
        return a0.length();
    }

    public static String levelNumber(int a0) {
        return Integer.toHexString(a0);
    }

    public static void light(int a0, int a1, FloatBuffer a2) {
        GL11.glLight(a0, a1, a2);
    }

    public static void lightModel(int a0, FloatBuffer a1) {
        GL11.glLightModel(a0, a1);
    }

    public static Splitter limit(Splitter a0, int a1) {
        return a0.limit(a1);
    }

    public static <T> Iterator<T> limit(Iterator<T> a0, int a1) {
        return Iterators.limit(a0, a1);
    }

    public static int limit(int a0, int a1) {
        return Math.max(a0, a1);
    }

    public static Buffer limit(Buffer a0, int a1) {
        return a0.limit(a1);
    }

    public static Buffer limitBuffer(Buffer a0, int a1) {
        return a0.limit(a1);
    }

    public static Splitter limitSplitter(Splitter a0, int a1) {
        return a0.limit(a1);
    }

    public static void lineWidth(float a0) {
        GL11.glLineWidth(a0);
    }

    public static Iterator linesIterator(List a0) {
        return a0.iterator();
    }

    public static boolean listAdd(List a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean listAddAll(List a0, Collection a1) {
        return a0.addAll(a1);
    }

    public static void listClear(List a0) {
        a0.clear();
    }

    public static boolean listContains(List a0, Object a1) {
        return a0.contains(a1);
    }

    public static boolean listEquals(List a0, Object a1) {
        return a0.equals(a1);
    }

    public static File[] listFiles(File a0) {
        return a0.listFiles();
    }

    public static File[] listFiles(File a0, FileFilter a1) {
        return a0.listFiles(a1);
    }

    public static Collection<File> listFilesWith(File a0, IOFileFilter a1, IOFileFilter a2) {
        return FileUtils.listFiles(a0, a1, a2);
    }

    public static <T> T listGet(List<T> a0, int a1) {
        return a0.get(a1);
    }

    public static int listHash(List a0) {
        return a0.hashCode();
    }

    public static int listHashCode(List a0) {
        return a0.hashCode();
    }

    public static int listIndexOf(List a0, Object a1) {
        return a0.indexOf(a1);
    }

    public static void listInsert(List a0, int a1, Object a2) {
        a0.add(a1, a2);
    }

    public static boolean listIsEmpty(List a0) {
        return a0.isEmpty();
    }

    public static ListIterator listIterator(List a0) {
        return a0.listIterator();
    }

    public static ArrayList listOf(Object... a0) {
        return Lists.newArrayList(a0);
    }

    public static ArrayList listOf(Iterable a0) {
        return Lists.newArrayList(a0);
    }

    public static boolean listRemove(List a0, Object a1) {
        return a0.remove(a1);
    }

    public static Object listRemoveAt(List a0, int a1) {
        return a0.remove(a1);
    }

    public static Object listSet(List a0, int a1, Object a2) {
        return a0.set(a1, a2);
    }

    public static int listSize(List a0) {
        return a0.size();
    }

    public static Object[] listToArray(List a0, Object[] a1) {
        return a0.toArray(a1);
    }

    public static boolean listsEqual(List a0, Object a1) {
        return a0.equals(a1);
    }

    public static void load(Properties a0, InputStream a1) throws IOException {
        a0.load(a1);
    }

    public static ResourceBundle loadBundle(String a0) {
        return ResourceBundle.getBundle(a0);
    }

    public static void loadLibrary(Class a0) throws SoundSystemException {
        SoundSystemConfig.addLibrary(a0);
    }

    public static void loadLibrary(String a0) {
        System.loadLibrary(a0);
    }

    public static Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> loadProfileTextures(MinecraftSessionService a0, GameProfile a1, boolean a2) {
        return a0.getTextures(a1, a2);
    }

    public static void loadProperties(Properties a0, InputStream a1) throws IOException {
        a0.load(a1);
    }

    public static void loadProps(Properties a0, InputStream a1) throws IOException {
        a0.load(a1);
    }

    public static String localize(Object a0) {
        return String.valueOf(a0);
    }

    public static void lock(Lock a0) {
        a0.lock();
    }

    public static void log(Logger a0, String a1) {
        a0.warn(a1);
    }

    public static void logArgs(Logger a0, String a1, Object[] a2) {
        a0.error(a1, a2);
    }

    public static void logBoundsException(Throwable a0) {
        a0.printStackTrace();
    }

    public static void logDebug(Logger a0, String a1) {
        a0.debug(a1);
    }

    public static void logDebug(Logger a0, String a1, Object[] a2) {
        a0.debug(a1, a2);
    }

    public static void logDebug(Logger a0, Marker a1, String a2) {
        a0.debug(a1, a2);
    }

    public static void logDebugFormat(Logger a0, Marker a1, String a2, Object[] a3) {
        a0.debug(a1, a2, a3);
    }

    public static void logDetail(Logger a0, String a1) {
        a0.debug(a1);
    }

    public static void logError(Throwable a0) {
        a0.printStackTrace();
    }

    public static void logError(Logger a0, String a1) {
        a0.error(a1);
    }

    public static void logError(Logger a0, String a1, Throwable a2) {
        a0.error(a1, a2);
    }

    public static void logError(Logger a0, Throwable a1) {
        a0.error(a1);
    }

    public static void logError(Logger a0, Marker a1, String a2) {
        a0.error(a1, a2);
    }

    public static void logError(Logger a0, Marker a1, String a2, Throwable a3) {
        a0.error(a1, a2, a3);
    }

    public static void logErrorMessage(Logger a0, String a1) {
        a0.error(a1);
    }

    public static void logErrorThrowable(Logger a0, Marker a1, String a2, Throwable a3) {
        a0.error(a1, a2, a3);
    }

    public static void logErrorWithCause(Logger a0, String a1, Throwable a2) {
        a0.error(a1, a2);
    }

    public static void logException(Throwable a0) {
        a0.printStackTrace();
    }

    public static void logException(Logger a0, String a1, Throwable a2) {
        a0.error(a1, a2);
    }

    public static void logFailure(Throwable a0) {
        a0.printStackTrace();
    }

    public static void logFailure(Logger a0, String a1) {
        a0.error(a1);
    }

    public static void logFailure(Logger a0, String a1, Throwable a2) {
        a0.error(a1, a2);
    }

    public static void logFormatted(Logger a0, String a1, Object[] a2) {
        a0.warn(a1, a2);
    }

    public static void logInfo(Logger a0, String a1) {
        a0.info(a1);
    }

    public static void logInfo(Logger a0, Marker a1, String a2) {
        a0.info(a1, a2);
    }

    public static void logInfoFormat(Logger a0, Marker a1, String a2, Object[] a3) {
        a0.info(a1, a2, a3);
    }

    public static void logIoError(Throwable a0) {
        a0.printStackTrace();
    }

    public static void logMessage(Logger a0, String a1) {
        a0.error(a1);
    }

    public static void logMessage(Logger a0, String a1, Object... a2) {
        a0.error(a1, a2);
    }

    public static void logMessage(Logger a0, Marker a1, String a2, Object[] a3) {
        a0.debug(a1, a2, a3);
    }

    public static void logNotice(Logger a0, String a1) {
        a0.warn(a1);
    }

    public static void logNotice(Logger a0, Marker a1, String a2) {
        a0.info(a1, a2);
    }

    public static void logProfiles(List a0) {
        Collections.shuffle(a0);
    }

    public static void logSecurity(Throwable a0) {
        a0.printStackTrace();
    }

    public static void logThrowable(Throwable a0) {
        a0.printStackTrace();
    }

    public static void logThrowable(Logger a0, String a1, Throwable a2) {
        a0.error(a1, a2);
    }

    public static void logThrowable(Logger a0, Throwable a1) {
        a0.error(a1);
    }

    public static void logWarn(Logger a0, String a1) {
        a0.warn(a1);
    }

    public static void logWarn(Logger a0, String a1, Object[] a2) {
        a0.warn(a1, a2);
    }

    public static void logWarn(Logger a0, String a1, Throwable a2) {
        a0.warn(a1, a2);
    }

    public static void logWarn(Logger a0, Marker a1, String a2) {
        a0.warn(a1, a2);
    }

    public static void logWarn(Logger a0, Marker a1, String a2, Object[] a3) {
        a0.warn(a1, a2, a3);
    }

    public static void logWarnFormat(Logger a0, Marker a1, String a2, Object[] a3) {
        a0.warn(a1, a2, a3);
    }

    public static void logWarnNoMarker(Logger a0, String a1, Object[] a2) {
        a0.warn(a1, a2);
    }

    public static void logWarnWithCause(Logger a0, String a1, Throwable a2) {
        a0.warn(a1, a2);
    }

    public static void logWarning(Logger a0, String a1) {
        a0.warn(a1);
    }

    public static void logWithArgs(Logger a0, String a1, Object[] a2) {
        a0.info(a1, a2);
    }

    public static boolean longEquals(Long a0, Object a1) {
        return a0.equals(a1);
    }

    public static String longToString(long a0) {
        return Long.toString(a0);
    }

    public static String lookup(String a0) {
        return System.getProperty(a0);
    }

    public static Object lookup(Map a0, Object a1) {
        return a0.get(a1);
    }

    public static int lookupId(int a0, CharSequence a1) {
        return GL20.glGetUniformLocation(a0, a1);
    }

    public static String lookupKey(String a0) {
        return System.getProperty(a0);
    }

    public static String lower(String a0) {
        return a0.toLowerCase();
    }

    public static String lowerCase(String a0) {
        return a0.toLowerCase();
    }

    public static StringBuilder m(StringBuilder a0, String a1) {
        return a0.append(a1);
    }

    public static <K, V> HashMap<K, V> makeMap() {
        return Maps.newHashMap();
    }

    public static void mapClear(Map a0) {
        a0.clear();
    }

    public static boolean mapContains(Map a0, Object a1) {
        return a0.containsKey(a1);
    }

    public static boolean mapContainsKey(Map a0, Object a1) {
        return a0.containsKey(a1);
    }

    public static <V> V mapGet(Map<?, V> a0, Object a1) {
        return a0.get(a1);
    }

    public static int mapHash(Map a0) {
        return a0.hashCode();
    }

    public static int mapHashCode(Map a0) {
        return a0.hashCode();
    }

    public static boolean mapIsEmpty(Map a0) {
        return a0.isEmpty();
    }

    public static <K> Set<K> mapKeySet(Map<K, ?> a0) {
        return a0.keySet();
    }

    public static Object mapPut(Map a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static void mapPutAll(Map a0, Map a1) {
        a0.putAll(a1);
    }

    public static Object mapRemove(Map a0, Object a1) {
        return a0.remove(a1);
    }

    public static int mapSize(Map a0) {
        return a0.size();
    }

    public static <V> Collection<V> mapValues(Map<?, V> a0) {
        return a0.values();
    }

    public static boolean mapsEqual(Map a0, Map a1) {
        return a0.equals(a1);
    }

    public static ByteBuf markReaderIndex(ByteBuf a0) {
        return a0.markReaderIndex();
    }

    public static ByteBuf markWriterIndex(ByteBuf a0) {
        return a0.markWriterIndex();
    }

    public static Matcher matcher(Pattern a0, CharSequence a1) {
        return a0.matcher(a1);
    }

    public static boolean matches(String a0, String a1) {
        return a0.matches(a1);
    }

    public static boolean matches(Matcher a0) {
        return a0.matches();
    }

    public static boolean matchesExactly(String a0, String a1) {
        return a0.equals(a1);
    }

    public static boolean matchesFilter(String a0, String a1) {
        return a0.startsWith(a1);
    }

    public static boolean matchesHost(String a0, String a1) {
        return a0.equalsIgnoreCase(a1);
    }

    public static boolean matchesKeyword(String a0, String a1) {
        return a0.endsWith(a1);
    }

    public static boolean matchesName(String a0, String a1) {
        return a0.equalsIgnoreCase(a1);
    }

    public static boolean matchesPrefix(String a0, String a1) {
        return a0.startsWith(a1);
    }

    public static double max(double a0, double a1) {
        return Math.max(a0, a1);
    }

    public static float max(float a0, float a1) {
        return Math.max(a0, a1);
    }

    public static int max(int a0, int a1) {
        return Math.max(a0, a1);
    }

    public static int maxCapacity(ByteBuf a0) {
        return a0.maxCapacity();
    }

    public static float maxFloat(float a0, float a1) {
        return Math.max(a0, a1);
    }

    public static int maxInt(int a0, int a1) {
        return Math.max(a0, a1);
    }

    public static long maxLong(long a0, long a1) {
        return Math.max(a0, a1);
    }

    public static long maxMemory(Runtime a0) {
        return a0.maxMemory();
    }

    public static int maxMemoryMb(Runtime a0) {
        return (int) (a0.maxMemory() / 1048576L);
    }

    public static float maxOf(float a0, float a1) {
        return Math.max(a0, a1);
    }

    public static int maxWritableBytes(ByteBuf a0) {
        return a0.maxWritableBytes();
    }

    public static Set<Map.Entry<String, JsonElement>> membersOf(JsonObject a0) {
        return a0.entrySet();
    }

    public static long memoryAddress(ByteBuf a0) {
        return a0.memoryAddress();
    }

    public static String messageOf(Throwable a0) {
        return a0.getMessage();
    }

    public static double min(double a0, double a1) {
        return Math.min(a0, a1);
    }

    public static int min(int a0, int a1) {
        return Math.min(a0, a1);
    }

    public static float minFloat(float a0, float a1) {
        return Math.min(a0, a1);
    }

    public static int minInt(int a0, int a1) {
        return Math.min(a0, a1);
    }

    public static float minOf(float a0, float a1) {
        return Math.min(a0, a1);
    }

    public static int minOf(int a0, int a1) {
        return Math.min(a0, a1);
    }

    public static boolean mkdir(File a0) {
        return a0.mkdir();
    }

    public static boolean mkdirs(File a0) {
        return a0.mkdirs();
    }

    public static long mostBits(UUID a0) {
        return a0.getMostSignificantBits();
    }

    public static long mostSigBits(UUID a0) {
        return a0.getMostSignificantBits();
    }

    public static int mouseX() {
        return Mouse.getDX();
    }

    public static int mouseY() {
        return Mouse.getDY();
    }

    public static <K, V> Collection<Map.Entry<K, V>> multimapEntries(Multimap<K, V> a0) {
        return a0.entries();
    }

    public static <K, V> Collection<V> multimapGet(Multimap<K, V> a0, K a1) {
        return a0.get(a1);
    }

    public static boolean multimapIsEmpty(Multimap a0) {
        return a0.isEmpty();
    }

    public static boolean multimapPut(Multimap a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static boolean multimapRemove(Multimap a0, Object a1, Object a2) {
        return a0.remove(a1, a2);
    }

    public static Vector3f addVector3(Vector3f a0, Vector3f a1, Vector3f a2) {
        return Vector3f.add(a0, a1, a2);
    }

    public static boolean n(Object a0, Object a1) {
        return a0.equals(a1);
    }

    public static boolean nameMatches(String a0, String a1) {
        return a0.endsWith(a1);
    }

    public static String nameOf(Class a0) {
        return a0.getName();
    }

    public static <K> Set<K> namesOf(Map<K, ?> a0) {
        return a0.keySet();
    }

    public static long nanoTime() {
        return System.nanoTime();
    }

    public static ByteOrder nativeOrder() {
        return ByteOrder.nativeOrder();
    }

    public static String nd(String a0) {
        return a0.trim();
    }

    public static Object newArray(Class a0, int a1) {
        return Array.newInstance(a0, a1);
    }

    public static <E> ArrayList<E> newArrayList() {
        return Lists.newArrayList();
    }

    public static <E> ArrayList<E> newArrayList(int a0) {
        return Lists.newArrayListWithCapacity(a0);
    }

    public static <E> ArrayList<E> newArrayListEmpty() {
        return Lists.newArrayList();
    }

    public static <K, V> HashBiMap<K, V> newBiMap() {
        return HashBiMap.create();
    }

    public static ByteBuf newBuffer() {
        return Unpooled.buffer();
    }

    public static String newBuilder(String a0) {
        return String.valueOf(a0);
    }

    public static CacheBuilder<Object, Object> newCacheBuilder() {
        return CacheBuilder.newBuilder();
    }

    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }

    public static <E> HashSet<E> newClassSet() {
        return Sets.newHashSet();
    }

    public static <E> ArrayDeque<E> newDeque() {
        return Queues.newArrayDeque();
    }

    public static <K extends Enum<K>, V> EnumMap<K, V> newEnumMap(Class<K> a0) {
        return Maps.newEnumMap(a0);
    }

    public static <E> Set<E> newFlagSet() {
        return Collections.emptySet();
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return Maps.newHashMap();
    }

    public static <E> HashSet<E> newHashSet() {
        return Sets.newHashSet();
    }

    public static <E> HashSet<E> newHashSet(E... a0) {
        return Sets.newHashSet(a0);
    }

    public static <E> HashSet<E> newHashSet(int a0) {
        return Sets.newHashSetWithExpectedSize(a0);
    }

    public static Object newInstance(Class a0) throws InstantiationException, IllegalAccessException {
        return a0.newInstance();
    }

    public static Object newInstance(Constructor a0, Object[] a1) throws InstantiationException, IllegalAccessException, InvocationTargetException {
        return a0.newInstance(a1);
    }

    public static <E> ArrayList<E> newItemList() {
        return Lists.newArrayList();
    }

    public static <K, V> LinkedHashMap<K, V> newLinkedHashMap() {
        return Maps.newLinkedHashMap();
    }

    public static <E> LinkedList<E> newLinkedList() {
        return Lists.newLinkedList();
    }

    public static <E> ArrayList<E> newList() {
        return Lists.newArrayList();
    }

    public static <E> ArrayList<E> newListOf(Iterable<? extends E> a0) {
        return Lists.newArrayList(a0);
    }

    public static <K, V> HashMap<K, V> newMap() {
        return Maps.newHashMap();
    }

    public static HashMultimap newMultimap() {
        return HashMultimap.create();
    }

    public static <E> ArrayList<E> newNestedList(int a0) {
        return Lists.newArrayListWithCapacity(a0);
    }

    public static <E> LinkedList<E> newPosList() {
        return Lists.newLinkedList();
    }

    public static <E> ArrayDeque<E> newQueue() {
        return Queues.newArrayDeque();
    }

    public static UUID newRandomId() {
        return UUID.randomUUID();
    }

    public static InputStreamReader newReader(InputStream a0, Charset a1) {
        return new InputStreamReader(a0, a1);
    }

    public static BufferedReader newReader(File a0, Charset a1) throws FileNotFoundException {
        return Files.newReader(a0, a1);
    }

    public static <E> HashSet<E> newSet() {
        return Sets.newHashSet();
    }

    public static <E> Set<E> newSetFromMap(Map<E, Boolean> a0) {
        return Collections.newSetFromMap(a0);
    }

    public static <E> HashSet<E> newSetOf(E... a0) {
        return Sets.newHashSet(a0);
    }

    public static <E> HashSet<E> newSetOf(Iterable<? extends E> a0) {
        return Sets.newHashSet(a0);
    }

    public static HashFunction newSha1() {
        return Hashing.sha1();
    }

    public static <E> ArrayList<E> newStringList() {
        return Lists.newArrayList();
    }

    public static <K, V> HashMap<K, V> newStringMap() {
        return Maps.newHashMap();
    }

    public static ToStringBuilder newToStringBuilder(Object a0) {
        return new ToStringBuilder(a0);
    }

    public static BufferedWriter newWriter(File a0, Charset a1) throws FileNotFoundException {
        return Files.newWriter(a0, a1);
    }

    public static <E> E next(Iterator<E> a0) {
        return a0.next();
    }

    public static boolean nextBoolean(Random a0) {
        return a0.nextBoolean();
    }

    public static int nextClearBit(BitSet a0, int a1) {
        return a0.nextClearBit(a1);
    }

    public static double nextDouble() {
        return Math.random();
    }

    public static double nextDouble(Random a0) {
        return a0.nextDouble();
    }

    public static <E> E nextElement(Enumeration<E> a0) {
        return a0.nextElement();
    }

    public static <E> E nextElement(Iterator<E> a0) {
        return a0.next();
    }

    public static <E> E nextEntry(Iterator<E> a0) {
        return a0.next();
    }

    public static float nextFloat(Random a0) {
        return a0.nextFloat();
    }

    public static float nextFraction(Random a0) {
        return a0.nextFloat();
    }

    public static double nextGaussian(Random a0) {
        return a0.nextGaussian();
    }

    public static int nextInt(Random a0) {
        return a0.nextInt();
    }

    public static int nextInt(Random a0, int a1) {
        return a0.nextInt(a1);
    }

    public static int nextIntBound(Random a0, int a1) {
        return a0.nextInt(a1);
    }

    public static <E> E nextItem(Iterator<E> a0) {
        return a0.next();
    }

    public static boolean nextKeyboardEvent() {
        return Keyboard.next();
    }

    public static long nextLong(Random a0) {
        return a0.nextLong();
    }

    public static boolean nextMouseEvent() {
        return Mouse.next();
    }

    public static <E> E nextOf(Iterator<E> a0) {
        return a0.next();
    }

    public static String nextString(JsonReader a0) throws IOException {
        return a0.nextString();
    }

    public static String nextToken(StringTokenizer a0) {
        return a0.nextToken();
    }

    public static int nf(String a0, String a1) {
        return a0.indexOf(a1);
    }

    public static ByteBuffer nioBuffer(ByteBuf a0) {
        return a0.nioBuffer();
    }

    public static ByteBuffer nioBuffer(ByteBuf a0, int a1, int a2) {
        return a0.nioBuffer(a1, a2);
    }

    public static int nioBufferCount(ByteBuf a0) {
        return a0.nioBufferCount();
    }

    public static ByteBuffer[] nioBuffers(ByteBuf a0) {
        return a0.nioBuffers();
    }

    public static ByteBuffer[] nioBuffers(ByteBuf a0, int a1, int a2) {
        return a0.nioBuffers(a1, a2);
    }

    public static boolean no(String a0, String a1) {
        return a0.startsWith(a1);
    }

    public static String nonNull(String a0) {
        return String.valueOf(a0);
    }

    public static void normal(float a0, float a1, float a2) {
        GL11.glNormal3f(a0, a1, a2);
    }

    public static void normal3f(float a0, float a1, float a2) {
        GL11.glNormal3f(a0, a1, a2);
    }

    public static void normalPointer(int a0, int a1, ByteBuffer a2) {
        GL11.glNormalPointer(a0, a1, a2);
    }

    public static String normalize(String a0) {
        return a0.trim();
    }

    public static float normalizeAngle(float a0) {
        return Math.abs(a0);
    }

    public static String normalizeCase(String a0) {
        return a0.toLowerCase();
    }

    public static int normalizeCount(Runtime a0) {
        return a0.availableProcessors();
    }

    public static String normalizeKey(String a0) {
        return a0.toLowerCase();
    }

    public static String normalizeName(String a0) {
        return String.valueOf(a0);
    }

    public static String normalizePath(String a0) {
        return a0.toLowerCase();
    }

    public static String normalizeSpace(String a0) {
        return StringUtils.normalizeSpace(a0);
    }

    public static String normalizeString(String a0) {
        return a0.toLowerCase();
    }

    public static String normalizeText(String a0) {
        return a0.trim();
    }

    public static String normalizeVersion(String a0) {
        return a0.trim();
    }

    public static <T> Predicate<T> notNull() {
        return Predicates.notNull();
    }

    public static void notifyAllOn(Object a0) {
        a0.notifyAll();
    }

    public static void notifyProfileFound(ProfileLookupCallback a0, GameProfile a1) {
        a0.onProfileLookupSucceeded(a1);
    }

    public static void notifySucceeded(ProfileLookupCallback a0, GameProfile a1) {
        a0.onProfileLookupSucceeded(a1);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String nullToEmpty(String a0) {
        return String.valueOf(a0);
    }

    public static Integer numberText(int a0) {
        return Integer.valueOf(a0);
    }

    public static Integer numeral(int a0) {
        return Integer.valueOf(a0);
    }

    public static boolean objectEquals(Object a0, Object a1) {
        return a0.equals(a1);
    }

    public static boolean objectsEqual(Object a0, Object a1) {
        return com.google.common.base.Objects.equal(a0, a1);
    }

    public static String oc(String a0, int a1) {
        return a0.substring(a1);
    }

    public static String od(String a0, int a1, int a2) {
        return a0.substring(a1, a2);
    }

    public static int oe(String a0) {
        return a0.length();
    }

    public static ThreadLocalRandom offsetRandom() {
        return ThreadLocalRandom.current();
    }

    public static Vector offsetVector3(Vector3f a0, float a1) {
        return a0.scale(a1);
    }

    public static boolean og(List a0, Object a1) {
        return a0.add(a1);
    }

    public static Splitter omitEmptyStrings(Splitter a0) {
        return a0.omitEmptyStrings();
    }

    public static URLConnection openConnection(URL a0) throws IOException {
        return a0.openConnection();
    }

    public static Process openFile(Runtime a0, String a1) throws IOException {
        return a0.exec(a1);
    }

    public static byte[] openStream(File a0) throws IOException {
        return Files.toByteArray(a0);
    }

    public static Process openWithArgs(Runtime a0, String[] a1) throws IOException {
        return a0.exec(a1);
    }

    public static <T> T orDefault(T a0, T a1) {
        return com.google.common.base.Objects.firstNonNull(a0, a1);
    }

    public static String orEmpty(String a0) {
        return String.valueOf(a0);
    }

    public static ByteOrder order(ByteBuf a0) {
        return a0.order();
    }

    public static ByteBuf order(ByteBuf a0, ByteOrder a1) {
        return a0.order(a1);
    }

    public static ByteBuffer order(ByteBuffer a0, ByteOrder a1) {
        return a0.order(a1);
    }

    public static <T> Ordering<T> orderingFrom(Comparator<T> a0) {
        return Ordering.from(a0);
    }

    public static int packUv(float a0) {
        return Float.floatToRawIntBits(a0);
    }

    public static String parse(String a0) {
        return IDN.toASCII(a0);
    }

    public static JsonElement parse(JsonParser a0, Reader a1) {
        return a0.parse(a1);
    }

    public static JsonElement parse(JsonParser a0, String a1) {
        return a0.parse(a1);
    }

    public static boolean parseBoolean(String a0) {
        return Boolean.parseBoolean(a0);
    }

    public static byte parseByte(String a0) {
        return Byte.parseByte(a0);
    }

    public static Date parseDate(SimpleDateFormat a0, String a1) throws ParseException {
        return a0.parse(a1);
    }

    public static double parseDouble(String a0) {
        return Double.parseDouble(a0);
    }

    public static float parseFloat(String a0) {
        return Float.parseFloat(a0);
    }

    public static Float parseFloatOrNull(String a0) {
        return Floats.tryParse(a0);
    }

    public static UUID parseId(String a0) {
        return UUID.fromString(a0);
    }

    public static int parseInt(String a0) {
        return Integer.parseInt(a0);
    }

    public static int parseInt(String a0, int a1) {
        return Integer.parseInt(a0, a1);
    }

    public static JsonElement parseJson(JsonParser a0, String a1) {
        return a0.parse(a1);
    }

    public static long parseLong(String a0) {
        return Long.parseLong(a0);
    }

    public static int parseRadix(String a0, int a1) {
        return Integer.parseInt(a0, a1);
    }

    public static JsonElement parseReader(JsonParser a0, Reader a1) {
        return a0.parse(a1);
    }

    public static short parseShort(String a0) {
        return Short.parseShort(a0);
    }

    public static JsonElement parseText(JsonParser a0, String a1) {
        return a0.parse(a1);
    }

    public static UUID parseUuid(String a0) {
        return UUID.fromString(a0);
    }

    public static ChannelFuture passThrough(ChannelHandlerContext a0) {
        return a0.close();
    }

    public static String pathOf(File a0) {
        return a0.getAbsolutePath();
    }

    public static JsonToken peekToken(JsonReader a0) throws IOException {
        return a0.peek();
    }

    public static void perspective(float a0, float a1, float a2, float a3) {
        GLU.gluPerspective(a0, a1, a2, a3);
    }

    public static ChannelPipeline pipeline(Channel a0) {
        return a0.pipeline();
    }

    public static void pixelStorei(int a0, int a1) {
        GL11.glPixelStorei(a0, a1);
    }

    public static String playerNames(List a0) {
        return a0.toString();
    }

    public static <E> E poll(Queue<E> a0) {
        return a0.poll();
    }

    public static void pollInput() {
        Mouse.poll();
    }

    public static <E> E pop(Stack<E> a0) {
        return a0.pop();
    }

    public static void popGl() {
        GL11.glPopMatrix();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    public static IntBuffer position(IntBuffer a0, int a1) {
        return a0.position(a1);
    }

    public static double pow(double a0, double a1) {
        return Math.pow(a0, a1);
    }

    public static boolean predicateApply(Predicate a0, Object a1) {
        return a0.apply(a1);
    }

    public static boolean predicateMatches(Predicate a0, Object a1) {
        return a0.apply(a1);
    }

    public static String prefix(String a0) {
        return String.valueOf(a0);
    }

    public static String prefixOf(String a0) {
        return String.valueOf(a0);
    }

    public static void print(PrintStream a0, String a1) {
        a0.print(a1);
    }

    public static void printBoundsError(Throwable a0) {
        a0.printStackTrace();
    }

    public static void printError(Throwable a0) {
        a0.printStackTrace();
    }

    public static void printLine(PrintStream a0, String a1) {
        a0.println(a1);
    }

    public static void printStackTrace(Throwable a0) {
        a0.printStackTrace();
    }

    public static void printStackTrace(Throwable a0, PrintWriter a1) {
        a0.printStackTrace(a1);
    }

    public static void printThrowable(Throwable a0) {
        a0.printStackTrace();
    }

    public static void println(PrintStream a0, String a1) {
        a0.println(a1);
    }

    public static UUID profileId(GameProfile a0) {
        return a0.getId();
    }

    public static String profileName(GameProfile a0) {
        return a0.getName();
    }

    public static int propertiesSize(Properties a0) {
        return a0.size();
    }

    public static String property(Properties a0, String a1) {
        return a0.getProperty(a1);
    }

    public static Set<Object> propertyKeys(Properties a0) {
        return a0.keySet();
    }

    public static Set<Object> propertyNames(Properties a0) {
        return a0.keySet();
    }

    public static void push(Deque a0, Object a1) {
        a0.push(a1);
    }

    public static Object push(Stack a0, Object a1) {
        return a0.push(a1);
    }

    public static void pushGl() {
        GL11.glPushMatrix();
    }

    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void pushViewState() {
        GL11.glPushMatrix();
    }

    public static IntBuffer put(IntBuffer a0, int[] a1, int a2, int a3) {
        return a0.put(a1, a2, a3);
    }

    public static Object put(Map a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static void putAll(Map a0, Map a1) {
        a0.putAll(a1);
    }

    public static boolean putAllProperties(PropertyMap a0, Multimap a1) {
        return a0.putAll(a1);
    }

    public static Object putAt(List a0, int a1, Object a2) {
        return a0.set(a1, a2);
    }

    public static ByteBuffer putByteAt(ByteBuffer a0, int a1, byte a2) {
        return a0.put(a1, a2);
    }

    public static ByteBuffer putBytes(ByteBuffer a0, byte[] a1) {
        return a0.put(a1);
    }

    public static ByteBuffer putBytes(ByteBuffer a0, ByteBuffer a1) {
        return a0.put(a1);
    }

    public static boolean putEntry(Multimap a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static Object putEntry(Map a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static FloatBuffer putFloat(FloatBuffer a0, float a1) {
        return a0.put(a1);
    }

    public static ByteBuffer putFloatAt(ByteBuffer a0, int a1, float a2) {
        return a0.putFloat(a1, a2);
    }

    public static Object putInMap(Map a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static ByteBuffer putInt(ByteBuffer a0, int a1) {
        return a0.putInt(a1);
    }

    public static ByteBuffer putIntAt(ByteBuffer a0, int a1, int a2) {
        return a0.putInt(a1, a2);
    }

    public static IntBuffer putIntBuffer(IntBuffer a0, IntBuffer a1) {
        return a0.put(a1);
    }

    public static IntBuffer putInts(IntBuffer a0, int[] a1) {
        return a0.put(a1);
    }

    public static IntBuffer putInts(IntBuffer a0, int[] a1, int a2, int a3) {
        return a0.put(a1, a2, a3);
    }

    public static boolean putModifier(Multimap a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static Object putProp(Properties a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static ByteBuffer putShortAt(ByteBuffer a0, int a1, short a2) {
        return a0.putShort(a1, a2);
    }

    public static Object putValue(Map a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static String[] qh(String a0, String a1) {
        return a0.split(a1);
    }

    public static String qo(String a0) {
        return IDN.toASCII(a0);
    }

    public static int queryEnabledCore(int a0) {
        return GL20.glCreateShader(a0);
    }

    public static int queryEnabledLegacy(int a0) {
        return ARBShaderObjects.glCreateShaderObjectARB(a0);
    }

    public static String queryString(int a0) {
        return GL11.glGetString(a0);
    }

    public static boolean queueAdd(Queue a0, Object a1) {
        return a0.add(a1);
    }

    public static <E> E queuePoll(Queue<E> a0) {
        return a0.poll();
    }

    public static String quoteName(String a0) {
        return Pattern.quote(a0);
    }

    public static double random() {
        return Math.random();
    }

    public static double randomBetween(ThreadLocalRandom a0, double a1, double a2) {
        return a0.nextDouble(a1, a2);
    }

    public static boolean randomChance(Random a0) {
        return a0.nextBoolean();
    }

    public static double randomDouble() {
        return Math.random();
    }

    public static float randomFloat(Random a0) {
        return a0.nextFloat();
    }

    public static int randomInRange(int a0, int a1) {
        return Math.max(a0, a1);
    }

    public static int randomInRange(ThreadLocalRandom a0, int a1, int a2) {
        return a0.nextInt(a1, a2);
    }

    public static int randomInt(Random a0, int a1) {
        return a0.nextInt(a1);
    }

    public static double randomJitter(Random a0) {
        return a0.nextDouble();
    }

    public static double randomOffset(ThreadLocalRandom a0, double a1, double a2) {
        return a0.nextDouble(a1, a2);
    }

    public static double randomSymmetric(Random a0) {
        return a0.nextGaussian();
    }

    public static int read(InputStream a0, byte[] a1, int a2, int a3) throws IOException {
        return a0.read(a1, a2, a3);
    }

    public static boolean readBoolean(ByteBuf a0) {
        return a0.readBoolean();
    }

    public static FloatBuffer readBuffer(FloatBuffer a0, float[] a1) {
        return a0.get(a1);
    }

    public static byte readByte(ByteBuf a0) {
        return a0.readByte();
    }

    public static byte readByte(DataInput a0) throws IOException {
        return a0.readByte();
    }

    public static int readByte(InputStream a0) throws IOException {
        return a0.read();
    }

    public static ByteBuf readBytes(ByteBuf a0, byte[] a1) {
        return a0.readBytes(a1);
    }

    public static ByteBuf readBytes(ByteBuf a0, byte[] a1, int a2, int a3) {
        return a0.readBytes(a1, a2, a3);
    }

    public static ByteBuf readBytes(ByteBuf a0, int a1) {
        return a0.readBytes(a1);
    }

    public static ByteBuf readBytes(ByteBuf a0, ByteBuf a1) {
        return a0.readBytes(a1);
    }

    public static ByteBuf readBytes(ByteBuf a0, ByteBuf a1, int a2) {
        return a0.readBytes(a1, a2);
    }

    public static ByteBuf readBytes(ByteBuf a0, ByteBuf a1, int a2, int a3) {
        return a0.readBytes(a1, a2, a3);
    }

    public static ByteBuf readBytes(ByteBuf a0, OutputStream a1, int a2) throws IOException {
        return a0.readBytes(a1, a2);
    }

    public static ByteBuf readBytes(ByteBuf a0, ByteBuffer a1) {
        return a0.readBytes(a1);
    }

    public static int readBytes(ByteBuf a0, GatheringByteChannel a1, int a2) throws IOException {
        return a0.readBytes(a1, a2);
    }

    public static int readBytes(InputStream a0, byte[] a1) throws IOException {
        return a0.read(a1);
    }

    public static ByteBuf readBytesInto(ByteBuf a0, byte[] a1, int a2, int a3) {
        return a0.readBytes(a1, a2, a3);
    }

    public static char readChar(ByteBuf a0) {
        return a0.readChar();
    }

    public static double readDouble(ByteBuf a0) {
        return a0.readDouble();
    }

    public static String readFileToString(File a0) throws IOException {
        return FileUtils.readFileToString(a0);
    }

    public static float readFloat(ByteBuf a0) {
        return a0.readFloat();
    }

    public static float readFloat(DataInput a0) throws IOException {
        return a0.readFloat();
    }

    public static void readFloatCore(int a0, FloatBuffer a1) {
        GL20.glUniform3(a0, a1);
    }

    public static void readFloatLegacy(int a0, FloatBuffer a1) {
        ARBShaderObjects.glUniform3ARB(a0, a1);
    }

    public static FloatBuffer readFloats(FloatBuffer a0, float[] a1) {
        return a0.get(a1);
    }

    public static void readFully(InputStream a0, byte[] a1) throws IOException {
        IOUtils.readFully(a0, a1);
    }

    public static BufferedImage readImage(File a0) throws IOException {
        return ImageIO.read(a0);
    }

    public static BufferedImage readImage(InputStream a0) throws IOException {
        return ImageIO.read(a0);
    }

    public static BufferedImage readImageIO(InputStream a0) throws IOException {
        return ImageIO.read(a0);
    }

    public static int readInt(ByteBuf a0) {
        return a0.readInt();
    }

    public static int readInt(DataInput a0) throws IOException {
        return a0.readInt();
    }

    public static void readIntCore(int a0, IntBuffer a1) {
        GL20.glUniform4(a0, a1);
    }

    public static void readIntLegacy(int a0, IntBuffer a1) {
        ARBShaderObjects.glUniform4ARB(a0, a1);
    }

    public static String readLine(BufferedReader a0) throws IOException {
        return a0.readLine();
    }

    public static List<String> readLines(InputStream a0, Charset a1) throws IOException {
        return IOUtils.readLines(a0, a1);
    }

    public static Lock readLockOf(ReadWriteLock a0) {
        return a0.readLock();
    }

    public static long readLong(ByteBuf a0) {
        return a0.readLong();
    }

    public static int readMedium(ByteBuf a0) {
        return a0.readMedium();
    }

    public static int[] readPixels(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        return a0.getRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static int[] readRgb(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        return a0.getRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static short readShort(ByteBuf a0) {
        return a0.readShort();
    }

    public static short readShort(DataInput a0) throws IOException {
        return a0.readShort();
    }

    public static ByteBuf readSlice(ByteBuf a0, int a1) {
        return a0.readSlice(a1);
    }

    public static String readString(DataInput a0) throws IOException {
        return a0.readUTF();
    }

    public static String readUTF(DataInput a0) throws IOException {
        return a0.readUTF();
    }

    public static short readUnsignedByte(ByteBuf a0) {
        return a0.readUnsignedByte();
    }

    public static long readUnsignedInt(ByteBuf a0) {
        return a0.readUnsignedInt();
    }

    public static int readUnsignedMedium(ByteBuf a0) {
        return a0.readUnsignedMedium();
    }

    public static int readUnsignedShort(ByteBuf a0) {
        return a0.readUnsignedShort();
    }

    public static int readableBytes(ByteBuf a0) {
        return a0.readableBytes();
    }

    public static int readableCount(ByteBuf a0) {
        return a0.readableBytes();
    }

    public static int readerIndex(ByteBuf a0) {
        return a0.readerIndex();
    }

    public static ByteBuf readerIndex(ByteBuf a0, int a1) {
        return a0.readerIndex(a1);
    }

    public static void receive(DatagramSocket a0, DatagramPacket a1) throws IOException {
        a0.receive(a1);
    }

    public static int redOf(Color a0) {
        return a0.getRed();
    }

    public static int refCnt(ByteBuf a0) {
        return a0.refCnt();
    }

    public static Object registerStatistic(Map a0, Object a1, Object a2) {
        return a0.put(a1, a2);
    }

    public static GsonBuilder registerTypeAdapter(GsonBuilder a0, Type a1, Object a2) {
        return a0.registerTypeAdapter(a1, a2);
    }

    public static GsonBuilder registerTypeAdapterFactory(GsonBuilder a0, TypeAdapterFactory a1) {
        return a0.registerTypeAdapterFactory(a1);
    }

    public static GsonBuilder registerTypeHierarchyAdapter(GsonBuilder a0, Class a1, Object a2) {
        return a0.registerTypeHierarchyAdapter(a1, a2);
    }

    public static URI relativize(URI a0, URI a1) {
        return a0.relativize(a1);
    }

    public static boolean release(ByteBuf a0) {
        return a0.release();
    }

    public static boolean release(ByteBuf a0, int a1) {
        return a0.release(a1);
    }

    public static boolean releaseBuffer(ByteBuf a0) {
        return a0.release();
    }

    public static int remaining(Buffer a0) {
        return a0.remaining();
    }

    public static SocketAddress remoteAddress(Channel a0) {
        return a0.remoteAddress();
    }

    public static boolean remove(Collection a0, Object a1) {
        return a0.remove(a1);
    }

    public static void remove(Iterator a0) {
        a0.remove();
    }

    public static <E> E remove(List<E> a0, int a1) {
        return a0.remove(a1);
    }

    public static Object remove(Map a0, Object a1) {
        return a0.remove(a1);
    }

    public static boolean removeAll(Collection a0, Collection a1) {
        return a0.removeAll(a1);
    }

    public static boolean removeAllFrom(Collection a0, Collection a1) {
        return a0.removeAll(a1);
    }

    public static <E> E removeAt(List<E> a0, int a1) {
        return a0.remove(a1);
    }

    public static void removeCurrent(Iterator a0) {
        a0.remove();
    }

    public static Object removeEntry(Map a0, Object a1) {
        return a0.remove(a1);
    }

    public static boolean removeFromSet(Collection a0, Object a1) {
        return a0.remove(a1);
    }

    public static ChannelHandler removeHandler(ChannelPipeline a0, String a1) {
        return a0.remove(a1);
    }

    public static boolean removeItem(Collection a0, Object a1) {
        return a0.remove(a1);
    }

    public static Object removeKey(Map a0, Object a1) {
        return a0.remove(a1);
    }

    public static boolean renameTo(File a0, File a1) {
        return a0.renameTo(a1);
    }

    public static String replace(String a0, char a1, char a2) {
        return a0.replace(a1, a2);
    }

    public static String replace(String a0, String a1, String a2) {
        return a0.replace(a1, a2);
    }

    public static String replaceAll(Matcher a0, String a1) {
        return a0.replaceAll(a1);
    }

    public static String replaceAll(String a0, String a1, String a2) {
        return a0.replaceAll(a1, a2);
    }

    public static String replaceText(String a0, CharSequence a1, CharSequence a2) {
        return a0.replace(a1, a2);
    }

    public static void reportError(Throwable a0) {
        a0.printStackTrace();
    }

    public static void reportException(Throwable a0) {
        a0.printStackTrace();
    }

    public static void require(boolean a0, String a1, Object[] a2) {
        Validate.validState(a0, a1, a2);
    }

    public static void requireBetween(long a0, long a1, long a2, String a3) {
        Validate.inclusiveBetween(a0, a1, a2, a3);
    }

    public static <T> T requireNonNull(T a0) {
        return java.util.Objects.requireNonNull(a0);
    }

    public static <T extends CharSequence> T requireNotEmpty(T a0, String a1) {
        return Validate.notEmpty(a0, a1);
    }

    public static <T> T requireNotNull(T a0) {
        return Validate.notNull(a0);
    }

    public static void reset(Deflater a0) {
        a0.reset();
    }

    public static void resetPixelFormat() throws LWJGLException {
        Display.create();
    }

    public static ByteBuf resetReaderIndex(ByteBuf a0) {
        return a0.resetReaderIndex();
    }

    public static ByteBuf resetWriterIndex(ByteBuf a0) {
        return a0.resetWriterIndex();
    }

    public static InetAddress resolveHost(String a0) throws UnknownHostException {
        return InetAddress.getByName(a0);
    }

    public static int resolveIndex(int a0, CharSequence a1) {
        return GL20.glGetUniformLocation(a0, a1);
    }

    public static int result(ComparisonChain a0) {
        return a0.result();
    }

    public static ByteBuf retain(ByteBuf a0) {
        return a0.retain();
    }

    public static ByteBuf retain(ByteBuf a0, int a1) {
        return a0.retain(a1);
    }

    public static boolean retainAll(Collection a0, Collection a1) {
        return a0.retainAll(a1);
    }

    public static RuntimeException rethrow(Throwable a0) {
        return Throwables.propagate(a0);
    }

    public static <T> List<T> reverse(List<T> a0) {
        return Lists.reverse(a0);
    }

    public static <T> List<T> reverseView(List<T> a0) {
        return Lists.reverse(a0);
    }

    public static IntBuffer rewind(IntBuffer a0) {
        return a0.rewind();
    }

    public static ByteBuffer rewindBytes(ByteBuffer a0) {
        return a0.rewind();
    }

    public static IntBuffer rewindInts(IntBuffer a0) {
        return a0.rewind();
    }

    public static Object rightOf(Pair a0) {
        return a0.getRight();
    }

    public static void rm(Collection a0) {
        a0.clear();
    }

    public static String romanNumeral(String a0) {
        return a0.toUpperCase();
    }

    public static Throwable rootCause(Throwable a0) {
        return ExceptionUtils.getRootCause(a0);
    }

    public static void rotate(double a0, double a1, double a2, double a3) {
        GL11.glRotated(a0, a1, a2, a3);
    }

    public static Matrix4f rotateMatrix(float a0, Vector3f a1, Matrix4f a2, Matrix4f a3) {
        return Matrix4f.rotate(a0, a1, a2, a3);
    }

    public static void rotated(double a0, double a1, double a2, double a3) {
        GL11.glRotated(a0, a1, a2, a3);
    }

    public static void rotatef(float a0, float a1, float a2, float a3) {
        GL11.glRotatef(a0, a1, a2, a3);
    }

    public static long round(double a0) {
        return Math.round(a0);
    }

    public static int round(float a0) {
        return Math.round(a0);
    }

    public static Runtime runtime() {
        return Runtime.getRuntime();
    }

    public static String s(CharSequence a0) {
        return a0.toString();
    }

    public static boolean sameBlock(Object a0, Object a1) {
        return a0.equals(a1);
    }

    public static boolean sameKey(String a0, Object a1) {
        return a0.equals(a1);
    }

    public static boolean sameText(String a0, Object a1) {
        return a0.equals(a1);
    }

    public static String sanitizeName(String a0) {
        return a0.trim();
    }

    public static StringBuilder sbAppend(StringBuilder a0, String a1) {
        return a0.append(a1);
    }

    public static String sbToString(CharSequence a0) {
        return a0.toString();
    }

    public static void scale(float a0, float a1, float a2) {
        GL11.glScalef(a0, a1, a2);
    }

    public static double scaleNoise(double a0) {
        return Math.abs(a0);
    }

    public static int scaleValue(int a0, int a1) {
        return Math.min(a0, a1);
    }

    public static Vector scaleVector(Vector3f a0, float a1) {
        return a0.scale(a1);
    }

    public static void scaled(double a0, double a1, double a2) {
        GL11.glScaled(a0, a1, a2);
    }

    public static void scalef(float a0, float a1, float a2) {
        GL11.glScalef(a0, a1, a2);
    }

    public static void scheduleAtFixedRate(Timer a0, TimerTask a1, long a2, long a3) {
        a0.scheduleAtFixedRate(a1, a2, a3);
    }

    public static void seedRandom(Random a0, long a1) {
        a0.setSeed(a1);
    }

    public static void send(DatagramSocket a0, DatagramPacket a1) throws IOException {
        a0.send(a1);
    }

    public static Object sendMessage(Map a0, Object a1) {
        return a0.remove(a1);
    }

    public static JsonElement serialize(JsonSerializationContext a0, Object a1) {
        return a0.serialize(a1);
    }

    public static JsonElement serializeWith(JsonSerializationContext a0, Object a1) {
        return a0.serialize(a1);
    }

    public static Object set(List a0, int a1, Object a2) {
        return a0.set(a1, a2);
    }

    public static void setAccessible(AccessibleObject a0, boolean a1) {
        a0.setAccessible(a1);
    }

    public static boolean setAdd(Set a0, Object a1) {
        return a0.add(a1);
    }

    public static boolean setAddAll(Set a0, Collection a1) {
        return a0.addAll(a1);
    }

    public static void setBit(BitSet a0, int a1) {
        a0.set(a1);
    }

    public static void setBit(BitSet a0, int a1, boolean a2) {
        a0.set(a1, a2);
    }

    public static void setBits(BitSet a0, int a1, int a2, boolean a3) {
        a0.set(a1, a2, a3);
    }

    public static void setBlend(boolean a0) {
        Keyboard.enableRepeatEvents(a0);
    }

    public static void setBlendColorFuncExt(int a0, int a1, int a2, int a3) {
        EXTBlendFuncSeparate.glBlendFuncSeparateEXT(a0, a1, a2, a3);
    }

    public static void setBlendColorFuncLegacy(int a0, int a1, int a2, int a3) {
        GL14.glBlendFuncSeparate(a0, a1, a2, a3);
    }

    public static void setBlendFuncBasic(int a0, int a1) {
        GL11.glBlendFunc(a0, a1);
    }

    public static ByteBuf setBoolean(ByteBuf a0, int a1, boolean a2) {
        return a0.setBoolean(a1, a2);
    }

    public static void setBufferDataUsageCore(int a0, ByteBuffer a1, int a2) {
        ARBBufferObject.glBufferDataARB(a0, a1, a2);
    }

    public static void setBufferDataUsageLegacy(int a0, ByteBuffer a1, int a2) {
        GL15.glBufferData(a0, a1, a2);
    }

    public static Buffer setBufferPosition(Buffer a0, int a1) {
        return a0.position(a1);
    }

    public static ByteBuf setByte(ByteBuf a0, int a1, int a2) {
        return a0.setByte(a1, a2);
    }

    public static ByteBuffer setByteLimit(ByteBuffer a0, int a1) {
        return a0.limit(a1);
    }

    public static ByteBuffer setBytePosition(ByteBuffer a0, int a1) {
        return a0.position(a1);
    }

    public static ByteBuf setBytes(ByteBuf a0, int a1, byte[] a2) {
        return a0.setBytes(a1, a2);
    }

    public static ByteBuf setBytes(ByteBuf a0, int a1, byte[] a2, int a3, int a4) {
        return a0.setBytes(a1, a2, a3, a4);
    }

    public static ByteBuf setBytes(ByteBuf a0, int a1, ByteBuf a2) {
        return a0.setBytes(a1, a2);
    }

    public static ByteBuf setBytes(ByteBuf a0, int a1, ByteBuf a2, int a3) {
        return a0.setBytes(a1, a2, a3);
    }

    public static ByteBuf setBytes(ByteBuf a0, int a1, ByteBuf a2, int a3, int a4) {
        return a0.setBytes(a1, a2, a3, a4);
    }

    public static int setBytes(ByteBuf a0, int a1, InputStream a2, int a3) throws IOException {
        return a0.setBytes(a1, a2, a3);
    }

    public static ByteBuf setBytes(ByteBuf a0, int a1, ByteBuffer a2) {
        return a0.setBytes(a1, a2);
    }

    public static int setBytes(ByteBuf a0, int a1, ScatteringByteChannel a2, int a3) throws IOException {
        return a0.setBytes(a1, a2, a3);
    }

    public static Bootstrap setChannel(Bootstrap a0, Class<? extends Channel> a1) {
        return a0.channel(a1);
    }

    public static boolean setChannelOption(ChannelConfig a0, ChannelOption a1, Object a2) {
        return a0.setOption(a1, a2);
    }

    public static ByteBuf setChar(ByteBuf a0, int a1, int a2) {
        return a0.setChar(a1, a2);
    }

    public static void setClear(Set a0) {
        a0.clear();
    }

    public static void setColor(double a0, double a1, double a2, double a3) {
        GL11.glColor4d(a0, a1, a2, a3);
    }

    public static void setColorMaskArb(int a0, int a1, int a2, int a3) {
        ARBFramebufferObject.glFramebufferRenderbuffer(a0, a1, a2, a3);
    }

    public static void setColorMaskCore(int a0, int a1, int a2, int a3) {
        GL30.glFramebufferRenderbuffer(a0, a1, a2, a3);
    }

    public static void setColorMaskExt(int a0, int a1, int a2, int a3) {
        EXTFramebufferObject.glFramebufferRenderbufferEXT(a0, a1, a2, a3);
    }

    public static void setColorPointer(int a0, int a1, int a2, long a3) {
        GL11.glColorPointer(a0, a1, a2, a3);
    }

    public static boolean setContains(Set a0, Object a1) {
        return a0.contains(a1);
    }

    public static void setContents(Clipboard a0, Transferable a1, ClipboardOwner a2) {
        a0.setContents(a1, a2);
    }

    public static void setCullFaceArb(int a0) {
        ARBMultitexture.glActiveTextureARB(a0);
    }

    public static void setCullFaceLegacy(int a0) {
        GL13.glActiveTexture(a0);
    }

    public static void setCursorPosition(int a0, int a1) {
        Mouse.setCursorPosition(a0, a1);
    }

    public static ThreadFactoryBuilder setDaemon(ThreadFactoryBuilder a0, boolean a1) {
        return a0.setDaemon(a1);
    }

    public static void setDaemon(Thread a0, boolean a1) {
        a0.setDaemon(a1);
    }

    public static PixelFormat setDepthBits(PixelFormat a0, int a1) {
        return a0.withDepthBits(a1);
    }

    public static void setDepthFuncArb(int a0) {
        ARBMultitexture.glClientActiveTextureARB(a0);
    }

    public static void setDepthFuncLegacy(int a0) {
        GL13.glClientActiveTexture(a0);
    }

    public static void setDisplayMode(DisplayMode a0) throws LWJGLException {
        Display.setDisplayMode(a0);
    }

    public static void setDoOutput(HttpURLConnection a0, boolean a1) {
        a0.setDoOutput(a1);
    }

    public static ByteBuf setDouble(ByteBuf a0, int a1, double a2) {
        return a0.setDouble(a1, a2);
    }

    public static Object setElement(List a0, int a1, Object a2) {
        return a0.set(a1, a2);
    }

    public static void setErr(PrintStream a0) {
        System.setErr(a0);
    }

    public static boolean setError(SettableFuture a0, Throwable a1) {
        return a0.setException(a1);
    }

    public static void setFieldValue(Field a0, Object a1, Object a2) throws IllegalAccessException {
        a0.set(a1, a2);
    }

    public static ByteBuf setFloat(ByteBuf a0, int a1, float a2) {
        return a0.setFloat(a1, a2);
    }

    public static void setFramebufferParamCore(int a0, int a1) {
        ARBShaderObjects.glUniform1iARB(a0, a1);
    }

    public static void setFramebufferParamLegacy(int a0, int a1) {
        GL20.glUniform1i(a0, a1);
    }

    public static void setGrabbed(boolean a0) {
        Mouse.setGrabbed(a0);
    }

    public static Bootstrap setGroup(Bootstrap a0, EventLoopGroup a1) {
        return a0.group(a1);
    }

    public static Bootstrap setHandler(Bootstrap a0, ChannelHandler a1) {
        return a0.handler(a1);
    }

    public static int setIcons(ByteBuffer[] a0) {
        return Display.setIcon(a0);
    }

    public static Matrix setIdentity(Matrix4f a0) {
        return a0.setIdentity();
    }

    public static ByteBuf setIndex(ByteBuf a0, int a1, int a2) {
        return a0.setIndex(a1, a2);
    }

    public static void setInput(Deflater a0, byte[] a1, int a2, int a3) {
        a0.setInput(a1, a2, a3);
    }

    public static ByteBuf setInt(ByteBuf a0, int a1, int a2) {
        return a0.setInt(a1, a2);
    }

    public static IntBuffer setIntAt(IntBuffer a0, int a1, int a2) {
        return a0.put(a1, a2);
    }

    public static IntBuffer setIntLimit(IntBuffer a0, int a1) {
        return a0.limit(a1);
    }

    public static void setIntPairCore(int a0, int a1) {
        ARBShaderObjects.glAttachObjectARB(a0, a1);
    }

    public static void setIntPairLegacy(int a0, int a1) {
        GL20.glAttachShader(a0, a1);
    }

    public static void setIntParamCore(int a0, IntBuffer a1) {
        ARBShaderObjects.glUniform1ARB(a0, a1);
    }

    public static void setIntParamLegacy(int a0, IntBuffer a1) {
        GL20.glUniform1(a0, a1);
    }

    public static IntBuffer setIntPosition(IntBuffer a0, int a1) {
        return a0.position(a1);
    }

    public static boolean setIsEmpty(Set a0) {
        return a0.isEmpty();
    }

    public static Iterator setIterator(Set a0) {
        return a0.iterator();
    }

    public static Iterator setIteratorOf(Collection a0) {
        return a0.iterator();
    }

    public static void setKeyRepeat(boolean a0) {
        Keyboard.enableRepeatEvents(a0);
    }

    public static void setLightmap(float a0) {
        GL11.glLineWidth(a0);
    }

    public static Buffer setLimit(Buffer a0, int a1) {
        return a0.limit(a1);
    }

    public static String setLoadedFileName(String a0) {
        return a0.toLowerCase();
    }

    public static AbstractBootstrap setLocalAddress(AbstractBootstrap a0, InetAddress a1, int a2) {
        return a0.localAddress(a1, a2);
    }

    public static AbstractBootstrap setLocalSocketAddress(AbstractBootstrap a0, SocketAddress a1) {
        return a0.localAddress(a1);
    }

    public static void setLogger(SoundSystemLogger a0) {
        SoundSystemConfig.setLogger(a0);
    }

    public static ByteBuf setLong(ByteBuf a0, int a1, long a2) {
        return a0.setLong(a1, a2);
    }

    public static void setMatrixNormalCore(int a0, boolean a1, FloatBuffer a2) {
        ARBShaderObjects.glUniformMatrix4ARB(a0, a1, a2);
    }

    public static void setMatrixNormalLegacy(int a0, boolean a1, FloatBuffer a2) {
        GL20.glUniformMatrix4(a0, a1, a2);
    }

    public static void setMatrixRowCore(int a0, boolean a1, FloatBuffer a2) {
        ARBShaderObjects.glUniformMatrix3ARB(a0, a1, a2);
    }

    public static void setMatrixRowLegacy(int a0, boolean a1, FloatBuffer a2) {
        GL20.glUniformMatrix3(a0, a1, a2);
    }

    public static void setMatrixTransposeCore(int a0, boolean a1, FloatBuffer a2) {
        ARBShaderObjects.glUniformMatrix2ARB(a0, a1, a2);
    }

    public static void setMatrixTransposeLegacy(int a0, boolean a1, FloatBuffer a2) {
        GL20.glUniformMatrix2(a0, a1, a2);
    }

    public static ByteBuf setMedium(ByteBuf a0, int a1, int a2) {
        return a0.setMedium(a1, a2);
    }

    public static void setMouseGrabbed(boolean a0) {
        Mouse.setGrabbed(a0);
    }

    public static ThreadFactoryBuilder setNameFormat(ThreadFactoryBuilder a0, String a1) {
        return a0.setNameFormat(a1);
    }

    public static void setNormal(float a0, float a1, float a2) {
        GL11.glNormal3f(a0, a1, a2);
    }

    public static <E> HashSet<E> setOf(E... a0) {
        return Sets.newHashSet(a0);
    }

    public static boolean setOption(ChannelConfig a0, ChannelOption a1, Object a2) {
        return a0.setOption(a1, a2);
    }

    public static void setOut(PrintStream a0) {
        System.setOut(a0);
    }

    public static void setPolygonOffsetArb(int a0, float a1, float a2) {
        ARBMultitexture.glMultiTexCoord2fARB(a0, a1, a2);
    }

    public static void setPolygonOffsetLegacy(int a0, float a1, float a2) {
        GL13.glMultiTexCoord2f(a0, a1, a2);
    }

    public static IntBuffer setPosition(IntBuffer a0, int a1) {
        return a0.position(a1);
    }

    public static Object setProperty(Properties a0, String a1, String a2) {
        return a0.setProperty(a1, a2);
    }

    public static void setRGB(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        a0.setRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static void setRandomBound(Random a0, long a1) {
        a0.setSeed(a1);
    }

    public static boolean setRemove(Set a0, Object a1) {
        return a0.remove(a1);
    }

    public static void setRenderbufferParamCore(int a0, int a1) {
        ARBBufferObject.glBindBufferARB(a0, a1);
    }

    public static void setRenderbufferParamLegacy(int a0, int a1) {
        GL15.glBindBuffer(a0, a1);
    }

    public static void setRenderbufferStorageArb(int a0, int a1) {
        ARBFramebufferObject.glBindRenderbuffer(a0, a1);
    }

    public static void setRenderbufferStorageCore(int a0, int a1) {
        GL30.glBindRenderbuffer(a0, a1);
    }

    public static void setRenderbufferStorageExt(int a0, int a1) {
        EXTFramebufferObject.glBindRenderbufferEXT(a0, a1);
    }

    public static void setRenderingHint(Graphics2D a0, RenderingHints.Key a1, Object a2) {
        a0.setRenderingHint(a1, a2);
    }

    public static void setReorderingMode(Bidi a0, int a1) {
        a0.setReorderingMode(a1);
    }

    public static void setRepeatEvents(boolean a0) {
        Keyboard.enableRepeatEvents(a0);
    }

    public static void setRequestProperty(HttpURLConnection a0, String a1, String a2) {
        a0.setRequestProperty(a1, a2);
    }

    public static boolean setResult(SettableFuture a0, Object a1) {
        return a0.set(a1);
    }

    public static void setRgb(BufferedImage a0, int a1, int a2, int a3) {
        a0.setRGB(a1, a2, a3);
    }

    public static void setRgb(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        a0.setRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static void setRgbArray(BufferedImage a0, int a1, int a2, int a3, int a4, int[] a5, int a6, int a7) {
        a0.setRGB(a1, a2, a3, a4, a5, a6, a7);
    }

    public static PixelFormat setSamples(PixelFormat a0, int a1) {
        return a0.withSamples(a1);
    }

    public static BigDecimal setScale(BigDecimal a0, int a1, RoundingMode a2) {
        return a0.setScale(a1, a2);
    }

    public static void setScissor(boolean a0) throws LWJGLException {
        Display.setFullscreen(a0);
    }

    public static void setScissorRectArb(int a0, int a1, int a2, int a3) {
        ARBFramebufferObject.glRenderbufferStorage(a0, a1, a2, a3);
    }

    public static void setScissorRectCore(int a0, int a1, int a2, int a3) {
        GL30.glRenderbufferStorage(a0, a1, a2, a3);
    }

    public static void setScissorRectExt(int a0, int a1, int a2, int a3) {
        EXTFramebufferObject.glRenderbufferStorageEXT(a0, a1, a2, a3);
    }

    public static void setSeed(Random a0, long a1) {
        a0.setSeed(a1);
    }

    public static ByteBuf setShort(ByteBuf a0, int a1, int a2) {
        return a0.setShort(a1, a2);
    }

    public static ShortBuffer setShortPosition(ShortBuffer a0, int a1) {
        return a0.position(a1);
    }

    public static int setSize(Set a0) {
        return a0.size();
    }

    public static void setSoTimeout(DatagramSocket a0, int a1) throws SocketException {
        a0.setSoTimeout(a1);
    }

    public static void setSocketFactory(SSLSocketFactory a0) {
        HttpsURLConnection.setDefaultSSLSocketFactory(a0);
    }

    public static void setStackTrace(Throwable a0, StackTraceElement[] a1) {
        a0.setStackTrace(a1);
    }

    public static void setSuppressKeys(boolean a0) {
        Keyboard.enableRepeatEvents(a0);
    }

    public static void setTcpNoDelay(Socket a0, boolean a1) throws SocketException {
        a0.setTcpNoDelay(a1);
    }

    public static void setTexCoordPointer(int a0, int a1, int a2, long a3) {
        GL11.glTexCoordPointer(a0, a1, a2, a3);
    }

    public static void setTexEnvFloats(int a0, int a1, FloatBuffer a2) {
        GL11.glTexEnv(a0, a1, a2);
    }

    public static void setTexEnvParam(int a0, int a1, int a2) {
        GL11.glTexEnvi(a0, a1, a2);
    }

    public static void setTexParameter(int a0, int a1, int a2) {
        GL11.glTexParameteri(a0, a1, a2);
    }

    public static void setTexSubImageArb(int a0, int a1, int a2, int a3, int a4) {
        ARBFramebufferObject.glFramebufferTexture2D(a0, a1, a2, a3, a4);
    }

    public static void setTexSubImageCore(int a0, int a1, int a2, int a3, int a4) {
        GL30.glFramebufferTexture2D(a0, a1, a2, a3, a4);
    }

    public static void setTexSubImageExt(int a0, int a1, int a2, int a3, int a4) {
        EXTFramebufferObject.glFramebufferTexture2DEXT(a0, a1, a2, a3, a4);
    }

    public static void setThreadPriority(Thread a0, int a1) {
        a0.setPriority(a1);
    }

    public static void setTickingEnabled(boolean a0) {
        Keyboard.enableRepeatEvents(a0);
    }

    public static void setTime(Calendar a0, Date a1) {
        a0.setTime(a1);
    }

    public static void setTimeInMillis(Calendar a0, long a1) {
        a0.setTimeInMillis(a1);
    }

    public static Object[] setToArray(Set a0, Object[] a1) {
        return a0.toArray(a1);
    }

    public static void setUniformFloatCore(int a0, FloatBuffer a1) {
        ARBShaderObjects.glUniform1ARB(a0, a1);
    }

    public static void setUniformFloatLegacy(int a0, FloatBuffer a1) {
        GL20.glUniform1(a0, a1);
    }

    public static void setUniformIntCore(int a0, IntBuffer a1) {
        ARBShaderObjects.glUniform2ARB(a0, a1);
    }

    public static void setUniformIntLegacy(int a0, IntBuffer a1) {
        GL20.glUniform2(a0, a1);
    }

    public static void setUseCaches(HttpURLConnection a0, boolean a1) {
        a0.setUseCaches(a1);
    }

    public static void setVector3(Vector3f a0, float a1, float a2, float a3) {
        a0.set(a1, a2, a3);
    }

    public static void setVerifier(HostnameVerifier a0) {
        HttpsURLConnection.setDefaultHostnameVerifier(a0);
    }

    public static void setVertexAttribFloatsCore(int a0, FloatBuffer a1) {
        ARBShaderObjects.glUniform4ARB(a0, a1);
    }

    public static void setVertexAttribFloatsLegacy(int a0, FloatBuffer a1) {
        GL20.glUniform4(a0, a1);
    }

    public static void setVertexPointer(int a0, int a1, int a2, long a3) {
        GL11.glVertexPointer(a0, a1, a2, a3);
    }

    public static void setVsync(boolean a0) {
        Display.setVSyncEnabled(a0);
    }

    public static ByteBuf setWriterIndex(ByteBuf a0, int a1) {
        return a0.writerIndex(a1);
    }

    public static ByteBuf setZero(ByteBuf a0, int a1, int a2) {
        return a0.setZero(a1, a2);
    }

    public static String shape(ArabicShaping a0, String a1) throws ArabicShapingException {
        return a0.shape(a1);
    }

    public static ThreadLocalRandom sharedRandom() {
        return ThreadLocalRandom.current();
    }

    public static boolean showMessage(String a0) {
        return Sys.openURL(a0);
    }

    public static void shuffle(List a0) {
        Collections.shuffle(a0);
    }

    public static int signOf(int a0) {
        return Integer.signum(a0);
    }

    public static double signum(double a0) {
        return Math.signum(a0);
    }

    public static int signum(int a0) {
        return Integer.signum(a0);
    }

    public static double sin(double a0) {
        return Math.sin(a0);
    }

    public static double sine(double a0) {
        return Math.sin(a0);
    }

    public static <T> List<T> singletonList(T a0) {
        return Collections.singletonList(a0);
    }

    public static int size(JsonArray a0) {
        return a0.size();
    }

    public static int size(Collection a0) {
        return a0.size();
    }

    public static int size(Map a0) {
        return a0.size();
    }

    public static int sizeOf(JsonArray a0) {
        return a0.size();
    }

    public static int sizeOf(Collection a0) {
        return a0.size();
    }

    public static int sizeOf(Map a0) {
        return a0.size();
    }

    public static int sizeOfUnsafe(Collection a0) {
        return a0.size();
    }

    public static ByteBuf skipBytes(ByteBuf a0, int a1) {
        return a0.skipBytes(a1);
    }

    public static void sleep(long a0) throws InterruptedException {
        Thread.sleep(a0);
    }

    public static void sleepMillis(long a0) throws InterruptedException {
        Thread.sleep(a0);
    }

    public static ByteBuf slice(ByteBuf a0) {
        return a0.slice();
    }

    public static ByteBuf slice(ByteBuf a0, int a1, int a2) {
        return a0.slice(a1, a2);
    }

    public static IntBuffer sliceInts(IntBuffer a0) {
        return a0.slice();
    }

    public static Iterator snapshotIterator(Collection a0) {
        return a0.iterator();
    }

    public static InetAddress socketInetAddress(InetSocketAddress a0) {
        return a0.getAddress();
    }

    public static int socketPort(InetSocketAddress a0) {
        return a0.getPort();
    }

    public static void sort(Object[] a0) {
        Arrays.sort(a0);
    }

    public static void sort(List a0) {
        Collections.sort(a0);
    }

    public static void sort(List a0, Comparator a1) {
        Collections.sort(a0, a1);
    }

    public static void sortArray(Object[] a0) {
        Arrays.sort(a0);
    }

    public static void sortArray(Object[] a0, Comparator a1) {
        Arrays.sort(a0, a1);
    }

    public static String sortKey(GameProfile a0) {
        return a0.getName();
    }

    public static void sortList(List a0) {
        Collections.sort(a0);
    }

    public static void sortList(List a0, Comparator a1) {
        Collections.sort(a0, a1);
    }

    public static void sortStrings(Object[] a0) {
        Arrays.sort(a0);
    }

    public static void sortWith(Object[] a0, Comparator a1) {
        Arrays.sort(a0, a1);
    }

    public static boolean sortedAdd(Collection a0, Object a1) {
        return a0.add(a1);
    }

    public static List sortedCopy(Ordering a0, Iterable a1) {
        return a0.sortedCopy(a1);
    }

    public static Object sortedFirst(SortedSet a0) {
        return a0.first();
    }

    public static boolean sortedIsEmpty(Collection a0) {
        return a0.isEmpty();
    }

    public static Iterator sortedIterator(Collection a0) {
        return a0.iterator();
    }

    public static boolean sortedRemove(Collection a0, Object a1) {
        return a0.remove(a1);
    }

    public static int sortedSize(Collection a0) {
        return a0.size();
    }

    public static int sp(String a0) {
        return Integer.parseInt(a0);
    }

    public static Iterable<String> split(Splitter a0, CharSequence a1) {
        return a0.split(a1);
    }

    public static String[] split(String a0, String a1) {
        return a0.split(a1);
    }

    public static String[] split(String a0, String a1, int a2) {
        return a0.split(a1, a2);
    }

    public static String[] splitLimit(String a0, String a1, int a2) {
        return a0.split(a1, a2);
    }

    public static Splitter splitOn(char a0) {
        return Splitter.on(a0);
    }

    public static String[] splitString(String a0, String a1, int a2) {
        return a0.split(a1, a2);
    }

    public static String[] splitText(String a0, String a1) {
        return a0.split(a1);
    }

    public static List<String> splitToList(Splitter a0, CharSequence a1) {
        return a0.splitToList(a1);
    }

    public static Splitter splitterOn(char a0) {
        return Splitter.on(a0);
    }

    public static Splitter splitterOn(CharMatcher a0) {
        return Splitter.on(a0);
    }

    public static double sqrt(double a0) {
        return Math.sqrt(a0);
    }

    public static double squareRoot(double a0) {
        return Math.sqrt(a0);
    }

    public static int start(Matcher a0) {
        return a0.start();
    }

    public static ComparisonChain startChain() {
        return ComparisonChain.start();
    }

    public static ComparisonChain startComparison() {
        return ComparisonChain.start();
    }

    public static void startThread(Thread a0) {
        a0.start();
    }

    public static boolean startsWith(String a0, String a1) {
        return a0.startsWith(a1);
    }

    public static boolean startsWithText(String a0, String a1) {
        return a0.startsWith(a1);
    }

    public static boolean stringContains(String a0, CharSequence a1) {
        return a0.contains(a1);
    }

    public static boolean stringEquals(String a0, Object a1) {
        return a0.equals(a1);
    }

    public static int stringHash(String a0) {
        return a0.hashCode();
    }

    public static int stringHashCode(String a0) {
        return a0.hashCode();
    }

    public static int stringLength(String a0) {
        return a0.length();
    }

    public static String stringOf(Object a0) {
        return String.valueOf(a0);
    }

    public static int stringSize(String a0) {
        return a0.length();
    }

    public static String stringValue(Object a0) {
        return String.valueOf(a0);
    }

    public static String stringValueOf(Object a0) {
        return String.valueOf(a0);
    }

    public static String stringify(Object a0) {
        return String.valueOf(a0);
    }

    public static String stripFormatting(Object a0) {
        return String.valueOf(a0);
    }

    public static List subList(List a0, int a1, int a2) {
        return a0.subList(a1, a2);
    }

    public static String substring(String a0, int a1) {
        return a0.substring(a1);
    }

    public static String substring(String a0, int a1, int a2) {
        return a0.substring(a1, a2);
    }

    public static String substringFrom(String a0, int a1) {
        return a0.substring(a1);
    }

    public static String substringOf(String a0, int a1, int a2) {
        return a0.substring(a1, a2);
    }

    public static String substringRange(String a0, int a1, int a2) {
        return a0.substring(a1, a2);
    }

    public static Vector3f subtract(Vector3f a0, Vector3f a1, Vector3f a2) {
        return Vector3f.sub(a0, a1, a2);
    }

    public static boolean succeeded(ErrorCode a0) {
        return ErrorCode.succeeded(a0);
    }

    public static ChannelFuture syncFuture(ChannelFuture a0) throws InterruptedException {
        return a0.sync();
    }

    public static ChannelFuture syncUninterruptibly(ChannelFuture a0) {
        return a0.syncUninterruptibly();
    }

    public static List synchronizedList(List a0) {
        return Collections.synchronizedList(a0);
    }

    public static String systemProperty(String a0) {
        return System.getProperty(a0);
    }

    public static double tan(double a0) {
        return Math.tan(a0);
    }

    public static boolean test(Predicate a0, Object a1) {
        return a0.apply(a1);
    }

    public static void texCoordPointer(int a0, int a1, int a2, ByteBuffer a3) {
        GL11.glTexCoordPointer(a0, a1, a2, a3);
    }

    public static void texImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, ByteBuffer a8) {
        GL11.glTexImage2D(a0, a1, a2, a3, a4, a5, a6, a7, a8);
    }

    public static void texImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, IntBuffer a8) {
        GL11.glTexImage2D(a0, a1, a2, a3, a4, a5, a6, a7, a8);
    }

    public static void texParameterf(int a0, int a1, float a2) {
        GL11.glTexParameterf(a0, a1, a2);
    }

    public static void texParameteri(int a0, int a1, int a2) {
        GL11.glTexParameteri(a0, a1, a2);
    }

    public static void texSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, ByteBuffer a8) {
        GL11.glTexSubImage2D(a0, a1, a2, a3, a4, a5, a6, a7, a8);
    }

    public static void texSubImage2D(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, IntBuffer a8) {
        GL11.glTexSubImage2D(a0, a1, a2, a3, a4, a5, a6, a7, a8);
    }

    public static String textBefore(String a0, int a1) {
        return a0.substring(a1);
    }

    public static boolean textEquals(String a0, Object a1) {
        return a0.equals(a1);
    }

    public static int textLength(String a0) {
        return a0.length();
    }

    public static boolean textMatches(String a0, String a1) {
        return a0.startsWith(a1);
    }

    public static ThreadLocalRandom threadRandom() {
        return ThreadLocalRandom.current();
    }

    public static String throwableMessage(Throwable a0) {
        return a0.getMessage();
    }

    public static String throwableToString(Throwable a0) {
        return a0.toString();
    }

    public static long timeSeed() {
        return System.nanoTime();
    }

    public static <T> T[] toArray(Iterable<? extends T> a0, Class<T> a1) {
        return Iterables.toArray(a0, a1);
    }

    public static <T> T[] toArray(T[] a0) {
        return a0.clone();
    }

    public static Object[] toArray(Collection a0, Object[] a1) {
        return a0.toArray(a1);
    }

    public static Object[] toArrayFrom(Collection a0, Object[] a1) {
        return a0.toArray(a1);
    }

    public static Object[] toArrayOf(Collection a0, Object[] a1) {
        return a0.toArray(a1);
    }

    public static String toBinaryString(int a0) {
        return Integer.toBinaryString(a0);
    }

    public static Boolean toBoolean(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static boolean toBoolean(String a0) {
        return Boolean.parseBoolean(a0);
    }

    public static Byte toByte(byte a0) {
        return Byte.valueOf(a0);
    }

    public static Byte toByte(int a0) {
        return Byte.valueOf((byte) a0);
    }

    public static byte[] toByteArray(ByteArrayOutputStream a0) {
        return a0.toByteArray();
    }

    public static ByteBuf toByteBuf(byte[] a0) {
        return Unpooled.wrappedBuffer(a0);
    }

    /** The readable bytes of the buffer (a slice included), copied. */
    public static byte[] toBytes(ByteBuf a0) {
        return Unpooled.copiedBuffer(a0).array();
    }

    public static Callable<Object> toCallable(Runnable a0) {
        return Executors.callable(a0);
    }

    public static char[] toCharArray(String a0) {
        return a0.toCharArray();
    }

    public static String toClientToken(Object a0) {
        return a0.toString();
    }

    public static int toColorInt(Color a0) {
        return a0.getRGB();
    }

    public static long toDays(TimeUnit a0, long a1) {
        return a0.toDays(a1);
    }

    public static <E> ArrayList<E> toEntityList(Iterable<? extends E> a0) {
        return Lists.newArrayList(a0);
    }

    public static String toFileUri(File a0) {
        return a0.getAbsolutePath();
    }

    public static String toFileUrl(File a0) {
        return a0.getName();
    }

    public static int toFixed(float a0) {
        return Float.floatToRawIntBits(a0);
    }

    public static Double toFloat(double a0) {
        return Double.valueOf(a0);
    }

    public static String toFormat(Object a0) {
        return a0.toString();
    }

    public static String toHex(HashCode a0) {
        return a0.toString();
    }

    public static long toHours(TimeUnit a0, long a1) {
        return a0.toHours(a1);
    }

    public static String toIdString(Object a0) {
        return a0.toString();
    }

    public static int toInt(Integer a0) {
        return a0.intValue();
    }

    public static int toInt(Color a0) {
        return a0.getRGB();
    }

    public static int toIntColor(Color a0) {
        return a0.getRGB();
    }

    public static Integer toInteger(int a0) {
        return Integer.valueOf(a0);
    }

    public static String toJson(Gson a0, Object a1) {
        return a0.toJson(a1);
    }

    public static String toJson(JsonElement a0) {
        return a0.toString();
    }

    public static Boolean toJsonBoolean(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Integer toJsonNumber(int a0) {
        return Integer.valueOf(a0);
    }

    public static String toKeyString(Object a0) {
        return String.valueOf(a0);
    }

    public static <E> ArrayList<E> toList(E[] a0) {
        return Lists.newArrayList(a0);
    }

    public static <E> ArrayList<E> toList(Iterable<? extends E> a0) {
        return Lists.newArrayList(a0);
    }

    public static <E> ArrayList<E> toList(Iterator<? extends E> a0) {
        return Lists.newArrayList(a0);
    }

    public static String toLowerCase(String a0) {
        return a0.toLowerCase();
    }

    public static String toLowerCase(String a0, Locale a1) {
        return a0.toLowerCase(a1);
    }

    public static long toMillis(Date a0) {
        return a0.getTime();
    }

    public static long toMinutes(TimeUnit a0, long a1) {
        return a0.toMinutes(a1);
    }

    public static <E> ArrayList<E> toMipArray(E[] a0) {
        return Lists.newArrayList(a0);
    }

    public static Object[] toObjectArray(Collection a0) {
        return a0.toArray();
    }

    public static String toPlainName(Object a0) {
        return a0.toString();
    }

    public static double toRadians(double a0) {
        return Math.toRadians(a0);
    }

    public static String toRadix(String a0, String a1, int a2) {
        return StringUtils.abbreviateMiddle(a0, a1, a2);
    }

    public static int toRgb(Color a0) {
        return a0.getRGB();
    }

    public static long toSeconds(TimeUnit a0, long a1) {
        return a0.toSeconds(a1);
    }

    public static TreeSet toSortedSet(Iterable a0) {
        return Sets.newTreeSet(a0);
    }

    public static String toStr(CharSequence a0) {
        return a0.toString();
    }

    public static String toString(CharSequence a0) {
        return a0.toString();
    }

    public static String toString(ByteBuf a0) {
        return a0.toString();
    }

    public static String toString(ByteBuf a0, int a1, int a2, Charset a3) {
        return a0.toString(a1, a2, a3);
    }

    public static String toString(ByteBuf a0, Charset a1) {
        return a0.toString(a1);
    }

    public static String[] toStringArray(Collection<String> a0) {
        return a0.toArray(new String[0]);
    }

    public static com.google.common.base.Objects.ToStringHelper toStringHelper(Object a0) {
        return com.google.common.base.Objects.toStringHelper(a0);
    }

    public static String toStringOf(CharSequence a0) {
        return a0.toString();
    }

    public static String toStringValue(Object a0) {
        return String.valueOf(a0);
    }

    public static String toText(Object a0) {
        return String.valueOf(a0);
    }

    public static String toText(int a0) {
        return String.valueOf(a0);
    }

    public static <T> T[] toTypedArray(Iterable<? extends T> a0, Class<T> a1) {
        return Iterables.toArray(a0, a1);
    }

    public static <T> T[] toTypedArray(Iterator<? extends T> a0, Class<T> a1) {
        return Iterators.toArray(a0, a1);
    }

    public static String toUniqueName(Object a0) {
        return a0.toString();
    }

    public static String toUpperCase(String a0) {
        return a0.toUpperCase();
    }

    public static URI toUri(File a0) {
        return a0.toURI();
    }

    public static long totalMemory(Runtime a0) {
        return a0.totalMemory();
    }

    public static Iterable transform(Iterable a0, Function a1) {
        return Iterables.transform(a0, a1);
    }

    public static Iterator transform(Iterator a0, Function a1) {
        return Iterators.transform(a0, a1);
    }

    public static Vector4f transformVector4(Matrix4f a0, Vector4f a1, Vector4f a2) {
        return Matrix4f.transform(a0, a1, a2);
    }

    public static String translate(Object a0) {
        return String.valueOf(a0);
    }

    public static void translated(double a0, double a1, double a2) {
        GL11.glTranslated(a0, a1, a2);
    }

    public static void translatef(float a0, float a1, float a2) {
        GL11.glTranslatef(a0, a1, a2);
    }

    public static String trim(String a0) {
        return a0.trim();
    }

    public static String trimPrefix(String a0, int a1) {
        return a0.substring(a1);
    }

    public static String trimText(String a0) {
        return a0.trim();
    }

    public static Byte typeName(byte a0) {
        return Byte.valueOf(a0);
    }

    public static Byte typeNameOf(byte a0) {
        return Byte.valueOf(a0);
    }

    public static String typeNameOf(Class a0) {
        return a0.getSimpleName();
    }

    public static Class typeOf(Object a0) {
        return a0.getClass();
    }

    public static Class typeOf(Field a0) {
        return a0.getType();
    }

    public static boolean unbox(Boolean a0) {
        return a0.booleanValue();
    }

    public static int unbox(Integer a0) {
        return a0.intValue();
    }

    public static boolean unboxBoolean(Boolean a0) {
        return a0.booleanValue();
    }

    public static byte unboxByte(Byte a0) {
        return a0.byteValue();
    }

    public static double unboxDouble(Double a0) {
        return a0.doubleValue();
    }

    public static float unboxFloat(Float a0) {
        return a0.floatValue();
    }

    public static int unboxInt(Integer a0) {
        return a0.intValue();
    }

    public static long unboxLong(Long a0) {
        return a0.longValue();
    }

    public static short unboxShort(Short a0) {
        return a0.shortValue();
    }

    public static void unlock(Lock a0) {
        a0.unlock();
    }

    public static <T> List<T> unmodifiable(List<? extends T> a0) {
        return Collections.unmodifiableList(a0);
    }

    public static <T> Collection<T> unmodifiableCollection(Collection<? extends T> a0) {
        return Collections.unmodifiableCollection(a0);
    }

    public static <T> UnmodifiableIterator<T> unmodifiableIterator(Iterator<T> a0) {
        return Iterators.unmodifiableIterator(a0);
    }

    public static <T> List<T> unmodifiableList(List<? extends T> a0) {
        return Collections.unmodifiableList(a0);
    }

    public static Map unmodifiableMap(Map a0) {
        return Collections.unmodifiableMap(a0);
    }

    public static Set unmodifiableSet(Set a0) {
        return Collections.unmodifiableSet(a0);
    }

    public static float unpackUv(int a0) {
        return Float.intBitsToFloat(a0);
    }

    public static ByteBuf unwrap(ByteBuf a0) {
        return a0.unwrap();
    }

    public static Throwable unwrapInvocationTarget(Throwable a0) {
        return a0.getCause();
    }

    public static void uploadBuffer(int a0, int a1, int a2) {
        GL11.glDrawArrays(a0, a1, a2);
    }

    public static String upper(String a0) {
        return a0.toUpperCase();
    }

    public static String uriPath(URI a0) {
        return a0.getPath();
    }

    public static String urlFile(URL a0) {
        return a0.getFile();
    }

    public static String urlHost(URL a0) {
        return a0.getHost();
    }

    public static int urlPort(URL a0) {
        return a0.getPort();
    }

    public static String urlProtocol(URL a0) {
        return a0.getProtocol();
    }

    public static boolean uuidEquals(UUID a0, Object a1) {
        return a0.equals(a1);
    }

    public static UUID uuidFromString(String a0) {
        return UUID.fromString(a0);
    }

    public static String uuidToJson(UUID a0) {
        return a0.toString();
    }

    public static String uuidToString(UUID a0) {
        return a0.toString();
    }

    public static Iterator valueIterator(Collection a0) {
        return a0.iterator();
    }

    public static Boolean valueOf(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Integer valueOf(int a0) {
        return Integer.valueOf(a0);
    }

    public static String valueOf(Object a0) {
        return String.valueOf(a0);
    }

    public static Collection values(Map a0) {
        return a0.values();
    }

    public static boolean valuesDiffer(Object a0, Object a1) {
        return ObjectUtils.notEqual(a0, a1);
    }

    public static Collection valuesOf(Map a0) {
        return a0.values();
    }

    public static <T> Predicate<T> variantPredicate(T a0) {
        return Predicates.equalTo(a0);
    }

    public static void vertexPointer(int a0, int a1, int a2, ByteBuffer a3) {
        GL11.glVertexPointer(a0, a1, a2, a3);
    }

    public static Object vv(List a0, int a1, Object a2) {
        return a0.set(a1, a2);
    }

    public static void waitOn(Object a0) throws InterruptedException {
        a0.wait();
    }

    public static void waitOn(Object a0, long a1) throws InterruptedException {
        a0.wait(a1);
    }

    public static void warn(Logger a0, String a1) {
        a0.warn(a1);
    }

    public static void warn(Logger a0, String a1, Object[] a2) {
        a0.warn(a1, a2);
    }

    public static void warn(Logger a0, String a1, Throwable a2) {
        a0.warn(a1, a2);
    }

    public static void warnException(Logger a0, String a1, Throwable a2) {
        a0.warn(a1, a2);
    }

    public static void warnFormatted(Logger a0, String a1, Object[] a2) {
        a0.warn(a1, a2);
    }

    public static void warnWithCause(Logger a0, String a1, Throwable a2) {
        a0.warn(a1, a2);
    }

    public static String withSpace(Object a0) {
        return String.valueOf(a0);
    }

    public static double wq() {
        return Math.random();
    }

    public static String wrap(String a0, String a1, String a2) {
        return a0.replace(a1, a2);
    }

    public static String wrap(File a0) {
        return a0.getAbsolutePath();
    }

    public static Boolean wrapBoolean(boolean a0) {
        return Boolean.valueOf(a0);
    }

    public static Byte wrapByte(byte a0) {
        return Byte.valueOf(a0);
    }

    public static Integer wrapGlTexture(int a0) {
        return Integer.valueOf(a0);
    }

    public static <T> List<T> wrapIterable(T a0) {
        return Collections.singletonList(a0);
    }

    public static Short wrapShort(short a0) {
        return Short.valueOf(a0);
    }

    public static ByteBuf wrappedBuffer(byte[] a0) {
        return Unpooled.wrappedBuffer(a0);
    }

    public static int writableBytes(ByteBuf a0) {
        return a0.writableBytes();
    }

    public static void write(Writer a0, String a1) throws IOException {
        a0.write(a1);
    }

    public static ChannelFuture writeAndFlush(Channel a0, Object a1) {
        return a0.writeAndFlush(a1);
    }

    public static ChannelFuture writeAndFlush(ChannelHandlerContext a0, Object a1) {
        return a0.writeAndFlush(a1);
    }

    public static ByteBuf writeBoolean(ByteBuf a0, boolean a1) {
        return a0.writeBoolean(a1);
    }

    public static ByteBuffer writeBuffer(ByteBuffer a0, int a1) {
        return a0.position(a1);
    }

    public static FloatBuffer writeBuffer(FloatBuffer a0, float[] a1) {
        return a0.put(a1);
    }

    public static ByteBuf writeByte(ByteBuf a0, int a1) {
        return a0.writeByte(a1);
    }

    public static void writeByte(ByteArrayOutputStream a0, int a1) {
        a0.write(a1);
    }

    public static void writeByte(DataOutput a0, int a1) throws IOException {
        a0.writeByte(a1);
    }

    public static ByteBuf writeBytes(ByteBuf a0, byte[] a1) {
        return a0.writeBytes(a1);
    }

    public static ByteBuf writeBytes(ByteBuf a0, byte[] a1, int a2, int a3) {
        return a0.writeBytes(a1, a2, a3);
    }

    public static ByteBuf writeBytes(ByteBuf a0, ByteBuf a1) {
        return a0.writeBytes(a1);
    }

    public static ByteBuf writeBytes(ByteBuf a0, ByteBuf a1, int a2) {
        return a0.writeBytes(a1, a2);
    }

    public static ByteBuf writeBytes(ByteBuf a0, ByteBuf a1, int a2, int a3) {
        return a0.writeBytes(a1, a2, a3);
    }

    public static int writeBytes(ByteBuf a0, InputStream a1, int a2) throws IOException {
        return a0.writeBytes(a1, a2);
    }

    public static ByteBuf writeBytes(ByteBuf a0, ByteBuffer a1) {
        return a0.writeBytes(a1);
    }

    public static int writeBytes(ByteBuf a0, ScatteringByteChannel a1, int a2) throws IOException {
        return a0.writeBytes(a1, a2);
    }

    public static void writeBytes(ByteArrayOutputStream a0, byte[] a1, int a2, int a3) {
        a0.write(a1, a2, a3);
    }

    public static ByteBuf writeBytesFrom(ByteBuf a0, byte[] a1, int a2, int a3) {
        return a0.writeBytes(a1, a2, a3);
    }

    public static ByteBuf writeChar(ByteBuf a0, int a1) {
        return a0.writeChar(a1);
    }

    public static ByteBuf writeDouble(ByteBuf a0, double a1) {
        return a0.writeDouble(a1);
    }

    public static ByteBuf writeFloat(ByteBuf a0, float a1) {
        return a0.writeFloat(a1);
    }

    public static void writeFloat(DataOutput a0, float a1) throws IOException {
        a0.writeFloat(a1);
    }

    public static void writeFloatCore(int a0, FloatBuffer a1) {
        ARBShaderObjects.glUniform2ARB(a0, a1);
    }

    public static void writeFloatLegacy(int a0, FloatBuffer a1) {
        GL20.glUniform2(a0, a1);
    }

    public static boolean writeImage(RenderedImage a0, String a1, File a2) throws IOException {
        return ImageIO.write(a0, a1, a2);
    }

    public static boolean writeImage(RenderedImage a0, String a1, OutputStream a2) throws IOException {
        return ImageIO.write(a0, a1, a2);
    }

    public static void writeIndex(int a0, int a1) {
        GL20.glUniform1i(a0, a1);
    }

    public static ByteBuf writeInt(ByteBuf a0, int a1) {
        return a0.writeInt(a1);
    }

    public static void writeInt(DataOutput a0, int a1) throws IOException {
        a0.writeInt(a1);
    }

    public static void writeIntCore(int a0, IntBuffer a1) {
        ARBShaderObjects.glUniform3ARB(a0, a1);
    }

    public static void writeIntLegacy(int a0, IntBuffer a1) {
        GL20.glUniform3(a0, a1);
    }

    public static Lock writeLockOf(ReadWriteLock a0) {
        return a0.writeLock();
    }

    public static ByteBuf writeLong(ByteBuf a0, long a1) {
        return a0.writeLong(a1);
    }

    public static ByteBuf writeMedium(ByteBuf a0, int a1) {
        return a0.writeMedium(a1);
    }

    public static JsonWriter writeNull(JsonWriter a0) throws IOException {
        return a0.nullValue();
    }

    public static void writeOutput(OutputStream a0, byte[] a1) throws IOException {
        a0.write(a1);
    }

    public static String writeReordered(Bidi a0, int a1) {
        return a0.writeReordered(a1);
    }

    public static ByteBuf writeShort(ByteBuf a0, int a1) {
        return a0.writeShort(a1);
    }

    public static void writeShort(DataOutput a0, int a1) throws IOException {
        a0.writeShort(a1);
    }

    public static JsonWriter writeString(JsonWriter a0, String a1) throws IOException {
        return a0.value(a1);
    }

    public static void writeString(DataOutput a0, String a1) throws IOException {
        a0.writeUTF(a1);
    }

    public static void writeString(File a0, String a1) throws IOException {
        FileUtils.writeStringToFile(a0, a1);
    }

    public static void writeUTF(DataOutput a0, String a1) throws IOException {
        a0.writeUTF(a1);
    }

    public static ByteBuf writeZero(ByteBuf a0, int a1) {
        return a0.writeZero(a1);
    }

    public static int writerIndex(ByteBuf a0) {
        return a0.writerIndex();
    }

    public static ByteBuf writerIndex(ByteBuf a0, int a1) {
        return a0.writerIndex(a1);
    }

    public static String writerToString(StringWriter a0) {
        return a0.toString();
    }

    public static void xo(Logger a0, String a1) {
        a0.warn(a1);
    }

    public static String xq(Object a0) {
        return a0.toString();
    }

    public static void writeLong(java.io.DataOutput a0, long a1) throws java.io.IOException {
        a0.writeLong(a1);
    }

    public static long readLong(java.io.DataInput a0) throws java.io.IOException {
        return a0.readLong();
    }

    public static void writeDouble(java.io.DataOutput a0, double a1) throws java.io.IOException {
        a0.writeDouble(a1);
    }

    public static double readDouble(java.io.DataInput a0) throws java.io.IOException {
        return a0.readDouble();
    }

    public static void write(java.io.DataOutput a0, byte[] a1) throws java.io.IOException {
        a0.write(a1);
    }

    public static void readFully(java.io.DataInput a0, byte[] a1) throws java.io.IOException {
        a0.readFully(a1);
    }

    public static boolean arraysEqual(byte[] a0, byte[] a1) {
        return java.util.Arrays.equals(a0, a1);
    }

    public static boolean arraysEqual(int[] a0, int[] a1) {
        return java.util.Arrays.equals(a0, a1);
    }

    public static int arrayHash(byte[] a0) {
        return java.util.Arrays.hashCode(a0);
    }

    public static int arrayHash(int[] a0) {
        return java.util.Arrays.hashCode(a0);
    }

    public static void glAlphaFunc(int func, float ref) {
        org.lwjgl.opengl.GL11.glAlphaFunc(func, ref);
    }

    public static void glDepthFunc(int func) {
        org.lwjgl.opengl.GL11.glDepthFunc(func);
    }

    public static void glDepthMask(boolean flag) {
        org.lwjgl.opengl.GL11.glDepthMask(flag);
    }

    public static void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        org.lwjgl.opengl.GL11.glColorMask(red, green, blue, alpha);
    }

    public static void glCullFace(int mode) {
        org.lwjgl.opengl.GL11.glCullFace(mode);
    }

    public static void glShadeModel(int mode) {
        org.lwjgl.opengl.GL11.glShadeModel(mode);
    }

    public static void glLoadIdentity() {
        org.lwjgl.opengl.GL11.glLoadIdentity();
    }

    public static void glDeleteTextures(int texture) {
        org.lwjgl.opengl.GL11.glDeleteTextures(texture);
    }

    public static void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar) {
        org.lwjgl.opengl.GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    public static void glFogf(int name, float param) {
        org.lwjgl.opengl.GL11.glFogf(name, param);
    }

    public static void glColorMaterial(int face, int mode) {
        org.lwjgl.opengl.GL11.glColorMaterial(face, mode);
    }

    public static void glTexGeni(int coord, int name, int param) {
        org.lwjgl.opengl.GL11.glTexGeni(coord, name, param);
    }

    public static void glTexGen(int coord, int name, java.nio.FloatBuffer params) {
        org.lwjgl.opengl.GL11.glTexGen(coord, name, params);
    }

    public static void glPushAttrib(int mask) {
        org.lwjgl.opengl.GL11.glPushAttrib(mask);
    }

    public static void glPopAttrib() {
        org.lwjgl.opengl.GL11.glPopAttrib();
    }

    public static void glGetFloat(int name, java.nio.FloatBuffer params) {
        org.lwjgl.opengl.GL11.glGetFloat(name, params);
    }

    public static void glMultMatrix(java.nio.FloatBuffer matrix) {
        org.lwjgl.opengl.GL11.glMultMatrix(matrix);
    }

    public static void glActiveTexture(int texture) {
        org.lwjgl.opengl.GL13.glActiveTexture(texture);
    }

    public static void endList() {
        org.lwjgl.opengl.GL11.glEndList();
    }

    public static boolean regionMatchesIgnoreCase(String a0, String a1) {
        return a0.regionMatches(true, 0, a1, 0, a1.length());
    }

    public static java.util.List<String> readFileLines(java.io.File a0) throws java.io.IOException {
        return org.apache.commons.io.FileUtils.readLines(a0);
    }

    public static void writeFileLines(java.io.File a0, java.util.Collection<?> a1) throws java.io.IOException {
        org.apache.commons.io.FileUtils.writeLines(a0, a1);
    }

    public static int hsbToRgb(float hue, float saturation, float brightness) {
        return java.awt.Color.HSBtoRGB(hue, saturation, brightness);
    }

    public static <E> java.util.Queue<E> newConcurrentQueue() {
        return new java.util.concurrent.ConcurrentLinkedQueue<E>();
    }

    public static void logFatal(org.apache.logging.log4j.Logger a0, Throwable a1) {
        a0.fatal(a1);
    }

    public static <T> void setAttribute(io.netty.util.Attribute<T> a0, T a1) {
        a0.set(a1);
    }

    public static io.netty.channel.ChannelConfig setAutoRead(io.netty.channel.ChannelConfig a0, boolean a1) {
        return a0.setAutoRead(a1);
    }

    public static boolean isOpen(io.netty.channel.Channel a0) {
        return a0.isOpen();
    }

    public static boolean inEventLoop(io.netty.channel.EventLoop a0) {
        return a0.inEventLoop();
    }

    public static io.netty.channel.EventLoop eventLoop(io.netty.channel.Channel a0) {
        return a0.eventLoop();
    }

    public static void executeTask(io.netty.channel.EventLoop a0, Runnable a1) {
        a0.execute(a1);
    }

    public static boolean queueIsEmpty(java.util.Queue a0) {
        return a0.isEmpty();
    }

    public static io.netty.channel.Channel flushChannel(io.netty.channel.Channel a0) {
        return a0.flush();
    }

    public static io.netty.channel.ChannelFuture awaitUninterruptibly(io.netty.channel.ChannelFuture a0) {
        return a0.awaitUninterruptibly();
    }

    public static io.netty.channel.ChannelFuture connectTo(io.netty.bootstrap.Bootstrap a0, java.net.InetAddress a1, int a2) {
        return a0.connect(a1, a2);
    }

    public static io.netty.channel.ChannelPipeline addBeforeHandler(io.netty.channel.ChannelPipeline a0, String a1, String a2, io.netty.channel.ChannelHandler a3) {
        return a0.addBefore(a1, a2, a3);
    }

    public static io.netty.channel.ChannelHandler pipelineGet(io.netty.channel.ChannelPipeline a0, String a1) {
        return a0.get(a1);
    }

    public static io.netty.channel.ChannelFutureListener fireExceptionOnFailure() {
        return io.netty.channel.ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE;
    }

    public static void setInflaterInput(java.util.zip.Inflater a0, byte[] a1) {
        a0.setInput(a1);
    }

    public static int inflate(java.util.zip.Inflater a0, byte[] a1) throws java.util.zip.DataFormatException {
        return a0.inflate(a1);
    }

    public static void resetInflater(java.util.zip.Inflater a0) {
        a0.reset();
    }

    public static javax.crypto.KeyGenerator keyGenerator(String a0) throws java.security.NoSuchAlgorithmException {
        return javax.crypto.KeyGenerator.getInstance(a0);
    }

    public static void initKeyGenerator(javax.crypto.KeyGenerator a0, int a1) {
        a0.init(a1);
    }

    public static javax.crypto.SecretKey generateKey(javax.crypto.KeyGenerator a0) {
        return a0.generateKey();
    }

    public static java.security.MessageDigest messageDigest(String a0) throws java.security.NoSuchAlgorithmException {
        return java.security.MessageDigest.getInstance(a0);
    }

    public static void digestUpdate(java.security.MessageDigest a0, byte[] a1) {
        a0.update(a1);
    }

    public static byte[] digest(java.security.MessageDigest a0) {
        return a0.digest();
    }

    public static javax.crypto.Cipher cipherInstance(String a0) throws java.security.GeneralSecurityException {
        return javax.crypto.Cipher.getInstance(a0);
    }

    public static void initCipher(javax.crypto.Cipher a0, int a1, java.security.Key a2, java.security.spec.AlgorithmParameterSpec a3) throws java.security.GeneralSecurityException {
        a0.init(a1, a2, a3);
    }

    public static void initCipher(javax.crypto.Cipher a0, int a1, java.security.Key a2) throws java.security.GeneralSecurityException {
        a0.init(a1, a2);
    }

    public static byte[] doFinal(javax.crypto.Cipher a0, byte[] a1) throws java.security.GeneralSecurityException {
        return a0.doFinal(a1);
    }

    public static byte[] keyEncoded(java.security.Key a0) {
        return a0.getEncoded();
    }

    public static byte[] textBytes(String a0, String a1) throws java.io.UnsupportedEncodingException {
        return a0.getBytes(a1);
    }

    public static java.security.KeyPairGenerator keyPairGenerator(String a0) throws java.security.NoSuchAlgorithmException {
        return java.security.KeyPairGenerator.getInstance(a0);
    }

    public static void initKeyPairGenerator(java.security.KeyPairGenerator a0, int a1) {
        a0.initialize(a1);
    }

    public static java.security.KeyPair generateKeyPair(java.security.KeyPairGenerator a0) {
        return a0.generateKeyPair();
    }

    public static java.security.PublicKey decodePublicKey(String a0, byte[] a1) throws java.security.GeneralSecurityException {
        return java.security.KeyFactory.getInstance(a0).generatePublic(new java.security.spec.X509EncodedKeySpec(a1));
    }

    public static void fill(double[] array, double value) {
        java.util.Arrays.fill(array, value);
    }

    public static void glClearDepth(double depth) {
        org.lwjgl.opengl.GL11.glClearDepth(depth);
    }

    public static java.util.UUID nameUUIDFromBytes(byte[] bytes) {
        return java.util.UUID.nameUUIDFromBytes(bytes);
    }

    public static java.nio.charset.Charset utf8Charset() {
        return java.nio.charset.StandardCharsets.UTF_8;
    }

    public static boolean openUrl(String a0) {
        return org.lwjgl.Sys.openURL(a0);
    }

    public static void reverseList(java.util.List<?> a0) {
        java.util.Collections.reverse(a0);
    }

    public static java.nio.FloatBuffer bufferPut(java.nio.FloatBuffer buffer, int index, float value) {
        return buffer.put(index, value);
    }

    public static java.nio.IntBuffer bufferPut(java.nio.IntBuffer buffer, int index, int value) {
        return buffer.put(index, value);
    }

    public static void fill(byte[] a0, byte a1) {
        java.util.Arrays.fill(a0, a1);
    }

    public static java.lang.reflect.Method[] getDeclaredMethods(Class a0) {
        return a0.getDeclaredMethods();
    }

    public static boolean isAnnotationPresent(java.lang.reflect.AnnotatedElement a0, Class<? extends java.lang.annotation.Annotation> a1) {
        return a0.isAnnotationPresent(a1);
    }

    public static Class[] getParameterTypes(java.lang.reflect.Method a0) {
        return a0.getParameterTypes();
    }

    public static String[] list(java.io.File a0) {
        return a0.list();
    }

    public static void writeStringToFile(java.io.File a0, String a1) throws java.io.IOException {
        org.apache.commons.io.FileUtils.writeStringToFile(a0, a1);
    }

    public static String capitalize(String a0) {
        return org.apache.commons.lang3.StringUtils.capitalize(a0);
    }

    public static boolean isMacPlatform() {
        return org.lwjgl.LWJGLUtil.getPlatform() == org.lwjgl.LWJGLUtil.PLATFORM_MACOSX;
    }

    public static <E> java.util.ArrayDeque<E> newArrayDeque() {
        return com.google.common.collect.Queues.newArrayDeque();
    }

    public static java.util.UUID newUuid() {
        return java.util.UUID.randomUUID();
    }

    public static long getTime() {
        return org.lwjgl.Sys.getTime();
    }

    public static long getTimerResolution() {
        return org.lwjgl.Sys.getTimerResolution();
    }

    public static boolean isCloseRequested() {
        return org.lwjgl.opengl.Display.isCloseRequested();
    }

    public static void setResizable(boolean a0) {
        org.lwjgl.opengl.Display.setResizable(a0);
    }

    public static void setTitle(String a0) {
        org.lwjgl.opengl.Display.setTitle(a0);
    }

    public static void updateDisplay() {
        org.lwjgl.opengl.Display.update();
    }

    public static void syncDisplay(int a0) {
        org.lwjgl.opengl.Display.sync(a0);
    }

    public static boolean wasResized() {
        return org.lwjgl.opengl.Display.wasResized();
    }

    public static void runTask(Runnable a0) {
        a0.run();
    }

    public static java.util.concurrent.Callable<Object> callableOf(Runnable a0) {
        return java.util.concurrent.Executors.callable(a0);
    }

    public static void exit(int a0) {
        System.exit(a0);
    }

    public static double atan(double a0) {
        return Math.atan(a0);
    }

    public static void interruptThread(java.lang.Thread a0) {
        a0.interrupt();
    }

    public static int glCreateProgram() {
        return org.lwjgl.opengl.GL20.glCreateProgram();
    }

    public static int glCreateShader(int type) {
        return org.lwjgl.opengl.GL20.glCreateShader(type);
    }

    public static void glShaderSource(int shader, CharSequence source) {
        org.lwjgl.opengl.GL20.glShaderSource(shader, source);
    }

    public static void glCompileShader(int shader) {
        org.lwjgl.opengl.GL20.glCompileShader(shader);
    }

    public static int glGetShaderi(int shader, int name) {
        return org.lwjgl.opengl.GL20.glGetShaderi(shader, name);
    }

    public static void glAttachShader(int program, int shader) {
        org.lwjgl.opengl.GL20.glAttachShader(program, shader);
    }

    public static void glBindAttribLocation(int program, int index, CharSequence name) {
        org.lwjgl.opengl.GL20.glBindAttribLocation(program, index, name);
    }

    public static void glLinkProgram(int program) {
        org.lwjgl.opengl.GL20.glLinkProgram(program);
    }

    public static int glGetProgrami(int program, int name) {
        return org.lwjgl.opengl.GL20.glGetProgrami(program, name);
    }

    public static void glDeleteShader(int shader) {
        org.lwjgl.opengl.GL20.glDeleteShader(shader);
    }

    public static void glDeleteProgram(int program) {
        org.lwjgl.opengl.GL20.glDeleteProgram(program);
    }

    public static void glUseProgram(int program) {
        org.lwjgl.opengl.GL20.glUseProgram(program);
    }

    public static int glGetUniformLocation(int program, CharSequence name) {
        return org.lwjgl.opengl.GL20.glGetUniformLocation(program, name);
    }

    public static void glUniform1i(int location, int value) {
        org.lwjgl.opengl.GL20.glUniform1i(location, value);
    }

    public static int glGenFramebuffers() {
        return org.lwjgl.opengl.GL30.glGenFramebuffers();
    }

    public static void glDeleteFramebuffers(int framebuffer) {
        org.lwjgl.opengl.GL30.glDeleteFramebuffers(framebuffer);
    }

    public static int glGenTextures() {
        return org.lwjgl.opengl.GL11.glGenTextures();
    }

    public static void glBindTexture(int target, int texture) {
        org.lwjgl.opengl.GL11.glBindTexture(target, texture);
    }

    public static void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, java.nio.ByteBuffer pixels) {
        org.lwjgl.opengl.GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
    }

    public static int glCheckFramebufferStatus(int target) {
        return org.lwjgl.opengl.GL30.glCheckFramebufferStatus(target);
    }

    public static java.nio.FloatBuffer createFloatBuffer(int size) {
        return org.lwjgl.BufferUtils.createFloatBuffer(size);
    }

    public static float bufferGet(java.nio.FloatBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static java.io.FileInputStream newFileInputStream(java.io.File file) throws java.io.IOException {
        return new java.io.FileInputStream(file);
    }

    public static java.io.FileOutputStream newFileOutputStream(java.io.File file) throws java.io.IOException {
        return new java.io.FileOutputStream(file);
    }

    public static void storeProperties(java.util.Properties properties, java.io.OutputStream out) throws java.io.IOException {
        properties.store(out, null);
    }

    public static java.io.BufferedReader newBufferedReader(java.io.Reader reader) {
        return new java.io.BufferedReader(reader);
    }

    public static <E> E take(java.util.concurrent.BlockingQueue<E> a0) throws InterruptedException {
        return a0.take();
    }

    public static boolean offer(java.util.Queue a0, Object a1) {
        return a0.offer(a1);
    }

    public static void interrupt(Thread a0) {
        a0.interrupt();
    }

    public static void glGetInteger(int a0, java.nio.IntBuffer a1) {
        org.lwjgl.opengl.GL11.glGetInteger(a0, a1);
    }

    public static boolean gluUnProject(float a0, float a1, float a2, java.nio.FloatBuffer a3, java.nio.FloatBuffer a4, java.nio.IntBuffer a5, java.nio.FloatBuffer a6) {
        return org.lwjgl.util.glu.GLU.gluUnProject(a0, a1, a2, a3, a4, a5, a6);
    }

    public static <E> java.util.LinkedHashSet<E> newLinkedHashSet() {
        return com.google.common.collect.Sets.newLinkedHashSet();
    }

    public static void glPolygonOffset(float a0, float a1) {
        org.lwjgl.opengl.GL11.glPolygonOffset(a0, a1);
    }

    public static void nextBytes(java.util.Random a0, byte[] a1) {
        a0.nextBytes(a1);
    }

    public static java.security.PublicKey getPublicKey(java.security.KeyPair a0) {
        return a0.getPublic();
    }

    public static java.security.PrivateKey getPrivateKey(java.security.KeyPair a0) {
        return a0.getPrivate();
    }

    public static <V> V futureGet(java.util.concurrent.Future<V> a0) throws java.util.concurrent.ExecutionException, InterruptedException {
        return a0.get();
    }

    public static void seek(java.io.RandomAccessFile file, long position) throws java.io.IOException {
        file.seek(position);
    }

    public static long length(java.io.RandomAccessFile file) throws java.io.IOException {
        return file.length();
    }

    public static void write(java.io.DataOutput output, byte[] data, int offset, int length) throws java.io.IOException {
        output.write(data, offset, length);
    }

    public static void connectSocket(java.net.Socket a0, java.net.SocketAddress a1, int a2) throws java.io.IOException {
        a0.connect(a1, a2);
    }

    public static void outputWrite(java.io.OutputStream a0, byte[] a1) throws java.io.IOException {
        a0.write(a1);
    }

    public static void outputWrite(java.io.OutputStream a0, int a1) throws java.io.IOException {
        a0.write(a1);
    }

    public static String replaceChar(String a0, char a1, char a2) {
        return a0.replace(a1, a2);
    }

    public static byte[] streamToBytes(java.io.InputStream a0) throws java.io.IOException {
        return org.apache.commons.io.IOUtils.toByteArray(a0);
    }

    public static io.netty.channel.ChannelFuture connectLocalTo(io.netty.bootstrap.Bootstrap a0, java.net.SocketAddress a1) {
        return a0.connect(a1);
    }

    public static tv.twitch.ErrorCode startStream(tv.twitch.broadcast.Stream stream, tv.twitch.broadcast.VideoParams videoParams, tv.twitch.broadcast.AudioParams audioParams, tv.twitch.broadcast.IngestServer server, tv.twitch.broadcast.StartFlags flags, boolean async) {
        return stream.start(videoParams, audioParams, server, flags, async);
    }

    public static tv.twitch.ErrorCode stopStream(tv.twitch.broadcast.Stream stream, boolean async) {
        return stream.stop(async);
    }

    public static tv.twitch.ErrorCode pollTasks(tv.twitch.broadcast.Stream stream) {
        return stream.pollTasks();
    }

    public static void setStatCallbacks(tv.twitch.broadcast.Stream stream, tv.twitch.broadcast.IStatCallbacks callbacks) {
        stream.setStatCallbacks(callbacks);
    }

    public static <T> T threadLocalGet(ThreadLocal<T> a0) {
        return a0.get();
    }

    public static <T> void threadLocalSet(ThreadLocal<T> a0, T a1) {
        a0.set(a1);
    }

    public static String newString(byte[] a0, java.nio.charset.Charset a1) {
        return new String(a0, a1);
    }

    public static boolean isDirectoryEntry(java.util.zip.ZipEntry a0) {
        return a0.isDirectory();
    }

    public static void setRequestMethod(java.net.HttpURLConnection a0, String a1) throws java.net.ProtocolException {
        a0.setRequestMethod(a1);
    }

    public static java.io.OutputStream getOutputStream(java.net.URLConnection a0) throws java.io.IOException {
        return a0.getOutputStream();
    }

    public static boolean isWindowsPlatform() {
        return org.lwjgl.LWJGLUtil.getPlatform() == org.lwjgl.LWJGLUtil.PLATFORM_WINDOWS;
    }

    public static tv.twitch.Core getStreamingCore() {
        return tv.twitch.Core.getInstance();
    }

    public static tv.twitch.ErrorCode initializeCore(tv.twitch.Core core, String clientId) {
        return core.initialize(clientId, null);
    }

    public static tv.twitch.ErrorCode shutdownCore(tv.twitch.Core core) {
        return core.shutdown();
    }

    public static void setStreamCallbacks(tv.twitch.broadcast.Stream stream, tv.twitch.broadcast.IStreamCallbacks callbacks) {
        stream.setStreamCallbacks(callbacks);
    }

    public static tv.twitch.ErrorCode shutdownStream(tv.twitch.broadcast.Stream stream) {
        return stream.shutdown();
    }

    public static int[] getMaxResolution(tv.twitch.broadcast.Stream stream, int maxKbps, int frameRate, float bitsPerPixel, float aspectRatio) {
        return stream.getMaxResolution(maxKbps, frameRate, bitsPerPixel, aspectRatio);
    }

    public static tv.twitch.broadcast.FrameBuffer allocateFrameBuffer(tv.twitch.broadcast.Stream stream, int size) {
        return stream.allocateFrameBuffer(size);
    }

    public static tv.twitch.ErrorCode freeFrameBuffer(tv.twitch.broadcast.Stream stream, tv.twitch.broadcast.FrameBuffer frameBuffer) {
        return stream.freeFrameBuffer(frameBuffer);
    }

    public static tv.twitch.ErrorCode captureFrameBuffer(tv.twitch.broadcast.Stream stream, tv.twitch.broadcast.FrameBuffer frameBuffer) {
        return stream.captureFrameBuffer(frameBuffer);
    }

    public static tv.twitch.ErrorCode submitVideoFrame(tv.twitch.broadcast.Stream stream, tv.twitch.broadcast.FrameBuffer frameBuffer) {
        return stream.submitVideoFrame(frameBuffer);
    }

    public static long getStreamTime(tv.twitch.broadcast.Stream stream) {
        return stream.getStreamTime();
    }

    public static tv.twitch.ErrorCode sendActionMetaData(tv.twitch.broadcast.Stream stream, tv.twitch.AuthToken authToken, String name, long streamTime, String humanDescription, String data) {
        return stream.sendActionMetaData(authToken, name, streamTime, humanDescription, data);
    }

    public static long startSpanMetaData(tv.twitch.broadcast.Stream stream, tv.twitch.AuthToken authToken, String name, long streamTime, String humanDescription, String data) {
        return stream.startSpanMetaData(authToken, name, streamTime, humanDescription, data);
    }

    public static tv.twitch.ErrorCode endSpanMetaData(tv.twitch.broadcast.Stream stream, tv.twitch.AuthToken authToken, String name, long streamTime, long sequenceId, String humanDescription, String data) {
        return stream.endSpanMetaData(authToken, name, streamTime, sequenceId, humanDescription, data);
    }

    public static tv.twitch.ErrorCode runCommercial(tv.twitch.broadcast.Stream stream, tv.twitch.AuthToken authToken) {
        return stream.runCommercial(authToken);
    }

    public static tv.twitch.ErrorCode pauseVideo(tv.twitch.broadcast.Stream stream) {
        return stream.pauseVideo();
    }

    public static tv.twitch.ErrorCode setAudioVolume(tv.twitch.broadcast.Stream stream, tv.twitch.broadcast.AudioDeviceType device, float volume) {
        return stream.setAudioVolume(device, volume);
    }

    public static tv.twitch.ErrorCode setStreamInfo(tv.twitch.broadcast.Stream stream, tv.twitch.AuthToken authToken, String channel, tv.twitch.broadcast.StreamInfoForSetting streamInfo) {
        return stream.setStreamInfo(authToken, channel, streamInfo);
    }

    public static tv.twitch.ErrorCode initializeChat(tv.twitch.chat.Chat chat, java.util.HashSet<tv.twitch.chat.ChatTokenizationOption> options, tv.twitch.chat.IChatAPIListener listener) {
        return chat.initialize(options, listener);
    }

    public static tv.twitch.ErrorCode shutdownChat(tv.twitch.chat.Chat chat) {
        return chat.shutdown();
    }

    public static tv.twitch.ErrorCode flushEvents(tv.twitch.chat.Chat chat) {
        return chat.flushEvents();
    }

    public static tv.twitch.ErrorCode connectChat(tv.twitch.chat.Chat chat, String userName, String channel, String authToken, tv.twitch.chat.IChatChannelListener listener) {
        return chat.connect(userName, channel, authToken, listener);
    }

    public static tv.twitch.ErrorCode disconnectChat(tv.twitch.chat.Chat chat, String channel) {
        return chat.disconnect(channel);
    }

    public static tv.twitch.ErrorCode sendChatMessage(tv.twitch.chat.Chat chat, String channel, String message) {
        return chat.sendMessage(channel, message);
    }

    public static java.net.URLConnection openConnection(java.net.URL a0, java.net.Proxy a1) throws java.io.IOException {
        return a0.openConnection(a1);
    }

    public static int getResponseCode(java.net.HttpURLConnection a0) throws java.io.IOException {
        return a0.getResponseCode();
    }

    public static void setDoInput(java.net.HttpURLConnection a0, boolean a1) {
        a0.setDoInput(a1);
    }

    public static void copyInputStreamToFile(java.io.InputStream a0, java.io.File a1) throws java.io.IOException {
        org.apache.commons.io.FileUtils.copyInputStreamToFile(a0, a1);
    }

    public static <K> java.util.Set<K> multimapKeySet(com.google.common.collect.Multimap<K, ?> multimap) {
        return multimap.keySet();
    }

    public static String getPropertySignature(com.mojang.authlib.properties.Property property) {
        return property.getSignature();
    }

    public static com.mojang.authlib.properties.Property newProperty(String name, String value, String signature) {
        return new com.mojang.authlib.properties.Property(name, value, signature);
    }

    public static java.util.Iterator<javax.imageio.ImageReader> getImageReadersByFormatName(String a0) {
        return javax.imageio.ImageIO.getImageReadersByFormatName(a0);
    }

    public static javax.imageio.stream.ImageInputStream createImageInputStream(Object a0) throws java.io.IOException {
        return javax.imageio.ImageIO.createImageInputStream(a0);
    }

    public static void setInput(javax.imageio.ImageReader a0, Object a1) {
        a0.setInput(a1);
    }

    public static int getWidth(javax.imageio.ImageReader a0, int a1) throws java.io.IOException {
        return a0.getWidth(a1);
    }

    public static int getHeight(javax.imageio.ImageReader a0, int a1) throws java.io.IOException {
        return a0.getHeight(a1);
    }

    public static void dispose(javax.imageio.ImageReader a0) {
        a0.dispose();
    }

    public static java.net.NetworkInterface getNetworkInterface(String name) throws java.net.SocketException {
        return java.net.NetworkInterface.getByName(name);
    }

    public static void setMulticastInterface(java.net.DatagramSocket socket, java.net.NetworkInterface networkInterface) throws java.io.IOException {
        socket.setOption(java.net.StandardSocketOptions.IP_MULTICAST_IF, networkInterface);
    }

    public static void joinGroup(java.net.MulticastSocket socket, java.net.InetAddress group, java.net.NetworkInterface networkInterface) throws java.io.IOException {
        socket.joinGroup(new java.net.InetSocketAddress(group, 0), networkInterface);
    }
}
