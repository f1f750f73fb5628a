/*
 * Keeps the client's graphics and display configuration in static state and answers option queries
 * for the rest of the program. init stores the GameSettings object, the desktop display mode and
 * the CPU count. initGraphics then does several things in order: it runs one-time startup logging,
 * recreates the display when a sample count is set, applies a fullscreen resolution, records the
 * main thread and sets thread priorities. The GL version, GLSL version and extension list are read
 * from the current context on first use and cached in static fields. Most other methods read a
 * GameSettings field, often letting state held in NameValidator override it while a source is
 * playing. The rest are parsing, array, stream and resource-pack helpers. Almost every option
 * getter dereferences currentOptions, so init must have run first.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.PixelFormat;

import app.bridge.ApiBridge;
import app.bridge2.AlderHolder4;
import app.bridge2.CedarHolder8;
import app.bridge2.ChiHolder;
import app.bridge2.CodecHolder;
import app.bridge2.DefaultStringHolder;
import app.bridge2.DuneHolder6;
import app.bridge2.EmberHolder7;
import app.bridge2.EncoderHolder;
import app.bridge2.EpsilonHolder;
import app.bridge2.EtaHolder;
import app.bridge2.FileFormatAccess;
import app.bridge2.FilterHolder;
import app.bridge2.FjordHolder5;
import app.bridge2.FormatHolder;
import app.bridge2.GlenHolder3;
import app.bridge2.HarborHolder6;
import app.bridge2.IotaHolder;
import app.bridge2.IrisHolder9;
import app.bridge2.KappaHolder;
import app.bridge2.LabelTextBridge;
import app.bridge2.LambdaHolder;
import app.bridge2.MapperHolder;
import app.bridge2.MuHolder;
import app.bridge2.NettleLoader;
import app.bridge2.NuHolder;
import app.bridge2.OmegaHolder;
import app.bridge2.OmicronHolder;
import app.bridge2.ParserHolder;
import app.bridge2.PathHolder;
import app.bridge2.PhiHolder;
import app.bridge2.PiHolder;
import app.bridge2.RendererHolder;
import app.bridge2.ResolverHolder;
import app.bridge2.RhoHolder;
import app.bridge2.ShaderOptionHolder;
import app.bridge2.SigmaHolder;
import app.bridge2.StringProvider;
import app.bridge2.StringSourceFacade03;
import app.bridge2.StringSourceFacade05;
import app.bridge2.StringSourceFacade07;
import app.bridge2.StringSourceFacade08;
import app.bridge2.TauHolder;
import app.bridge2.ThetaHolder;
import app.bridge2.ThreadNameBridge;
import app.bridge2.TimerTextBridge;
import app.bridge2.ValidatorHolder;
import app.bridge2.VersionPatternHolder;
import app.bridge2.XiHolder;
import app.data.NameValidator;
import app.util.GenUtil;

public class DisplayConfig {
	public static final String editionName = "OptiFine";
	public static final String versionNumber = "1.8.8";
	public static final String patchName = "HD_U";
	public static final String buildName = "H8";
	/**
	 * Equals the four constants above joined by underscores.
	 */
	public static final String fullVersionName = "OptiFine_1.8.8_HD_U_H8";
	/**
	 * Written only by setLoadedFileName and returned unchanged by getLoadedFileName; nothing else
	 * in this class reads it.
	 */
	private static String loadedFileName = null;
	private static boolean lowMemoryFlag = false;
	public static String glVersion = null;
	public static String glRenderer = null;
	public static String glVendor = null;
	public static String[] extensions = null;
	/**
	 * Cached by getGlCaps on its first call; from then on it is never null.
	 */
	public static GlCaps glCaps = null;
	/**
	 * Cached by getGlslCaps on its first call, holding either the parsed shading language version
	 * or the 1.10 default.
	 */
	public static GlCaps glslCaps = null;
	/**
	 * Packed result of getVersionNumber; the value -1 means it has not been computed yet.
	 */
	public static int versionCode = -1;
	/**
	 * Set by logStartupInfo from the context capabilities. It stays false until startup logging
	 * runs, so isFastMode also returns false before then.
	 */
	public static boolean fastModeAvailable = false;
	public static boolean secondaryFeatureAvailable = false;
	/**
	 * The settings object from the first init call; later init calls leave it alone. Most option
	 * getters throw NullPointerException while it is still null.
	 */
	private static GameSettings currentOptions = null;
	/**
	 * Captured when the class is initialized, so GameClient.getInstance must already return the
	 * client by the time this class is first touched.
	 */
	private static GameClient gameInstance = GameClient.getInstance();
	/**
	 * Guards runStartupChecks so that the startup log and the VersionChecker thread run at most
	 * once per process.
	 */
	private static boolean startupDone = false;
	/**
	 * The thread that called initGraphics. isMainThread compares against it by identity, and
	 * adjustThreadPriority sets its priority.
	 */
	private static Thread mainThread = null;
	private static DisplayMode displayMode = null;
	private static DisplayMode[] availableModes = null;
	/**
	 * Copied from options.monitorCount in initGraphics. setupDisplay uses it as the multisample
	 * count, and isMultiPass treats any positive value the same way as extra mipmap levels.
	 */
	private static int monitorIndex = 0;
	/**
	 * Refreshed by updateCpuCount in init and in adjustThreadPriority. Before the first refresh it
	 * is 0, which isSingleCpu reads as a single CPU.
	 */
	private static int cpuCount = 0;
	public static boolean fullscreenFlag = false;
	/**
	 * Blend value taken from the resource pack properties by loadSetup: 0 for none, or 1, 2 or 3
	 * for the three recognized values. It is consulted only when the options leave blendMode at 0.
	 */
	private static int appliedBlend = 0;
	public static boolean wireframeFlag = false;
	/**
	 * Together with resizeDone, this makes applyDisplayChange do its work once per switch into
	 * fullscreen and once per switch back to windowed, rather than on every call.
	 */
	private static boolean resizePending = false;
	private static boolean resizeDone = true;
	/**
	 * Found lazily by getDefaultPack and kept once it is non-null.
	 */
	private static FallbackResourcePack fallbackPack = null;
	/**
	 * A boxed constant that serves both as the threshold value and as the base that the threshold
	 * is compared against in isAboveThreshold.
	 */
	public static final Float epsilon = GenUtil.boxFloat(0.1F);
	private static final Logger logger = GenUtil.getLogger();
	public static String getGameVersion() {
		return TimerTextBridge.loadTimerText();
	}

	/**
	 * Builds a status line. When connectionMode is not 3, it starts with a label, the
	 * LightLevelTracker count and a separator. The timer text follows, then the account name after
	 * a separator when NameValidator has one. Example: with connections on, 4 trackers and a name
	 * present, the result is label, "4", separator, timer text, separator, name.
	 */
	public static String buildInfoText() {
		StringBuffer sb = new StringBuffer(32);
		if (isConnectionEnabled()) {
			GenUtil.appendBuf(sb, LabelTextBridge.loadLabelText());
			int count = LightLevelTracker.trackerCount();
			GenUtil.appendBuf(sb, GenUtil.intToString(count));
			GenUtil.appendBuf(sb, StringProvider.separator());
		}

		GenUtil.appendBuf(sb, TimerTextBridge.loadTimerText());
		String playerName = NameValidator.getAccountName();
		if (playerName != null) {
			GenUtil.appendBuf(sb, StringProvider.separator());
			GenUtil.appendBuf(sb, playerName);
		}

		return GenUtil.bufToString(sb);
	}

	/**
	 * Only the first call has any effect. It stores the options, the current display mode and the
	 * CPU count, and records a launch property. It must run before initGraphics and before any
	 * option getter.
	 */
	public static void init(GameSettings options) {
		if (currentOptions == null) {
			currentOptions = options;
			// The desktop mode captured here is the reference that getDesiredSize, findModeFor and
			// the mode matching in getAvailableModes compare against.
			displayMode = GenUtil.getCurrentDisplayMode();
			updateCpuCount();
			LaunchProperties.put(StringSourceFacade05.fetchString05(), ApiBridge.initValue());
		}
	}

	/**
	 * The order of these steps matters. Startup logging queries GL strings, so it needs the
	 * context. monitorIndex must be copied before setupDisplay reads it. applyDisplayChange needs
	 * the display to exist. mainThread must be recorded before adjustThreadPriority sets its
	 * priority. currentOptions is dereferenced here, so init must have run first.
	 */
	public static void initGraphics() {
		runStartupChecks();
		monitorIndex = currentOptions.monitorCount;
		setupDisplay();
		applyDisplayChange();
		mainThread = GenUtil.currentThread();
		adjustThreadPriority();
		NameValidator.attachMinecraft(GameClient.getInstance());
	}

	/**
	 * Runs at most once, and only when GenUtil.isStartupEnabled returns true. If that is false at
	 * the first call, a later call can still run the checks.
	 */
	public static void runStartupChecks() {
		if (!startupDone && GenUtil.isStartupEnabled()) {
			startupDone = true;
			logStartupInfo();
			startWatchdog();
		}
	}

	/**
	 * Writes a series of diagnostic lines, each a fixed prefix followed by looked-up system
	 * values. It then queries the GL version, renderer and vendor strings and stores them in the
	 * public fields. It also sets fastModeAvailable and secondaryFeatureAvailable, so any getter
	 * reading those flags before this runs sees false.
	 */
	private static void logStartupInfo() {
		dbg(StringProvider.defaultText());
		dbg(getGameVersion());
		StringBuilder sb = new StringBuilder(ShaderOptionHolder.getOptionName());
		GenUtil.appendSb(sb, readFirstLine());
		dbg(GenUtil.toText(sb));
		sb = new StringBuilder(PhiHolder.getPhi());
		GenUtil.appendSb(sb, GenUtil.lookupKey(FileFormatAccess.getFileFormat()));
		GenUtil.appendSb(sb, StringProvider.detailSeparator());
		GenUtil.appendSb(sb, GenUtil.lookupKey(StringProvider.thirdBitnessKey()));
		GenUtil.appendSb(sb, FjordHolder5.loadFjord());
		GenUtil.appendSb(sb, GenUtil.lookupKey(DuneHolder6.loadDune()));
		dbg(GenUtil.toText(sb));
		sb = new StringBuilder(EpsilonHolder.getEpsilon());
		GenUtil.appendSb(sb, GenUtil.lookupKey(StringProvider.secondaryInfoKey()));
		GenUtil.appendSb(sb, StringProvider.separator());
		GenUtil.appendSb(sb, GenUtil.lookupKey(HarborHolder6.loadHarbor()));
		dbg(GenUtil.toText(sb));
		sb = new StringBuilder(TauHolder.getTau());
		GenUtil.appendSb(sb, GenUtil.lookupKey(IrisHolder9.loadIris()));
		GenUtil.appendSb(sb, StringProvider.detailSeparator());
		GenUtil.appendSb(sb, GenUtil.lookupKey(EmberHolder7.loadEmber()));
		GenUtil.appendSb(sb, CedarHolder8.loadCedar());
		GenUtil.appendSb(sb, GenUtil.lookupKey(GlenHolder3.loadGlen()));
		dbg(GenUtil.toText(sb));
		sb = new StringBuilder(SigmaHolder.getSigma());
		GenUtil.appendSb(sb, GenUtil.getHardwareName());
		dbg(GenUtil.toText(sb));
		// GL_VERSION, GL_RENDERER, GL_VENDOR
		glVersion = GenUtil.glGetString(7938);
		glRenderer = GenUtil.glGetString(7937);
		glVendor = GenUtil.glGetString(7936);
		sb = new StringBuilder(ThetaHolder.getTheta());
		GenUtil.appendSb(sb, glRenderer);
		GenUtil.appendSb(sb, EtaHolder.getEta());
		GenUtil.appendSb(sb, glVersion);
		GenUtil.appendSb(sb, StringProvider.separator());
		GenUtil.appendSb(sb, glVendor);
		dbg(GenUtil.toText(sb));
		sb = new StringBuilder(NuHolder.getNu());
		// Calling getGlVersionString here also fills the glCaps cache, so later getGlCaps calls
		// skip parsing.
		GenUtil.appendSb(sb, getGlVersionString());
		dbg(GenUtil.toText(sb));
		if (!ApiBridge.supportsVersion12(GenUtil.getContextCapabilities())) {
			dbg(ParserHolder.getParse());
		}

		// Unlike the version check above, the result of this probe is kept as well as logged,
		// because isFastMode depends on it.
		fastModeAvailable = ApiBridge.supportsFastMode(GenUtil.getContextCapabilities());
		if (!fastModeAvailable) {
			dbg(KappaHolder.getKappa());
		}

		secondaryFeatureAvailable = ApiBridge.supportsSecondaryFeature(GenUtil.getContextCapabilities());
		if (!secondaryFeatureAvailable) {
			dbg(LambdaHolder.getLambda());
		}

		// This local shadows the static cpuCount. Its value comes from CpuCounter rather than from
		// updateCpuCount, and the static field is left unchanged.
		int cpuCount = CpuCounter.countCpus();
		sb = new StringBuilder(RhoHolder.getRho());
		GenUtil.appendValue(sb, cpuCount);
		GenUtil.appendSb(sb, StringProvider.sizeSeparator());
		GenUtil.appendValue(sb, cpuCount);
		log(GenUtil.toText(sb));
	}

	/**
	 * Reads a resource bundled next to this class and returns its first line. It returns null when
	 * the resource is absent, or when any exception occurs, in which case the exception class and
	 * message are logged first. An empty resource makes lines[0] throw
	 * ArrayIndexOutOfBoundsException, which lands in the same catch and also gives null.
	 */
	private static String readFirstLine() {
		try {
			InputStream input = GenUtil.getResourceStream(DisplayConfig.class, XiHolder.getXi());
			if (input == null) {
				return null;
			} else {
				String[] lines = readLines(input);
				String firstLine = lines[0];
				return firstLine;
			}
		} catch (Exception ex) {
			StringBuilder sb = new StringBuilder();
			GenUtil.appendSb(sb, GenUtil.getName(GenUtil.getClass(ex)));
			GenUtil.appendSb(sb, StringProvider.exceptionSeparator());
			GenUtil.appendSb(sb, GenUtil.getMessage(ex));
			error(GenUtil.toText(sb));
			return null;
		}
	}

	public static boolean isFastModeAvailable() {
		return fastModeAvailable;
	}

	public static boolean isSecondaryFeatureAvailable() {
		return secondaryFeatureAvailable;
	}

	/**
	 * Packs up to three numeric parts into one int as first*10000 + second*100 + third, and
	 * computes this only once. Example: parts "2", "5" and "3" give 20000 + 500 + 3 = 20503.
	 * Non-numeric parts count as 0 and a fourth part is ignored. The second and third parts must
	 * stay below 100 for codes to stay distinct; for instance, 1.100.0 and 2.0.0 both give 20000.
	 */
	public static int getVersionNumber() {
		if (versionCode < 0) {
			String[] versionParts = splitTokens(StringProvider.versionString(), StringProvider.versionSeparator());
			int result = 0;
			if (versionParts.length > 0) {
				result += parseIntOr(versionParts[0], 0) * 10000;
			}

			if (versionParts.length > 1) {
				result += parseIntOr(versionParts[1], 0) * 100;
			}

			if (versionParts.length > 2) {
				result += parseIntOr(versionParts[2], 0) * 1;
			}

			versionCode = result;
		}

		return versionCode;
	}

	/**
	 * Formats the cached GL caps as major, minor and patch joined by the version separator. The
	 * patch is 0 when the parsed string had none.
	 */
	public static String getGlVersionString() {
		GlCaps caps = getGlCaps();
		StringBuilder buf = new StringBuilder();
		GenUtil.appendValue(buf, caps.getMajor());
		GenUtil.appendSb(buf, StringProvider.versionSeparator());
		GenUtil.appendValue(buf, caps.getMinor());
		GenUtil.appendSb(buf, StringProvider.versionSeparator());
		GenUtil.appendValue(buf, caps.getPatch());
		return GenUtil.toText(buf);
	}

	/**
	 * Used when the GL version string cannot be parsed. It tests context support from 4.4 down to
	 * 1.1 and returns the first version supported, or 1.0 when none is. Each test fetches the
	 * context capabilities again.
	 */
	private static GlCaps detectCapabilities() {
		return ApiBridge.supportsVersion44(GenUtil.getContextCapabilities()) ? new GlCaps(4, 4) : (ApiBridge.supportsVersion43(GenUtil.getContextCapabilities()) ? new GlCaps(4, 3) : (ApiBridge.supportsVersion42(GenUtil.getContextCapabilities()) ? new GlCaps(4, 2) : (ApiBridge.supportsVersion41(GenUtil.getContextCapabilities()) ? new GlCaps(4, 1) : (ApiBridge.supportsVersion40(GenUtil.getContextCapabilities()) ? new GlCaps(4, 0) : (ApiBridge.supportsVersion33(GenUtil.getContextCapabilities()) ? new GlCaps(3, 3) : (ApiBridge.supportsVersion32(GenUtil.getContextCapabilities()) ? new GlCaps(3, 2) : (ApiBridge.supportsVersion31(GenUtil.getContextCapabilities()) ? new GlCaps(3, 1) : (ApiBridge.supportsVersion30(GenUtil.getContextCapabilities()) ? new GlCaps(3, 0) : (ApiBridge.supportsVersion21(GenUtil.getContextCapabilities()) ? new GlCaps(2, 1) : (ApiBridge.supportsVersion20(GenUtil.getContextCapabilities()) ? new GlCaps(2, 0) : (ApiBridge.supportsVersion15(GenUtil.getContextCapabilities()) ? new GlCaps(1, 5) : (ApiBridge.supportsVersion14(GenUtil.getContextCapabilities()) ? new GlCaps(1, 4) : (ApiBridge.supportsVersion13(GenUtil.getContextCapabilities()) ? new GlCaps(1, 3) : (ApiBridge.supportsVersion12(GenUtil.getContextCapabilities()) ? new GlCaps(1, 2) : (ApiBridge.supportsVersion11(GenUtil.getContextCapabilities()) ? new GlCaps(1, 1) : new GlCaps(1, 0))))))))))))))));
	}

	/**
	 * Parses the GL version string once and caches the result. If parsing fails, it probes the
	 * capabilities instead. After the first call the cached value is never null.
	 */
	public static GlCaps getGlCaps() {
		if (glCaps == null) {
			// GL_VERSION
			String version = GenUtil.glGetString(7938);
			// The null fallback is passed deliberately so that a failed parse can be told apart
			// and handled by the probe below.
			glCaps = parseCaps(version, (GlCaps) null);
			if (glCaps == null) {
				glCaps = detectCapabilities();
			}

			if (glCaps == null) {
				glCaps = new GlCaps(1, 0);
			}
		}

		return glCaps;
	}

	/**
	 * Caches the parsed shading language version, or 1.10 when the string is missing or does not
	 * match the pattern.
	 */
	public static GlCaps getGlslCaps() {
		if (glslCaps == null) {
			// GL_SHADING_LANGUAGE_VERSION
			String glslVersion = GenUtil.glGetString(35724);
			glslCaps = parseCaps(glslVersion, (GlCaps) null);
			if (glslCaps == null) {
				glslCaps = new GlCaps(1, 10);
			}
		}

		return glslCaps;
	}

	/**
	 * Matches the version pattern and builds caps from its groups. Group 1 gives the major
	 * version, group 2 the minor, group 4 the patch (0 when that group did not match), and group 5
	 * an extra version text. A null string, no match, or any exception such as a non-numeric group
	 * returns the fallback unchanged.
	 */
	public static GlCaps parseCaps(String versionString, GlCaps fallback) {
		try {
			if (versionString == null) {
				return fallback;
			} else {
				Pattern pattern = GenUtil.compile(VersionPatternHolder.getPattern());
				Matcher match = GenUtil.matcher(pattern, versionString);
				if (!GenUtil.find(match)) {
					return fallback;
				} else {
					int major = GenUtil.parseInt(GenUtil.group(match, 1));
					int minor = GenUtil.parseInt(GenUtil.group(match, 2));
					// Group 3 is never read; only group 4 supplies the patch number.
					int patch = GenUtil.group(match, 4) != null ? GenUtil.parseInt(GenUtil.group(match, 4)) : 0;
					String mesaVersion = GenUtil.group(match, 5);
					return new GlCaps(major, minor, patch, mesaVersion);
				}
			}
		} catch (Exception ex) {
			GenUtil.printStackTrace(ex);
			return fallback;
		}
	}

	/**
	 * Loaded once. An empty array from a failed load is cached too, so later calls do not retry.
	 */
	public static String[] getExtensions() {
		if (extensions == null) {
			extensions = loadExtensions();
		}

		return extensions;
	}

	/**
	 * On GL 3 or later it prefers the indexed query, reading one name per index up to the reported
	 * count. If the version is lower, the count is zero or not positive, or that path throws, it
	 * falls back to splitting the single extension string by the list separator. It returns an
	 * empty array only if the fallback also throws.
	 */
	private static String[] loadExtensions() {
		try {
			GlCaps caps = getGlCaps();
			if (caps.getMajor() >= 3) {
				// GL_NUM_EXTENSIONS
				int n = GenUtil.glGetInteger(33309);
				// A count of 0 skips the indexed path rather than returning an empty array, so the
				// single-string query still gets a chance.
				if (n > 0) {
					String[] result = new String[n];

					for (int i = 0; i < n; ++i) {
						// GL_EXTENSIONS
						result[i] = GenUtil.glGetStringIndexed(7939, i);
					}

					return result;
				}
			}
		} catch (Exception ex) {
			GenUtil.printStackTrace(ex);
		}

		try {
			// GL_EXTENSIONS
			String extensionString = GenUtil.glGetString(7939);
			String[] extensions = GenUtil.splitText(extensionString, StringProvider.listSeparator());
			return extensions;
		} catch (Exception ex) {
			GenUtil.printStackTrace(ex);
			return new String[0];
		}
	}

	/**
	 * On more than one CPU, the main thread gets 10 and threads named with the group prefix get 5.
	 * On a single CPU with fancyFog on, the main thread gets 10 and the prefixed threads drop to
	 * 1. On a single CPU with fancyFog off, both get 5. mainThread must already be set by
	 * initGraphics for its priority to change.
	 */
	public static void adjustThreadPriority() {
		updateCpuCount();
		int defaultPriority = 8;
		if (isSingleCpu()) {
			if (isFancyFog()) {
				GenUtil.setThreadPriority(mainThread, 10);
				setThreadPriorityByName(ThreadNameBridge.getThreadGroupName(), 1);
			} else {
				GenUtil.setThreadPriority(mainThread, 5);
				setThreadPriorityByName(ThreadNameBridge.getThreadGroupName(), 5);
			}
		} else {
			GenUtil.setThreadPriority(mainThread, 10);
			setThreadPriorityByName(ThreadNameBridge.getThreadGroupName(), 5);
		}

	}

	/**
	 * Walks the threads of the current thread's parent group, not the current thread's own group.
	 * The array is sized at (activeCount + 10) * 2 to leave room for threads started between the
	 * count and the enumeration; for example, 15 active threads give 50 slots. Unused slots stay
	 * null and are skipped. Any Throwable, such as a security refusal, is logged with its class
	 * and localized message and not rethrown.
	 */
	private static void setThreadPriorityByName(String namePrefix, int pri) {
		try {
			ThreadGroup group = GenUtil.getParentGroup(GenUtil.currentThread());
			if (group == null) {
				return;
			}

			int n = (GenUtil.activeCount(group) + 10) * 2;
			Thread[] threads = new Thread[n];
			GenUtil.enumerateThreads(group, threads, false);

			for (int i = 0; i < threads.length; ++i) {
				Thread t = threads[i];
				if (t != null) {
					String name = GenUtil.getThreadName(t);
					// Matching is by name prefix, so every thread whose name begins with the group
					// name is changed, not just one.
					if (GenUtil.startsWithText(name, namePrefix)) {
						GenUtil.setThreadPriority(t, pri);
					}
				}
			}

		} catch (Throwable err) {
			StringBuilder sb = new StringBuilder(GenUtil.valueOf(GenUtil.getName(GenUtil.getClass(err))));
			GenUtil.appendSb(sb, StringProvider.exceptionSeparator());
			GenUtil.appendSb(sb, GenUtil.getLocalizedMessage(err));
			error(GenUtil.toText(sb));
		}
	}

	/**
	 * Uses reference identity. It returns false on every thread until initGraphics has recorded
	 * mainThread.
	 */
	public static boolean isMainThread() {
		Thread current = GenUtil.currentThread();
		if (current == mainThread) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts a new VersionChecker thread on each call. runStartupChecks, the only caller here,
	 * calls it at most once.
	 */
	private static void startWatchdog() {
		VersionChecker watchdog = new VersionChecker();
		watchdog.start();
	}

	/**
	 * Multisampling counts as on whenever threadLimit is positive, and getSampleCount returns that
	 * same field as the sample count.
	 */
	public static boolean isMultiSampling() {
		if (currentOptions.threadLimit > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static int getSampleCount() {
		return currentOptions.threadLimit;
	}

	/**
	 * Maps mipmapMode to a filter code. Modes 2 and 3 give 9985 and 9987 only when isMultiPass is
	 * true. Every other case, including modes 0 and 1 and any unknown value, gives 9986. Example:
	 * mode 3 with mipmapCount 4 returns 9987, while mode 3 with mipmapCount 0 and monitorIndex 0
	 * returns 9986.
	 */
	public static int getMinFilter() {
		switch(currentOptions.mipmapMode) {
		case 0:
			return 9986;
		case 1:
			return 9986;
		case 2:
			if (isMultiPass()) {
				return 9985;
			}

			return 9986;
		case 3:
			if (isMultiPass()) {
				return 9987;
			}

			return 9986;
		default:
			return 9986;
		}
	}

	/**
	 * Compares the threshold against epsilon plus a 1.0E-5 tolerance. Because getThresholdValue
	 * returns epsilon itself, 0.1 is never greater than 0.10001, so this returns false while both
	 * read the same constant.
	 */
	public static boolean isAboveThreshold() {
		float highThreshold = getThresholdValue();
		if (highThreshold > GenUtil.unboxFloat(epsilon) + 1.0E-5F) {
			return true;
		} else {
			return false;
		}
	}

	public static float getThresholdValue() {
		return GenUtil.unboxFloat(epsilon);
	}

	/**
	 * cloudMode 2 counts as fast only when the context supports fast mode, which logStartupInfo
	 * detects. Before startup logging runs, this is always false.
	 */
	public static boolean isFastMode() {
		return !isFastModeAvailable() ? false : currentOptions.cloudMode == 2;
	}

	public static boolean isModeOne() {
		if (currentOptions.cloudMode == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isModeThree() {
		if (currentOptions.cloudMode == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the raw gammaValue with no clamping; callers must apply any range limits themselves.
	 */
	public static float getFloatOption() {
		return currentOptions.gammaValue;
	}

	public static void log(String s) {
		// Every log line gets the same prefix. error and warn below build their text the same way
		// and differ only in the logger level.
		StringBuilder sbs = new StringBuilder(ValidatorHolder.getValidated());
		GenUtil.appendSb(sbs, s);
		GenUtil.info(logger, GenUtil.toText(sbs));
	}

	public static void error(String s) {
		StringBuilder sbs = new StringBuilder(ValidatorHolder.getValidated());
		GenUtil.appendSb(sbs, s);
		GenUtil.error(logger, GenUtil.toText(sbs));
	}

	public static void warn(String s) {
		StringBuilder sbs = new StringBuilder(ValidatorHolder.getValidated());
		GenUtil.appendSb(sbs, s);
		GenUtil.warn(logger, GenUtil.toText(sbs));
	}

	/**
	 * Debug output goes to the info level, so it is never filtered separately from log.
	 */
	public static void dbg(String s) {
		log(s);
	}

	public static int getGroupIndex() {
		return currentOptions.groupIndex;
	}

	public static boolean isChunkLoading() {
		return currentOptions.chunkLoading;
	}

	/**
	 * Uses a tri-state pattern: lightMode 0 follows defaultToggle, 2 means on, and any other value
	 * means off. isAntialiasModeEnabled, isShaderModeEnabled and isRainFancy read their own fields
	 * the same way.
	 */
	public static boolean isSomeOption() {
		return currentOptions.lightMode == 0 ? currentOptions.defaultToggle : currentOptions.lightMode == 2;
	}

	public static boolean isModeThreeAlt() {
		if (currentOptions.lightMode == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Decides in three tiers. An explicit blendMode of 1 to 3 wins, and only 2 means enabled.
	 * Otherwise, while a source is playing and the override state is not ready, the override value
	 * is used. Otherwise the pack value that loadSetup stored in appliedBlend is used, falling
	 * back to defaultToggle when that is 0. Example: blendMode 0, nothing playing and appliedBlend
	 * 2 give true.
	 */
	public static boolean isBlendEnabled() {
		if (currentOptions.blendMode != 0) {
			return currentOptions.blendMode == 2;
		} else if (isSourcePlaying() && !NameValidator.overrideState.isReady()) {
			return NameValidator.overrideState.getValue();
		} else {
			return appliedBlend != 0 ? appliedBlend == 2 : currentOptions.defaultToggle;
		}
	}

	/**
	 * Follows the same tiers as isBlendEnabled but tests for 3. With neither an option value nor a
	 * pack value, it returns false rather than defaultToggle.
	 */
	public static boolean isBlendFast() {
		if (currentOptions.blendMode != 0) {
			return currentOptions.blendMode == 3;
		} else if (isSourcePlaying() && !NameValidator.overrideState.isReady()) {
			return NameValidator.overrideState.getFlag();
		} else {
			return appliedBlend != 0 ? appliedBlend == 3 : false;
		}
	}

	/**
	 * Resets appliedBlend, then reads the blend key from the properties file in the current
	 * resources. A normalized value equal to one of three constants sets appliedBlend to 1, 2 or
	 * 3. A missing resource, a missing key or any read error leaves appliedBlend at 0. The value
	 * only changes when this method is called again.
	 */
	public static void loadSetup() {
		appliedBlend = 0;
		ResourcePack rm = getResourceSource();
		if (rm != null) {
			try {
				ResourceLocation locProp = new ResourceLocation(PathHolder.getPropertiesPath());
				InputStream in = rm.getResource(locProp).openStream();
				if (in == null) {
					return;
				}

				Properties props = new Properties();
				GenUtil.loadProperties(props, in);
				// The stream can be closed at this point because the properties are already fully
				// loaded into memory.
				GenUtil.closeStream(in);
				String patch = GenUtil.getProperty(props, StringProvider.blendPropertyKey());
				if (patch == null) {
					return;
				}

				StringBuilder sbs = new StringBuilder(ChiHolder.getChi());
				GenUtil.appendSb(sbs, patch);
				log(GenUtil.toText(sbs));
				// The raw value is logged before normalizing, so the log shows it as written in
				// the file.
				patch = GenUtil.normalizeVersion(patch);
				// The three checks are independent. If two constants normalize to the same text,
				// the later check wins.
				if (GenUtil.equalsText(patch, IotaHolder.getIota())) {
					appliedBlend = 1;
				}

				if (GenUtil.equalsText(patch, FilterHolder.getFiltered())) {
					appliedBlend = 2;
				}

				if (GenUtil.equalsText(patch, AlderHolder4.loadAlder())) {
					appliedBlend = 3;
				}
			} catch (Exception ex) {
				// A missing or unreadable properties file leaves the default in place.
			}

		}
	}

	public static ModelManager getHudRenderer() {
		return gameInstance.getModelManager();
	}

	/**
	 * fogQuality 0 follows defaultToggle. Any nonzero value other than 1 counts as enabled, so 4
	 * is enabled here as well.
	 */
	public static boolean isFogQualityEnabled() {
		return currentOptions.fogQuality == 0 ? currentOptions.defaultToggle : currentOptions.fogQuality != 1;
	}

	public static boolean isModeFour() {
		if (currentOptions.fogQuality == 4) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true for 4, and for 0 when defaultToggle is off. Every other value gives false.
	 */
	public static boolean isModeNotFour() {
		return currentOptions.fogQuality == 0 ? !currentOptions.defaultToggle : currentOptions.fogQuality == 4;
	}

	public static boolean isAntialiasModeEnabled() {
		return currentOptions.antialiasMode == 0 ? currentOptions.defaultToggle : currentOptions.antialiasMode == 2;
	}

	/**
	 * Example: clampInt(15, 0, 10) returns 10 and clampInt(-3, 0, 10) returns 0. When min is
	 * greater than max, values below min still return min.
	 */
	public static int clampInt(int val, int min, int max) {
		return val < min ? min : (val > max ? max : val);
	}

	public static float clampFloat(float val, float min, float max) {
		return val < min ? min : (val > max ? max : val);
	}

	public static double clampDouble(double val, double min, double max) {
		return val < min ? min : (val > max ? max : val);
	}

	/**
	 * Example: 1.7 becomes 1.0 and -0.2 becomes 0.0. NaN fails both comparisons and is returned
	 * unchanged.
	 */
	public static float clamp01(float val) {
		return val < 0.0F ? 0.0F : (val > 1.0F ? 1.0F : val);
	}

	public static boolean isLodModeNotTwo() {
		if (currentOptions.lodMode != 2) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isLodModeOne() {
		if (currentOptions.lodMode == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isDynamicMipmaps() {
		return currentOptions.dynamicMipmaps;
	}

	public static boolean isTextureQualityNotTwo() {
		if (currentOptions.textureQuality != 2) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isTextureQualityOne() {
		if (currentOptions.textureQuality == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isSmoothLighting() {
		return currentOptions.smoothLighting;
	}

	public static boolean isEntityShadows() {
		return currentOptions.entityShadows;
	}

	public static boolean isTileOptimization() {
		return currentOptions.tileOptimization;
	}

	public static boolean isParticleOcclusion() {
		return currentOptions.particleOcclusion;
	}

	public static boolean isBeaconBeams() {
		return currentOptions.beaconBeams;
	}

	public static boolean isItemFrames() {
		return currentOptions.itemFrames;
	}

	public static boolean isNametagVisible() {
		return currentOptions.nametagVisible;
	}

	public static boolean isScreenBlur() {
		return currentOptions.screenBlur;
	}

	public static boolean isCloudShadow() {
		return currentOptions.cloudShadow;
	}

	public static boolean isTerrainBump() {
		return currentOptions.terrainBump;
	}

	public static boolean isDynamicPrefetch() {
		return currentOptions.dynamicPrefetch;
	}

	/**
	 * While a source is playing, a non-negative override replaces the option value. A negative
	 * override such as -1 means none, and the option value is used.
	 */
	public static float getShadowDistance() {
		return isSourcePlaying() && NameValidator.shadowDistanceOverride >= 0.0F ? NameValidator.shadowDistanceOverride : currentOptions.shadowDistance;
	}

	/**
	 * Joins the elements with the separator. A null array gives the default text and an empty
	 * array gives an empty string. The capacity of five characters per element is only a sizing
	 * hint.
	 */
	public static String arrayToString(Object[] arr) {
		if (arr == null) {
			return StringProvider.defaultText();
		} else {
			StringBuffer result = new StringBuffer(arr.length * 5);

			for (int i = 0; i < arr.length; ++i) {
				Object obj = arr[i];
				if (i > 0) {
					GenUtil.appendBuf(result, StringProvider.separator());
				}

				GenUtil.appendBuf(result, GenUtil.valueOf(obj));
			}

			return GenUtil.bufToString(result);
		}
	}

	/**
	 * Works like arrayToString for int values; for example, {3, 14} gives "3", the separator, then
	 * "14".
	 */
	public static String intArrayToString(int[] arr) {
		if (arr == null) {
			return StringProvider.defaultText();
		} else {
			StringBuffer result = new StringBuffer(arr.length * 5);

			for (int i = 0; i < arr.length; ++i) {
				int individualVal = arr[i];
				if (i > 0) {
					GenUtil.appendBuf(result, StringProvider.separator());
				}

				GenUtil.appendBuf(result, GenUtil.intToString(individualVal));
			}

			return GenUtil.bufToString(result);
		}
	}

	public static GameClient getGame() {
		return gameInstance;
	}

	public static ResourcePack getResourceManager() {
		return gameInstance.getResourceManager();
	}

	public static ResourcePack getResourceSource() {
		return gameInstance.getResourceManager();
	}

	/**
	 * Looks up the location in the client's current resource manager.
	 */
	public static InputStream openResource(ResourceLocation loc) throws IOException {
		return openResourceFrom(gameInstance.getResourceManager(), loc);
	}

	/**
	 * Returns null instead of throwing when the pack has no resource for the location; an
	 * IOException from the lookup itself still propagates.
	 */
	public static InputStream openResourceFrom(ResourcePack pack, ResourceLocation loc) throws IOException {
		Resource2 res = pack.getResource(loc);
		return res == null ? null : res.openStream();
	}

	public static Resource2 findResource(ResourceLocation loc) throws IOException {
		return gameInstance.getResourceManager().getResource(loc);
	}

	/**
	 * True when any selected, current or default pack holds the location, as decided by
	 * findPackFor.
	 */
	public static boolean hasResourcePack(ResourceLocation loc) {
		PackSource rp = findPackFor(loc);
		if (rp != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * An IOException from the lookup counts as absence, so this returns false rather than
	 * throwing.
	 */
	public static boolean resourceExists(ResourcePack rp, ResourceLocation loc) {
		try {
			Resource2 res = rp.getResource(loc);
			if (res != null) {
				return true;
			} else {
				return false;
			}
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * Collects the selected entries' packs in the repository's order, then appends the current
	 * pack last when one is set. It returns an empty array when neither exists.
	 */
	public static PackSource[] getResourcePacks() {
		ResourcePackRepository rm = gameInstance.getResourcePackRepository();
		List rpList = rm.getSelectedEntries();
		List list = new ArrayList();
		Iterator iter = GenUtil.iterator(rpList);

		while (GenUtil.hasNext(iter)) {
			Object o = GenUtil.next(iter);
			ResourcePackRepository.ResourcePackEntry entry = (ResourcePackRepository.ResourcePackEntry) o;
			GenUtil.addItem(list, entry.getPack());
		}

		if (rm.getCurrentPack() != null) {
			GenUtil.addItem(list, rm.getCurrentPack());
		}

		PackSource[] packs = (PackSource[]) GenUtil.toArray(list, new PackSource[GenUtil.size(list)]);
		return packs;
	}

	/**
	 * Returns the default text when the repository is absent. When no packs are selected or
	 * current, it returns the default pack's name alone. Otherwise it joins the pack names with
	 * the separator.
	 */
	public static String getResourcePackNames() {
		if (gameInstance.getResourcePackRepository() == null) {
			return StringProvider.defaultText();
		} else {
			PackSource[] packs = getResourcePacks();
			if (packs.length <= 0) {
				return getDefaultPack().getName();
			} else {
				String[] names = new String[packs.length];

				for (int i = 0; i < packs.length; ++i) {
					names[i] = packs[i].getName();
				}

				String joined = arrayToString(names);
				return joined;
			}
		}
	}

	/**
	 * First tries a field read reflectively from the client, then the repository's defaultPack. A
	 * null result is not cached, so later calls try again. It can still return null, and
	 * setupDisplay checks for that.
	 */
	public static FallbackResourcePack getDefaultPack() {
		if (fallbackPack == null) {
			GameClient mc = GameClient.getInstance();
			fallbackPack = (FallbackResourcePack) ReflectCalls.getField(mc, ReflectCalls.gameClientField);
			if (fallbackPack == null) {
				ResourcePackRepository resourcesList = mc.getResourcePackRepository();
				if (resourcesList != null) {
					fallbackPack = (FallbackResourcePack) resourcesList.defaultPack;
				}
			}
		}

		return fallbackPack;
	}

	/**
	 * Uses identity comparison with the default pack, so a pack holding an equal copy of the
	 * resource does not count.
	 */
	public static boolean isDefaultPack(ResourceLocation loc) {
		PackSource rp = findPackFor(loc);
		if (rp == getDefaultPack()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Searches in priority order: the current pack first, then the repository's entry list read
	 * reflectively from last to first, then the default pack. It returns null when none of them
	 * holds the location. Example: entries [A, B] both containing the location, with no current
	 * pack, return B.
	 */
	public static PackSource findPackFor(ResourceLocation loc) {
		ResourcePackRepository rm = gameInstance.getResourcePackRepository();
		PackSource selected = rm.getCurrentPack();
		if (selected != null && selected.exists(loc)) {
			return selected;
		} else {
			List entries = (List) ReflectCalls.getField(rm, ReflectCalls.packRepoField);
			if (entries != null) {
				// Walking backwards gives later entries precedence over earlier ones.
				for (int i = GenUtil.size(entries) - 1; i >= 0; --i) {
					ResourcePackRepository.ResourcePackEntry entry = (ResourcePackRepository.ResourcePackEntry) GenUtil.getAt(entries, i);
					PackSource rp = entry.getPack();
					if (rp.exists(loc)) {
						return rp;
					}
				}
			}

			return getDefaultPack().exists(loc) ? getDefaultPack() : null;
		}
	}

	public static TextureManager getTextureManager() {
		return gameInstance.getTextureManager();
	}

	public static boolean isRenderPassNotThree() {
		if (currentOptions.renderPass != 3) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isRenderPassTwo() {
		if (currentOptions.renderPass == 2) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isVignette() {
		return currentOptions.vignette;
	}

	public static boolean isEntityCulling() {
		return currentOptions.entityCulling;
	}

	public static boolean isUseFog() {
		return currentOptions.useFog;
	}

	/**
	 * Fog is on only when the option is on and, while a source is playing, NameValidator also
	 * allows it.
	 */
	public static boolean isFogEnabled() {
		return !isUseFog() ? false : !isSourcePlaying() || NameValidator.isFogAllowed();
	}

	public static boolean isFogFancy() {
		return !isUseFog() ? false : !isSourcePlaying() || NameValidator.isFancyFogAllowed();
	}

	/**
	 * While a source is playing and cloud quality is disallowed, this is false whatever the option
	 * says. Otherwise cloudQuality 0 follows defaultToggle and 2 means on.
	 */
	public static boolean isCloudQualityEnabled() {
		return isSourcePlaying() && !NameValidator.isCloudQualityAllowed() ? false : (currentOptions.cloudQuality == 0 ? currentOptions.defaultToggle : currentOptions.cloudQuality == 2);
	}

	public static boolean isRainSplash() {
		return currentOptions.rainSplash;
	}

	/**
	 * Sleeps for the given milliseconds. An interruption is handed to GenUtil.interruptThread
	 * instead of propagating to the caller.
	 */
	public static void sleepQuietly(long ms) {
		try {
			if (false) {
				throw (InterruptedException) null;
			} else {
				GenUtil.sleepMillis(ms);
			}
		} catch (InterruptedException ex) {
			GenUtil.interruptThread(ex);
		}
	}

	public static boolean isOcclusionModeOne() {
		if (currentOptions.occlusionMode == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isOcclusionModeZero() {
		if (currentOptions.occlusionMode == 0) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isOcclusionModeTwo() {
		if (currentOptions.occlusionMode == 2) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isChunkCulling() {
		return currentOptions.chunkCulling;
	}

	public static int getMipmapCount() {
		return currentOptions.mipmapCount;
	}

	public static boolean isMipmapCountAboveOne() {
		if (getMipmapCount() > 1) {
			return true;
		} else {
			return false;
		}
	}

	public static int getMonitorIndex() {
		return monitorIndex;
	}

	public static boolean hasMonitorIndex() {
		if (getMonitorIndex() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads the live option, whereas hasMonitorIndex reads the copy taken in initGraphics. The two
	 * can differ after the option changes until initGraphics runs again.
	 */
	public static boolean isMonitorCountPositive() {
		if (getOptions().monitorCount > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when more than one mipmap level is set or the stored sample count is positive.
	 * getMinFilter picks its two higher filters only in that case.
	 */
	public static boolean isMultiPass() {
		return getMipmapCount() > 1 ? true : getMonitorIndex() > 0;
	}

	/**
	 * Both ends are inclusive; for example, isInRange(5, 1, 5) is true.
	 */
	public static boolean isInRange(int value, int first, int last) {
		if (value >= first && value <= last) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isLightning() {
		return currentOptions.lightning;
	}

	public static boolean isFastWeather() {
		return currentOptions.fastWeather;
	}

	/**
	 * Returns null before init has found a display mode. It returns the native size when there are
	 * no options, when the resolution text equals the default string, or when it yields fewer than
	 * two tokens. Otherwise it parses the first two tokens as width and height, each becoming -1
	 * if not numeric. Example: tokens "1280" and "720" give Dimension(1280, 720).
	 */
	public static Dimension getDesiredSize() {
		if (displayMode == null) {
			return null;
		} else if (currentOptions == null) {
			return new Dimension(GenUtil.getWidth(displayMode), GenUtil.getHeight(displayMode));
		} else {
			String resStr = currentOptions.resolutionText;
			if (GenUtil.equalsText(resStr, DefaultStringHolder.getDefaultString())) {
				return new Dimension(GenUtil.getWidth(displayMode), GenUtil.getHeight(displayMode));
			} else {
				String[] parts = splitTokens(resStr, MuHolder.getMu());
				return parts.length < 2 ? new Dimension(GenUtil.getWidth(displayMode), GenUtil.getHeight(displayMode)) : new Dimension(parseIntOr(parts[0], -1), parseIntOr(parts[1], -1));
			}
		}
	}

	/**
	 * Trims the string before parsing. A null string or a NumberFormatException gives defVal; for
	 * example, parseIntOr("4x", 0) returns 0.
	 */
	public static int parseIntOr(String str, int defVal) {
		try {
			if (str == null) {
				return defVal;
			} else {
				str = GenUtil.trimText(str);
				return GenUtil.parseInt(str);
			}
		} catch (NumberFormatException ex) {
			return defVal;
		}
	}

	public static float parseFloatOr(String str, float defVal) {
		try {
			if (str == null) {
				return defVal;
			} else {
				str = GenUtil.trimText(str);
				return GenUtil.parseFloat(str);
			}
		} catch (NumberFormatException ex) {
			return defVal;
		}
	}

	/**
	 * A null string returns defVal; any other text is trimmed and passed to parseBoolean.
	 */
	public static boolean parseBoolOr(String str, boolean defVal) {
		try {
			if (str == null) {
				return defVal;
			} else {
				str = GenUtil.trimText(str);
				return GenUtil.parseBoolean(str);
			}
		} catch (NumberFormatException ex) {
			return defVal;
		}
	}

	/**
	 * Splits on any character of sep. Empty tokens between adjacent separators are dropped, as
	 * StringTokenizer does; for example, "a,,b" with "," gives {"a", "b"}. A null str makes the
	 * StringTokenizer constructor throw NullPointerException.
	 */
	public static String[] splitTokens(String str, String sep) {
		StringTokenizer tok = new StringTokenizer(str, sep);
		List list = new ArrayList();

		while (GenUtil.hasMoreTokens(tok)) {
			String token = GenUtil.nextToken(tok);
			GenUtil.addItem(list, token);
		}

		String[] tokens = (String[]) GenUtil.toArray(list, new String[GenUtil.size(list)]);
		return tokens;
	}

	public static DisplayMode getDisplayMode() {
		return displayMode;
	}

	/**
	 * Builds one mode per distinct resolution. For each width and height, it prefers the mode with
	 * the same bit depth and refresh rate as the desktop mode, and otherwise takes the highest by
	 * DisplayModeComparator. The result is sorted with that comparator. On any exception, the
	 * desktop mode alone is stored and returned from then on.
	 */
	public static DisplayMode[] getAvailableModes() {
		// Only the fallback is cached; a successful lookup is rebuilt on every call.
		if (availableModes == null) {
			try {
				DisplayMode[] allModes = GenUtil.getAvailableDisplayModes();
				Set resolutions = uniqueSizes(allModes);
				List matchingModes = new ArrayList();
				Iterator iter = GenUtil.setIterator(resolutions);

				while (GenUtil.hasNext(iter)) {
					Dimension dimension = (Dimension) GenUtil.next(iter);
					DisplayMode[] modes = modesForSize(allModes, dimension);
					// displayMode is the desktop mode from init. When it is null, findMatchingMode
					// skips the exact match and falls back to the highest candidate.
					DisplayMode matchingMode = findMatchingMode(modes, displayMode);
					if (matchingMode != null) {
						GenUtil.addItem(matchingModes, matchingMode);
					}
				}

				DisplayMode[] result = (DisplayMode[]) GenUtil.toArray(matchingModes, new DisplayMode[GenUtil.size(matchingModes)]);
				GenUtil.sortArray(result, new DisplayModeComparator());
				return result;
			} catch (Exception ex) {
				GenUtil.printStackTrace(ex);
				availableModes = new DisplayMode[] {displayMode};
			}
		}

		return availableModes;
	}

	/**
	 * Takes the last, highest-sorted available mode, but keeps the desktop mode when it is wider,
	 * or equally wide and taller. Example: a last mode of 1600x900 and a desktop of 1920x1080 give
	 * the desktop mode.
	 */
	public static DisplayMode getBestMode() {
		DisplayMode[] modes = getAvailableModes();
		if(modes == null || modes.length < 1) {
			return displayMode;
		}
		DisplayMode best = modes[modes.length-1];
		if(GenUtil.getWidth(displayMode) > GenUtil.getWidth(best)) {
			best = displayMode;
		} else {
			if(GenUtil.getWidth(displayMode) == GenUtil.getWidth(best) && GenUtil.getHeight(displayMode) > GenUtil.getHeight(best)) {
				best = displayMode;
			}
		}
		return best;
	}

	/**
	 * Dimension equality compares width and height, so the set collapses modes that differ only in
	 * depth or frequency. Its iteration order is unspecified, which is why the caller sorts
	 * afterwards.
	 */
	private static Set<Dimension> uniqueSizes(DisplayMode[] modes) {
		Set<Dimension> resolutions = new HashSet();

		for (int i = 0; i < modes.length; ++i) {
			DisplayMode mode = modes[i];
			Dimension dim = new Dimension(GenUtil.getWidth(mode), GenUtil.getHeight(mode));
			GenUtil.addSetItem(resolutions, dim);
		}

		return resolutions;
	}

	/**
	 * Keeps the input order of the modes whose width and height both equal the given size.
	 */
	private static DisplayMode[] modesForSize(DisplayMode[] modes, Dimension size) {
		List matches = new ArrayList();

		for (int i = 0; i < modes.length; ++i) {
			DisplayMode mode = modes[i];
			if (GenUtil.getWidth(mode) == GenUtil.getDimWidth(size) && GenUtil.getHeight(mode) == GenUtil.getDimHeight(size)) {
				GenUtil.addItem(matches, mode);
			}
		}

		DisplayMode[] found = (DisplayMode[]) GenUtil.toArray(matches, new DisplayMode[GenUtil.size(matches)]);
		return found;
	}

	/**
	 * Returns the first candidate matching the target's bits per pixel and frequency. Otherwise it
	 * sorts the candidates in place and returns the last one, or null for an empty array. Sorting
	 * in place only touches the fresh array built by modesForSize.
	 */
	private static DisplayMode findMatchingMode(DisplayMode[] candidates, DisplayMode target) {
		if (target != null) {
			for (int i = 0; i < candidates.length; ++i) {
				DisplayMode match = candidates[i];
				if (GenUtil.getBitsPerPixel(match) == GenUtil.getBitsPerPixel(target) && GenUtil.getFrequency(match) == GenUtil.getFrequency(target)) {
					return match;
				}
			}
		}

		if (candidates.length <= 0) {
			return null;
		} else {
			GenUtil.sortArray(candidates, new DisplayModeComparator());
			DisplayMode best = candidates[candidates.length - 1];
			return best;
		}
	}

	/**
	 * Produces width, size separator and height for each mode, in the same order as
	 * getAvailableModes.
	 */
	public static String[] getModeNames() {
		DisplayMode[] modes = getAvailableModes();
		String[] names = new String[modes.length];

		for (int i = 0; i < modes.length; ++i) {
			DisplayMode mode = modes[i];
			StringBuilder sbw = new StringBuilder();
			GenUtil.appendValue(sbw, GenUtil.getWidth(mode));
			GenUtil.appendSb(sbw, StringProvider.sizeSeparator());
			GenUtil.appendValue(sbw, GenUtil.getHeight(mode));
			String name = GenUtil.toText(sbw);
			names[i] = name;
		}

		return names;
	}

	/**
	 * Returns the first available mode with exactly that width and height, and otherwise the
	 * desktop mode. The result is therefore non-null whenever displayMode is set.
	 */
	public static DisplayMode findModeFor(Dimension size) throws LWJGLException {
		DisplayMode[] modes = getAvailableModes();

		for (int i = 0; i < modes.length; ++i) {
			DisplayMode mode = modes[i];
			if (GenUtil.getWidth(mode) == ApiBridge.dimensionWidth(size) && GenUtil.getHeight(mode) == ApiBridge.dimensionHeight(size)) {
				return mode;
			}
		}

		return displayMode;
	}

	public static boolean isSunrise() {
		return currentOptions.sunrise;
	}

	public static boolean isWaterReflections() {
		return currentOptions.waterReflections;
	}

	public static boolean isShadowCasters() {
		return currentOptions.shadowCasters;
	}

	public static boolean isAmbientOcclusion() {
		return currentOptions.ambientOcclusion;
	}

	/**
	 * Reads one GL error code per call and does nothing when it is 0. Otherwise it warns with the
	 * code, the error text and the given context.
	 */
	public static void logGlError(String context) {
		int errCode = GenUtil.glGetError();
		if (errCode != 0) {
			String errText = GenUtil.glErrorString(errCode);
			StringBuilder builder = new StringBuilder(StringSourceFacade03.fetchString03());
			GenUtil.appendValue(builder, errCode);
			GenUtil.appendSb(builder, StringProvider.detailSeparator());
			GenUtil.appendSb(builder, errText);
			GenUtil.appendSb(builder, CodecHolder.getCodec());
			GenUtil.appendSb(builder, context);
			String msg = GenUtil.toText(builder);
			warn(msg);
		}
	}

	public static boolean isDustParticles() {
		return currentOptions.dustParticles;
	}

	public static boolean isCloudVisible() {
		return currentOptions.cloudVisible;
	}

	public static boolean isWeatherEnabled() {
		return currentOptions.weatherEnabled;
	}

	public static boolean isStars() {
		return currentOptions.stars;
	}

	public static boolean isSky() {
		return currentOptions.sky;
	}

	public static boolean isFogDensityNotThree() {
		if (currentOptions.fogDensityMode != 3) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isRainEnabled() {
		return currentOptions.rainEnabled;
	}

	public static boolean isFogDensityTwo() {
		if (currentOptions.fogDensityMode == 2) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isAntialias() {
		return currentOptions.antialias;
	}

	public static boolean isShaderModeEnabled() {
		return currentOptions.shaderMode == 0 ? currentOptions.defaultToggle : currentOptions.shaderMode == 2;
	}

	public static boolean isSourcePlaying() {
		return NameValidator.sourcePlaying;
	}

	public static String[] readLinesFile(File file) throws IOException {
		// The stream is closed once the lines are read.
		InputStream in = new FileInputStream(file);
		try {
			return readLines(in);
		} finally {
			GenUtil.closeStream(in);
		}
	}

	/**
	 * Reads every line using the text encoding from NettleLoader. Line terminators are removed and
	 * the stream is left open for the caller. An empty stream gives an empty array.
	 */
	public static String[] readLines(InputStream in) throws IOException {
		List list = new ArrayList();
		InputStreamReader reader = new InputStreamReader(in, NettleLoader.textNettle());
		BufferedReader br = new BufferedReader(reader);

		while (true) {
			String line = GenUtil.readLine(br);
			if (line == null) {
				String[] strs = (String[]) GenUtil.toArray(list, new String[GenUtil.size(list)]);
				return strs;
			}

			GenUtil.addItem(list, line);
		}
	}

	/**
	 * Uses the same encoding as readLinesFile and always closes the file stream, even when
	 * decoding fails.
	 */
	public static String readFileText(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			String str = readText(in, NettleLoader.textNettle());
			return str;
		} finally {
			GenUtil.closeStream(in);
		}
	}

	public static String readStreamText(InputStream in) throws IOException {
		return readText(in, NettleLoader.textNettle());
	}

	/**
	 * Appends the line separator after every line, including the last. A file without a final
	 * newline therefore still ends with one, and original terminators are replaced by the
	 * separator.
	 */
	public static String readText(InputStream in, String encoding) throws IOException {
		InputStreamReader reader = new InputStreamReader(in, encoding);
		BufferedReader br = new BufferedReader(reader);
		StringBuffer sb = new StringBuffer();

		while (true) {
			String line = GenUtil.readLine(br);
			if (line == null) {
				return GenUtil.bufToString(sb);
			}

			GenUtil.appendBuf(sb, line);
			GenUtil.appendBuf(sb, StringProvider.lineSeparator());
		}
	}

	/**
	 * Copies the stream in 1024-byte chunks until a read reports a negative count, then closes the
	 * input itself, so callers must not need the stream afterwards. If a read throws, the stream
	 * is not closed here.
	 */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];

		while (true) {
			int bytes = GenUtil.readBytes(in, buf);
			if (bytes < 0) {
				GenUtil.closeStream(in);
				byte[] result = GenUtil.toByteArray(bout);
				return result;
			}

			GenUtil.writeBytes(bout, buf, 0, bytes);
		}
	}

	public static GameSettings getOptions() {
		return currentOptions;
	}

	public static String getLoadedFileName() {
		return loadedFileName;
	}

	/**
	 * Stored as given, with no check for null.
	 */
	public static void setLoadedFileName(String fileName) {
		loadedFileName = fileName;
	}

	/**
	 * Compares three parts in order. Editions are compared as text. Then the numeric versions are
	 * compared by difference, with -1 used when a version is not numeric. Then the patches are
	 * compared. When the patches differ, a pre-release patch on this side returns 1 and one on the
	 * target side returns -1; otherwise patches are compared as text. Example: equal editions with
	 * versions "7" and "9" return -2.
	 */
	public static int compareVersions(String verThis, String verTarget) {
		String[] thisParts = parseVersionParts(verThis);
		String[] targetParts = parseVersionParts(verTarget);
		String thisEdition = thisParts[0];
		String targetEdition = targetParts[0];
		if (!GenUtil.equalsText(thisEdition, targetEdition)) {
			return GenUtil.compareText(thisEdition, targetEdition);
		} else {
			int thisVer = parseIntOr(thisParts[1], -1);
			int targetVer = parseIntOr(targetParts[1], -1);
			if (thisVer != targetVer) {
				return thisVer - targetVer;
			} else {
				String thisPatch = thisParts[2];
				String targetPatch = targetParts[2];
				if (!GenUtil.equalsText(thisPatch, targetPatch)) {
					if (GenUtil.isPreRelease(thisPatch)) {
						return 1;
					}

					if (GenUtil.isPreRelease(targetPatch)) {
						return -1;
					}
				}

				return GenUtil.compareText(thisPatch, targetPatch);
			}
		}
	}

	/**
	 * Returns the pattern's first three groups, each replaced by the default text when missing. A
	 * null, empty or non-matching string gives three default texts, so callers can index 0 to 2
	 * without checks.
	 */
	private static String[] parseVersionParts(String version) {
		if (version != null && GenUtil.textLength(version) > 0) {
			Pattern pattern = GenUtil.compile(ResolverHolder.getResolved());
			Matcher matcher = GenUtil.matcher(pattern, version);
			if (!GenUtil.find(matcher)) {
				return new String[] {StringProvider.defaultText(), StringProvider.defaultText(), StringProvider.defaultText()};
			} else {
				String edition = nullToDefault(GenUtil.group(matcher, 1));
				String ver = nullToDefault(GenUtil.group(matcher, 2));
				String patch = nullToDefault(GenUtil.group(matcher, 3));
				String[] version1 = new String[] {edition, ver, patch};
				return version1;
			}
		} else {
			return new String[] {StringProvider.defaultText(), StringProvider.defaultText(), StringProvider.defaultText()};
		}
	}

	/**
	 * Mixes the bits of an int in five steps. Java's precedence makes the first line value ^ 0x3d
	 * ^ (value >> 16). The shifts are arithmetic, so the sign bit is copied, and the multiply
	 * wraps on overflow. The same input always gives the same output.
	 */
	public static int hashMix(int value) {
		value = value ^ 0x3d ^ value >> 16;
		value += value << 3;
		value ^= value >> 4;
		value *= 668265261;
		value ^= value >> 15;
		return value;
	}

	/**
	 * Chains hashMix over seed + 37 and then over each coordinate in turn. The same position and
	 * seed always give the same value, and a change in any coordinate alters the input to every
	 * later step.
	 */
	public static int hashState(BlockPos pos, int seed) {
		int hash = hashMix(seed + 37);
		hash = hashMix(hash + pos.getX());
		hash = hashMix(hash + pos.getY());
		hash = hashMix(hash + pos.getZ());
		return hash;
	}

	/**
	 * Returns null when no world is loaded, no integrated server is running, the server or the
	 * world provider is missing, or the dimension lookup throws NullPointerException. Otherwise it
	 * returns the server-side world for the client's dimension id.
	 */
	public static WorldServer getCurrentTileEntity() {
		World world = gameInstance.world;
		if (world == null) {
			return null;
		} else if (!gameInstance.isIntegratedServerRunning()) {
			return null;
		} else {
			Worker server = gameInstance.getIntegratedServer();
			if (server == null) {
				return null;
			} else {
				TickState wp = world.provider;
				if (wp == null) {
					return null;
				} else {
					int dim = wp.getDimensionId();
					try {
						WorldServer worldServer = server.getWorldForDimension(dim);
						return worldServer;
					} catch (NullPointerException npe) {
						return null;
					}
				}
			}
		}
	}

	public static int getCpuCountValue() {
		return cpuCount;
	}

	public static void updateCpuCount() {
		cpuCount = GenUtil.normalizeCount(GenUtil.availableProcessors());
	}

	public static boolean isSingleCpu() {
		if (getCpuCountValue() <= 1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isFancyFog() {
		return currentOptions.fancyFog;
	}

	public static boolean isMultiThreadCpu() {
		// Returns the option only on a single-CPU machine. With more than one CPU it is false
		// whatever the option says.
		return !isSingleCpu() ? false : currentOptions.multiThreadCpu;
	}

	public static boolean isAutoSave() {
		return currentOptions.autoSave;
	}

	public static boolean isDebugOverlay() {
		return currentOptions.debugOverlay;
	}

	/**
	 * Returns 10 before init has stored options, and otherwise the option value unchanged.
	 */
	public static int getTimeoutSeconds() {
		if (currentOptions == null) {
			return 10;
		} else {
			int interval = currentOptions.timeoutSeconds;
			return interval;
		}
	}

	/**
	 * Null-safe equality. The same reference, including both null, gives true. A null first
	 * argument with a non-null second gives false. In every other case equalsObj decides.
	 */
	public static boolean sameOrEqual(Object o1, Object o2) {
		return o1 == o2 ? true : (o1 == null ? false : GenUtil.equalsObj(o1, o2));
	}

	/**
	 * Uses sameOrEqual, so a null obj matches a null element. A null array gives false.
	 */
	public static boolean containsEqual(Object obj, Object[] arr) {
		if (arr == null) {
			return false;
		} else {
			for (int i = 0; i < arr.length; ++i) {
				Object e = arr[i];
				if (sameOrEqual(obj, e)) {
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Compares by reference only, so an equal but distinct object does not match.
	 */
	public static boolean containsIdentical(Object obj, Object[] arr) {
		if (arr == null) {
			return false;
		} else {
			for (int i = 0; i < arr.length; ++i) {
				Object e = arr[i];
				if (obj == e) {
					return true;
				}
			}

			return false;
		}
	}

	public static String nullToDefault(String str) {
		return str == null ? StringProvider.defaultText() : str;
	}

	/**
	 * Acts only when the stored sample count is positive. It destroys the display and recreates it
	 * in the current mode with 24 depth bits and that sample count. If that fails, it retries
	 * without samples, and if that also fails it only resets the pixel format. After the display
	 * step, outside demo mode and with a default pack available, it installs two icon images from
	 * the default pack as window icons. With a sample count of 0, nothing here runs, including the
	 * icons.
	 */
	public static void setupDisplay() {
		int samples = getMonitorIndex();
		if (samples > 0) {
			DisplayMode mode = GenUtil.getCurrentMode();
			StringBuilder sb = new StringBuilder(EncoderHolder.getEncoded());
			GenUtil.appendValue(sb, samples);
			log(GenUtil.toText(sb));

			try {
				GenUtil.destroyDisplay();
				GenUtil.setDisplayMode(mode);
				GenUtil.createDisplay(GenUtil.setSamples(GenUtil.setDepthBits(new PixelFormat(), 24), samples));
				GenUtil.setVsync(false);
				GenUtil.setVsync(true);
			} catch (LWJGLException ex) {
				sb = new StringBuilder(MapperHolder.getMapped());
				GenUtil.appendValue(sb, samples);
				GenUtil.appendSb(sb, StringProvider.sizeSeparator());
				error(GenUtil.toText(sb));
				GenUtil.logException(ex);

				try {
					// This second attempt drops multisampling but keeps the 24-bit depth buffer.
					GenUtil.setDisplayMode(mode);
					GenUtil.createDisplay(GenUtil.setDepthBits(new PixelFormat(), 24));
					GenUtil.setVsync(false);
					GenUtil.setVsync(true);
				} catch (LWJGLException ex1) {
					GenUtil.logException(ex1);

					try {
						GenUtil.setDisplayMode(mode);
						GenUtil.resetPixelFormat();
						GenUtil.setVsync(false);
						GenUtil.setVsync(true);
					} catch (LWJGLException ex2) {
						GenUtil.logException(ex2);
					}
				}
			}

			if (!GameClient.demoMode && getDefaultPack() != null) {
				InputStream firstIcon = null;
				InputStream secondIcon = null;

				// The labelled block lets a missing stream or a read failure skip setIcons. The
				// finally clause closes both streams on every path.
				loadIcons: {
					try {
						firstIcon = getDefaultPack().getFileStream(new ResourceLocation(StringProvider.firstIconPath()));
						secondIcon = getDefaultPack().getFileStream(new ResourceLocation(StringProvider.secondIconPath()));
						if (firstIcon == null || secondIcon == null) {
							break loadIcons;
						}

						GenUtil.setIcons(new ByteBuffer[] {toIconBuffer(firstIcon), toIconBuffer(secondIcon)});
					} catch (IOException ex) {
						StringBuilder errorText = new StringBuilder(OmegaHolder.getOmega());
						GenUtil.appendSb(errorText, GenUtil.getName(GenUtil.getClass(ex)));
						GenUtil.appendSb(errorText, StringProvider.exceptionSeparator());
						GenUtil.appendSb(errorText, GenUtil.getStackTraceText(ex));
						error(GenUtil.toText(errorText));
						break loadIcons;
					} finally {
						GenUtil.closeQuietly(firstIcon);
						GenUtil.closeQuietly(secondIcon);
					}

					return;
				}
			}
		}

	}

	/**
	 * Reads the image and packs each ARGB pixel as RGBA, four bytes per pixel. The & 255 removes
	 * the sign bits that >> 24 copies in. Example: 0x80FF0000 becomes 0xFF000080. Flipping the
	 * buffer sets its limit to the written length and its position back to 0, ready for reading.
	 */
	private static ByteBuffer toIconBuffer(InputStream isImage) throws IOException {
		BufferedImage img = GenUtil.readImage(isImage);
		int[] rgb = GenUtil.getRgbArray(img, 0, 0, GenUtil.imageWidth(img), GenUtil.imageHeight(img), (int[]) null, 0, GenUtil.imageWidth(img));
		ByteBuffer bb = GenUtil.allocateBuffer(4 * rgb.length);
		int[] pixels = rgb;
		int count = rgb.length;

		for (int i = 0; i < count; ++i) {
			int element = pixels[i];
			// ARGB to RGBA
			int pixel = element << 8 | element >> 24 & 255;
			GenUtil.putInt(bb, pixel);
		}

		GenUtil.flipBuffer(bb);
		return bb;
	}

	/**
	 * In fullscreen, it runs once per entry. It sets its flags, then switches mode only when the
	 * desired size differs from the current one and a mode is found. It copies the new size to the
	 * client with a minimum of 1x1, reinitializes any open screen at the scaled size, replaces the
	 * viewport overlay, resizes the framebuffer and renderer, and reloads render state. Out of
	 * fullscreen, it runs once after leaving, reloading and resetting state. Any exception resets
	 * the resolution text and the option defaults.
	 */
	public static void applyDisplayChange() {
		try {
			if (gameInstance.isFullscreen()) {
				if (resizePending) {
					return;
				}

				// The flags are set before the checks below, so an early return for a null or
				// unchanged size still counts as the one fullscreen pass. Nothing more happens
				// until the client leaves fullscreen.
				resizePending = true;
				resizeDone = false;
				DisplayMode current = GenUtil.getCurrentMode();
				Dimension size = getDesiredSize();
				if (size == null) {
					return;
				}

				if (GenUtil.getWidth(current) == ApiBridge.dimensionWidth(size) && GenUtil.getHeight(current) == ApiBridge.dimensionHeight(size)) {
					return;
				}

				// This local shadows the static field; the desktop mode stored there is not
				// changed.
				DisplayMode displayMode = findModeFor(size);
				if (displayMode == null) {
					return;
				}

				GenUtil.setDisplayMode(displayMode);
				gameInstance.displayWidth = GenUtil.getWidth(GenUtil.getCurrentMode());
				gameInstance.displayHeight = GenUtil.getHeight(GenUtil.getCurrentMode());
				// Clamping to 1 keeps a zero-size mode from producing a zero or negative
				// framebuffer size.
				if (gameInstance.displayWidth <= 0) {
					gameInstance.displayWidth = 1;
				}

				if (gameInstance.displayHeight <= 0) {
					gameInstance.displayHeight = 1;
				}

				// The open screen is re-laid out at the scaled size so it matches the new
				// resolution.
				if (gameInstance.currentScreen != null) {
					ScreenScaler sr = new ScreenScaler(gameInstance);
					int w = sr.getWidth();
					int h = sr.getHeight();
					gameInstance.currentScreen.init(gameInstance, w, h);
				}

				gameInstance.viewport = new LoadingOverlay(gameInstance);
				updateViewport();
				GenUtil.setScissor(true);
				gameInstance.renderGlobal.reload();
				GlState.reset();
			} else {
				if (resizeDone) {
					return;
				}

				resizeDone = true;
				resizePending = false;
				gameInstance.renderGlobal.reload();
				GenUtil.clearCaches();
				GlState.reset();
				GenUtil.setVsync(false);
				GenUtil.setVsync(true);
			}

		} catch (Exception ex) {
			GenUtil.printStackTrace(ex);
			// Resetting the resolution text to the default string makes the next getDesiredSize
			// return the native desktop size.
			currentOptions.resolutionText = DefaultStringHolder.getDefaultString();
			currentOptions.resetDefaults();
		}
	}

	public static void updateViewport() {
		gameInstance.getFramebuffer().resize(gameInstance.displayWidth, gameInstance.displayHeight);
		if (gameInstance.gameRenderer != null) {
			gameInstance.gameRenderer.onResize(gameInstance.displayWidth, gameInstance.displayHeight);
		}

	}

	/**
	 * Creates an array one longer with the same component type as arr, so a String[] stays a
	 * String[]. It copies arr and puts obj last; for example, {a, b} plus c gives {a, b, c}. A
	 * null arr throws NullPointerException, and an obj that does not fit the component type throws
	 * ArrayStoreException.
	 */
	public static Object[] addObjectToArray(Object[] arr, Object obj) {
		if (arr == null) {
			throw new NullPointerException(FormatHolder.getFormat());
		} else {
			int len = arr.length;
			int newLen = len + 1;
			Class elemClass = GenUtil.getComponentType(GenUtil.getClass(arr));
			Object[] newArr = (Object[]) GenUtil.newArray(elemClass, newLen);
			GenUtil.arraycopy(arr, 0, newArr, 0, len);
			newArr[len] = obj;
			return newArr;
		}
	}

	/**
	 * Inserts obj at index and keeps arr's component type. The index must lie between 0 and
	 * arr.length inclusive.
	 */
	public static Object[] addObjectToArrayAt(Object[] arr, Object obj, int index) {
		List list = new ArrayList(GenUtil.asList(arr));
		GenUtil.addAt(list, index, obj);
		Object[] newArr = (Object[]) GenUtil.newArray(GenUtil.getComponentType(GenUtil.getClass(arr)), GenUtil.size(list));
		return GenUtil.toArray(list, newArr);
	}

	/**
	 * Returns arr itself, not a copy, when add is empty. A null add throws NullPointerException
	 * when its length is read.
	 */
	public static Object[] addObjectsToArray(Object[] arr, Object[] add) {
		if (arr == null) {
			throw new NullPointerException(FormatHolder.getFormat());
		} else if (add.length == 0) {
			return arr;
		} else {
			int len = arr.length;
			int newLen = len + add.length;
			Class elemClass = GenUtil.getComponentType(GenUtil.getClass(arr));
			Object[] newArr = (Object[]) GenUtil.newArray(elemClass, newLen);
			GenUtil.arraycopy(arr, 0, newArr, 0, len);
			GenUtil.arraycopy(add, 0, newArr, len, add.length);
			return newArr;
		}
	}

	public static boolean isPlayerLights() {
		return currentOptions.playerLights;
	}

	/**
	 * Draws one line at (2, 2) in a fixed colour. It contains the frame rate, then the texture
	 * manager's bound-texture, loaded-texture and texture-size counts in that order, then a detail
	 * taken from the GL renderer string.
	 */
	public static void drawDebugOverlay() {
		int fps = GameClient.getDebugFps();
		String glInfo = extractDetail(gameInstance.glRendererDetail);
		int rendererTextures = gameInstance.getTextureManager().getBoundTextures();
		int boundTextures = gameInstance.getTextureManager().getLoadedTextures();
		int loadedTextures = gameInstance.getTextureManager().getTextureSize();
		StringBuilder sb = new StringBuilder();
		GenUtil.appendValue(sb, fps);
		GenUtil.appendSb(sb, PiHolder.getPi());
		GenUtil.appendValue(sb, rendererTextures);
		GenUtil.appendSb(sb, RendererHolder.getRendered());
		GenUtil.appendValue(sb, boundTextures);
		GenUtil.appendSb(sb, OmicronHolder.getOmicron());
		GenUtil.appendValue(sb, loadedTextures);
		GenUtil.appendSb(sb, StringSourceFacade07.fetchString07());
		GenUtil.appendSb(sb, glInfo);
		String msg = GenUtil.toText(sb);
		gameInstance.fontRenderer.drawStringDouble(msg, 2.0D, 2.0D, -2039584);
	}

	// Returns the text between the first '(' and the next space after it.
	private static String extractDetail(String glString) {
		// With no '(' or no space after it, the default text is returned; the space is searched
		// for starting from the parenthesis position.
		int pos = GenUtil.indexOfChar(glString, 40);
		if (pos < 0) {
			return StringProvider.defaultText();
		} else {
			int end = GenUtil.indexOfRange(glString, 32, pos);
			return end < 0 ? StringProvider.defaultText() : GenUtil.substringRange(glString, pos + 1, end);
		}
	}

	/**
	 * Returns 64 whenever the system property named by fetchString08 exists, whatever its value,
	 * and 32 otherwise.
	 */
	public static int getBitness() {
		String prop = GenUtil.getSystemProperty(StringSourceFacade08.fetchString08());
		return prop != null ? 64 : 32;
	}

	/**
	 * Looks up three keys in order and returns 64 as soon as one value contains the token. It
	 * returns 32 when none does or all the values are null.
	 */
	public static int detectBitness() {
		String firstKey = StringProvider.firstBitnessKey();
		String secondKey = StringProvider.secondBitnessKey();
		String thirdKey = StringProvider.thirdBitnessKey();
		String[] keys = new String[] {firstKey, secondKey, thirdKey};

		for (int i = 0; i < keys.length; ++i) {
			String key = keys[i];
			String val = GenUtil.lookupKey(key);
			if (val != null && GenUtil.containsText(val, StringProvider.bitnessToken())) {
				return 64;
			}
		}

		return 32;
	}

	public static boolean isLowMemory() {
		return lowMemoryFlag;
	}

	public static void setLowMemory(boolean flag) {
		lowMemoryFlag = flag;
	}

	/**
	 * Always false; no code path here changes it.
	 */
	public static boolean isDebugFlag() {
		return false;
	}

	/**
	 * Opens a message screen that receives the current screen as its parent.
	 */
	public static void postMessage(String id, String message) {
		MessageScreen3 scr = new MessageScreen3(gameInstance.currentScreen, id, message);
		gameInstance.displayGuiScreen(scr);
	}

	public static int[] addIntToArray(int[] arr, int val) {
		int[] valArr = new int[] {val};
		return addIntsToArray(arr, valArr);
	}

	/**
	 * Builds a new array with arr's elements first, then vals; for example, {1, 2} and {3} give
	 * {1, 2, 3}. A null in either argument throws NullPointerException with the formatted message.
	 */
	public static int[] addIntsToArray(int[] arr, int[] vals) {
		if (arr != null && vals != null) {
			int len = arr.length;
			int result = len + vals.length;
			int[] resultArr = new int[result];
			GenUtil.arraycopy(arr, 0, resultArr, 0, len);

			for (int i = 0; i < vals.length; ++i) {
				resultArr[i + len] = vals[i];
			}

			return resultArr;
		} else {
			throw new NullPointerException(FormatHolder.getFormat());
		}
	}

	/**
	 * Returns the given texture unchanged when the resource is missing, the data is not a readable
	 * image, or reading fails, in which case the error is logged. Otherwise it returns a new
	 * texture built from the image.
	 */
	public static DynamicTexture loadReplacementTexture(DynamicTexture dt) {
		try {
			ResourceLocation loc = new ResourceLocation(StringProvider.replacementTexturePath());
			InputStream in = openResource(loc);
			if (in == null) {
				return dt;
			} else {
				BufferedImage image = GenUtil.readImage(in);
				if (image == null) {
					return dt;
				} else {
					DynamicTexture imageDynamic = new DynamicTexture(image);
					return imageDynamic;
				}
			}
		} catch (Exception ex) {
			StringBuilder sb = new StringBuilder(GenUtil.valueOf(GenUtil.getName(GenUtil.getClass(ex))));
			GenUtil.appendSb(sb, StringProvider.exceptionSeparator());
			GenUtil.appendSb(sb, GenUtil.getMessage(ex));
			error(GenUtil.toText(sb));
			return dt;
		}
	}

	/**
	 * Writes the string's bytes in the text encoding used by the readers above. Opening a
	 * FileOutputStream truncates any existing contents first.
	 */
	public static void writeFile(File file, String str) throws IOException {
		FileOutputStream os = new FileOutputStream(file);
		byte[] bytes = GenUtil.getBytes(str, NettleLoader.textNettle());
		GenUtil.writeOutput(os, bytes);
		GenUtil.closeOutput(os);
	}

	public static LightMap getRenderContext() {
		return getGame().getLightMap();
	}

	/**
	 * Any value other than 3 counts as on, including 0 and out-of-range values.
	 */
	public static boolean isConnectionEnabled() {
		if (currentOptions.connectionMode != 3) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isConnectionFast() {
		if (currentOptions.connectionMode == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Requires connections to be enabled and, while a source is playing, NameValidator's
	 * permission as well.
	 */
	public static boolean isConnectionAllowed() {
		return !isConnectionEnabled() ? false : (isSourcePlaying() ? NameValidator.isConnectionAllowed() : true);
	}

	// ---- names other parts call the members above by

	public static void logError(String s) {
		error(s);
	}

	public static void logInfo(String s) {
		log(s);
	}

	public static void logMessage(String s) {
		log(s);
	}

	public static String joinObjects(Object[] arr) {
		return arrayToString(arr);
	}

	public static String asString(Object[] arr) {
		return arrayToString(arr);
	}

	public static String joinInts(int[] arr) {
		return intArrayToString(arr);
	}

	public static int parseInt(String str, int defVal) {
		return parseIntOr(str, defVal);
	}

	public static float parseFloat(String str, float defVal) {
		return parseFloatOr(str, defVal);
	}

	public static String[] tokenize(String str, String sep) {
		return splitTokens(str, sep);
	}

	public static String nullToEmpty(String str) {
		return nullToDefault(str);
	}

	public static Object[] appendElement(Object[] arr, Object obj) {
		return addObjectToArray(arr, obj);
	}

	public static Object[] insertElement(Object[] arr, Object obj, int index) {
		return addObjectToArrayAt(arr, obj, index);
	}

	public static int[] appendInt(int[] arr, int val) {
		return addIntToArray(arr, val);
	}

	public static boolean hasResource(ResourceLocation loc) {
		return resourceExists(getResourceManager(), loc);
	}

	public static DynamicTexture loadBackgroundImage(DynamicTexture dt) {
		return loadReplacementTexture(dt);
	}

	public static void drawFps() {
		drawDebugOverlay();
	}

	public static int getOsBits() {
		return detectBitness();
	}

	public static int getJreBits() {
		return getBitness();
	}

	/**
	 * Returns the mipmap count, not mipmapMode.
	 */
	public static int getDetailLevel() {
		return getMipmapCount();
	}

	/**
	 * Returns the raw mipmapMode, whereas getMinFilter maps it to a filter code.
	 */
	public static int getFilterLevel() {
		return currentOptions.mipmapMode;
	}

	// ---- shader pack state

	public static boolean isSpnActive() {
		return isSourcePlaying();
	}

	public static boolean isShadersActive() {
		return isSourcePlaying();
	}

	public static boolean isShaderPassActive() {
		return isSourcePlaying();
	}

	/** Normal and specular maps are bound only while a pack that asks for them is active. */
	public static boolean isExtraMapsActive() {
		// Both conditions must hold; the multiTexture flag has no effect while nothing is playing.
		return isSourcePlaying() && NameValidator.multiTexture;
	}

	// ---- dynamic lights (connectionMode: 1 fast, 2 fancy, 3 off)

	public static boolean isExtraLightingEnabled() {
		return isConnectionEnabled();
	}

	public static boolean isRiuNotThree() {
		return isConnectionEnabled();
	}

	public static boolean isUpdateThrottled() {
		return isConnectionFast();
	}

	/** Whether the view entity's own held light counts. */
	public static boolean isSpnAndFlag() {
		return isConnectionAllowed();
	}

	// ---- add-on switches no option page sets (see GameSettings)

	public static boolean isCustomItemsEnabled() {
		return currentOptions.customItems;
	}

	public static boolean isCustomColorsEnabled() {
		return currentOptions.customColors;
	}

	public static boolean isCustomColors() {
		return isCustomColorsEnabled();
	}

	public static boolean isColorRemapEnabled() {
		return isCustomColorsEnabled();
	}

	public static boolean isBiomeTintEnabled() {
		return currentOptions.swampColors;
	}

	public static boolean isSmoothBlending() {
		return currentOptions.smoothBiomes;
	}

	/**
	 * connectedTextures 3 means off; every other value, including 0, counts as on.
	 */
	public static boolean isConnectedTexturesEnabled() {
		return currentOptions.connectedTextures != 3;
	}

	/**
	 * Only mode 2 enables the corner check, even though mode 1 also counts as connected textures
	 * being on.
	 */
	public static boolean isCornerCheckEnabled() {
		return currentOptions.connectedTextures == 2;
	}

	public static boolean isRosTwo() {
		return currentOptions.betterGrass == 2;
	}

	/**
	 * Follows the tri-state pattern: 0 uses defaultToggle, 2 means fancy, and any other value
	 * means not fancy.
	 */
	public static boolean isRainFancy() {
		return currentOptions.rainMode == 0 ? currentOptions.defaultToggle : currentOptions.rainMode == 2;
	}

	/**
	 * timeMode values 0, 1 and 2 are tested separately; any other value makes all three of these
	 * methods return false.
	 */
	public static boolean isTimeDefault() {
		return currentOptions.timeMode == 0;
	}

	public static boolean isTimeDayOnly() {
		return currentOptions.timeMode == 1;
	}

	public static boolean isTimeNightOnly() {
		return currentOptions.timeMode == 2;
	}

	public static boolean isSkyEnabled() {
		return isSky();
	}

	public static boolean isStarsEnabled() {
		return isStars();
	}

	public static boolean isSunMoonEnabled() {
		return currentOptions.sunMoon;
	}

	public static boolean isClearWater() {
		return currentOptions.clearWater;
	}

	public static boolean isCapesEnabled() {
		return currentOptions.showCapes;
	}

	public static boolean isDynamicFov() {
		return currentOptions.dynamicFov;
	}

	public static boolean isFireworkSparksEnabled() {
		return currentOptions.fireworkSparks;
	}

	public static boolean isPrimaryAnimated() {
		return currentOptions.primaryAnimated;
	}

	public static boolean isSecondaryAnimated() {
		return currentOptions.secondaryAnimated;
	}

	public static boolean isTertiaryAnimated() {
		return currentOptions.tertiaryAnimated;
	}

	public static boolean isStandaloneAnimated() {
		return currentOptions.standaloneAnimated;
	}

	public static boolean isDefaultAnimated() {
		return currentOptions.defaultAnimated;
	}

	public static boolean isSmoothWorld() {
		return currentOptions.smoothWorld;
	}

	public static boolean isRiaEnabled() {
		return currentOptions.fastRender;
	}

	public static boolean isRibEnabled() {
		return currentOptions.ribEnabled;
	}

	public static boolean isRilEnabled() {
		return currentOptions.rilEnabled;
	}

	public static boolean isRioEnabled() {
		return currentOptions.rioEnabled;
	}

	public static boolean isRefreshEnabled() {
		return currentOptions.refreshEnabled;
	}

	public static boolean isRotationEnabled() {
		return currentOptions.rotationEnabled;
	}

	public static boolean isRenderHookEnabled() {
		return currentOptions.renderHookEnabled;
	}

	public static boolean useVertexArrayDrawer() {
		return currentOptions.vertexArrayDrawer;
	}
}
