/*
 * Runs a game server: it builds three worlds from a save folder, loads the chunks around the main
 * world's spawn, then drives a fixed 50 ms tick loop on its own thread until stopped, and saves on
 * the way out. startServer must come after setPlayerList, because it hands the finished worlds to
 * the player list. run calls the subclass's initServer and then keeps calling tick, which empties
 * the shared task queue, updates each world, refreshes the status player sample and autosaves on a
 * fixed tick count. Other threads reach the server thread through submitTask, whose queue is
 * emptied at the start of each tickWorlds. Any Throwable from the loop becomes a crash report
 * written to disk, and shutdown and afterShutdown run after every exit.
 */
package app.server;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.bridge2.StringProvider;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Logger;

import app.ui.AbstractCommand;
import app.ui.CommandContext;
import app.ui.SaveStorage;
import app.ui.Options;
import app.ui.SaveHandler;
import app.ui.AnvilSaveFormat;
import app.ui.DefaultWorldType;
import app.ui.CommandLookup;
import app.ui.ServerCommandDispatcher;
import app.ui.CommandDispatcher;
import app.ui.CommandContext2;
import app.ui.Entity;
import app.ui.EntityPlayer;
import app.ui.PlayerSession;
import app.ui.ChatComponent2;
import app.ui.MathUtil;
import app.ui.AsyncRunner;
import app.ui.MessageHandler;
import app.ui.ReportedException;
import app.ui.TimeUpdatePacket;
import app.ui.BlockPos;
import app.ui.Tickable;
import app.ui.Vec3;
import app.ui.Component2;
import app.ui.ServerStatus;
import app.ui.PingServer;
import app.ui.Profiler;
import app.ui.UpdateListener;
import app.ui.TelemetrySession;
import app.ui.BaseLoginHandler;
import app.ui.UserCache;
import app.ui.TaskUtil;
import app.ui.ComponentParseException;
import app.ui.WorldEventRelay;
import app.ui.GameType;
import app.ui.BlockKind;
import app.ui.Biome2;
import app.ui.WorldServer;
import app.ui.SubChunkCache;
import app.ui.World;
import app.ui.CrashReport;

import app.bridge2.ReedTextProvider;
import app.bridge2.WorldsSection;
import app.bridge2.SchedulerSection;
import app.bridge2.EntityTickCrashText;
import app.bridge2.WorldTickCrashText;
import app.bridge2.TaskQueueSection;
import app.bridge2.SnooperSection;
import app.bridge2.TrackerSection;
import app.bridge2.TickTimeSection;
import app.bridge2.TimeSyncSection;
import app.bridge2.StringHolder31;
import app.bridge2.StringHolder32;
import app.bridge2.StringHolder33;
import app.bridge2.StringHolder34;
import app.bridge2.StringHolder35;
import app.bridge2.StringHolder36;
import app.bridge2.StringHolder37;
import app.bridge2.StringHolder38;
import app.bridge2.TooltipHolder4;
import app.bridge2.HeadingHolder3;
import app.bridge2.SubtitleHolder2;
import app.bridge2.HintHolder3;
import app.bridge2.StatusHolder3;
import app.bridge2.PromptHolder2;
import app.bridge2.NoticeHolder2;
import app.bridge2.AlertHolder2;
import app.bridge2.FooterHolder4;
import app.bridge2.MessageHolder3;
import app.bridge2.MottoHolder;
import app.bridge2.IntroductionHolder;
import app.bridge2.ErrataHolder;
import app.bridge2.ForewordHolder;
import app.bridge2.CreditHolder;
import app.bridge2.AfterwordHolder;
import app.bridge2.RubricHolder;
import app.bridge2.GlossaryHolder2;
import app.bridge2.EpitaphHolder2;
import app.bridge2.ColophonHolder;
import app.bridge2.PreambleHolder;
import app.bridge2.AppendixHolder;
import app.bridge2.TaglineHolder;
import app.bridge2.EpilogueHolder;
import app.bridge2.KickerHolder;
import app.bridge2.DeckHolder;
import app.bridge2.BlurbHolder;
import app.bridge2.IndexHolder4;
import app.bridge2.TickCountHolder;
import app.bridge2.ThreadNameHolder;
import app.bridge2.SnooperFlagHolder;
import app.bridge2.ExecutableHolder;
import app.bridge2.MaxPlayersHolder;
import app.bridge2.PlayerListHolder;
import app.bridge2.ServerNameHolder;
import app.bridge2.OnlinePlayersHolder;
import app.bridge2.FooterHolder5;
import app.bridge2.BannerHolder4;
import app.bridge2.PromptHolder3;
import app.bridge2.MessageHolder4;
import app.bridge2.NoticeHolder3;
import app.bridge2.AlertHolder3;
import app.bridge2.WarningHolder2;
import app.bridge2.SummaryHolder4;
import app.bridge2.DetailHolder2;
import app.bridge2.BasilProvider;
import app.bridge2.MessageFacade3;
import app.bridge2.UniformBridge2;

