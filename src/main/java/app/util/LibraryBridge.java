package app.util;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.base.Splitter;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.BiMap;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.google.common.collect.Ordering;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.util.concurrent.CheckedFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ListeningExecutorService;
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
import com.ibm.icu.text.Bidi;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.UserAuthentication;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import com.mojang.authlib.yggdrasil.YggdrasilUserAuthentication;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufProcessor;
import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.internal.ThreadLocalRandom;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.Console;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.MulticastSocket;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Queue;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.swing.JFileChooser;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.vector.Matrix;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

import oshi.SystemInfo;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.hardware.Processor;

import paulscode.sound.Library;
import paulscode.sound.SoundSystemLogger;
import paulscode.sound.Source;

import tv.twitch.AuthToken;
import tv.twitch.Core;
import tv.twitch.ErrorCode;
import tv.twitch.MessageLevel;
import tv.twitch.broadcast.AudioDeviceType;
import tv.twitch.broadcast.AudioParams;
import tv.twitch.broadcast.FrameBuffer;
import tv.twitch.broadcast.IStatCallbacks;
import tv.twitch.broadcast.IStreamCallbacks;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.RTMPState;
import tv.twitch.broadcast.StartFlags;
import tv.twitch.broadcast.StatType;
import tv.twitch.broadcast.Stream;
import tv.twitch.broadcast.StreamInfoForSetting;
import tv.twitch.broadcast.VideoParams;
import tv.twitch.chat.Chat;
import tv.twitch.chat.ChatBadgeData;
import tv.twitch.chat.ChatEmoticonData;
import tv.twitch.chat.ChatEvent;
import tv.twitch.chat.IChatAPIListener;
import tv.twitch.chat.IChatChannelListener;

/**
 * Indirection layer: each method forwards to a single library or platform call,
 * so callers reach those libraries only through this interface.
 */
public interface LibraryBridge {
    Object[] joinArrays(Object[] first, Object[] second);

    Object[] copyOf(Object[] array, int length);

    void arraycopy(Object source, int sourcePos, Object target, int targetPos, int length);

    SSLContext getSslContext(String protocol);

    void initSslContext(SSLContext sslContext, KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom secureRandom);

    void printGeneralSecurityException(GeneralSecurityException e);

    SSLSocketFactory getSocketFactory(SSLContext sslContext);

    SSLSocketFactory getDefaultSslSocketFactory();

    HostnameVerifier getDefaultHostnameVerifier();

    void setDefaultSslSocketFactory(SSLSocketFactory sslSocketFactory);

    void setDefaultHostnameVerifier(HostnameVerifier hostnameVerifier);

    boolean stringEquals(String text, Object other);

    void printException(Exception e);

    String valueOf(Object value);

    StringBuilder appendString(StringBuilder builder, String text);

    String builderToString(StringBuilder builder);

    Field getDeclaredField(Class clazz, String name);

    void setFieldAccessible(Field field, boolean accessible);

    void printNoSuchFieldException(NoSuchFieldException e);

    Object getFieldValue(Field field, Object owner);

    MethodHandles.Lookup lookup();

    Class forName(String name);

    Field[] getDeclaredFields(Class clazz);

    int getFieldModifiers(Field field);

    boolean isStatic(int modifiers);

    void setIntField(Field field, Object owner, int value);

    MethodHandle unreflectSetter(MethodHandles.Lookup lookup, Field field);

    MethodType handleType(MethodHandle handle);

    MethodType eraseType(MethodType type);

    MethodType changeReturnType(MethodType type, Class returnType);

    MethodHandle asType(MethodHandle handle, MethodType type);

    String getFieldName(Field field);

    Object hashMapPut(HashMap map, Object key, Object value);

    Object hashMapGet(HashMap map, Object key);

    Optional optionalOfNullable(Object value);

    void ifPresent(Optional optional, Consumer consumer);

    void invokeHandle(MethodHandle handle, Object argument);

    void printThrowable(Throwable throwable);

    Enum enumValueOf(Class enumClass, String name);

    String doubleToString(double value);

    StringBuilder appendDouble(StringBuilder builder, double value);

    double sin(double value);

    double cos(double value);

    double sqrt(double value);

    double abs(double value);

    StringBuilder appendInt(StringBuilder builder, int value);

    int absInt(int value);

    double floor(double value);

    boolean isNaN(double value);

    void println(PrintStream stream, String text);

    double pow(double base, double exponent);

    StringBuilder appendFloat(StringBuilder builder, float value);

    int roundFloat(float value);

    long roundDouble(double value);

    int getRed(Color color);

    int getGreen(Color color);

    int getBlue(Color color);

    int getAlpha(Color color);

    float absFloat(float value);

    float maxFloat(float first, float second);

    double minDouble(double first, double second);

    StringBuffer bufferAppendDouble(StringBuffer buffer, double value);

    StringBuffer bufferAppendString(StringBuffer buffer, String text);

    String bufferToString(StringBuffer buffer);

    int floatToIntBits(float value);

    boolean isNaNFloat(float value);

    String floatToString(float value);

    int minInt(int first, int second);

    void print(PrintStream stream, String text);

    ResourceBundle getBundle(String baseName);

    String getBundleString(ResourceBundle bundle, String key);

    String toLowerCase(String text);

    String toUpperCase(String text);

    int stringLength(String text);

    String substring(String text, int begin, int end);

    String substringFrom(String text, int begin);

    CloseableHttpClient createDefaultHttpClient();

    boolean listAdd(List list, Object element);

    void setPostEntity(HttpPost post, HttpEntity entity);

    HttpResponse executeRequest(HttpClient client, HttpUriRequest request);

    HttpEntity getResponseEntity(HttpResponse response);

    InputStream getEntityContent(HttpEntity entity);

    String readLine(BufferedReader reader);

    void closeInputStream(InputStream stream);

    void addSuppressed(Throwable throwable, Throwable suppressed);

    void sleep(long millis);

    void printInterruptedException(InterruptedException e);

    MessageDigest getMessageDigest(String algorithm);

    byte[] getBytesWithCharsetName(String text, String charsetName);

    void digestUpdateRange(MessageDigest digest, byte[] input, int offset, int length);

    byte[] digest(MessageDigest digest);

    StringBuffer bufferAppendChar(StringBuffer buffer, char value);

    String format(String format, Object[] args);

    String getExceptionMessage(Exception e);

    Object[] getEnumConstants(Class enumClass);

    Iterator iterateList(List list);

    Object next(Iterator iterator);

    int builderLength(StringBuilder builder);

    StringBuilder appendObject(StringBuilder builder, Object value);

    boolean listContains(List list, Object element);

    boolean hasNext(Iterator iterator);

    Class getClassOf(Object object);

    String getClassName(Class clazz);

    String lineSeparator();

    String intToString(int value);

    Logger getLogger();

    ArrayList newArrayListOf(Object[] elements);

    long currentTimeMillis();

    ArrayList newArrayList();

    ArrayDeque newArrayDeque();

    Thread currentThread();

    UUID randomUuid();

    String uuidToString(UUID uuid);

    MinecraftSessionService createSessionService(YggdrasilAuthenticationService authService);

    void logInfo(Logger logger, String message);

    void setFullscreen(boolean fullscreen);

    void updateDisplay();

    void logError(Logger logger, String message, Throwable cause);

    void setResizable(boolean resizable);

    Collection getProperties(PropertyMap propertyMap, Object key);

    Object getFirst(Iterable iterable, Object defaultValue);

    void logWarn(Logger logger, String message);

    void setVSync(boolean enabled);

    void setTitle(String title);

    PixelFormat withDepthBits(PixelFormat pixelFormat, int depthBits);

    void createDisplay(PixelFormat pixelFormat);

    void logFatal(Logger logger, String message, Throwable cause);

    void createDefaultDisplay();

    void setFullscreenMode(boolean fullscreen);

    DisplayMode getDisplayMode();

    int getModeWidth(DisplayMode mode);

    int maxInt(int first, int second);

    int getModeHeight(DisplayMode mode);

    void setDisplayMode(DisplayMode mode);

    int setIcon(ByteBuffer[] icons);

    void closeQuietly(InputStream stream);

    boolean contains(String text, CharSequence sequence);

    void setDaemon(Thread thread, boolean daemon);

    void startThread(Thread thread);

    String formatDate(SimpleDateFormat dateFormat, Date date);

    void exit(int status);

    String getAbsolutePath(File file);

    ArrayList newArrayListFrom(Iterable elements);

    void logWarnThrown(Logger logger, String message, Throwable cause);

    void clearList(List list);

    boolean listAddAll(List list, Collection elements);

    List createList();

    BufferedImage readImage(InputStream stream);

    int getImageWidth(BufferedImage image);

    int getImageHeight(BufferedImage image);

    int[] getRgbPixels(BufferedImage image, int startX, int startY, int width, int height, int[] pixels, int offset, int scanSize);

    ByteBuffer createByteBuffer(int size);

    ByteBuffer putByteBufferInt(ByteBuffer buffer, int value);

    Buffer flipByteBuffer(ByteBuffer buffer);

    HashSet newHashSet();

    DisplayMode[] getAvailableDisplayModes();

    boolean addAllArray(Collection collection, Object[] elements);

    DisplayMode getDesktopDisplayMode();

    boolean setAdd(Set set, Object element);

    Iterator setIterator(Set set);

    int getBitsPerPixel(DisplayMode mode);

    int getEventKey();

    String getKeyName(int key);

    String getButtonName(int button);

    void destroyDisplay();

    boolean isCloseRequested();

    boolean isActive();

    Object poll(Queue queue);

    boolean queueIsEmpty(Queue queue);

    void processMessages();

    Integer valueOfInt(int value);

    void glUseProgram(int program);

    void syncDisplay();

    boolean nextKeyboardEvent();

    int getEventButton();

    int getEventDWheel();

    boolean listIsEmpty(List list);

    Object listRemoveAt(List list, int index);

    int compareStrings(String first, String second);

    int listSize(List list);

    Object listGet(List list, int index);

    void setMasterVolume(float volume);

    String formatDecimal(DecimalFormat decimalFormat, double value);

    boolean isDisplayCreated();

    void logDebug(Logger logger, String message);

    int getMouseEventX();

    boolean isGrabbed();

    int getMouseEventY();

    boolean isEventButtonState();

    int getMouseDX();

    char getEventCharacter();

    boolean isRepeatEvent();

    boolean isKeyDown(int key);

    boolean nextMouseEvent();

    String objectToString(Object value);

    boolean containsKey(Map map, Object key);

    Boolean valueOfBoolean(boolean value);

    int getFrequency(DisplayMode mode);

    Long valueOfLong(long value);

    ByteOrder nativeOrder();

    ContextCapabilities getCapabilities();

    int glGetInteger(int name);

