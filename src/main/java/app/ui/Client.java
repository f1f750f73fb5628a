/*
 * Builds the client's components in a fixed sequence, timing most constructions and writing each
 * step's label, elapsed milliseconds and a shared suffix to the error stream, then a total
 * measured from startTimeMs. Several built objects, and the client itself, are passed to
 * Registry.register along the way. INSTANCE is created when the class loads, but its component
 * fields stay null until initialize runs, so initialize must come before update.
 */
package app.ui;

import static app.util.GenUtil.append;
import static app.util.GenUtil.appendInt;
import static app.util.GenUtil.appendLong;
import static app.util.GenUtil.parseInt;
import static app.util.GenUtil.printLine;
import static app.util.GenUtil.setTitle;
import static app.util.GenUtil.toText;

import app.bridge.ApiBridge;
import app.bridge2.DynamicHolder21;
import app.bridge2.Bridge244;
import app.bridge2.Bridge274;
import app.bridge2.Bridge284;
import app.bridge2.Bridge294;
import app.bridge2.Bridge313;
import app.bridge2.Bridge324;
import app.bridge2.ZephyrLoader4;
import app.bridge2.AmberLoader4;
import app.bridge2.BirchLoader6;
import app.bridge2.CobaltLoader3;
import app.bridge2.DuneLoader5;
import app.bridge2.ElmLoader4;
import app.bridge2.FlintLoader2;
import app.bridge2.HazelLoader2;
import app.bridge2.LoadIndexLabel;
import app.bridge2.ShaderRegistryLabel;
import app.bridge2.StringProvider;
import app.bridge2.TotalTimeLabel;

public class Client {

	/**
	 * Created eagerly at class load; creating it does not run initialize, so every component field
	 * starts null.
	 */
	public static Client INSTANCE = new Client();
	public static int loadIndex = 0;
	public static String shaderPackName = StringProvider.getEmpty();
	public static String shaderPackVersion = StringProvider.getEmpty();
	public static boolean active = true;
	/**
	 * Set at construction, reset when initialize starts, and read for the total load time line.
	 */
	private long startTimeMs = System.currentTimeMillis();
	public double timeOffset = 0.0D;
	public ModuleRegistry shadowMap;
	public Registry pipeline;
	public FontCache textureManager;
	public SettingList sceneFrustumEx;
	public ServerEnvironment worldRenderer;
	public EntryRegistry renderPassLoader;
	public HueCycler shaderRegistry;
	public TickHandler shadowPass;
	public DataStore postProcessor;
	public TickListener particleRenderer;
	public CommandRegistry entityRenderer;
	public ServerVerifier blockRenderer;
	public SettingGroup weatherRenderer;
	public FriendList skyRenderer;
	public CloudRenderer cloudRenderer;

	public void initialize() {
		// Parsed once here; the window title set at the end of initialize shows this value.
		loadIndex = parseInt(Bridge313.fetchText31());
		// Resetting here makes the total time cover only initialize, not the gap since
		// construction.
		this.startTimeMs = System.currentTimeMillis();
		// Reused as the start mark of each step and reset before every timed construction, so each
		// printed figure covers that step alone.
		long startMs = System.currentTimeMillis();
		this.renderPassLoader = new EntryRegistry();
		EntryRegistry.init();
		// Each timing line is the step label, then the elapsed milliseconds, then the same suffix
		// text; a step taking 12 ms prints the label, 12 and that suffix.
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(Bridge324.fetchText32()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		// Built before the next start mark is taken, so its cost shows up only in the total, never
		// in a step line.
		this.blockRenderer = new ServerVerifier();
		startMs = System.currentTimeMillis();
		this.textureManager = new FontCache();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(Bridge294.fetchText29()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.pipeline = new Registry();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(Bridge274.fetchText27()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.shadowPass = new TickHandler();
		// These registration calls sit inside the timed step, so their cost is part of this step's
		// figure.
		Registry.register(shadowPass);
		Registry.register(this);
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(Bridge244.fetchText24()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.shaderRegistry = new HueCycler();
		Registry.register(this.shaderRegistry);
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(ShaderRegistryLabel.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.sceneFrustumEx = new SettingList();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(ElmLoader4.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.shadowMap = new ModuleRegistry();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(DuneLoader5.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.weatherRenderer = new SettingGroup();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(ZephyrLoader4.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.postProcessor = new DataStore();
		// The ModuleRegistry built two steps earlier is registered here, inside the DataStore
		// step, so its registration time is counted in that step's line.
		Registry.register(shadowMap);
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(HazelLoader2.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		// Like blockRenderer, this construction is outside any step timing and counts only toward
		// the total.
		this.cloudRenderer = new CloudRenderer();
		startMs = System.currentTimeMillis();
		this.skyRenderer = new FriendList();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(CobaltLoader3.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.worldRenderer = new ServerEnvironment();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(BirchLoader6.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.particleRenderer = new TickListener();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(FlintLoader2.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		startMs = System.currentTimeMillis();
		this.entityRenderer = new CommandRegistry();
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(AmberLoader4.text()), System.currentTimeMillis() - startMs), Bridge284.fetchText28())));
		// The total is measured from startTimeMs, so it also includes the untimed constructions.
		printLine(ApiBridge.getErrorStream(), toText(append(appendLong(new StringBuilder(TotalTimeLabel.text()), System.currentTimeMillis() - this.startTimeMs), Bridge284.fetchText28())));
		// The window title shows loadIndex, plus extra text when UpdateChecker.needsUpdate is set.
		setTitle(toText(append(appendInt(new StringBuilder(LoadIndexLabel.text()), loadIndex), UpdateChecker.needsUpdate ? DynamicHolder21.text() : StringProvider.getEmpty())));
		// Registered after the total line is printed, so its cost appears in no timing output.
		Registry.register(new PlayerTracker());
	}

	public void update() {
		// Relies on initialize having set postProcessor; before that the field is null and this
		// call throws.
		postProcessor.saveSecond();
	}

	public long getStartTime() {
		return this.startTimeMs;
	}

	public void setStartTime(long startTime) {
		// A value set here before initialize is overwritten when initialize starts.
		this.startTimeMs = startTime;
	}
}