public abstract class GameServer implements Runnable, CommandContext, UpdateListener, AsyncRunner {
   private static final Logger logger = GenUtil.getLogger();
   public static final File runDirectory = new File(RubricHolder.readRubric());
   /**
    * Set by both constructors and by registerInstance, so it holds the most recently registered
    * server. getServer returns it, and setWorldType and isServerActive read worlds through it
    * rather than through this.
    */
   private static GameServer instance;
   private final SaveStorage saveHandler;
   private final TelemetrySession snooper;
   private final File worldFile;
   /**
    * Extra per-tick hooks. They are ticked in list order at the end of every tickWorlds pass.
    */
   private final List<Tickable> tickables;
   protected final CommandLookup worldLoader;
   public final Profiler profiler;
   private final PingServer scheduler;
   private final ServerStatus messenger;
   private final Random random;
   private int lastChunkIndex;
   public WorldServer[] worlds;
   private BaseLoginHandler playerList;
   /**
    * Loop flag for run. stopServer clears it, and prepareSpawnArea stops loading chunks once it is
    * false.
    */
   private boolean running;
   /**
    * Set in run's finally just before shutdown. From then on submitTask runs work inline instead
    * of queueing it.
    */
   private boolean shuttingDown;
   private int tickCount;
   protected final Proxy proxy;
   /**
    * Published by setProgress and reset to null and 0 by clearProgress. prepareSpawnArea stores a
    * percentage from 0 to 100 here.
    */
   public String progressMessage;
   public int progressValue;
   private boolean hardcore;
   private boolean spawnAnimals;
   private boolean spawnNpcs;
   private boolean allowNether;
   private boolean enableCommandBlocks;
   private String levelName;
   private int viewDistance;
   private int idleTimeout;
   /**
    * Ring buffer of the last 100 tick durations in nanoseconds, written at slot tickCount % 100.
    * onStart averages it for telemetry.
    */
   public final long[] tickTimes;
   /**
    * One 100-slot timing row per entry of worlds, using the same ring layout as tickTimes. It is
    * allocated in startServer.
    */
   public long[][] dimensionTickTimes;
   private KeyPair keyPair;
   private String serverId;
   private String worldName;
   private String brand;
   private boolean demo;
   private boolean bonusChest;
   /**
    * Set by prepareForShutdown. Once true, stopAllWorlds and shutdown both return without doing
    * anything.
    */
   private boolean stopped;
   private String motd;
   private String versionName;
   /**
    * Set after every pass of the run loop and read through hasPendingSave.
    */
   private boolean pendingSave;
   /**
    * Time of the last overload warning. It spaces warnings at least 15 s apart.
    */
   private long lastWarnTime;
   private String currentTask;
   /**
    * One-shot request set by requestSnapshot and consumed at the start of the next tick.
    */
   private boolean snapshotPending;
   private boolean legacyMode;
   private final YggdrasilAuthenticationService authService;
   private final MinecraftSessionService sessionService;
   /**
    * Holds the nanoTime stamp of the last status player refresh. tick compares it with a
    * 5,000,000,000 ns (5 s) interval.
    */
   private long lastSaveTime;
   private final GameProfileRepository profileRepository;
   private final UserCache userCache;
   /**
    * Work handed to the server thread by submitTask. Access is guarded by synchronizing on the
    * queue itself, and tickWorlds drains it.
    */
   protected final Queue<FutureTask<?>> scheduledTasks;
   /**
    * Set by startThread. isClosed compares the calling thread with it to decide whether submitted
    * work may run inline.
    */
   private Thread serverThread;
   /**
    * Wall-clock millisecond time from which the run loop measures the gap to the next pass.
    */
   private long lastTickTime;

   /**
    * Builds a server with no world file. The PingServer, command lookup and save storage stay
    * null, and isDedicated returns false. The authentication, session and profile services are
    * still created from the given proxy.
    */
   public GameServer(Proxy proxy, File runDir) {
      super();
      this.snooper = new TelemetrySession(AfterwordHolder.readAfterword(), this, getTimeMillis());
      this.tickables = GenUtil.newArrayList();
      this.profiler = new Profiler();
      this.messenger = new ServerStatus();
      this.random = new Random();
      this.lastChunkIndex = -1;
      this.running = true;
      this.idleTimeout = 0;
      this.tickTimes = new long[100];
      this.motd = StringProvider.getDefaultText();
      this.versionName = StringProvider.getDefaultText();
      this.lastSaveTime = 0L;
      this.scheduledTasks = GenUtil.newQueue();
      this.lastTickTime = getTimeMillis();
      this.proxy = proxy;
      // Registering in the constructor means getServer returns whichever server was constructed
      // last.
      instance = this;
      this.worldFile = null;
      this.scheduler = null;
      this.userCache = new UserCache(this, runDir);
      this.worldLoader = null;
      this.saveHandler = null;
      this.authService = new YggdrasilAuthenticationService(proxy, GenUtil.toClientToken(GenUtil.getClientTokenSource()));
      this.sessionService = GenUtil.createSessionService(this.authService);
      this.profileRepository = GenUtil.createProfileRepository(this.authService);
   }

   /**
    * Builds a server bound to a world folder. Save storage is an AnvilSaveFormat over that folder,
    * the command lookup comes from createWorldLoader and a PingServer is created for this server,
    * so isDedicated returns true.
    */
   public GameServer(File worldFile, Proxy proxy, File runDir) {
      super();
      this.snooper = new TelemetrySession(AfterwordHolder.readAfterword(), this, getTimeMillis());
      this.tickables = GenUtil.newArrayList();
      this.profiler = new Profiler();
      this.messenger = new ServerStatus();
      this.random = new Random();
      this.lastChunkIndex = -1;
      this.running = true;
      this.idleTimeout = 0;
      this.tickTimes = new long[100];
      this.motd = StringProvider.getDefaultText();
      this.versionName = StringProvider.getDefaultText();
      this.lastSaveTime = 0L;
      this.scheduledTasks = GenUtil.newQueue();
      this.lastTickTime = getTimeMillis();
      this.proxy = proxy;
      instance = this;
      this.worldFile = worldFile;
      this.scheduler = new PingServer(this);
      this.userCache = new UserCache(this, runDir);
      // createWorldLoader is overridable and is called while this constructor runs, so an override
      // executes before any subclass field initializers or constructor body.
      this.worldLoader = this.createWorldLoader();
      this.saveHandler = new AnvilSaveFormat(worldFile);
      this.authService = new YggdrasilAuthenticationService(proxy, GenUtil.toClientToken(GenUtil.getClientTokenSource()));
      this.sessionService = GenUtil.createSessionService(this.authService);
      this.profileRepository = GenUtil.createProfileRepository(this.authService);
   }

   /**
    * Subclasses may return another dispatcher. It is invoked during construction, so it must not
    * depend on subclass state.
    */
   protected CommandDispatcher createWorldLoader() {
      return new ServerCommandDispatcher();
   }

   protected abstract boolean initServer() throws IOException;