    void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels);

    int clampInt(int value, int min, int max);

    long nanoTime();

    long getTime();

    boolean propertiesEmpty(PropertyMap propertyMap);

    GameProfile fillProfileProperties(MinecraftSessionService sessionService, GameProfile profile, boolean requireSecure);

    PropertyMap getProfileProperties(GameProfile profile);

    boolean putAllProperties(PropertyMap propertyMap, Multimap multimap);

    boolean isOnMainThread();

    Object checkNotNull(Object reference);

    ListenableFutureTask createFutureTask(Callable callable);

    boolean queueAdd(Queue queue, Object element);

    Object callTask(Callable callable);

    ListenableFuture immediateFuture(Object value);

    CheckedFuture immediateFailedCheckedFuture(Exception e);

    Callable callableOf(Runnable runnable);

    HashMap newHashMap();

    Object mapPut(Map map, Object key, Object value);

    Object mapGet(Map map, Object key);

    void mapClear(Map map);

    int nextInt(Random random, int bound);

    GsonBuilder registerTypeAdapter(GsonBuilder builder, Type type, Object adapter);

    Gson createGson(GsonBuilder builder);

    Set entrySet(Map map);

    Object getKey(Map.Entry entry);

    Object getValue(Map.Entry entry);

    void logInfoThrown(Logger logger, String message, Throwable cause);

    Object fromJsonReaderType(Gson gson, Reader reader, Type type);

    void logInfoArgs(Logger logger, String message, Object[] args);

    void logWarnArgs(Logger logger, String message, Object[] args);

    boolean arrayContains(Object[] array, Object value);

    Object invokeMethodByName(Object target, String name, Object[] args);

    boolean jsonHas(JsonObject object, String memberName);

    JsonElement jsonArrayGet(JsonArray array, int index);

    void checkArgument(boolean expression, String messageTemplate, Object[] args);

    int jsonArraySize(JsonArray array);

    boolean isNullOrEmpty(String text);

    void setSoundLogger(SoundSystemLogger logger);

    void logMarkerInfo(Logger logger, Marker marker, String message);

    HashMap getSources(Library library);

    boolean isPlaying(Source source);

    boolean isStopped(Source source);

    Marker getMarker(String name);

    HashBiMap createBiMap();

    BiMap inverse(BiMap biMap);

    HashMultimap createMultimap();

    void addLibrary(Class libraryClass);

    void setCodec(String extension, Class codecClass);

    void logMarkerThrowable(Logger logger, Marker marker, String message, Throwable cause);

    Collection multimapGet(Multimap multimap, Object key);

    Iterator collectionIterator(Collection collection);

    Set keySet(Map map);

    void multimapClear(Multimap multimap);

    int intValue(Integer value);

    void iteratorRemove(Iterator iterator);

    void logMarkerInfoArgs(Logger logger, Marker marker, String message, Object[] args);

    Object mapRemove(Map map, Object key);

    boolean multimapPut(Multimap multimap, Object key, Object value);

    boolean listRemove(List list, Object element);

    void logMarkerWarnArgs(Logger logger, Marker marker, String message, Object[] args);

    ThreadLocalRandom nettyCurrentRandom();

    boolean multimapRemove(Multimap multimap, Object key, Object value);

    long getSystemTime();

    double ceil(double value);

    float nextFloat(Random random);

    String getProfileName(GameProfile profile);

    UUID getProfileId(GameProfile profile);

    boolean isInfinite(float value);

    Float valueOfFloat(float value);

    boolean isEmpty(String text);

    Double valueOfDouble(double value);

    boolean arrayListAdd(ArrayList list, Object element);

    Runtime getRuntime();

    long maxMemory(Runtime runtime);

    long totalMemory(Runtime runtime);

    long freeMemory(Runtime runtime);

    boolean arrayListAddAll(ArrayList list, Collection elements);

    ImmutableSet immutableMapKeySet(ImmutableMap map);

    UnmodifiableIterator immutableSetIterator(ImmutableSet set);

    int parseIntRadix(String text, int radix);

    void listAddAt(List list, int index, Object element);

    boolean startsWith(String text, String prefix);

    Object[] cloneArray(Object[] array);

    int setSize(Set set);

    void sortArray(Object[] array);

    Collection mapValues(Map map);

    boolean endsWith(String text, String suffix);

    int collectionSize(Collection collection);

    Iterable filterIterable(Iterable iterable, Predicate predicate);

    int arrayListSize(ArrayList list);

    Iterable limitIterable(Iterable iterable, int limit);

    Iterator arrayListIterator(ArrayList list);

    Object arrayListGet(ArrayList list, int index);

    boolean objectsEqual(Object first, Object second);

    int indexOf(String text, String target);

    char charAt(String text, int index);

    StringBuilder appendChar(StringBuilder builder, char value);

    String trim(String text);

    void setSeed(Random random, long seed);

    double toDegrees(double radians);

    double maxDouble(double first, double second);

    Method getDeclaredMethod(Class clazz, String name, Class[] parameterTypes);

    Object invokeMethod(Method method, Object target, Object[] args);

    String replace(String text, String target, String replacement);

    int colorRgb(Color color);

    void setRepeatEvents(boolean enabled);

    String escapeString(String text);

    ByteBuf newBuffer();

    List asList(Object[] elements);

    Object[] listToArray(List list, Object[] array);

    Set treeMapEntrySet(TreeMap map);

    String[] split(String text, String regex);

    String trimLine(String line);

    List unmodifiableList(List list);

    ArrayList newArrayListWithCapacity(int capacity);

    String replaceChar(String text, char oldChar, char newChar);

    boolean isEmptyText(CharSequence sequence);

    boolean equalsIgnoreCase(String text, String other);

    long nextLong(Random random);

    long parseLong(String text);

    int parseInt(String text);

    String longToString(long value);

    int readBytes(InputStream stream, byte[] buffer);

    void glMatrixMode(int mode);

    void glVertex2f(float x, float y);

    void glTranslatef(float x, float y, float z);

    void glPushMatrix();

    String shapeArabic(ArabicShaping shaping, String text);

    void setReorderingMode(Bidi bidi, int mode);

    String writeReordered(Bidi bidi, int options);

    StringBuilder insertChar(StringBuilder builder, int offset, char value);

    int indexOfChar(String text, int character, int fromIndex);

    boolean isAlive(Thread thread);

    ComparisonChain comparisonStart();

    ComparisonChain compareFalseFirst(ComparisonChain chain, boolean left, boolean right);

    ComparisonChain compareComparables(ComparisonChain chain, Comparable left, Comparable right);

    int comparisonResult(ComparisonChain chain);

    Ordering orderingFrom(Comparator comparator);

    List sortedCopy(Ordering ordering, Iterable elements);

    List subList(List list, int fromIndex, int toIndex);

    float minFloat(float first, float second);

    HashSet newHashSetOf(Object[] elements);

    Splitter splitterOn(char separator);

    Toolkit getDefaultToolkit();

    Clipboard getSystemClipboard(Toolkit toolkit);

    Transferable getContents(Clipboard clipboard, Object requestor);

    boolean isDataFlavorSupported(Transferable transferable, DataFlavor flavor);

    Object getTransferData(Transferable transferable, DataFlavor flavor);

    void setContents(Clipboard clipboard, Transferable contents, ClipboardOwner owner);

    Object listSet(List list, int index, Object element);

    List splitToList(Splitter splitter, CharSequence sequence);

    String uriToString(URI uri);

    URI fileToUri(File file);

    boolean isDisplayDirty();

    boolean isDisplayVisible();

    int getDisplayWidth();

    int getDisplayHeight();

    boolean listRemoveAll(List list, Collection elements);

    List synchronizedList(List list);

    Process execCommandArray(Runtime runtime, String[] command);

    Process execCommand(Runtime runtime, String command);

    boolean parseBoolean(String text);

    void sortList(List list);

    Predicate alwaysTrue();

    boolean applyPredicate(Predicate predicate, Object input);

    String charToString(char value);

    void glColor4f(float red, float green, float blue, float alpha);

    Iterator sortedSetIterator(SortedSet set);

    Object firstNonNull(Object first, Object second);

    int listIndexOf(List list, Object element);

    int getMouseX();

    int getMouseY();

    String joinStrings(String[] parts);

    Float floatValueOf(String text);

    float floatValue(Float value);

    boolean isFiniteFloat(float value);

    String replaceSequence(String text, CharSequence target, CharSequence replacement);

    float parseFloat(String text);

    boolean nextBoolean(Random random);

    void closeReader(BufferedReader reader);

    Calendar getCalendar();

    void setCalendarTime(Calendar calendar, Date date);

    int getCalendarField(Calendar calendar, int field);

    void glDrawArrays(int mode, int first, int count);

    void glCopyTexSubImage2D(int target, int level, int offsetX, int offsetY, int x, int y, int width, int height);

    void glEndList();

    void glEnd();

    void glScalef(float x, float y, float z);

    int stringHashCode(String text);

    String getLocalizedMessage(Exception e);

    Splitter splitterOnString(String separator);

    Iterable splitSequence(Splitter splitter, CharSequence sequence);

    ThreadFactoryBuilder setNameFormat(ThreadFactoryBuilder builder, String nameFormat);

    ThreadFactoryBuilder setDaemonFlag(ThreadFactoryBuilder builder, boolean daemon);

    ThreadFactory buildThreadFactory(ThreadFactoryBuilder builder);

    Future submitToPool(ThreadPoolExecutor executor, Runnable task);

    ByteBuf copiedBuffer(CharSequence sequence, Charset charset);

    ByteBuf unreleasableBuffer(ByteBuf buffer);

    void checkState(boolean expression, String messageTemplate, Object[] args);

    boolean bufferIsReadable(ByteBuf buffer);

    String formatWithDateFormat(DateFormat dateFormat, Date date);

    void reverseList(List list);

    boolean isMouseButtonDown(int button);

    void sortWithComparator(List list, Comparator comparator);

    int getDWheel();

    void clearSet(Set set);

    int mapSize(Map map);

    boolean setContains(Set set, Object element);

    boolean setRemove(Set set, Object element);

    boolean setIsEmpty(Set set);

    String getThrowableMessage(Throwable throwable);

    boolean propertiesContainsKey(PropertyMap propertyMap, Object key);

    String getErrorString(ErrorCode errorCode);

    void glBindTexture(int target, int texture);

    void glFlush();

    double signum(double value);

    Object hashtablePut(Hashtable table, Object key, Object value);

    Attributes getAttributes(DirContext context, String name, String[] attributeIds);

    Attribute getAttribute(Attributes attributes, String attributeId);

    Object getAttributeValue(Attribute attribute);

    String[] splitLimit(String text, String regex, int limit);

    String toHexString(int value);

    boolean setAddAll(Set set, Collection elements);

    void logErrorArgs(Logger logger, String message, Object[] args);

    InetAddress getByName(String host);

    String exceptionToString(Exception e);

    String getHostAddress(InetAddress address);

    int incrementAndGet(AtomicInteger counter);

    byte[] getBytes(String text);

    void sendPacket(DatagramSocket socket, DatagramPacket packet);

    String getIoExceptionMessage(IOException e);

    int indexOfStringFrom(String text, String target, int fromIndex);

    String bigIntegerToString(BigInteger value, int radix);

    void joinServer(MinecraftSessionService sessionService, GameProfile profile, String authToken, String serverId);

    String getAuthenticationMessage(AuthenticationException e);

    void addCallback(ListenableFuture future, FutureCallback callback);

    boolean fileExists(File file);

    double nextGaussian(Random random);

    List immutableListCopy(List list);

    String getHostName(InetAddress address);

    void setTimeToLive(MulticastSocket socket, int ttl);

    void joinGroup(MulticastSocket socket, InetAddress group);

    void receivePacket(MulticastSocket socket, DatagramPacket packet);

    byte[] getPacketData(DatagramPacket packet);

    int getPacketOffset(DatagramPacket packet);

    int getPacketLength(DatagramPacket packet);

    InetAddress getPacketAddress(DatagramPacket packet);

    void logErrorText(Logger logger, String message);

    void leaveGroup(MulticastSocket socket, InetAddress group);

    void closeSocket(MulticastSocket socket);

    boolean isArrayEmpty(Object[] array);

    ByteBuf ensureBufferWritable(ByteBuf buffer, int minWritableBytes);

    char[] toCharArray(String text);

    ByteBuf writeByteValue(ByteBuf buffer, int value);

    ByteBuf writeIntValue(ByteBuf buffer, int value);

    ByteBuf readBytesOfLength(ByteBuf buffer, int length);

    Channel channel(ChannelHandlerContext context);

    ChannelFuture writeAndFlush(Channel channel, Object message);

    ChannelFuture addListener(ChannelFuture future, GenericFutureListener listener);

    short readUnsignedByteValue(ByteBuf buffer);

    short readShortValue(ByteBuf buffer);

    ByteBuf skipBufferBytes(ByteBuf buffer, int length);

    byte[] bufferArray(ByteBuf buffer);

    Object[] iterableToArray(Iterable iterable, Class type);

    ChannelFuture closeContext(ChannelHandlerContext context);

    ChannelConfig channelConfig(Channel channel);

    boolean setOption(ChannelConfig config, ChannelOption option, Object value);

    ChannelPipeline pipeline(Channel channel);

    ChannelPipeline addLastHandlers(ChannelPipeline pipeline, ChannelHandler[] handlers);

    Splitter splitterLimit(Splitter splitter, int limit);

    void logObject(Logger logger, Object message);

    AbstractBootstrap bootstrapGroup(Bootstrap bootstrap, EventLoopGroup group);

    AbstractBootstrap bootstrapHandler(Bootstrap bootstrap, ChannelHandler handler);

    AbstractBootstrap bootstrapChannel(Bootstrap bootstrap, Class channelClass);

    ChannelFuture bootstrapConnect(Bootstrap bootstrap, String host, int port);

    int textureTypeOrdinal(MinecraftProfileTexture.Type type);

    String getMetadata(MinecraftProfileTexture texture, String key);

    MinecraftProfileTexture.Type[] textureTypes();

    double random();

    double nextDouble(Random random);

    String getSimpleName(Class clazz);

    IntBuffer asIntBuffer(ByteBuffer buffer);

    ShortBuffer asShortBuffer(ByteBuffer buffer);

    FloatBuffer asFloatBuffer(ByteBuffer buffer);

    int intBufferCapacity(IntBuffer buffer);

    int byteBufferCapacity(ByteBuffer buffer);

    int intBufferLimit(IntBuffer buffer);

    Buffer setByteBufferPosition(ByteBuffer buffer, int position);

    ByteBuffer putByteBuffer(ByteBuffer buffer, ByteBuffer source);

    Buffer clearByteBuffer(ByteBuffer buffer);

    Buffer setIntBufferPosition(IntBuffer buffer, int position);

    Buffer setShortBufferPosition(ShortBuffer buffer, int position);

    void sortArrayWith(Object[] array, Comparator comparator);

    Buffer setIntBufferLimit(IntBuffer buffer, int limit);

    IntBuffer putInts(IntBuffer buffer, int[] values);

    IntBuffer duplicateIntBuffer(IntBuffer buffer);

    IntBuffer putIntBuffer(IntBuffer buffer, IntBuffer source);

    void bitSetClear(BitSet bitSet, int index);

    IntBuffer getInts(IntBuffer buffer, int[] target);

    int nextSetBit(BitSet bitSet, int fromIndex);

    int intBufferGet(IntBuffer buffer);

    Buffer flipIntBuffer(IntBuffer buffer);

    float floatBufferGet(FloatBuffer buffer, int index);

    Buffer clearIntBuffer(IntBuffer buffer);

    Buffer setByteBufferLimit(ByteBuffer buffer, int limit);

    ByteBuffer putFloatAt(ByteBuffer buffer, int index, float value);

    ByteBuffer putIntAt(ByteBuffer buffer, int index, int value);

    ByteBuffer putShortAt(ByteBuffer buffer, int index, short value);

    ByteBuffer putByteAt(ByteBuffer buffer, int index, byte value);

    IntBuffer putIntBufferAt(IntBuffer buffer, int index, int value);

    int intBufferGetAt(IntBuffer buffer, int index);

    float intBitsToFloat(int bits);

    int floatToRawIntBits(float value);

    void fillBooleans(boolean[] array, boolean value);

    void glColorMaterial(int face, int mode);

    void glStencilFunc(int function, int reference, int mask);

    EnumSet noneOf(Class enumClass);

    Set unmodifiableSet(Set set);

    LinkedHashSet newLinkedHashSet();

    ArrayList newArrayListSized(int capacity);

    void clearDeque(Deque deque);

    boolean dequeAdd(Deque deque, Object element);

    Object dequePoll(Deque deque);

    boolean setRemoveAll(Set set, Collection elements);

    boolean dequeIsEmpty(Deque deque);

    Iterator iterableIterator(Iterable iterable);

    void glPushClientAttrib(int mask);

    void glLoadName(int name);

    void glVertexPointer(int size, int type, int stride, long offset);

    double atan2(double y, double x);

    boolean mapIsEmpty(Map map);

    boolean setRetainAll(Set set, Collection elements);

    boolean collectionIsEmpty(Collection collection);

    Graphics getGraphics(BufferedImage image);

    boolean drawImage(Graphics graphics, Image image, int x, int y, ImageObserver observer);

    boolean drawImageRegion(Graphics graphics, Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer);

    void disposeGraphics(Graphics graphics);

    WritableRaster getRaster(BufferedImage image);

    DataBuffer getDataBuffer(WritableRaster raster);

    int[] getIntData(DataBufferInt dataBuffer);

    void glDrawBuffer(int mode);

    void glLinkProgram(int program);

    void glValidateProgram(int program);

    void glClear(int mask);

    void glFinish();

    void glFogf(int name, float value);

    void glFogi(int name, int value);

    void glActiveTexture(int texture);

    void glDepthMask(boolean enabled);

    void glHint(int target, int mode);

    void glBlendFunc(int sourceFactor, int destFactor);

    void glAlphaFunc(int function, float reference);

    void glShadeModel(int mode);

    void glTexCoord2f(float u, float v);

    void glDepthFunc(int function);

    void glStencilOp(int fail, int depthFail, int depthPass);

    void glLight(int light, int name, FloatBuffer values);

    int glGetError();

    void glCullFace(int mode);

    void glEnable(int capability);

    void glBlendFuncSeparate(int sourceRgb, int destRgb, int sourceAlpha, int destAlpha);

    void glColorMask(boolean red, boolean green, boolean blue, boolean alpha);

    void glClearDepth(double depth);

    void glClearColor(float red, float green, float blue, float alpha);

    void glDisable(int capability);

    void glBegin(int mode);

    void glPopMatrix();

    void glFog(int name, FloatBuffer values);

    void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar);

    void glRotatef(float angle, float x, float y, float z);

    void glTranslated(double x, double y, double z);

    void glVertex3f(float x, float y, float z);

    void glScaled(double x, double y, double z);

    void glMultMatrix(FloatBuffer matrix);

    void gluPerspective(float fovY, float aspect, float zNear, float zFar);

    int intBufferPosition(IntBuffer buffer);

    int intBufferRemaining(IntBuffer buffer);

    int glCreateShader(int type);

    void glDeleteLists(int list, int range);

    ByteBuffer allocateDirect(int capacity);

    ByteBuffer setByteOrder(ByteBuffer buffer, ByteOrder order);

    URLConnection openConnectionWithProxy(URL url, Proxy proxy);

    void setDoInput(HttpURLConnection connection, boolean doInput);

    void setDoOutput(HttpURLConnection connection, boolean doOutput);

    void connect(HttpURLConnection connection);

    int getResponseCode(HttpURLConnection connection);

    InputStream getInputStream(HttpURLConnection connection);

    void disconnect(HttpURLConnection connection);

    InputStream getErrorStream(HttpURLConnection connection);

    void copyToFile(InputStream stream, File file);

    BufferedImage readImageFile(File file);

    String getCanonicalName(Class clazz);

    Proxy.Type proxyType(Proxy proxy);

    Predicate andPredicates(Predicate[] predicates);

    boolean isMouseInsideWindow();

    void setMouseGrabbed(boolean grabbed);

    void glPixelStorei(int name, int value);

    long maxLong(long first, long second);

    void glLoadIdentity();

    void glColor3f(float red, float green, float blue);

    void glLightModel(int name, FloatBuffer values);

    Buffer flipFloatBuffer(FloatBuffer buffer);

    FloatBuffer putFloat(FloatBuffer buffer, float value);

    Buffer clearFloatBuffer(FloatBuffer buffer);

    Class getFieldType(Field field);

    void setFieldValue(Field field, Object owner, Object value);

    void glMaterial(int face, int name, FloatBuffer values);

    void glGetFloat(int name, FloatBuffer values);

    void glGetIntegerBuffer(int name, IntBuffer values);

    boolean gluProject(float objectX, float objectY, float objectZ, FloatBuffer modelMatrix, FloatBuffer projectionMatrix, IntBuffer viewport, FloatBuffer windowCoordinates);

    LinkedHashMap newLinkedHashMapFrom(Map map);

    boolean booleanValue(Boolean value);

    IdentityHashMap newIdentityHashMap();

    void glRotated(double angle, double x, double y, double z);

    void glColorPointer(int size, int type, int stride, long offset);

    void glTexCoordPointer(int size, int type, int stride, long offset);

    HardwareAbstractionLayer getHardware(SystemInfo systemInfo);

    Processor[] getProcessors(HardwareAbstractionLayer hardware);

    int glGetShaderi(int shader, int name);

    int glGetProgrami(int program, int name);

    void glAttachShader(int program, int shader);

    void glDetachShader(int program, int shader);

    void glCallList(int list);

    void glDeleteShader(int shader);

    int glGenLists(int range);

    int glRenderMode(int mode);

    void glCallLists(int type, ByteBuffer lists);

    void glPolygonStipple(int face, ByteBuffer mask);

    void glCompileShader(int shader);

    void glDeleteProgram(int program);

    int glGetTexParameteri(int target, int name);

    String glGetShaderInfoLog(int shader, int maxLength);

    String glGetProgramInfoLog(int program, int maxLength);

    String glGetInfoLog(int object, int maxLength);

    void glPushAttrib(int mask);

    void glStencilMask(int mask);

    int glGenBuffers();

    int glGenVertexArrays();

    void glClearStencil(int value);

    void glBindVertexArray(int array);

    void glDeleteVertexArrays(int array);

    int glGetUniformLocation(int program, CharSequence name);

    int glGetAttribLocation(int program, CharSequence name);

    void glUniform4iv(int location, IntBuffer values);

    void glUniform4ivArb(int location, IntBuffer values);

    void glUniform1i(int location, int value);

    void glUniform1iArb(int location, int value);

    void glUniform1fv(int location, FloatBuffer values);

    void glUniform1fvArb(int location, FloatBuffer values);

    void glUniform1iv(int location, IntBuffer values);

    void glUniform1ivArb(int location, IntBuffer values);

    void glUniform2fv(int location, FloatBuffer values);

    void glUniform2fvArb(int location, FloatBuffer values);

    void glUniform2iv(int location, IntBuffer values);

    void glUniform2ivArb(int location, IntBuffer values);

    void glUniform3fv(int location, FloatBuffer values);

    void glUniform3fvArb(int location, FloatBuffer values);

    void glUniform3iv(int location, IntBuffer values);

    void glUniform3ivArb(int location, IntBuffer values);

    void glUniform4fv(int location, FloatBuffer values);

    void glUniform4fvArb(int location, FloatBuffer values);

    void glUniformMatrix2fv(int location, boolean transpose, FloatBuffer matrices);

    void glUniformMatrix2fvArb(int location, boolean transpose, FloatBuffer matrices);

    void glUniformMatrix3fv(int location, boolean transpose, FloatBuffer matrices);

    void glUniformMatrix3fvArb(int location, boolean transpose, FloatBuffer matrices);

    void glUniformMatrix4fv(int location, boolean transpose, FloatBuffer matrices);

    void glUniformMatrix4fvArb(int location, boolean transpose, FloatBuffer matrices);

    public int glGetUniformLocationArb(int program, CharSequence name);

    public int glGetAttribLocationArb(int program, CharSequence name);

    public int glCreateProgram();

    public int glCreateProgramArb();

    public void glBindBuffer(int target, int buffer);

    public void glBindBufferArb(int target, int buffer);

    public void glBufferData(int target, ByteBuffer data, int usage);

    public void glBufferDataArb(int target, ByteBuffer data, int usage);

    public void glDeleteBuffers(int buffer);

    public void glDeleteBuffersArb(int buffer);

    public void glBindFramebuffer(int target, int framebuffer);

    public void glBindFramebufferArb(int target, int framebuffer);

    public void glBindFramebufferExt(int target, int framebuffer);

    public void glBindRenderbuffer(int target, int renderbuffer);

    public void glBindRenderbufferArb(int target, int renderbuffer);

    public void glBindRenderbufferExt(int target, int renderbuffer);

    public void glDeleteRenderbuffers(int renderbuffer);

    public void glDeleteRenderbuffersArb(int renderbuffer);

    public void glDeleteRenderbuffersExt(int renderbuffer);

    public void glDeleteFramebuffers(int framebuffer);

    public void glDeleteFramebuffersArb(int framebuffer);

    public void glDeleteFramebuffersExt(int framebuffer);

    public int glGenFramebuffers();

    public int glGenFramebuffersArb();

    public int glGenFramebuffersExt();

    public int glGenRenderbuffers();

    public int glGenRenderbuffersArb();

    public int glGenRenderbuffersExt();

    public void glRenderbufferStorage(int target, int internalFormat, int width, int height);

    public void glRenderbufferStorageArb(int target, int internalFormat, int width, int height);

    public void glRenderbufferStorageExt(int target, int internalFormat, int width, int height);

    public void glFramebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer);

    public void glFramebufferRenderbufferArb(int target, int attachment, int renderbufferTarget, int renderbuffer);

    public void glFramebufferRenderbufferExt(int target, int attachment, int renderbufferTarget, int renderbuffer);

    public int glCheckFramebufferStatus(int target);

    public int glCheckFramebufferStatusArb(int target);

    public int glCheckFramebufferStatusExt(int target);

    public void glFramebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level);

    public void glFramebufferTexture2DArb(int target, int attachment, int textureTarget, int texture, int level);

    public void glFramebufferTexture2DExt(int target, int attachment, int textureTarget, int texture, int level);

    public void glActiveTextureArb(int texture);

    public void glClientActiveTexture(int texture);

    public void glClientActiveTextureArb(int texture);

    public void glGenerateMipmap(int target);

    public void glMultiTexCoord2f(int target, float u, float v);

    public void glMultiTexCoord2fArb(int target, float u, float v);

    public void glBlendFuncSeparateExt(int sourceRgb, int destRgb, int sourceAlpha, int destAlpha);

    public void glViewport(int x, int y, int width, int height);

    public void glDrawElements(int mode, int count, int type, ByteBuffer indices);

    public void glDrawElementsArb(int mode, int count, int type, ByteBuffer indices);

    public void glGetTexImage(int target, int level, int format, ByteBuffer pixels);

    public void glBufferSubData(int target, int offset, ByteBuffer data);

    public int compareFloats(float first, float second);

    public int availableProcessors(Runtime runtime);

    public void fillInts(int[] array, int value);

    public Object arrayDequePoll(ArrayDeque deque);

    public int arrayDequeSize(ArrayDeque deque);

    public boolean arrayDequeAdd(ArrayDeque deque, Object element);

    public void fillArray(Object[] array, Object value);

    public boolean bitSetGet(BitSet bitSet, int index);

    public void bitSetSet(BitSet bitSet, int index, boolean value);

    public JsonObject getAsJsonObject(JsonElement element);

    public Object deserialize(JsonDeserializationContext context, JsonElement element, Type type);

    public JsonObject getJsonObject(JsonObject object, String memberName);

    public Set jsonEntrySet(JsonObject object);

    public String getAsString(JsonElement element);

    public Iterator jsonArrayIterator(JsonArray array);

    public Object fromJsonReaderClass(Gson gson, Reader reader, Class type);

    public String valueOfChar(char value);

    public JsonElement jsonGet(JsonObject object, String memberName);

    public Vector scaleVector(Vector3f vector, float scale);

    public EnumMap newEnumMap(Class keyType);

    public boolean isJsonObject(JsonElement element);

    public JsonArray getAsJsonArray(JsonElement element);

    public boolean listAddItem(List list, Object element);

    public int listHashCode(List list);

    public void putAll(Map map, Map source);

    public boolean containsValue(Map map, Object value);

    public int mapHashCode(Map map);

    public Matrix4f rotateMatrix(float angle, Vector3f axis, Matrix4f source, Matrix4f target);

    public void setVector(Vector3f vector, float x, float y, float z);

    public Vector3f subVectors(Vector3f left, Vector3f right, Vector3f target);

    public Vector4f transformVector(Matrix4f matrix, Vector4f vector, Vector4f target);

    public Matrix setIdentity(Matrix4f matrix);

    public Vector3f addVectors(Vector3f left, Vector3f right, Vector3f target);

    public Vector3f crossVectors(Vector3f left, Vector3f right, Vector3f target);

    public float dotVectors(Vector3f left, Vector3f right);

    public int[] copyOfInts(int[] array, int length);

    public boolean vectorEquals(Vector3f vector, Object other);

    public int objectHashCode(Object object);

    public Set newIdentitySet();

    public LinkedHashMap newLinkedHashMap();

    public Iterator immutableListIterator(ImmutableList list);

    public boolean offer(BlockingQueue queue, Object element);

    public ArrayBlockingQueue newArrayBlockingQueue(int capacity);

    public Thread newThread(ThreadFactory factory, Runnable runnable);

    public boolean blockingQueueAdd(BlockingQueue queue, Object element);

    public int remainingCapacity(BlockingQueue queue);

    public int queueSize(Queue queue);

    public void runFutureTask(ListenableFutureTask task);

    public void lock(ReentrantLock lock);

    public boolean blockingQueueRemove(BlockingQueue queue, Object element);

    public void unlock(ReentrantLock lock);

    public boolean drainTo(BlockingQueue queue, Collection target);

    public Object take(BlockingQueue queue);

    public ListenableFutureTask createFutureTaskWithResult(Runnable runnable, Object result);

    public Object blockingQueuePoll(BlockingQueue queue);

    public boolean blockingQueueIsEmpty(BlockingQueue queue);

    public boolean cancel(ListenableFuture future, boolean mayInterrupt);

    public ListenableFuture allAsList(Iterable futures);

    public int bitSetCardinality(BitSet bitSet);

    public void bitSetSetRange(BitSet bitSet, int fromIndex, int toIndex, boolean value);

    public String normalizeString(String text);

    public Object arrayDequePeek(ArrayDeque deque);

    public boolean arrayDequeIsEmpty(ArrayDeque deque);

    public void run(Runnable runnable);

    public boolean hashSetAdd(HashSet set, Object element);

    public HashSet newHashSetFrom(Iterable elements);

    public boolean hashSetAddAll(HashSet set, Collection elements);

    public Buffer setBufferPosition(Buffer buffer, int position);

    public FloatBuffer putFloats(FloatBuffer buffer, float[] values);

    public void glColor4d(double red, double green, double blue, double alpha);

    public void glTexParameteri(int target, int name, int value);

    public Buffer setFloatBufferPosition(FloatBuffer buffer, int position);

    public void glTexEnv(int target, int name, FloatBuffer values);

    public Class getSuperclass(Class clazz);

    public Map unmodifiableMap(Map map);

    public void glTexParameterf(int target, int name, float value);

    public String booleanToString(boolean value);

    public long doubleToLongBits(double value);

    public StringBuilder appendBoolean(StringBuilder builder, boolean value);

    public void glTexImage2DInts(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels);

    public void glTexSubImage2DInts(int target, int level, int offsetX, int offsetY, int width, int height, int format, int type, IntBuffer pixels);

    public IntBuffer putIntsRange(IntBuffer buffer, int[] values, int offset, int length);

    public void glNewList(int list, int mode);

    public IntBuffer createIntBuffer(int size);

    public void glGetTexImageInts(int target, int level, int format, int type, IntBuffer pixels);

    public void setRgbPixels(BufferedImage image, int startX, int startY, int width, int height, int[] pixels, int offset, int scanSize);

    public boolean writeImage(RenderedImage image, String formatName, File output);

    public void logDebugThrown(Logger logger, String message, Throwable cause);

    public int getImageType(BufferedImage image);

    public int getPixel(BufferedImage image, int x, int y);

    public void setPixel(BufferedImage image, int x, int y, int rgb);

    public int compareToIgnoreCase(String text, String other);

    public HashSet newHashSetSized(int capacity);

    public Object[] setToArray(Set set, Object[] array);

    public String concat(String text, String other);

    public boolean isBlankString(String text);

    public void logDebugArgs(Logger logger, String message, Object[] args);

    public int highestOneBit(int value);

    public HashMap newHashMapFrom(Map map);

    public Object hashMapRemove(HashMap map, Object key);

    public Collection hashMapValues(HashMap map);

    public int byteBufferRemaining(ByteBuffer buffer);

    public Splitter omitEmptyStrings(Splitter splitter);

    public ZipEntry getEntry(ZipFile zipFile, String name);

    public InputStream getZipInputStream(ZipFile zipFile, ZipEntry entry);

    public Set newConcurrentHashSet();

    public Enumeration zipEntries(ZipFile zipFile);

    public Object nextElement(Enumeration enumeration);

    public String getEntryName(ZipEntry entry);

    public boolean hasMoreElements(Enumeration enumeration);

    public void closeZip(ZipFile zipFile);

    public boolean isDirectory(File file);

    public File[] listFilesFiltered(File directory, FileFilter filter);

    public String getFileName(File file);

    public boolean setFutureValue(SettableFuture future, Object value);

    public boolean setFutureException(SettableFuture future, Throwable throwable);

    public void closeCloseable(Closeable closeable);

    public long lastModified(File file);

    public boolean isFile(File file);

    public boolean deleteFile(File file);

    public boolean mkdirs(File directory);

    public ImmutableList copyOfImmutableList(Collection elements);

    public boolean stringMatches(String text, String regex);

    public HashFunction sha1();

    public byte[] readFileBytes(File file);

    public HashCode hashBytes(HashFunction function, byte[] input);

    public String hashToString(HashCode hashCode);

    public boolean canRead(File file);

    public Object getFuture(Future future);

    public SettableFuture createSettableFuture();

    public Collection listFilesRecursive(File directory, IOFileFilter fileFilter, IOFileFilter directoryFilter);

    public int uuidHashCode(UUID uuid);

    public void printExceptionTo(Exception e, PrintStream stream);

    public String outputToString(ByteArrayOutputStream output);

    public int available(InputStream stream);

    public boolean isDebugEnabled(Logger logger);

    public URI relativize(URI base, URI uri);

    public String getUriPath(URI uri);

    public JsonElement parseReader(JsonParser parser, Reader reader);

    public void closeQuietlyReader(Reader reader);

    public BufferedReader newReader(File file, Charset charset);

    public Map getTextures(MinecraftSessionService sessionService, GameProfile profile, boolean requireSecure);

    public boolean uuidEquals(UUID uuid, Object other);

    public void clearProperties(PropertyMap propertyMap);

    public CacheBuilder newCacheBuilder();

    public CacheBuilder expireAfterWrite(CacheBuilder builder, long duration, TimeUnit unit);

    public LoadingCache buildCache(CacheBuilder builder, CacheLoader loader);

    public String getTextureHash(MinecraftProfileTexture texture);

    public String getTextureUrl(MinecraftProfileTexture texture);

    public Future submitRunnable(ExecutorService executor, Runnable task);

    public Object getUnchecked(LoadingCache cache, Object key);

    public Pattern compilePattern(String regex);

    public List readLines(InputStream stream, Charset charset);

    public Matcher matcher(Pattern pattern, CharSequence input);

    public String replaceAll(Matcher matcher, String replacement);

    public TreeSet newTreeSet(Iterable elements);

    public Joiner joinerOn(String separator);

    public Iterable transform(Iterable iterable, Function function);

    public String joinIterable(Joiner joiner, Iterable parts);

    public ImmutableSet immutableSetOf(Object first, Object second);

    public InputStream getResourceAsStream(Class clazz, String name);

    public JsonArray getJsonArray(JsonObject object, String memberName);

    public boolean isJsonArray(JsonElement element);

    public int getAsInt(JsonElement element);

    public boolean isJsonPrimitive(JsonElement element);

    public void inclusiveBetweenLong(long start, long end, long value, String message);

    public void addNumberProperty(JsonObject object, String property, Number value);

    public void jsonArrayAdd(JsonArray array, JsonElement element);

    public void jsonAdd(JsonObject object, String property, JsonElement value);

    public JsonElement serialize(JsonSerializationContext context, Object source);

    public void inclusiveBetweenDouble(double start, double end, double value, String message);

    public GsonBuilder registerTypeHierarchyAdapter(GsonBuilder builder, Class baseType, Object adapter);

    public GsonBuilder registerTypeAdapterFactory(GsonBuilder builder, TypeAdapterFactory factory);

    public Object fromJsonTree(Gson gson, JsonElement element, Class type);

    public ComparisonChain compareInts(ComparisonChain chain, int left, int right);

    public Matrix4f mulMatrix(Matrix4f left, Matrix4f right, Matrix4f target);

    public void closeReaderStream(Reader reader);

    public List singletonList(Object element);

    public Object dequePop(Deque deque);

    public Object[] appendArray(Object[] array, Object[] elements);

    public Object[] appendElement(Object[] array, Object element);

    public String toBinaryString(int value);

    public Character valueOfCharacter(char value);

    public Object fromJsonStringType(Gson gson, String json, Type type);

    public void writerPrint(PrintWriter writer, String text);

    public String toJson(Gson gson, Object source);

    public void closeWriter(PrintWriter writer);

    public ImmutableSet immutableSetCopy(Collection elements);

    public Integer integerValueOf(String text);

    public Float parseFloatObject(String text);

    public Boolean booleanValueOf(String text);

    public FloatBuffer createFloatBuffer(int size);

    public FloatBuffer putFloatAtIndex(FloatBuffer buffer, int index, float value);

    public FloatBuffer getFloats(FloatBuffer buffer, float[] target);

    public String streamToString(InputStream stream, Charset charset);

    public JsonElement parseString(JsonParser parser, String json);

    public ByteBuffer allocate(int capacity);

    public ByteBuffer putBytes(ByteBuffer buffer, byte[] source);

    public String capitalize(String text);

    public byte[] toByteArray(InputStream stream);

    public void closeBufferedStream(BufferedInputStream stream);

    public Objects.ToStringHelper toStringHelper(Object self);

    public Objects.ToStringHelper helperAdd(Objects.ToStringHelper helper, String name, Object value);

    public String helperToString(Objects.ToStringHelper helper);

    public boolean failed(ErrorCode errorCode);

    public ErrorCode setMessageFlushInterval(Chat chat, int interval);

    public ErrorCode setUserChangeEventInterval(Chat chat, int interval);

    public ErrorCode shutdownCore(Core core);

    public boolean succeeded(ErrorCode errorCode);

    public ErrorCode connectAnonymous(Chat chat, String channel, IChatChannelListener listener);

    public ErrorCode connectChannel(Chat chat, String userName, String channel, String authToken, IChatChannelListener listener);

    public ErrorCode disconnectChannel(Chat chat, String channel);

    public void linkedListClear(LinkedList list);

    public int linkedListSize(LinkedList list);

    public ListIterator linkedListIterator(LinkedList list);

    public Object listIteratorNext(ListIterator iterator);

    public void listIteratorRemove(ListIterator iterator);

    public boolean listIteratorHasNext(ListIterator iterator);

    public ErrorCode sendMessage(Chat chat, String channel, String message);

    public ErrorCode clearMessages(Chat chat, String channel);

    public ErrorCode getBadgeData(Chat chat, String channel, ChatBadgeData badgeData);

    public ErrorCode forceUserListUpdate(Chat chat, String channel);

    public int chatEventOrdinal(ChatEvent event);

    public void linkedListAdd(LinkedList list, Object element);

    public Object linkedListRemoveFirst(LinkedList list);

    public ChatEvent[] chatEventValues();

    public boolean hashMapContainsKey(HashMap map, Object key);

    public Core getCoreInstance();

    public ErrorCode initializeCore(Core core, String clientId, String dllPath);

    public ErrorCode initializeChat(Chat chat, HashSet tokenizationOptions, IChatAPIListener listener);

    public ErrorCode shutdownChat(Chat chat);

    public ErrorCode flushChatEvents(Chat chat);

    public ErrorCode downloadEmoticonData(Chat chat);

    public ErrorCode getEmoticonData(Chat chat, ChatEmoticonData emoticonData);

    public ErrorCode clearEmoticonData(Chat chat);

    public void logMarkerDebugArgs(Logger logger, Marker marker, String message, Object[] args);

    public String getPropertyValue(Property property);

    public String systemPropertyOrDefault(String key, String defaultValue);

    public void addShutdownHook(Runtime runtime, Thread hook);

    public void logMarkerWarn(Logger logger, Marker marker, String message);

    public void loadLibrary(String name);

    public void logMarkerDebug(Logger logger, Marker marker, String message);

    public void logMarkerError(Logger logger, Marker marker, String message);

    public void logMarkerErrorArgs(Logger logger, Marker marker, String message, Object[] args);

    public int getErrorValue(ErrorCode errorCode);

    public IngestServer[] getServers(IngestList ingestList);

    public String errorCodeName(ErrorCode errorCode);

    public int statTypeOrdinal(StatType statType);

    public RTMPState rtmpStateLookup(int value);

    public StatType[] statTypeValues();

    public IStatCallbacks getStatCallbacks(Stream stream);

    public void setStatCallbacks(Stream stream, IStatCallbacks callbacks);

    public IStreamCallbacks getStreamCallbacks(Stream stream);

    public void setStreamCallbacks(Stream stream, IStreamCallbacks callbacks);

    public ErrorCode configureVideo(Stream stream, VideoParams videoParams);

    public FrameBuffer allocateFrameBuffer(Stream stream, int size);

    public boolean isFrameBufferValid(FrameBuffer frameBuffer);

    public ErrorCode freeFrameBuffer(Stream stream, FrameBuffer frameBuffer);

    public ErrorCode startStream(Stream stream, VideoParams videoParams, AudioParams audioParams, IngestServer ingestServer, StartFlags flags, boolean async);

    public ErrorCode stopStream(Stream stream, boolean async);

    public void stopCallback(IStreamCallbacks callbacks, ErrorCode result);

    public ErrorCode pollStream(Stream stream);

    public ErrorCode submitVideoFrame(Stream stream, FrameBuffer frameBuffer);

    public void freeNativeBuffer(FrameBuffer frameBuffer);

    public IngestServer getDefaultServer(IngestList ingestList);

    public FrameBuffer createFrameBuffer(long address);

    public ErrorCode setAudioVolume(Stream stream, AudioDeviceType device, float volume);

    public long getStreamTime(Stream stream);

    public ErrorCode setTraceLevel(Core core, MessageLevel level);

    public ErrorCode setStreamInfo(Stream stream, AuthToken authToken, String channel, StreamInfoForSetting streamInfo);

    public ErrorCode requestUserInfo(Stream stream, AuthToken authToken);

    public int[] getMaxResolution(Stream stream, int maxKbps, int frameRate, float bitsPerPixel, float aspectRatio);

    public VideoParams cloneVideoParams(VideoParams videoParams);

    public ErrorCode pauseVideo(Stream stream);

    public ErrorCode sendActionMetaData(Stream stream, AuthToken authToken, String name, long streamTime, String humanDescription, String data);

    public long startSpanMetaData(Stream stream, AuthToken authToken, String name, long streamTime, String humanDescription, String data);

    public ErrorCode endSpanMetaData(Stream stream, AuthToken authToken, String name, long streamTime, long sequenceId, String humanDescription, String data);

    public ErrorCode shutdownStream(Stream stream);

    public ErrorCode requestStreamInfo(Stream stream, AuthToken authToken);

    public ErrorCode requestArchivingState(Stream stream, AuthToken authToken);

    public ErrorCode runCommercial(Stream stream, AuthToken authToken);

    public ErrorCode requestStreamKey(Stream stream, AuthToken authToken);

    public ErrorCode requestGameNames(Stream stream, AuthToken authToken, String query);

    public ErrorCode captureFrameBuffer(Stream stream, FrameBuffer frameBuffer);

    public String arrayToString(Object[] array);

    public String joinWith(Iterable parts, String separator);

    public void glLogicOp(int opcode);

    public String toHexLong(long value);

    public double toRadians(double degrees);

    public ComparisonChain compareDoubles(ComparisonChain chain, double left, double right);

    public boolean find(Matcher matcher);

    public String group(Matcher matcher, int group);

    public Predicate andAll(Iterable predicates);

    public Predicate orPredicates(Predicate first, Predicate second);

    public void shuffle(List list);

    public boolean isAssignableFrom(Class clazz, Class other);

    public int groupCount(Matcher matcher);

    public boolean matcherMatches(Matcher matcher);

    public LinkedList newLinkedList();

    public void linkedListAddLast(LinkedList list, Object element);

    public Iterator iterateLinkedList(LinkedList list);

    public Throwable getCause(Throwable throwable);

    public File getParentFile(File file);

    public void writeString(FileWriter writer, String text);

    public void closeFileWriter(FileWriter writer);

    public StringBuilder appendLong(StringBuilder builder, long value);

    public double parseDouble(String text);

    public boolean isInfiniteDouble(double value);

    public UUID uuidFromString(String text);

    public Object[] collectionToArray(Collection collection, Object[] array);

    public boolean regionMatches(String text, boolean ignoreCase, int offset, String other, int otherOffset, int length);

    public Function toStringFunction();

    public Object[] collectionToObjectArray(Collection collection);

    public UnmodifiableIterator filterIterator(Iterator iterator, Predicate predicate);

    public ArrayList newArrayListFromIterator(Iterator iterator);

    public RuntimeMXBean getRuntimeMxBean();

    public List getInputArguments(RuntimeMXBean bean);

    public Object[] copyArrayRange(Object[] array, int from, int to);

    public String stackElementToString(StackTraceElement element);

    public StackTraceElement[] getStackTrace(Throwable throwable);

    public void setStackTrace(Throwable throwable, StackTraceElement[] stackTrace);

    public String throwableToString(Throwable throwable);

    public void printStackTraceTo(Throwable throwable, PrintWriter writer);

    public String stringWriterToString(StringWriter writer);

    public void closeWriterQuietly(Writer writer);

    public String toOctalString(int value);

    public StackTraceElement[] getThreadStackTrace(Thread thread);

    public boolean isNativeMethod(StackTraceElement element);

    public String getStackClassName(StackTraceElement element);

    public String getStackMethodName(StackTraceElement element);

    public String getStackFileName(StackTraceElement element);

    public boolean stackElementEquals(StackTraceElement element, Object other);

    public Byte valueOfByte(byte value);

    public long getMostSignificantBits(UUID uuid);

    public long getLeastSignificantBits(UUID uuid);

    public Constructor getDeclaredConstructor(Class clazz, Class[] parameterTypes);

    public Object newInstance(Constructor constructor, Object[] args);

    public int getClassModifiers(Class clazz);

    public Lock readLock(ReadWriteLock lock);

    public void acquireLock(Lock lock);

    public void releaseLock(Lock lock);

    public byte byteValue(Byte value);

    public short shortValue(Short value);

    public Lock writeLock(ReadWriteLock lock);

    public boolean equalTo(Object first, Object second);

    public Short valueOfShort(short value);

    public void isTrue(boolean expression);

    public Predicate equalToPredicate(Object target);

    public boolean isBlankText(CharSequence sequence);

    public CharSequence notBlank(CharSequence sequence, String message, Object[] args);

    public Collection multimapValues(Multimap multimap);

    public boolean containsAll(Collection collection, Collection elements);

    public int nextRandomInt(Random random);

    public byte[] getBytesCharset(String text, Charset charset);

    public UUID nameUuidFromBytes(byte[] name);

    public void setOut(PrintStream stream);

    public void setErr(PrintStream stream);

    public boolean isNotBlankText(CharSequence sequence);

    public HashMultiset createMultiset();

    public int multisetAdd(Multiset multiset, Object element, int occurrences);

    public boolean multisetRemove(Multiset multiset, Object element);

    public ImmutableMultiset immutableMultisetCopy(Multiset multiset);

    public boolean multimapIsEmpty(Multimap multimap);

    public String formatInt(int value);

    public Object applyFunction(Function function, Object input);

    public void writeDataInt(DataOutput output, int value);

    public int readDataInt(DataInput input);

    public void writeUtf(DataOutput output, String text);

    public String readUtf(DataInput input);

    public void writeDataByte(DataOutput output, int value);

    public byte readDataByte(DataInput input);

    public void closeDataInput(DataInputStream stream);

    public void closeDataOutput(DataOutputStream stream);

    public boolean renameTo(File file, File destination);

    public void writeDataFloat(DataOutput output, float value);

    public float readDataFloat(DataInput input);

    public boolean setAddItem(Set set, Object element);

    public void writeDataLong(DataOutput output, long value);

    public long readDataLong(DataInput input);

    public void writeDataShort(DataOutput output, int value);

    public short readDataShort(DataInput input);

    public void writeDataDouble(DataOutput output, double value);

    public double readDataDouble(DataInput input);

    public byte parseByte(String text);

    public short parseShort(String text);

    public boolean stackIsEmpty(Stack stack);

    public Object stackPop(Stack stack);

    public char charValue(Character value);

    public Object stackPush(Stack stack, Object element);

    public boolean isDigit(char value);

    public boolean intArraysEqual(int[] first, int[] second);

    public int intArrayHashCode(int[] array);

    public void writeDataBytes(DataOutput output, byte[] bytes);

    public void readFully(DataInput input, byte[] bytes);

    public boolean byteArraysEqual(byte[] first, byte[] second);

    public int byteArrayHashCode(byte[] array);

    public boolean putProperty(PropertyMap propertyMap, Object key, Object value);

    public Set propertyKeySet(PropertyMap propertyMap);

    public boolean hasSignature(Property property);

    public String getSignature(Property property);

    public ByteBuf retainBuffer(ByteBuf buffer);

    public SocketAddress remoteAddress(Channel channel);

    public int bufferReadableBytes(ByteBuf buffer);

    public InetAddress getSocketInetAddress(InetSocketAddress address);

    public int getSocketPort(InetSocketAddress address);

    public ByteBuf copyBuffer(ByteBuf buffer);

    public ChannelHandler pipelineGet(ChannelPipeline pipeline, String name);

    public ChannelHandlerContext fireChannelRead(ChannelHandlerContext context, Object message);

    public int bufferReaderIndex(ByteBuf buffer);

    public int bufferWriterIndex(ByteBuf buffer);

    public ChannelPipeline contextPipeline(ChannelHandlerContext context);

    public ChannelHandlerContext firstContext(ChannelPipeline pipeline);

    public ChannelFuture contextWriteAndFlush(ChannelHandlerContext context, Object message);

    public ChannelFuture addListeners(ChannelFuture future, GenericFutureListener[] listeners);

    public ChannelPipeline addLast(ChannelPipeline pipeline, String name, ChannelHandler handler);

    public Marker getChildMarker(String name, Marker parent);

    public AttributeKey attributeKeyValueOf(String name);

    public ConcurrentLinkedQueue newConcurrentLinkedQueue();

    public void logObjectDebug(Logger logger, Object message);

    public io.netty.util.Attribute channelAttr(Channel channel, AttributeKey key);

    public void attributeSet(io.netty.util.Attribute attribute, Object value);

    public ChannelConfig setAutoRead(ChannelConfig config, boolean autoRead);

    public boolean isOpen(Channel channel);

    public ReentrantReadWriteLock.WriteLock getWriteLock(ReentrantReadWriteLock lock);

    public void lockWrite(ReentrantReadWriteLock.WriteLock lock);

    public void unlockWrite(ReentrantReadWriteLock.WriteLock lock);

    public Object[] insertElement(Object[] array, int index, Object element);

    public Object attributeGet(io.netty.util.Attribute attribute);

    public EventLoop eventLoop(Channel channel);

    public boolean inEventLoop(EventLoop eventLoop);

    public void executeInLoop(EventLoop eventLoop, Runnable task);

    public ReentrantReadWriteLock.ReadLock getReadLock(ReentrantReadWriteLock lock);

    public void lockRead(ReentrantReadWriteLock.ReadLock lock);

    public void unlockRead(ReentrantReadWriteLock.ReadLock lock);

    public Channel flushChannel(Channel channel);

    public ChannelFuture closeChannel(Channel channel);

    public ChannelFuture awaitUninterruptibly(ChannelFuture future);

    public boolean isEpollAvailable();

    public ChannelFuture connectAddress(Bootstrap bootstrap, InetAddress address, int port);

    public ChannelFuture syncUninterruptibly(ChannelFuture future);

    public ChannelFuture connectSocketAddress(Bootstrap bootstrap, SocketAddress address);

    public ChannelPipeline addBefore(ChannelPipeline pipeline, String baseName, String name, ChannelHandler handler);

    public ChannelHandler pipelineRemove(ChannelPipeline pipeline, String name);

    public String unescapeString(String text);

    public ByteBuf discardReadBytes(ByteBuf buffer);

    public AbstractBootstrap serverChannel(ServerBootstrap bootstrap, Class channelClass);

    public ServerBootstrap childHandler(ServerBootstrap bootstrap, ChannelHandler handler);

    public ServerBootstrap serverGroup(ServerBootstrap bootstrap, EventLoopGroup group);

    public AbstractBootstrap serverLocalAddress(ServerBootstrap bootstrap, InetAddress address, int port);

    public ChannelFuture bindServer(ServerBootstrap bootstrap);

    public AbstractBootstrap serverLocalSocketAddress(ServerBootstrap bootstrap, SocketAddress address);

    public Channel futureChannel(ChannelFuture future);

    public SocketAddress localAddress(Channel channel);

    public ChannelFuture syncFuture(ChannelFuture future);

    public void setInflaterInput(Inflater inflater, byte[] input);

    public int inflate(Inflater inflater, byte[] output);

    public ByteBuf wrappedBuffer(byte[] bytes);

    public void resetInflater(Inflater inflater);

    public ByteBuf writeByteArray(ByteBuf buffer, byte[] bytes);

    public void setDeflaterInput(Deflater deflater, byte[] input, int offset, int length);

    public void finishDeflater(Deflater deflater);

    public int deflate(Deflater deflater, byte[] output);

    public boolean deflaterFinished(Deflater deflater);

    public void resetDeflater(Deflater deflater);

    public ByteBuf writeByteArrayRange(ByteBuf buffer, byte[] bytes, int offset, int length);

    public ByteBufAllocator getAllocator(ChannelHandlerContext context);

    public ByteBuf allocBuffer(ByteBufAllocator allocator, int capacity);

    public int bufferWritableBytes(ByteBuf buffer);

    public ByteBuf bufferWriteInt(ByteBuf buffer, int value);

    public ByteBuf readIntoByteArray(ByteBuf buffer, byte[] target, int offset, int length);

    public Object[] enumConstantsOf(Class enumClass);

    public int ordinal(Enum value);

    public int capacity(ByteBuf buffer);

    public ByteBuf setCapacity(ByteBuf buffer, int capacity);

    public int maxCapacity(ByteBuf buffer);

    public ByteBufAllocator alloc(ByteBuf buffer);

    public ByteOrder order(ByteBuf buffer);

    public ByteBuf withOrder(ByteBuf buffer, ByteOrder order);

    public ByteBuf unwrap(ByteBuf buffer);

    public boolean isDirect(ByteBuf buffer);

    public int readerIndex(ByteBuf buffer);

    public ByteBuf setReaderIndex(ByteBuf buffer, int readerIndex);

    public int writerIndex(ByteBuf buffer);

    public ByteBuf setIndex(ByteBuf buffer, int readerIndex, int writerIndex);

    public int readableBytes(ByteBuf buffer);

    public int writableBytes(ByteBuf buffer);

    public boolean isReadable(ByteBuf buffer);

    public boolean isReadableCount(ByteBuf buffer, int size);

    public boolean isWritable(ByteBuf buffer);

    public boolean isWritableCount(ByteBuf buffer, int size);

    public ByteBuf clear(ByteBuf buffer);

    public ByteBuf markReaderIndex(ByteBuf buffer);

    public ByteBuf resetReaderIndex(ByteBuf buffer);

    public ByteBuf markWriterIndex(ByteBuf buffer);

    public ByteBuf resetWriterIndex(ByteBuf buffer);

    public ByteBuf ensureWritable(ByteBuf buffer, int minWritableBytes);

    public int ensureWritableForce(ByteBuf buffer, int minWritableBytes, boolean force);

    public boolean getBoolean(ByteBuf buffer, int index);

    public byte getByte(ByteBuf buffer, int index);

    public short getUnsignedByte(ByteBuf buffer, int index);

    public short getShort(ByteBuf buffer, int index);

    public int getUnsignedShort(ByteBuf buffer, int index);

    public int getMedium(ByteBuf buffer, int index);

    public int getUnsignedMedium(ByteBuf buffer, int index);

    public int getInt(ByteBuf buffer, int index);

    public long getUnsignedInt(ByteBuf buffer, int index);

    public long getLong(ByteBuf buffer, int index);

    public char getChar(ByteBuf buffer, int index);

    public float getFloat(ByteBuf buffer, int index);

    public double getDouble(ByteBuf buffer, int index);

    public ByteBuf getBytesToBuf(ByteBuf buffer, int index, ByteBuf target);

    public ByteBuf getBytesToBufLength(ByteBuf buffer, int index, ByteBuf target, int length);

    public ByteBuf getBytesToBufRange(ByteBuf buffer, int index, ByteBuf target, int targetIndex, int length);

    public ByteBuf getBytesToArray(ByteBuf buffer, int index, byte[] target);

    public ByteBuf getBytesToArrayRange(ByteBuf buffer, int index, byte[] target, int targetIndex, int length);

    public ByteBuf getBytesToNio(ByteBuf buffer, int index, ByteBuffer target);

    public ByteBuf getBytesToStream(ByteBuf buffer, int index, OutputStream target, int length);

    public int getBytesToChannel(ByteBuf buffer, int index, GatheringByteChannel target, int length);

    public ByteBuf setBoolean(ByteBuf buffer, int index, boolean value);

    public ByteBuf setByte(ByteBuf buffer, int index, int value);

    public ByteBuf setShort(ByteBuf buffer, int index, int value);

    public ByteBuf setMedium(ByteBuf buffer, int index, int value);

    public ByteBuf setInt(ByteBuf buffer, int index, int value);

    public ByteBuf setLong(ByteBuf buffer, int index, long value);

    public ByteBuf setChar(ByteBuf buffer, int index, int value);

    public ByteBuf setFloat(ByteBuf buffer, int index, float value);

    public ByteBuf setDouble(ByteBuf buffer, int index, double value);

    public ByteBuf setBytesFromBuf(ByteBuf buffer, int index, ByteBuf source);

    public ByteBuf setBytesFromBufLength(ByteBuf buffer, int index, ByteBuf source, int length);

    public ByteBuf setBytesFromBufRange(ByteBuf buffer, int index, ByteBuf source, int sourceIndex, int length);

    public ByteBuf setBytesFromArray(ByteBuf buffer, int index, byte[] source);

    public ByteBuf setBytesFromArrayRange(ByteBuf buffer, int index, byte[] source, int sourceIndex, int length);

    public ByteBuf setBytesFromNio(ByteBuf buffer, int index, ByteBuffer source);

    public int setBytesFromStream(ByteBuf buffer, int index, InputStream source, int length);

    public int setBytesFromChannel(ByteBuf buffer, int index, ScatteringByteChannel source, int length);

    public ByteBuf setZero(ByteBuf buffer, int index, int length);

    public boolean readBoolean(ByteBuf buffer);

    public byte readByte(ByteBuf buffer);

    public int readUnsignedShort(ByteBuf buffer);

    public int readInt(ByteBuf buffer);

    public long readUnsignedInt(ByteBuf buffer);

    public long readLong(ByteBuf buffer);

    public char readChar(ByteBuf buffer);

    public float readFloat(ByteBuf buffer);

    public double readDouble(ByteBuf buffer);

    public ByteBuf readBytesCount(ByteBuf buffer, int length);

    public ByteBuf readBytesToBuf(ByteBuf buffer, ByteBuf target);

    public ByteBuf readBytesToBufLength(ByteBuf buffer, ByteBuf target, int length);

    public ByteBuf readBytesToBufRange(ByteBuf buffer, ByteBuf target, int targetIndex, int length);

    public ByteBuf readBytesToNio(ByteBuf buffer, ByteBuffer target);

    public ByteBuf readBytesToStream(ByteBuf buffer, OutputStream target, int length);

    public int readBytesToChannel(ByteBuf buffer, GatheringByteChannel target, int length);

    public ByteBuf skipBytes(ByteBuf buffer, int length);

    public ByteBuf writeBoolean(ByteBuf buffer, boolean value);

    public ByteBuf writeInt(ByteBuf buffer, int value);

    public ByteBuf writeLong(ByteBuf buffer, long value);

    public ByteBuf writeFloat(ByteBuf buffer, float value);

    public ByteBuf writeDouble(ByteBuf buffer, double value);

    public ByteBuf writeBytesFromBuf(ByteBuf buffer, ByteBuf source);

    public ByteBuf writeBytesFromBufLength(ByteBuf buffer, ByteBuf source, int length);

    public ByteBuf writeBytesFromBufRange(ByteBuf buffer, ByteBuf source, int sourceIndex, int length);

    public ByteBuf writeBytesFromArray(ByteBuf buffer, byte[] source);

    public ByteBuf writeBytesFromNio(ByteBuf buffer, ByteBuffer source);

    public int writeBytesFromStream(ByteBuf buffer, InputStream source, int length);

    public int writeBytesFromChannel(ByteBuf buffer, ScatteringByteChannel source, int length);

    public ByteBuf writeZero(ByteBuf buffer, int length);

    public int indexOfByte(ByteBuf buffer, int fromIndex, int toIndex, byte value);

    public int bytesBefore(ByteBuf buffer, byte value);

    public int bytesBeforeLength(ByteBuf buffer, int length, byte value);

    public int bytesBeforeRange(ByteBuf buffer, int index, int length, byte value);

    public int forEachByte(ByteBuf buffer, ByteBufProcessor processor);

    public int forEachByteRange(ByteBuf buffer, int index, int length, ByteBufProcessor processor);

    public int forEachByteDesc(ByteBuf buffer, ByteBufProcessor processor);

    public int forEachByteDescRange(ByteBuf buffer, int index, int length, ByteBufProcessor processor);

    public ByteBuf copy(ByteBuf buffer);

    public ByteBuf copyRange(ByteBuf buffer, int index, int length);

    public ByteBuf slice(ByteBuf buffer);

    public ByteBuf sliceRange(ByteBuf buffer, int index, int length);

    public ByteBuf duplicate(ByteBuf buffer);

    public int nioBufferCount(ByteBuf buffer);

    public ByteBuffer nioBuffer(ByteBuf buffer);

    public ByteBuffer nioBufferRange(ByteBuf buffer, int index, int length);

    public ByteBuffer internalNioBuffer(ByteBuf buffer, int index, int length);

    public ByteBuffer[] nioBuffers(ByteBuf buffer);

    public ByteBuffer[] nioBuffersRange(ByteBuf buffer, int index, int length);

    public boolean hasArray(ByteBuf buffer);

    public boolean hasMemoryAddress(ByteBuf buffer);

    public long memoryAddress(ByteBuf buffer);

    public String toStringCharset(ByteBuf buffer, Charset charset);

    public String toStringRange(ByteBuf buffer, int index, int length, Charset charset);

    public int bufHashCode(ByteBuf buffer);

    public boolean bufEquals(ByteBuf buffer, Object other);

    public int compareBuffers(ByteBuf buffer, ByteBuf other);

    public String bufToString(ByteBuf buffer);

    public ByteBuf retainCount(ByteBuf buffer, int increment);

    public ByteBuf retain(ByteBuf buffer);

    public int refCnt(ByteBuf buffer);

    public boolean releaseCount(ByteBuf buffer, int decrement);

    public void addStringProperty(JsonObject object, String property, String value);

    public Set biMapKeySet(BiMap biMap);

    public Object newClassInstance(Class clazz);

    public boolean biMapContainsKey(BiMap biMap, Object key);

    public Object biMapGet(BiMap biMap, Object key);

    public void logTrace(Logger logger, String message);

    public int biMapSize(BiMap biMap);

    public Object biMapPut(BiMap biMap, Object key, Object value);

    public byte[] getPublicKeyEncoded(PublicKey key);

    public String substringRange(String text, int begin, int end);

    public Objects.ToStringHelper helperAddInt(Objects.ToStringHelper helper, String name, int value);

    public int propertyCount(PropertyMap propertyMap);

    public Collection propertyValues(PropertyMap propertyMap);

    public String getPropertyName(Property property);

    public int numberOfLeadingZeros(int value);

    public boolean collectionAdd(Collection collection, Object element);

    public Object fromJsonStringClass(Gson gson, String json, Class type);

    public long longValue(Long value);

    public void arrayListAddAt(ArrayList list, int index, Object element);

    public void scheduleAtFixedRate(Timer timer, TimerTask task, long delay, long period);

    public void cancelTimer(Timer timer);

    public Constructor getConstructor(Class clazz, Class[] parameterTypes);

    public void setConstructorAccessible(Constructor constructor, boolean accessible);

    public UUID parseUuid(String text);

    public boolean collectionContains(Collection collection, Object element);

    public int lastIndexOf(String text, String target);

    public GameProfileRepository createProfileRepository(YggdrasilAuthenticationService authService);

    public boolean writeImageStream(RenderedImage image, String formatName, OutputStream output);

    public ByteBuf discardSomeReadBytes(ByteBuf buffer);

    public boolean isMouseCreated();

    public Object[] iteratorToArray(Iterator iterator, Class type);

    public void findProfilesByNames(GameProfileRepository repository, String[] names, Agent agent, ProfileLookupCallback callback);

    public void onProfileLookupSucceeded(ProfileLookupCallback callback, GameProfile profile);

    public GsonBuilder setPrettyPrinting(GsonBuilder builder);

    public BufferedWriter newWriter(File file, Charset charset);

    public void bufferedWrite(BufferedWriter writer, String text);

    public boolean isJsonNull(JsonElement element);

    public void addBooleanProperty(JsonObject object, String property, Boolean value);

    public Date parseDate(SimpleDateFormat dateFormat, String text);

    public boolean dateBefore(Date date, Date other);

    public void calendarAdd(Calendar calendar, int field, int amount);

    public Date calendarTime(Calendar calendar);

    public String toLowerCaseLocale(String text, Locale locale);

    public boolean linkedListContains(LinkedList list, Object element);

    public long dateTime(Date date);

    public Iterator limitIterator(Iterator iterator, int limit);

    public PublicKey getPublic(KeyPair keyPair);

    public GameProfile fillGameProfile(MinecraftSessionService sessionService, GameProfile profile, String serverId);

    public void nextBytes(Random random, byte[] bytes);

    public boolean isProfileComplete(GameProfile profile);

    public String profileString(GameProfile profile);

    public PrivateKey getPrivate(KeyPair keyPair);

    public String formatNumber(NumberFormat numberFormat, long value);

    public NumberFormat getNumberInstance(Locale locale);

    public String getPath(File file);

    public void writeStringToFile(File file, String text);

    public JsonPrimitive getAsJsonPrimitive(JsonElement element);

    public boolean isString(JsonPrimitive primitive);

    public JsonPrimitive getPrimitive(JsonObject object, String memberName);

    public int primitiveAsInt(JsonPrimitive primitive);

    public String jsonToString(JsonObject object);

    public ConcurrentMap newConcurrentMap();

    public boolean floatArraysEqual(float[] first, float[] second);

    public boolean booleanArraysEqual(boolean[] first, boolean[] second);

    public boolean createNewFile(File file);

    public void glReadPixels(int x, int y, int width, int height, int format, int type, IntBuffer pixels);

    public String internString(String text);

    public UnmodifiableIterator forArray(Object[] array);

    public Object newArrayInstance(Class componentType, int length);

    public UnmodifiableIterator emptyIterator();

    public UnmodifiableIterator filterByType(Iterator iterator, Class type);

    public boolean iteratorContains(Iterator iterator, Object element);

    public UnmodifiableIterator unmodifiableIterator(Iterator iterator);

    public int getStackLineNumber(StackTraceElement element);

    public int getDisplayX();

    public int getDisplayY();

    public Iterator concatIterators(Iterator first, Iterator second);

    public Iterator transformIterator(Iterator iterator, Function function);

    public Iterator cycleIterator(Iterator iterator);

    public void setRequestProperty(HttpURLConnection connection, String key, String value);

    public int getContentLength(HttpURLConnection connection);

    public long fileLength(File file);

    public void closeOutputStream(OutputStream stream);

    public boolean isKeyRepeatEnabled();

    public void writeBytesRange(OutputStream stream, byte[] bytes, int offset, int length);

    public String readStreamToString(InputStream stream);

    public void printIoException(IOException e);

    public ExecutorService newCachedThreadPool(ThreadFactory factory);

    public ListeningExecutorService listeningDecorator(ExecutorService executor);

    public void printUnsupportedEncodingException(UnsupportedEncodingException e);

    public void setRequestMethod(HttpURLConnection connection, String method);

    public void setUseCaches(HttpURLConnection connection, boolean useCaches);

    public OutputStream getOutputStream(HttpURLConnection connection);

    public void writeBytesString(DataOutputStream stream, String text);

    public void flushDataOutput(DataOutputStream stream);

    public ListenableFuture submitListening(ListeningExecutorService executor, Runnable task);

    public int getLocalPort(ServerSocket socket);

    public void closeServerSocket(ServerSocket socket);

    public URLConnection openConnection(URL url);

    public String jsonElementToString(JsonElement element);

    public JsonWriter beginObject(JsonWriter writer);

    public JsonWriter writerName(JsonWriter writer, String name);

    public JsonToken peek(JsonReader reader);

    public void skipValue(JsonReader reader);

    public String nextString(JsonReader reader);

    public Class getRawType(TypeToken typeToken);

    public boolean isEnum(Class clazz);

    public String enumName(Enum value);

    public double toDoubleValue(long value);

    public double log(double value);

    public long floorToLong(double value);

    public String primitiveAsString(JsonPrimitive primitive);

    public int booleanHashCode(Boolean value);

    public KeyPairGenerator getKeyPairGenerator(String algorithm);

    public void initializeGenerator(KeyPairGenerator generator, int keySize);

    public KeyPair generateKeyPair(KeyPairGenerator generator);

    public void printNoSuchAlgorithmException(NoSuchAlgorithmException e);

    public void digestUpdate(MessageDigest digest, byte[] input);

    public KeyFactory getKeyFactory(String algorithm);

    public PublicKey generatePublic(KeyFactory keyFactory, KeySpec keySpec);

    public String getAlgorithm(Key key);

    public void printInvalidKeyException(InvalidKeyException e);

    public byte[] getEncoded(Key key);

    public boolean isNumber(JsonPrimitive primitive);

    public boolean isBoolean(JsonPrimitive primitive);

    public float getAsFloat(JsonElement element);

    public String repeatWithSeparator(String text, String separator, int count);

    public boolean getAsBoolean(JsonElement element);

    public int matcherEnd(Matcher matcher);

    public boolean findFrom(Matcher matcher, int start);

    public boolean arraysEqual(Object[] first, Object[] second);

    public int arrayHashCode(Object[] array);

    public void runTask(FutureTask task);

    public Object getTaskResult(FutureTask task);

    public Object identityPut(IdentityHashMap map, Object key, Object value);

    public Object identityGet(IdentityHashMap map, Object key);

    public Predicate notNull();

    public boolean longEquals(Long value, Object other);

    public void treeMapClear(TreeMap map);

    public Set treeMapKeySet(TreeMap map);

    public Object treeMapGet(TreeMap map, Object key);

    public Object treeMapPut(TreeMap map, Object key, Object value);

    public boolean treeSetAdd(TreeSet set, Object element);

    public int treeSetSize(TreeSet set);

    public Object treeSetFirst(TreeSet set);

    public boolean treeSetRemove(TreeSet set, Object element);

    public boolean treeSetIsEmpty(TreeSet set);

    public Iterator treeSetIterator(TreeSet set);

    public boolean treeMapContainsKey(TreeMap map, Object key);

    public boolean isFiniteDouble(double value);

    public void setTimeInMillis(Calendar calendar, long millis);

    public void fillArrayRange(Object[] array, int fromIndex, int toIndex, Object value);

    public void fillFloatsRange(float[] array, int fromIndex, int toIndex, float value);

    public void fillBytes(byte[] array, byte value);

    public boolean concurrentQueueAdd(ConcurrentLinkedQueue queue, Object element);

    public Object concurrentQueuePoll(ConcurrentLinkedQueue queue);

    public boolean concurrentQueueIsEmpty(ConcurrentLinkedQueue queue);

    public Set mapKeys(Map map);

    public File[] listFiles(File directory);

    public File[] listFilesByName(File directory, FilenameFilter filter);

    public long rafLength(RandomAccessFile file);

    public void rafWriteInt(RandomAccessFile file, int value);

    public void rafSkipBytes(RandomAccessFile file, int count);

    public void rafSeek(RandomAccessFile file, long position);

    public int rafReadInt(RandomAccessFile file);

    public byte rafReadByte(RandomAccessFile file);

    public int rafRead(RandomAccessFile file, byte[] buffer);

    public void rafReadFully(RandomAccessFile file, byte[] buffer);

    public void rafWriteByte(RandomAccessFile file, int value);

    public void rafWriteRange(RandomAccessFile file, byte[] bytes, int offset, int length);

    public void rafClose(RandomAccessFile file);

    public int compareFloatValues(float first, float second);

    public boolean linkedListRemove(LinkedList list, Object element);

    public void shuffleWith(List list, Random random);

    public boolean linkedListIsEmpty(LinkedList list);

    public Object linkedListGet(LinkedList list, int index);

    public Object linkedListPoll(LinkedList list);

    public void writeStreamLong(DataOutputStream stream, long value);

    public long readStreamLong(DataInputStream stream);

    public String[] listNames(File directory);

    public void setPriority(Thread thread, int priority);

    public String classToString(Class clazz);

    public void closeFileInput(FileInputStream stream);

    public void closeFileOutput(FileOutputStream stream);

    public Constructor[] getDeclaredConstructors(Class clazz);

    public Class[] getParameterTypes(Constructor constructor);

    public String nextToken(StringTokenizer tokenizer);

    public boolean hasMoreTokens(StringTokenizer tokenizer);

    public StringBuffer setCharAt(StringBuffer buffer, int index, char value);

    public int bufferLength(StringBuffer buffer);

    public Object getLeft(Pair pair);

    public Object getRight(Pair pair);

    public void loadProperties(Properties properties, InputStream stream);

    public String getPropertyString(Properties properties, String key);

    public Set stringPropertyNames(Properties properties);

    public int indexOfCharCode(String text, int character);

    public Object propertiesPut(Properties properties, Object key, Object value);

    public int lastIndexOfCharCode(String text, int character);

    public Object[] copyOfRange(Object[] array, int from, int to);

    public boolean isLetterOrDigit(char value);

    public Double doubleValueOf(String text);

    public double doubleValue(Double value);

    public Long longValueOf(String text);

    public EnumSet allOf(Class enumClass);

    public boolean enumSetAdd(EnumSet set, Object element);

    public boolean enumSetAddAll(EnumSet set, Collection elements);

    public boolean enumSetContains(EnumSet set, Object element);

    public void waitFor(Object monitor);

    public String getProtocol(URL url);

    public String getHost(URL url);

    public String getFile(URL url);

    public int getPort(URL url);

    public void notifyAllOn(Object monitor);

    public void setTcpNoDelay(Socket socket, boolean noDelay);

    public InputStream getSocketInput(Socket socket);

    public OutputStream getSocketOutput(Socket socket);

    public void waitTimeout(Object monitor, long timeout);

    public void flushOutputStream(OutputStream stream);

    public void closeTcpSocket(Socket socket);

    public int propertiesSize(Properties properties);

    public void printArrayIndexException(ArrayIndexOutOfBoundsException e);

    public Object[] listToObjectArray(List list);

    public Charset charsetForName(String name);

    public void connectSocket(Socket socket, SocketAddress address, int timeout);

    public void writeToStream(OutputStream stream, byte[] bytes);

    public Class getReturnType(Method method);

    public String getMethodName(Method method);

    public Class getFieldDeclaringClass(Field field);

    public Throwable getRootCause(Throwable throwable);

    public void setMethodAccessible(Method method, boolean accessible);

    public Class getMethodDeclaringClass(Method method);

    public Method[] getDeclaredMethods(Class clazz);

    public Class[] getMethodParameterTypes(Method method);

    public String getFileNotFoundMessage(FileNotFoundException e);

    public Graphics2D createGraphics(BufferedImage image);

    public void setRenderingHint(Graphics2D graphics, RenderingHints.Key key, Object value);

    public boolean drawScaledImage(Graphics2D graphics, Image image, int x, int y, int width, int height, ImageObserver observer);

    public String getPropertyWithDefault(Properties properties, String key, String defaultValue);

    public String getProperty(String key);

    public String toStringRadix(int value, int radix);

    public ThreadGroup getThreadGroup(Thread thread);

    public int activeCount(ThreadGroup group);

    public int enumerateThreads(ThreadGroup group, Thread[] threads, boolean recurse);

    public String getThreadName(Thread thread);

    public boolean tokenizerHasMoreElements(StringTokenizer tokenizer);

    public double getDimensionWidth(Dimension dimension);

    public double getDimensionHeight(Dimension dimension);

    public byte[] outputToByteArray(ByteArrayOutputStream output);

    public void outputWriteRange(ByteArrayOutputStream output, byte[] bytes, int offset, int length);

    public PixelFormat withSamples(PixelFormat pixelFormat, int samples);

    public void printLwjglException(LWJGLException e);

    public Class getComponentType(Class arrayClass);

    public void writeFileBytes(FileOutputStream stream, byte[] bytes);

    public String getEnv(String name);

    public String byteToString(byte value);

    public String shortToString(short value);

    public String valueOfFloatString(float value);

    public String valueOfDoubleString(double value);

    public Object threadLocalGet(ThreadLocal threadLocal);

    public void threadLocalSet(ThreadLocal threadLocal, Object value);

    public void bitSetClearAll(BitSet bitSet);

    public boolean isInstance(Class clazz, Object object);

    public boolean glIsEnabled(int capability);

    public void printSecurityException(SecurityException e);

    public Object propertiesGet(Properties properties, Object key);

    public void glTexSubImage2D(int target, int level, int offsetX, int offsetY, int width, int height, int format, int type, ByteBuffer pixels);

    public float glGetFloatValue(int name);

    public Iterator getImageReaders(Object input);

    public ImageInputStream createImageInputStream(Object input);

    public void setReaderInput(ImageReader reader, Object input);

    public int getMinIndex(ImageReader reader);

    public int getReaderWidth(ImageReader reader, int imageIndex);

    public int getReaderHeight(ImageReader reader, int imageIndex);

    public void disposeReader(ImageReader reader);

    public Object arrayListSet(ArrayList list, int index, Object element);

    public Object arrayListRemove(ArrayList list, int index);

    public void arrayListClear(ArrayList list);

    public boolean arrayListContains(ArrayList list, Object element);

    public boolean arrayListIsEmpty(ArrayList list);

    public boolean getBooleanField(Field field, Object owner);

    public Enumeration enumeration(Collection collection);

    public StringBuffer bufferAppendInt(StringBuffer buffer, int value);

    public void outputWrite(ByteArrayOutputStream output, byte[] bytes);

    public int readRange(InputStream stream, byte[] buffer, int offset, int length);

    public void outputWriteByte(ByteArrayOutputStream output, int value);

    public Object[] arrayListToArray(ArrayList list, Object[] array);

    public void flushOutput(OutputStream stream);

    public void fillFloats(float[] array, float value);

    public String getRuntimeMessage(RuntimeException e);

    public int arrayIndexOf(Object[] array, Object element);

    public Object setProperty(Properties properties, String key, String value);

    public void glVertexAttribPointerBuffer(int index, int size, int type, boolean normalized, int stride, ByteBuffer pointer);

    public void glEnableClientState(int capability);

    public void glDisableClientState(int capability);

    public void fillIntsRange(int[] array, int fromIndex, int toIndex, int value);

    public void glUniform4f(int location, float x, float y, float z, float w);

    public char[] writerChars(CharArrayWriter writer);

    public StringBuilder insertString(StringBuilder builder, int offset, String text);

    public int charWriterSize(CharArrayWriter writer);

    public void charWriterWrite(CharArrayWriter writer, String text);

    public String charWriterToString(CharArrayWriter writer);

    public void glGenTexturesBuffer(IntBuffer textures);

    public void glDeleteTextures(int texture);

    public void glPopClientAttrib();

    public void glEnableVertexAttribArray(int index);

    public void glNormalPointer(int type, int stride, long offset);

    public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, long offset);

    public IntBuffer putIntValue(IntBuffer buffer, int value);

    public ByteBuffer sliceByteBuffer(ByteBuffer buffer);

    public void loadPropertiesReader(Properties properties, Reader reader);

    public void closeFileReader(FileReader reader);

    public void storePropertiesWriter(Properties properties, Writer writer, String comments);

    public String valueOfBooleanString(boolean value);

    public boolean propertiesIsEmpty(Properties properties);

    public void storeProperties(Properties properties, OutputStream stream, String comments);

    public void flushFileOutput(FileOutputStream stream);

    public boolean fileCanWrite(File file);

    public PrintStream printf(PrintStream stream, String format, Object[] args);

    public void fillBooleansRange(boolean[] array, int fromIndex, int toIndex, boolean value);

    public void glBindAttribLocation(int program, int index, CharSequence name);

    public void glStencilMaskSeparate(int face, int mask);

    public void glGenerateMipmapExt(int target);

    public void glShaderSource(int shader, CharSequence source);

    public void glGetProgramiv(int program, int name, IntBuffer values);

    public Buffer rewindIntBuffer(IntBuffer buffer);

    public void glGetProgramInfoLogBuffer(int program, IntBuffer length, ByteBuffer infoLog);

    public ByteBuffer getBytesFromBuffer(ByteBuffer buffer, byte[] target);

    public void glUniform2i(int location, int x, int y);

    public void glUniform1f(int location, float value);

    public void glUniform3f(int location, float x, float y, float z);

    public void glDeleteTexturesBuffer(IntBuffer textures);

    public void glDisableVertexAttribArray(int index);

    public void glTexImage2DFloats(int target, int level, int internalFormat, int width, int height, int border, int format, int type, FloatBuffer pixels);

    public void glBlendEquation(int mode);

    public String getIllegalStateMessage(IllegalStateException e);

    public void printIllegalStateException(IllegalStateException e);

    public double atan(double value);

    public double asin(double value);

    public FloatBuffer putFloatBuffer(FloatBuffer buffer, FloatBuffer source);

    public void glVertex4f(float x, float y, float z, float w);

    public FloatBuffer putFloatsRange(FloatBuffer buffer, float[] values, int offset, int length);

    public void glNormal3f(float x, float y, float z);

    public void glReadPixelsFloats(int x, int y, int width, int height, int format, int type, FloatBuffer pixels);

    public int showOpenDialog(JFileChooser chooser, Component parent);

    public File getSelectedFile(JFileChooser chooser);

    public void connectUrl(URLConnection connection);

    public UserAuthentication createUserAuthentication(YggdrasilAuthenticationService authService, Agent agent);

    public void setUsername(YggdrasilUserAuthentication authentication, String username);

    public void setPassword(YggdrasilUserAuthentication authentication, String password);

    public void logIn(YggdrasilUserAuthentication authentication);

    public GameProfile getSelectedProfile(YggdrasilUserAuthentication authentication);

    public String getAuthenticatedToken(YggdrasilUserAuthentication authentication);

    public void printAuthenticationException(AuthenticationException e);

    public boolean mkdir(File directory);

    public void interruptThread(Thread thread);

    public void setThreadName(Thread thread, String name);

    public String proxyTypeName(Proxy.Type type);

    public byte[] digestBytes(MessageDigest digest, byte[] input);

    public int parseIntValue(String text);

    public void connectHttps(HttpsURLConnection connection);

    public InputStream getHttpsInput(HttpsURLConnection connection);

    public void printIllegalAccessException(IllegalAccessException e);

    public void printInvocationTargetException(InvocationTargetException e);

    public Annotation getAnnotation(Method method, Class annotationClass);

    public boolean isVarArgs(Method method);

    public boolean isAnnotationPresent(Method method, Class annotationClass);

    public long toMillis(TimeUnit unit, long duration);

    public Object hashMapPutIfAbsent(HashMap map, Object key, Object value);

    public ExecutorService newFixedThreadPool(int threads);

    public Font createFont(int fontFormat, InputStream stream);

    public Font deriveFont(Font font, int style, float size);

    public void shutdownPool(ThreadPoolExecutor executor);

    public boolean isPoolShutdown(ThreadPoolExecutor executor);

    public void execute(ExecutorService executor, Runnable task);

    public Font deriveFontStyle(Font font, int style);

    public void setFont(Graphics2D graphics, Font font);

    public FontMetrics getFontMetrics(Graphics2D graphics);

    public Rectangle2D getStringBounds(FontMetrics metrics, String text, Graphics graphics);

    public double getRectWidth(Rectangle2D rectangle);

    public double getRectHeight(Rectangle2D rectangle);

    public void setColor(Graphics2D graphics, Color color);

    public void fillRect(Graphics2D graphics, int x, int y, int width, int height);

    public int getAscent(FontMetrics metrics);

    public void drawString(Graphics2D graphics, String text, int x, int y);

    public ByteBuffer putByte(ByteBuffer buffer, byte value);

    public void glTexCoord2d(double u, double v);

    public void glPolygonOffset(float factor, float units);

    public boolean arrayListRemoveObject(ArrayList list, Object element);

    public void showMessageDialog(Component parent, Object message, String title, int messageType);

    public void copyUrlToFile(URL source, File destination);

    public void printMalformedUrlException(MalformedURLException e);

    public Map getenvMap();

    public String readConsoleLine(Console console);

    public double nettyNextDouble(ThreadLocalRandom random, double origin, double bound);

    public Color newColor(float red, float green, float blue);

    public java.util.stream.Stream stream(ArrayList list);

    public java.util.stream.Stream filterStream(java.util.stream.Stream stream, java.util.function.Predicate predicate);

    public Optional findFirst(java.util.stream.Stream stream);

    public Object orElse(Optional optional, Object other);

    public int nettyNextInt(ThreadLocalRandom random, int bound);

    public java.util.concurrent.ThreadLocalRandom currentRandom();

    public double randomDouble(java.util.concurrent.ThreadLocalRandom random);

    public void glPopAttrib();

    public double randomDoubleBetween(java.util.concurrent.ThreadLocalRandom random, double origin, double bound);

    public Color brighter(Color color);

    public Color darker(Color color);

    public int arrayListIndexOf(ArrayList list, Object element);

    public boolean nettyNextBoolean(ThreadLocalRandom random);

    public int randomInt(java.util.concurrent.ThreadLocalRandom random, int bound);

    public int nettyNextIntBetween(ThreadLocalRandom random, int origin, int bound);

    public void glLineStipple(int factor, int pattern);

    public int hsbToRgb(float hue, float saturation, float brightness);

    public void glVertex3d(double x, double y, double z);

    public int randomIntBetween(java.util.concurrent.ThreadLocalRandom random, int origin, int bound);

    public long toSeconds(TimeUnit unit, long duration);

    public long toMinutes(TimeUnit unit, long duration);

    public long toNanos(TimeUnit unit, long duration);

    public long toHours(TimeUnit unit, long duration);

	public BigDecimal setScale(BigDecimal value, int scale, RoundingMode roundingMode);

	public double bigDecimalDoubleValue(BigDecimal value);

	public long minLong(long first, long second);

	public String concatStrings(String first, String second);

	public String urlEncode(String text);

	public boolean isDesktopSupported();

	public Desktop getDesktop();

	public void browse(Desktop desktop, URI uri);

	public HttpClientBuilder createHttpClientBuilder();

	public CloseableHttpClient buildHttpClient(HttpClientBuilder builder);

	public void setPostHeader(HttpPost post, String name, String value);

	public CloseableHttpResponse executeClient(CloseableHttpClient client, HttpUriRequest request);

	public HttpEntity getClientResponseEntity(CloseableHttpResponse response);

	public void closeClient(CloseableHttpClient client);

	public void setGetHeader(HttpGet get, String name, String value);

	public Header getContentType(HttpEntity entity);

	public String entityToString(HttpEntity entity);

	public void closeResponse(CloseableHttpResponse response);

	public void printClientProtocolException(ClientProtocolException e);

	public boolean isDisplayFocused();

	public void glScissor(int x, int y, int width, int height);

	public InputStream openStream(URL url);

	public void glNormal3d(double x, double y, double z);

	public double acos(double value);

	public double tan(double value);

	public void writerPrintln(PrintWriter writer, String text);

	public Process startProcess(ProcessBuilder builder);

	public InputStream getProcessInput(Process process);

	public Scanner useDelimiter(Scanner scanner, String pattern);

	public boolean scannerHasNext(Scanner scanner);

	public String scannerNext(Scanner scanner);

	public void closeScanner(Scanner scanner);

	public Base64.Encoder getEncoder();

	public byte[] encode(Base64.Encoder encoder, byte[] source);

	public void printInvalidAlgorithmParameterException(InvalidAlgorithmParameterException e);

	public Base64.Decoder getDecoder();

	public byte[] decode(Base64.Decoder decoder, String source);

	public void printInvalidKeySpecException(InvalidKeySpecException e);

	public void printIllegalArgumentException(IllegalArgumentException e);

	public Method getMethod(Class clazz, String name, Class[] parameterTypes);
}