   /**
    * Acts only when the save storage's isReadOnly check is true for the named save. It then calls
    * writeTag with a listener in which only onCount does anything, logging progress; the other
    * callbacks are ignored.
    */
   protected void loadWorld(String name) {
      if (this.getSaveHandler().isReadOnly(name)) {
         GenUtil.logInfo(logger, IntroductionHolder.readIntroduction());
         this.setCurrentTask(ColophonHolder.readColophon());
         this.getSaveHandler().writeTag(name, new MessageHandler() {
            // Each listener keeps its own timestamp, so throttling starts from the moment the
            // listener is built.
            private long lastReport = GenUtil.currentTimeMillis();

            @Override
            public void onText(String title) {
            }

            @Override
            public void onLink(String status) {
            }

            @Override
            public void onCount(int progress) {
               // Report conversion progress at most once per second
               if (GenUtil.currentTimeMillis() - this.lastReport >= 1000L) {
                  this.lastReport = GenUtil.currentTimeMillis();
                  // Logs the progress value between a shared prefix and closing text. With the
                  // 1000 ms throttle, a count arriving 1.2 s after the last log is printed and
                  // restarts the clock, while one arriving 0.8 s after it is dropped.
                  GenUtil.logInfo(GameServer.logger, GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(BasilProvider.getText()), progress), StringProvider.getLogClosing())));
               }

            }

            @Override
            public void onDone() {
            }

            @Override
            public void onKey(String message) {
            }
         });
      }

   }

   /**
    * Synchronized together with getCurrentTask, so a reader on another thread sees the latest task
    * text.
    */
   protected synchronized void setCurrentTask(String task) {
      this.currentTask = task;
   }

   public synchronized String getCurrentTask() {
      return this.currentTask;
   }

   /**
    * Must run after setPlayerList, because the worlds are handed to the player list at the end.
    * Stored options take precedence over the seed and generator arguments; only the display name
    * is applied to them.
    */
   protected void startServer(String saveName, String displayName, long seed, GameType type, String generatorOptions) {
      this.loadWorld(saveName);
      this.setCurrentTask(StringProvider.getLoadingMessage());
      // Three slots: index 0 is dimension 0, index 1 is dimension -1 and index 2 is dimension 1.
      // getWorldForDimension uses the same mapping.
      this.worlds = new WorldServer[3];
      this.dimensionTickTimes = new long[this.worlds.length][100];
      SaveHandler handler = this.saveHandler.openFile(saveName, true);
      // May replace the motd and version name before any world is created; see that method's
      // comment.
      this.loadResourcePack(this.getWorldName(), handler);
      Options options = handler.loadOptions();
      BlockKind settings;
      // No stored options means a new world. Demo servers use fixed default settings; other
      // servers build settings from the seed, world type, structure and map-feature flags and game
      // type, then add generator options and an optional bonus chest.
      if (options == null) {
         if (this.isDemo()) {
            settings = DefaultWorldType.DEFAULT_SETTINGS;
         } else {
            settings = new BlockKind(seed, this.getWorldType(), this.canGenerateStructures(), this.isMapFeaturesEnabled(), type);
            settings.setGeneratorOptions(generatorOptions);
            if (this.bonusChest) {
               settings.enableBonusChest();
            }
         }

         options = new Options(settings, displayName);
      } else {
         options.setLevelName(displayName);
         // Existing world: settings are rebuilt from the stored options, so the seed and generator
         // arguments have no effect.
         settings = new BlockKind(options);
      }

      for(int i = 0; i < this.worlds.length; ++i) {
         int dim = 0;
         if (i == 1) {
            dim = -1;
         }

         if (i == 2) {
            dim = 1;
         }

         // Only the main world is built from the options and given the settings. The other two are
         // SubChunkCache instances built on worlds[0], so slot 0 has to be filled first, which the
         // loop order guarantees.
         if (i == 0) {
            if (this.isDemo()) {
               this.worlds[i] = (WorldServer)((WorldServer)(new DefaultWorldType(this, handler, options, dim, this.profiler)).initialize());
            } else {
               this.worlds[i] = (WorldServer)((WorldServer)(new WorldServer(this, handler, options, dim, this.profiler)).initialize());
            }

            this.worlds[i].doLoadWorld(settings);
         } else {
            this.worlds[i] = (WorldServer)((WorldServer)(new SubChunkCache(this, handler, dim, this.worlds[0], this.profiler)).initialize());
         }

         // Every world gets a WorldEventRelay bound to this server and to that world.
         this.worlds[i].addWorldAccess(new WorldEventRelay(this, this.worlds[i]));
         // Without a server id, the stored game mode of each world is overwritten with
         // getWorldType().
         if (!this.isOnline()) {
            this.worlds[i].getWorldInfo().setGameMode(this.getWorldType());
         }
      }

      this.playerList.setWorlds(this.worlds);
      // Applies the subclass's difficulty and spawn rules now that all three worlds exist.
      this.setGameType(this.getGameType());
      this.prepareSpawnArea();
   }

   /**
    * Loads a 25 by 25 grid of chunks around the main world's spawn. Offsets from -192 to 192 in
    * 16-block steps give 25 positions per axis, 625 in all, and 625 is the divisor used for the
    * percentage.
    */
   protected void prepareSpawnArea() {
      int radius = 16;
      int step = 4;
      int distance = 192;
      int total = 625;
      int done = 0;
      this.setCurrentTask(CreditHolder.readCredit());
      // Only the main world, slot 0, is prepared; its index also goes into the log line.
      int index = 0;
      GenUtil.logInfo(logger, GenUtil.buildString(GenUtil.appendInt(new StringBuilder(ForewordHolder.readForeword()), index)));
      WorldServer world = this.worlds[index];
      BlockPos spawn = world.getSpawnPoint();
      long lastReport = getTimeMillis();

      // Both loops also check isRunning, so a stop request during loading ends the grid early. The
      // bar is cleared afterwards in either case.
      for(int dx = -192; dx <= 192 && this.isRunning(); dx += 16) {
         for(int dz = -192; dz <= 192 && this.isRunning(); dz += 16) {
            long now = getTimeMillis();
            // Progress is reported at most about once per second, based on the chunks already
            // requested: after 312 of 625 the value is 312 * 100 / 625 = 49.
            if (now - lastReport > 1000L) {
               this.setProgress(GlossaryHolder2.readGlossary(), done * 100 / 625);
               lastReport = now;
            }

            ++done;
            // Addition binds tighter than the shift, so the block coordinate is summed first and
            // then shifted right by 4, dividing by 16 and rounding toward negative infinity. Spawn
            // x 100 with dx -192 gives -92 >> 4 = -6.
            world.chunkProvider2.loadChunk(spawn.getX() + dx >> 4, spawn.getZ() + dz >> 4);
         }
      }

      this.clearProgress();
   }

   /**
    * If the world folder holds the named file, the server offers it as its resource pack (kept as
    * the motd and version name, read back by getMotd and getVersionName): an address built from
    * the world name and the file path, with no hash.
    */
   protected void loadResourcePack(String name, SaveHandler handler) {
      File file = new File(handler.getWorldDirectory(), ErrataHolder.readErrata());
      if (GenUtil.fileExists(file)) {
         this.setVersionInfo(GenUtil.buildString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(StringProvider.getFilePrefix()), name), StringProvider.getCommandPrefix()), GenUtil.getFilePath(file))), StringProvider.getDefaultText());
      }

   }

   public abstract boolean canGenerateStructures();

   public abstract BlockKind.SkinType getWorldType();

   public abstract Biome2 getGameType();

   public abstract boolean isMapFeaturesEnabled();

   public abstract int getSpawnProtection();

   public abstract boolean isCommandBlockEnabled();

   public abstract boolean isNetherAllowed();

   /**
    * Also logs the message, printing null as empty text, followed by a label, the value and
    * closing text.
    */
   protected void setProgress(String message, int value) {
      this.progressMessage = message;
      this.progressValue = value;
      GenUtil.logInfo(logger, GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.nullToEmpty(message)), StringProvider.getLogLabel()), value), StringProvider.getLogClosing())));
   }

   protected void clearProgress() {
      this.progressMessage = null;
      this.progressValue = 0;
   }

   /**
    * Saves every non-null world with saveAllChunks. A ComponentParseException from one world is
    * logged as a warning and the remaining worlds are still saved. quiet only suppresses the
    * per-world line naming the level and dimension.
    */
   protected void stopAllWorlds(boolean quiet) {
      if (!this.stopped) {
         WorldServer[] allWorlds = this.worlds;
         int count = allWorlds.length;

         for(int i = 0; i < count; ++i) {
            WorldServer world = allWorlds[i];
            if (world != null) {
               if (!quiet) {
                  GenUtil.logInfo(logger, GenUtil.buildString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(EpilogueHolder.readEpilogue()), world.getWorldInfo().getLevelName()), AppendixHolder.readAppendix()), world.provider.getDimensionName())));
               }

               try {
                  world.saveAllChunks(true, null);
               } catch (ComponentParseException e) {
                  GenUtil.logWarn(logger, e.getMessage());
               }
            }
         }

      }
   }

   /**
    * Steps, in order: close the PingServer if there is one, save and remove all players, save the
    * worlds through stopAllWorlds and then each world's saveChunks, and stop telemetry if it was
    * started. Nothing runs after prepareForShutdown.
    */
   public void shutdown() {
      if (!this.stopped) {
         GenUtil.logInfo(logger, DeckHolder.readDeck());
         if (this.getScheduler() != null) {
            this.getScheduler().close();
         }

         if (this.playerList != null) {
            GenUtil.logInfo(logger, BlurbHolder.readBlurb());
            this.playerList.saveAllPlayers();
            this.playerList.removeAll();
         }

         if (this.worlds != null) {
            GenUtil.logInfo(logger, TaglineHolder.readTagline());
            this.stopAllWorlds(false);

            // This loop dereferences every slot, so it relies on startServer having filled all
            // three.
            for(int i = 0; i < this.worlds.length; ++i) {
               WorldServer world = this.worlds[i];
               world.saveChunks();
            }
         }

         if (this.snooper.isStarted()) {
            this.snooper.stop();
         }
      }

   }

   public boolean isRunning() {
      return this.running;
   }

   /**
    * Only clears the flag. The run loop exits after its current pass and then shuts down in its
    * finally block.
    */
   public void stopServer() {
      this.running = false;
   }

   /**
    * Points the static instance back at this server when another server has been constructed
    * since.
    */
   protected void registerInstance() {
      instance = this;
   }

   /**
    * The server thread's body. If initServer returns false, the loop is skipped and onCrash gets a
    * null report. A Throwable from anywhere becomes a crash report written to disk. In every case
    * shutdown and afterShutdown run in the finally.
    */
   @Override
   public void run() {
      try {
         if (this.initServer()) {
            this.lastTickTime = getTimeMillis();
            long accumulated = 0L;
            this.messenger.setDescription(new ChatComponent2(this.levelName));
            this.messenger.setVersion(new ServerStatus.ServerVersion(StringProvider.getGameVersion(), 47));
            // The favicon is read once, before the first tick.
            this.saveServerIcon(this.messenger);

            while(this.running) {
               long now = getTimeMillis();
               long elapsed = now - this.lastTickTime;
               // A gap over 2000 ms is logged with its length and the number of 50 ms ticks it
               // spans, then capped at 2000 ms, but only when at least 15 s have passed since the
               // last warning. Example: a 3000 ms gap logs 3000 and 60 and catches up 40 ticks.
               // The same gap within 15 s of a warning is neither logged nor capped, and catches
               // up all 60.
               if (elapsed > 2000L && this.lastTickTime - this.lastWarnTime >= 15000L) {
                  GenUtil.logFormatted(logger, PreambleHolder.readPreamble(), new Object[]{GenUtil.boxLong(elapsed), GenUtil.boxLong(elapsed / 50L)});
                  elapsed = 2000L;
                  this.lastWarnTime = this.lastTickTime;
               }

               // A negative gap means the clock went backwards. It is logged and counted as no
               // time.
               if (elapsed < 0L) {
                  GenUtil.logWarn(logger, KickerHolder.readKicker());
                  elapsed = 0L;
               }

               accumulated += elapsed;
               this.lastTickTime = now;
               // While everyone sleeps run a single tick, otherwise catch up on missed 50 ms ticks
               if (this.worlds[0].allPlayersSleeping()) {
                  this.tick();
                  accumulated = 0L;
               } else {
                  // The test is strictly greater than 50, so exactly 50 ms of accumulated time
                  // waits for the next pass.
                  while(accumulated > 50L) {
                     accumulated -= 50L;
                     this.tick();
                  }
               }

               // Sleeps for the rest of the current 50 ms slot, at least 1 ms. With 130 ms
               // accumulated, two ticks run, 30 ms remain and the thread sleeps 20 ms.
               GenUtil.sleepMillis(GenUtil.maxLong(1L, 50L - accumulated));
               this.pendingSave = true;
            }
         } else {
            this.onCrash((CrashReport)null);
         }
      } catch (Throwable t) {
         GenUtil.logError(logger, IndexHolder4.readIndex(), t);
         CrashReport report = null;
         // A ReportedException, such as the ones tickWorlds throws, already carries a report with
         // world details. Any other Throwable gets a fresh report. Both then receive the server's
         // details from addCrashDetails.
         if (t instanceof ReportedException) {
            report = this.addCrashDetails(((ReportedException)t).getReport());
         } else {
            report = this.addCrashDetails(new CrashReport(HintHolder3.readHint(), t));
         }

         // The crash file goes in the crash folder under the data directory. Its name is a prefix,
         // the current date formatted with the shared pattern, and a suffix.
         File crashFile = new File(new File(this.getDataDirectory(), StringProvider.getCrashFolderName()), GenUtil.buildString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(StringProvider.getCrashPrefix()), GenUtil.formatDate(new SimpleDateFormat(StringProvider.getDatePattern()), new Date())), AlertHolder2.readAlert())));
         if (report.saveToFile(crashFile)) {
            GenUtil.logMessage(logger, GenUtil.buildString(GenUtil.appendString(new StringBuilder(SubtitleHolder2.readSubtitle()), GenUtil.pathOf(crashFile))));
         } else {
            GenUtil.logMessage(logger, FooterHolder4.readFooter());
         }

         this.onCrash(report);
      } finally {
         try {
            // Set before shutdown so that submitTask runs work inline instead of queueing it where
            // no later tick would drain it.
            this.shuttingDown = true;
            this.shutdown();
         } catch (Throwable t) {
            GenUtil.logError(logger, MessageHolder3.readMessage(), t);
         } finally {
            // Runs even when shutdown throws.
            this.afterShutdown();
         }

      }

   }

   /**
    * Looks for the icon file in the data directory and requires it to be 64 by 64 pixels. It
    * writes the image into a Netty buffer in the format named by the holder, encodes it to Base64
    * and stores it behind a fixed prefix as the status favicon. The size checks and the encoding
    * sit inside the try, so any failure is logged and this call sets no favicon.
    */
   private void saveServerIcon(ServerStatus status) {
      File iconFile = this.getFile(PromptHolder2.readPrompt());
      if (GenUtil.fileExists(iconFile)) {
         ByteBuf buffer = GenUtil.allocateBuffer();

         try {
            BufferedImage image = GenUtil.readImage(iconFile);
            GenUtil.require(GenUtil.getImageWidth(image) == 64, StringProvider.getInvalidWidthMessage(), new Object[0]);
            GenUtil.require(GenUtil.getImageHeight(image) == 64, StringProvider.getInvalidHeightMessage(), new Object[0]);
            GenUtil.writeImage(image, NoticeHolder2.readNotice(), new ByteBufOutputStream(buffer));
            ByteBuf encoded = GenUtil.encodeBuffer(buffer);
            status.setFavicon(GenUtil.buildString(GenUtil.appendString(new StringBuilder(StringProvider.getDataUriPrefix()), GenUtil.encodeBase64(encoded, ApiBridge.getFallbackCharset()))));
         } catch (Exception e) {
            GenUtil.logError(logger, StatusHolder3.readStatus(), e);
         } finally {
            // Released in finally, so the buffer is freed whether or not encoding succeeds.
            GenUtil.releaseBuffer(buffer);
         }
      }

   }

   /**
    * Builds a new File on each call from a fixed path text. getFile and the crash report path are
    * resolved against it.
    */
   public File getDataDirectory() {
      return new File(StringProvider.getRunDirPath());
   }

   /**
    * Empty hook for subclasses. It receives null when initServer returned false.
    */
   protected void onCrash(CrashReport report) {
   }

   protected void afterShutdown() {
   }

   /**
    * One game tick, in this order: optional profiler reset, task queue and world updates, status
    * player refresh, periodic autosave, timing record, telemetry.
    */
   public void tick() {
      long startTime = GenUtil.nanoTime();
      ++this.tickCount;
      // A pending snapshot turns profiling on and clears old timings once, so the profile covers
      // ticks from this one on.
      if (this.snapshotPending) {
         this.snapshotPending = false;
         this.profiler.profilingEnabled = true;
         this.profiler.clearTimings();
      }

      this.profiler.beginSection(StringProvider.getTickSectionName());
      this.tickWorlds();
      // The status player count and sample are refreshed once 5 s, measured in nanoseconds, have
      // passed since the last refresh. resetLastSaveTime makes the next comparison measure from 0.
      if (startTime - this.lastSaveTime >= 5000000000L) {
         this.lastSaveTime = startTime;
         this.messenger.setPlayers(new ServerStatus.Players(this.getMaxPlayers(), this.getOnlinePlayerCount()));
         // Up to 12 profiles, taken from a random contiguous window of the player list. The window
         // start is drawn from 0 to the online player count minus the sample size.
         GameProfile[] sample = new GameProfile[GenUtil.minInt(this.getOnlinePlayerCount(), 12)];
         // With 20 players online, the sample holds 12 and the offset is drawn from 0 to 8, so
         // entries offset through offset + 11 stay inside the list. With 5 online, the sample
         // holds all 5 and the offset range is 0 to 0.
         int offset = MathUtil.nextInt(this.random, 0, this.getOnlinePlayerCount() - sample.length);

         for(int i = 0; i < sample.length; ++i) {
            sample[i] = ((PlayerSession)GenUtil.listGet(this.playerList.getPlayers(), offset + i)).getGameProfile();
         }

         GenUtil.logProfiles(GenUtil.asList(sample));
         this.messenger.getPlayers().setSample(sample);
      }

      // Autosave every 900 ticks, 45 s at 50 ms per tick: players first, then every world quietly,
      // inside its own profiler section.
      if (this.tickCount % 900 == 0) {
         this.profiler.beginSection(HeadingHolder3.readHeading());
         this.playerList.saveAllPlayers();
         this.stopAllWorlds(true);
         this.profiler.endSection();
      }

      this.profiler.beginSection(TickTimeSection.getName());
      // Recorded after the autosave, so the time of a saving tick includes the save.
      this.tickTimes[this.tickCount % 100] = GenUtil.nanoTime() - startTime;
      this.profiler.endSection();
      this.profiler.beginSection(SnooperSection.getName());
      // Telemetry starts once more than 100 ticks have run. It then collects dynamic data every
      // 6000 ticks, which is 5 minutes at 50 ms per tick.
      if (!this.snooper.isStarted() && this.tickCount > 100) {
         this.snooper.start();
      }

      if (this.tickCount % 6000 == 0) {
         this.snooper.collectDynamicData();
      }

      this.profiler.endSection();
      // Two closes: one for the telemetry section and one for the outer tick section opened at the
      // start.
      this.profiler.endSection();
   }

   /**
    * Runs queued tasks, then each world, then the PingServer, the player list's savePlayers and
    * the extra tickables, each inside its own profiler section.
    */
   public void tickWorlds() {
      this.profiler.beginSection(TaskQueueSection.getName());
      // The queue lock is held while the tasks run, so a submitTask caller on another thread waits
      // until the whole batch finishes. A task that submits more work runs that work inline,
      // because it is already on the server thread.
      synchronized(this.scheduledTasks) {
         while(!GenUtil.isEmpty(this.scheduledTasks)) {
            TaskUtil.runTask((FutureTask)GenUtil.queuePoll(this.scheduledTasks), logger);
         }
      }

      this.profiler.endAndBeginSection(WorldsSection.getName());

      for(int i = 0; i < this.worlds.length; ++i) {
         long start = GenUtil.nanoTime();
         // shouldTickAll returns true here, so every world ticks unless a subclass overrides it;
         // the main world ticks in every case.
         if (i == 0 || this.shouldTickAll()) {
            WorldServer world = this.worlds[i];
            this.profiler.beginSection(world.getWorldInfo().getLevelName());
            // Every 20 ticks, players in this world's dimension get a time update holding the
            // world's tick counters and a boolean rule value.
            if (this.tickCount % 20 == 0) {
               this.profiler.beginSection(TimeSyncSection.getName());
               this.playerList.sendToDimension(new TimeUpdatePacket(world.getTicks(), world.getWorldTime(), world.getTimeSource().getBoolean(StringProvider.timeRuleKey())), world.provider.getDimensionId());
               this.profiler.endSection();
            }

            this.profiler.beginSection(StringProvider.getLevelSection());

            // Failures in the weather and entity phases are wrapped with the world's crash details
            // and rethrown as ReportedException, which run catches and saves.
            try {
               world.updateWeather();
            } catch (Throwable t) {
               CrashReport report = CrashReport.fromThrowable(t, WorldTickCrashText.getText());
               world.addCrashInfo(report);
               throw new ReportedException(report);
            }

            try {
               world.updateEntities();
            } catch (Throwable t) {
               CrashReport report = CrashReport.fromThrowable(t, EntityTickCrashText.getText());
               world.addCrashInfo(report);
               throw new ReportedException(report);
            }

            this.profiler.endSection();
            this.profiler.beginSection(TrackerSection.getName());
            world.getEntityTracker().updatePlayers();
            this.profiler.endSection();
            this.profiler.endSection();
         }

         // Recorded for every slot, including skipped worlds, so each row keeps the same ring
         // layout as tickTimes.
         this.dimensionTickTimes[i][this.tickCount % 100] = GenUtil.nanoTime() - start;
      }

      this.profiler.endAndBeginSection(SchedulerSection.getName());
      this.getScheduler().tick();
      this.profiler.endAndBeginSection(MessageFacade3.loadMessage());
      this.playerList.savePlayers();
      this.profiler.endAndBeginSection(ExecutableHolder.readExecutables());

      // Indexed loop that reads the list size on every pass.
      for(int i = 0; i < GenUtil.listSize(this.tickables); ++i) {
         ((Tickable)GenUtil.listGet(this.tickables, i)).tick();
      }

      this.profiler.endSection();
   }

   public boolean shouldTickAll() {
      return true;
   }

   /**
    * Starts the thread that executes run. isClosed later compares the calling thread with this
    * one.
    */
   public void startThread() {
      this.serverThread = new Thread(this, ThreadNameHolder.readThreadName());
      GenUtil.startThread(this.serverThread);
   }

   public File getFile(String name) {
      return new File(this.getDataDirectory(), name);
   }

   public void logInfo(String message) {
      GenUtil.logWarn(logger, message);
   }

   /**
    * Any dimension id other than -1 or 1 falls back to the main world.
    */
   public WorldServer getWorldForDimension(int dimension) {
      return dimension == -1 ? this.worlds[1] : dimension == 1 ? this.worlds[2] : this.worlds[0];
   }

   public String getServerName() {
      return StringProvider.getGameVersion();
   }

   public int getOnlinePlayerCount() {
      return this.playerList.getOnlinePlayerCount();
   }

   public int getMaxPlayers() {
      return this.playerList.getMaxPlayers();
   }

   public String[] getPlayerNames() {
      return this.playerList.getPlayerNames();
   }

   public GameProfile[] getPlayerProfiles() {
      return this.playerList.getPlayerProfiles();
   }

   public String getServerBrand() {
      return StringProvider.getServerBrandText();
   }

   /**
    * Adds two system details. The first is the current profiler section, or unknown text when
    * profiling is off. The second, added only when a player list exists, is the online count,
    * maximum and player list. They are supplied as Callables, so their text reflects state at the
    * time they are called, not when they are added.
    */
   public CrashReport addCrashDetails(CrashReport report) {
      report.getSystemCategory().addDetail(StringProvider.getThreadKey(), new Callable() {
         public String describe() throws Exception {
            return GameServer.this.profiler.profilingEnabled ? GameServer.this.profiler.getCurrentSectionName() : StringProvider.getUnknownText();
         }

         @Override
         public Object call() throws Exception {
            return this.describe();
         }
      });
      if (this.playerList != null) {
         report.getSystemCategory().addDetail(PlayerListHolder.readPlayerList(), new Callable() {
            public String describe() {
               return GenUtil.buildString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.intToString(GameServer.this.playerList.getOnlinePlayerCount())), UniformBridge2.readText()), GameServer.this.playerList.getMaxPlayers()), EpitaphHolder2.readEpitaph()), GameServer.this.playerList.getPlayers()));
            }

            @Override
            public Object call() throws Exception {
               return this.describe();
            }
         });
      }

      return report;
   }

   /**
    * Works in two modes. Input starting with the command prefix loses its first character and goes
    * to the command lookup. When the rest has no delimiter, the command name itself is being
    * completed, so each result gets the prefix back. Other input is matched against player names
    * using the text after the last delimiter.
    */
   public List<String> tabComplete(CommandContext sender, String input, BlockPos pos) {
      List<String> completions = GenUtil.newArrayList();
      if (GenUtil.startsWith(input, StringProvider.getCommandPrefix())) {
         input = GenUtil.dropChars(input, 1);
         boolean noSpace = !GenUtil.containsString(input, StringProvider.getSplitDelimiter());
         List<String> results = this.worldLoader.suggestCompletions(sender, input, pos);
         if (results != null) {
            Iterator iterator = GenUtil.iterate(results);

            while(GenUtil.hasNext(iterator)) {
               String item = (String)GenUtil.next(iterator);
               if (noSpace) {
                  GenUtil.listAdd(completions, GenUtil.buildString(GenUtil.appendString(new StringBuilder(StringProvider.getCommandPrefix()), item)));
               } else {
                  GenUtil.listAdd(completions, item);
               }
            }
         }
      } else {
         // A limit of -1 keeps trailing empty pieces, so input ending in the delimiter yields an
         // empty last piece rather than the previous word.
         String[] parts = GenUtil.splitString(input, StringProvider.getSplitDelimiter(), -1);
         String last = parts[parts.length - 1];
         String[] names;
         int length = (names = this.playerList.getPlayerNames()).length;

         for(int i = 0; i < length; ++i) {
            String name = names[i];
            if (AbstractCommand.matchesPrefix(last, name)) {
               GenUtil.listAdd(completions, name);
            }
         }
      }

      return completions;
   }

   public static GameServer getServer() {
      return instance;
   }

   /**
    * True only for servers built with a world file.
    */
   public boolean isDedicated() {
      if (this.worldFile != null) {
         return true;
      }
      return false;
   }

   @Override
   public String getName() {
      return ServerNameHolder.readServerName();
   }

   @Override
   public void sendMessage(Component2 message) {
      GenUtil.logInfo(logger, message.getText());
   }

   /**
    * The server as a command sender passes every permission check, at any level.
    */
   @Override
   public boolean hasPermission(int level, String name) {
      return true;
   }

   public CommandLookup getWorldLoader() {
      return this.worldLoader;
   }

   public KeyPair getKeyPair() {
      return this.keyPair;
   }

   public String getServerId() {
      return this.serverId;
   }

   public void setServerId(String id) {
      this.serverId = id;
   }

   /**
    * Online here only means that a server id has been set. startServer and setGameType branch on
    * it.
    */
   public boolean isOnline() {
      if (this.serverId != null) {
         return true;
      }
      return false;
   }

   public String getWorldName() {
      return this.worldName;
   }

   public void setWorldName(String name) {
      this.worldName = name;
   }

   public void setBrand(String name) {
      this.brand = name;
   }

   public String getBrand() {
      return this.brand;
   }

   public void setKeyPair(KeyPair pair) {
      this.keyPair = pair;
   }

   /**
    * For each non-null world: hardcore worlds are forced to HARD with both spawn flags on. With a
    * server id, the given difficulty applies and the first flag is off only when the world's
    * difficulty is PEACEFUL. Otherwise the given difficulty applies, with isSpawningAllowed() and
    * the spawnAnimals setting as the flags.
    */
   public void setGameType(Biome2 gameType) {
      for(int i = 0; i < this.worlds.length; ++i) {
         World world = this.worlds[i];
         if (world != null) {
            if (world.getWorldInfo().isHardcore()) {
               world.getWorldInfo().setDifficulty(Biome2.HARD);
               world.setAllowedSpawnTypes(true, true);
            } else if (this.isOnline()) {
               world.getWorldInfo().setDifficulty(gameType);
               world.setAllowedSpawnTypes(world.getDifficulty() != Biome2.PEACEFUL, true);
            } else {
               world.getWorldInfo().setDifficulty(gameType);
               world.setAllowedSpawnTypes(this.isSpawningAllowed(), this.spawnAnimals);
            }
         }
      }

   }

   protected boolean isSpawningAllowed() {
      return true;
   }

   public boolean isDemo() {
      return this.demo;
   }

   public void setDemo(boolean value) {
      this.demo = value;
   }

   public void setBonusChest(boolean value) {
      this.bonusChest = value;
   }

   public SaveStorage getSaveHandler() {
      return this.saveHandler;
   }

   /**
    * Ends the server and removes the main world's save. stopped is set first, which turns later
    * stopAllWorlds and shutdown calls into no-ops. Storage is then flushed, each world's chunks
    * are saved, the save is deleted by the main world's name and the run loop is told to stop.
    */
   public void prepareForShutdown() {
      this.stopped = true;
      this.getSaveHandler().flush();

      for(int i = 0; i < this.worlds.length; ++i) {
         WorldServer world = this.worlds[i];
         if (world != null) {
            world.saveChunks();
         }
      }

      this.getSaveHandler().delete(this.worlds[0].getSaveHandler().getWorldName());
      this.stopServer();
   }

   public String getMotd() {
      return this.motd;
   }

   public String getVersionName() {
      return this.versionName;
   }

   public void setVersionInfo(String newMotd, String newVersion) {
      this.motd = newMotd;
      this.versionName = newVersion;
   }

   /**
    * Periodic telemetry. The player entries and the slot count are added only when a player list
    * exists. Average tick time is converted from nanoseconds to whole milliseconds: an average of
    * 12,400,000 ns becomes 12.
    */
   @Override
   public void onStart(TelemetrySession data) {
      data.putPeriodic(SnooperFlagHolder.readSnooperFlag(), GenUtil.boxBoolean(false));
      data.putPeriodic(TickCountHolder.readTickCount(), GenUtil.boxInt(0));
      if (this.playerList != null) {
         data.putPeriodic(MaxPlayersHolder.readMaxPlayers(), GenUtil.boxInt(this.getOnlinePlayerCount()));
         data.putPeriodic(OnlinePlayersHolder.readOnlinePlayers(), GenUtil.boxInt(this.getMaxPlayers()));
         data.putPeriodic(StringHolder33.resolve(), GenUtil.boxInt(this.playerList.getPlayerSlots().length));
      }

      data.putPeriodic(StringHolder37.resolve(), GenUtil.boxBoolean(this.hardcore));
      data.putPeriodic(StringHolder32.resolve(), this.isRemote() ? StringProvider.getOnlineText() : StringProvider.getOfflineText());
      data.putPeriodic(StringProvider.getUptimeKey(), GenUtil.boxLong((getTimeMillis() - data.getInterval()) / 60L * 1000L));
      data.putPeriodic(StringHolder38.resolve(), GenUtil.boxInt((int)(MathUtil.average(this.tickTimes) * 1.0E-6)));
      // Counts only non-null worlds, so per-world keys, built from a shared prefix, this index and
      // a per-field suffix, use contiguous indexes. The final count is stored under its own key.
      int index = 0;
      if (this.worlds != null) {
         for(int i = 0; i < this.worlds.length; ++i) {
            if (this.worlds[i] != null) {
               WorldServer world = this.worlds[i];
               Options info = world.getWorldInfo();
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), StringHolder35.resolve())), GenUtil.boxInt(world.provider.getDimensionId()));
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), StringHolder36.resolve())), info.getGameMode());
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), StringHolder34.resolve())), world.getDifficulty());
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), StringHolder31.resolve())), GenUtil.boxBoolean(info.isInitialized()));
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), SummaryHolder4.getSummary())), info.getTerrainType().getName());
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), AlertHolder3.getAlert())), GenUtil.boxInt(info.getTerrainType().getVersion()));
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), NoticeHolder3.getNotice())), GenUtil.boxInt(this.viewDistance));
               data.putPeriodic(GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(TooltipHolder4.readTooltip()), index), FooterHolder5.getFooter())), GenUtil.boxInt(world.getChunkProvider().getSeed()));
               ++index;
            }
         }
      }

      data.putPeriodic(DetailHolder2.getDetail(), GenUtil.boxInt(index));
   }

   /**
    * Static telemetry: online state, server brand, one of two texts chosen by
    * GenUtil.isWarningEnabled, and the flat-world flag.
    */
   @Override
   public void onReady(TelemetrySession data) {
      data.putStatic(StringProvider.getOnlineKey(), GenUtil.boxBoolean(this.isOnline()));
      data.putStatic(MessageHolder4.getMessage(), this.getServerBrand());
      data.putStatic(PromptHolder3.getPrompt(), GenUtil.isWarningEnabled() ? WarningHolder2.getWarning() : BannerHolder4.getBanner());
      data.putStatic(MottoHolder.readMotto(), GenUtil.boxBoolean(this.isFlatWorld()));
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   public abstract boolean isFlatWorld();

   public boolean isHardcore() {
      return this.hardcore;
   }

   public void setHardcore(boolean value) {
      this.hardcore = value;
   }

   public boolean isSpawnAnimals() {
      return this.spawnAnimals;
   }

   public void setSpawnAnimals(boolean value) {
      this.spawnAnimals = value;
   }

   public boolean isSpawnNpcs() {
      return this.spawnNpcs;
   }

   public abstract boolean isFlightAllowed();

   public void setSpawnNpcs(boolean value) {
      this.spawnNpcs = value;
   }

   public boolean isAllowNether() {
      return this.allowNether;
   }

   public void setAllowNether(boolean value) {
      this.allowNether = value;
   }

   public boolean isEnableCommandBlocks() {
      return this.enableCommandBlocks;
   }

   public void setEnableCommandBlocks(boolean value) {
      this.enableCommandBlocks = value;
   }

   public abstract boolean isSpawnMonsters();

   public String getLevelName() {
      return this.levelName;
   }

   public void setLevelName(String name) {
      this.levelName = name;
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public void setViewDistance(int distance) {
      this.viewDistance = distance;
   }

   public boolean isShuttingDown() {
      return this.shuttingDown;
   }

   public BaseLoginHandler getPlayerList() {
      return this.playerList;
   }

   public void setPlayerList(BaseLoginHandler list) {
      this.playerList = list;
   }

   /**
    * Acts on the server returned by getServer, which need not be this one, and sets the game mode
    * on every world slot.
    */
   public void setWorldType(BlockKind.SkinType skinType) {
      for(int i = 0; i < getServer().worlds.length; ++i) {
         getServer().worlds[i].getWorldInfo().setGameMode(skinType);
      }

   }

   public PingServer getScheduler() {
      return this.scheduler;
   }

   public boolean hasPendingSave() {
      return this.pendingSave;
   }

   public boolean isRemote() {
      return false;
   }

   public abstract String getWorldDisplayName(BlockKind.SkinType skinType, boolean enabled);

   public int getTickCount() {
      return this.tickCount;
   }

   public void requestSnapshot() {
      this.snapshotPending = true;
   }

   public TelemetrySession getSnooper() {
      return this.snooper;
   }

   /**
    * As a command sender, the server stands at the origin of the main world and has no entity.
    */
   @Override
   public BlockPos getPosition() {
      return BlockPos.ORIGIN;
   }

   @Override
   public Vec3 getPositionVec() {
      return new Vec3(0.0, 0.0, 0.0);
   }

   @Override
   public World getWorld() {
      return this.worlds[0];
   }

   @Override
   public Entity getEntity() {
      return null;
   }

   public int getSpawnRadius() {
      return 16;
   }

   public boolean canInteract(World world, BlockPos pos, EntityPlayer player) {
      return false;
   }

   public boolean isExperimental() {
      return this.legacyMode;
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   public static long getTimeMillis() {
      return GenUtil.currentTimeMillis();
   }

   public int getIdleTimeout() {
      return this.idleTimeout;
   }

   public void setIdleTimeout(int timeout) {
      this.idleTimeout = timeout;
   }

   @Override
   public Component2 getSource() {
      return new ChatComponent2(this.getName());
   }

   public boolean isLoadingAllowed() {
      return true;
   }

   public MinecraftSessionService getSessionService() {
      return this.sessionService;
   }

   public GameProfileRepository getProfileRepository() {
      return this.profileRepository;
   }

   public UserCache getUserCache() {
      return this.userCache;
   }

   public ServerStatus getMessenger() {
      return this.messenger;
   }

   public void resetLastSaveTime() {
      this.lastSaveTime = 0L;
   }

   /**
    * Searches the worlds in slot order and returns the first entity with the id, or null when no
    * world has it.
    */
   public Entity findEntity(UUID uuid) {
      WorldServer[] allWorlds = this.worlds;
      int count = allWorlds.length;

      for(int i = 0; i < count; ++i) {
         WorldServer world = allWorlds[i];
         if (world != null) {
            Entity entity = world.getEntityByUuid(uuid);
            if (entity != null) {
               return entity;
            }
         }
      }

      return null;
   }

   /**
    * Reads a boolean rule from the main world of the server returned by getServer.
    */
   @Override
   public boolean isServerActive() {
      return getServer().worlds[0].getTimeSource().getBoolean(ReedTextProvider.getReedText());
   }

   @Override
   public void setStat(CommandContext2.StatType stat, int value) {
   }

   public int getMaxWorldSize() {
      return 29999984;
   }

   /**
    * Called off the server thread before shutdown, the task is wrapped and queued for the next
    * tickWorlds drain. Called on the server thread, or once shuttingDown is set, it runs at once
    * on the caller's thread, and its result or exception comes back as an already completed
    * future. Running inline on the server thread avoids waiting on a queue that only that same
    * thread drains.
    */
   public <V> ListenableFuture<V> submitTask(Callable<V> task) {
      GenUtil.checkNotNull(task);
      if (!this.isClosed() && !this.isShuttingDown()) {
         ListenableFutureTask<V> future = GenUtil.createFutureTask(task);
         synchronized(this.scheduledTasks) {
            GenUtil.queueAdd(this.scheduledTasks, future);
            return future;
         }
      } else {
         try {
            return GenUtil.immediateFuture(GenUtil.callSafely(task));
         } catch (Exception e) {
            return (ListenableFuture)GenUtil.immediateFailed(e);
         }
      }
   }

   @Override
   public ListenableFuture<Object> submit(Runnable task) {
      GenUtil.checkNotNull(task);
      return this.submitTask(GenUtil.toCallable(task));
   }

   @Override
   public boolean isClosed() {
      if (GenUtil.currentThread() == this.serverThread) {
         return true;
      }
      return false;
   }

   public int getMaxBuildHeight() {
      return 256;
   }
}
