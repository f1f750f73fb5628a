package app.ui;

import java.io.File;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import com.google.common.util.concurrent.ListenableFuture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.DisplayMode;

import app.bridge2.ClientTexts;
import app.bridge2.HardcoreKickText;
import app.bridge2.SaveDirTexts;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * The client: opens the game window, loads the options and the resources, shows the screens and
 * runs the game loop (input, ticks, the open screen, rendering) until the window closes or the
 * player quits. One instance, reached through getInstance().
 */
public class GameClient implements UpdateListener, Clickable {
    private static final Logger logger = GenUtil.getLogger();
    private static GameClient instance;
    public static final boolean isRunningOnMac = GenUtil.isMacPlatform();
    public static boolean demoMode;
    private static int debugFps;

    public final File gameDir;
    public GameSettings gameSettings;
    public Camera fontRenderer;
    public Camera altFont;
    public BaseScreen currentScreen;
    public int displayWidth = 854;
    public int displayHeight = 480;
    public final TickTimer timer = new TickTimer(20.0F);
    public final Profiler profiler = new Profiler();
    public MouseCursor mouseHelper;
    public boolean inGameHasFocus;
    public ClientPlayer player;
    public ScreenHost world;
    public PlayerController playerController;
    public RayTraceResult objectMouseOver;
    public Entity pointedEntity;
    public WorldRenderer renderGlobal;
    public ParticleManager effectRenderer;
    public GameRenderer gameRenderer;
    public HudRenderer ingameGui;
    public boolean skipRenderWorld;
    public RenderTarget framebuffer;
    public LoadingOverlay viewport;
    public String glRendererDetail;
    private MusicTicker musicTicker;
    private volatile boolean running = true;
    private final Session session;
    private Entity renderViewEntity;
    private LightMap textureMap;
    private ModelManager modelManager;
    private ItemBlockRenderer renderItem;
    private EntityRenderer renderManager;
    private HeldItemRenderer itemRenderer;
    private BlockRenderer blockRenderDispatcher;
    private SkinManager skinManager;
    private StreamController streamController;
    private SaveStorage saveLoader;
    private Worker integratedServer;
    private NetworkManager networkManager;
    private ServerInfo currentServerData;
    private CrashReport crashReport;
    private final GsonRegistry metadataSerializer = new GsonRegistry();
    private final PackSource defaultResourcePack;
    private MultiResourceManager resourceManager;
    private ResourcePackRepository resourcePackRepository;
    private PackSelection languageManager;
    private TextureManager textureManager;
    private ModuleManager soundHandler;
    private final Queue<FutureTask<?>> scheduledTasks = GenUtil.newArrayDeque();
    private final Thread thread = GenUtil.currentThread();
    private final MinecraftSessionService sessionService;
    private final TelemetrySession usageSnooper = new TelemetrySession(ClientTexts.snooperPath(), this, getSystemTime());
    private long debugUpdateTime = getSystemTime();
    private int fpsCounter;

    public GameClient(File gameDir, Session session) {
        instance = this;
        this.gameDir = gameDir;
        this.session = session;
        this.defaultResourcePack = new FallbackResourcePack(GenUtil.newMap());
        // The sections a pack's metadata may hold: texture, animation, pack and languages.
        this.metadataSerializer.registerAdapter(new ConfigDeserializer(), FlagSet.class);
        this.metadataSerializer.registerAdapter(new AnimationSectionSerializer(), AnimationFrames.class);
        this.metadataSerializer.registerAdapter(new ModelReferenceSerializer(), IndexedLocation.class);
        this.metadataSerializer.registerAdapter(new EntrySetDeserializer(), EntryList.class);
        this.sessionService = new YggdrasilAuthenticationService(Proxy.NO_PROXY, GenUtil.uuidToString(GenUtil.newUuid())).createSessionService();
    }

    public static GameClient getInstance() {
        return instance;
    }

    /**
     * Milliseconds from LWJGL's high-resolution timer.
     */
    public static long getSystemTime() {
        return GenUtil.getTime() * 1000L / GenUtil.getTimerResolution();
    }

    public static int getDebugFps() {
        return debugFps;
    }

    public static boolean isGuiEnabled() {
        return instance == null || !instance.gameSettings.hideGui;
    }

    public static int getMaxTextureSize() {
        return GenUtil.glGetInteger(3379);
    }

    /**
     * Runs the client: starts it, then loops until the window closes or the player quits, then
     * shuts it down.
     */
    public void run() {
        try {
            this.startGame();
        } catch (Throwable t) {
            // A failure while starting leaves its report in the crash reports folder as a frame's
            // does; the client, not up to show it, ends.
            GenUtil.logError(logger, ClientTexts.errorMessage(), t);
            CrashReport.fromThrowable(t, ClientTexts.errorMessage()).saveToFile(this.crashReportFile());
            return;
        }

        try {
            while (this.running) {
                try {
                    this.runGameLoop();
                } catch (Throwable t) {
                    // A failure in a frame is reported as the callers' crashes are: its report (a
                    // new one unless it carries one) is written to the crash reports folder and shown.
                    this.displayCrashReport(CrashReport.fromThrowable(t, ClientTexts.errorMessage()));
                }

                if (GenUtil.isCloseRequested()) {
                    this.shutdown();
                }
            }
        } finally {
            this.shutdownClient();
        }
    }

    void startGame() throws LWJGLException {
        this.gameSettings = new GameSettings(this, this.gameDir);
        DisplayConfig.init(this.gameSettings);
        GenUtil.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
        GenUtil.setResizable(true);
        GenUtil.setTitle(ClientTexts.windowTitle());
        GenUtil.resetPixelFormat();
        this.displayWidth = GenUtil.getDisplayWidth();
        this.displayHeight = GenUtil.getDisplayHeight();
        this.glRendererDetail = GenUtil.glGetString(7937);
        GlDispatch.initCapabilities();
        this.resourcePackRepository = new ResourcePackRepository(new File(this.gameDir, ClientTexts.resourcePacksFolder()), new File(this.gameDir, ClientTexts.serverPacksFolder()), this.defaultResourcePack, this.metadataSerializer, this.gameSettings);
        this.resourceManager = new MultiResourceManager(this.metadataSerializer);
        this.languageManager = new PackSelection(this.metadataSerializer, this.gameSettings.language);
        this.resourceManager.registerListener(this.languageManager);
        this.refreshResources();
        this.textureManager = new TextureManager(this.resourceManager);
        this.resourceManager.registerListener(this.textureManager);
        this.soundHandler = new ModuleManager(this.resourceManager, this.gameSettings);
        this.resourceManager.registerListener(this.soundHandler);
        this.fontRenderer = new Camera(this.gameSettings, new ResourceLocation(ClientTexts.fontTexture()), this.textureManager, false);
        this.resourceManager.registerListener(this.fontRenderer);
        this.altFont = new Camera(this.gameSettings, new ResourceLocation(ClientTexts.fontTexture()), this.textureManager, false);
        this.resourceManager.registerListener(this.altFont);
        this.mouseHelper = new MouseCursor();
        this.framebuffer = new RenderTarget(this.displayWidth, this.displayHeight, true);
        this.saveLoader = new AnvilSaveFormat(new File(this.gameDir, SaveDirTexts.savesDir()));
        this.skinManager = new SkinManager(this.textureManager, new File(this.gameDir, ClientTexts.skinsFolder()), this.sessionService);
        this.streamController = new StreamController(this, null);
        this.textureMap = new LightMap(ClientTexts.blocksAtlas());
        this.textureMap.setLodLevel(this.gameSettings.mipmapLevels);
        this.textureManager.registerTexture(LightMap.blockLocation, this.textureMap);
        this.modelManager = new ModelManager(this.textureMap);
        this.resourceManager.registerListener(this.modelManager);
        this.renderItem = new ItemBlockRenderer(this.textureManager, this.modelManager);
        this.renderManager = new EntityRenderer(this.textureManager, this.renderItem);
        this.itemRenderer = new HeldItemRenderer(this);
        this.resourceManager.registerListener(this.renderItem);
        this.gameRenderer = new GameRenderer(this, this.resourceManager);
        this.resourceManager.registerListener(this.gameRenderer);
        this.blockRenderDispatcher = new BlockRenderer(this.modelManager.getReloadListener(), this.gameSettings);
        this.resourceManager.registerListener(this.blockRenderDispatcher);
        this.renderGlobal = new WorldRenderer(this);
        this.effectRenderer = new ParticleManager(this.world, this.textureManager);
        this.ingameGui = new HudRenderer(this);
        this.viewport = new LoadingOverlay(this);
        this.musicTicker = new MusicTicker(this);
        GlState.enableTexture2D();
        GlState.shadeModel(7425);
        GenUtil.glClearDepth(1.0D);
        GlState.enableDepth();
        GlState.depthFunc(515);
        GlState.enableAlpha();
        GlState.alphaFunc(516, 0.1F);
        GlState.cullFace(1029);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        GlState.matrixMode(5888);
        GlState.viewport(0, 0, this.displayWidth, this.displayHeight);
        Client.INSTANCE.initialize();
        this.displayGuiScreen(new MainMenuScreen3());
    }

    /**
     * Loads the default pack and the chosen packs into the resource manager and tells its
     * listeners; the world's cells are built anew from the new sheet.
     */
    public void refreshResources() {
        List<PackSource> packs = GenUtil.newArrayList();
        GenUtil.add(packs, this.defaultResourcePack);
        Iterator iterator = GenUtil.iterator(this.resourcePackRepository.getSelectedEntries());

        while (GenUtil.hasNext(iterator)) {
            GenUtil.add(packs, ((ResourcePackRepository.ResourcePackEntry) GenUtil.next(iterator)).getPack());
        }

        // The pack the server sent comes last, over all others.
        if (this.resourcePackRepository.getCurrentPack() != null) {
            GenUtil.add(packs, this.resourcePackRepository.getCurrentPack());
        }

        this.languageManager.loadPacks(packs);
        this.resourceManager.reloadPacks(packs);
        if (this.renderGlobal != null) {
            this.renderGlobal.reload();
        }
    }

    public ListenableFuture<Object> reloadResources() {
        return this.submit(new Runnable() {
            public void run() {
                GameClient.this.refreshResources();
            }
        });
    }

    void runGameLoop() {
        if (this.crashReport != null) {
            this.displayCrashReport(this.crashReport);
            return;
        }

        this.profiler.beginSection(ClientTexts.rootSection());

        synchronized (this.scheduledTasks) {
            while (!GenUtil.isEmpty(this.scheduledTasks)) {
                GenUtil.runTask((FutureTask) GenUtil.poll(this.scheduledTasks));
            }
        }

        this.timer.update();

        for (int i = 0; i < this.timer.elapsedTicks; ++i) {
            this.runTick();
        }

        if (this.isWorldPaused()) {
            // Held still, a frame shows everything where its last tick left it.
            this.timer.renderPartialTicks = 1.0F;
        }

        GlState.clear(16640);
        this.updateDisplaySize();
        this.framebuffer.bind(true);
        this.gameRenderer.renderGameFrame(this.timer.renderPartialTicks, GenUtil.nanoTime());

        if (this.world != null) {
            new ScaleHolder().fire();
        }
        this.framebuffer.unbind();
        this.framebuffer.draw(this.displayWidth, this.displayHeight, true);
        GenUtil.updateDisplay();
        GenUtil.syncDisplay(60);
        ++this.fpsCounter;

        while (getSystemTime() >= this.debugUpdateTime + 1000L) {
            debugFps = this.fpsCounter;
            this.fpsCounter = 0;
            this.debugUpdateTime += 1000L;
        }

        this.profiler.endSection();
    }

    /**
     * One game tick: the open screen's input and tick, then the add-on layer.
     */
    public void runTick() {
        if (this.currentScreen != null) {
            try {
                this.currentScreen.handleInput();
            } catch (java.io.IOException e) {
                GenUtil.logError(logger, ClientTexts.errorMessage(), e);
            }

            // The screen's per-tick hook.
            if (this.currentScreen != null) {
                this.currentScreen.onTick();
            }
        } else {
            this.runTickInput();
        }

        if (this.world != null) {
            this.playerController.performUseItem();
        } else if (this.networkManager != null) {
            // Until the world is joined, the login connection is ticked here.
            if (this.networkManager.isConnected()) {
                this.networkManager.tick();
            } else if (!this.networkManager.isUnattached()) {
                NetworkManager closed = this.networkManager;
                this.networkManager = null;
                closed.sendDisconnect();
            }
        }

        if (this.world != null && !this.isWorldPaused()) {
            // The in-bed chat shows while the player lies in a bed and closes when it gets up.
            if (this.currentScreen == null && this.player.isPlayerSleeping()) {
                this.displayGuiScreen(new PlayerChatScreen());
            } else if (this.currentScreen instanceof PlayerChatScreen && !this.player.isPlayerSleeping()) {
                this.displayGuiScreen(null);
            }
            this.ingameGui.tick();
            this.gameRenderer.updateCamera();
            this.renderGlobal.updateClouds();
            this.world.updateEntities();
            this.effectRenderer.updateParticles();
        }

        if (this.player != null) {
            new ModeHolder().fire();
        }

        this.textureManager.reload();

        // Sounds run on while the game is not paused: finished ones are let go, delayed ones start.
        if (!this.isGamePaused()) {
            this.soundHandler.tick();
        }

        Client.INSTANCE.update();
    }

    /**
     * In-game keys and mouse buttons: key bindings, the add-on layer's keys, the pause menu, chat,
     * the inventory, attacking, digging and using items.
     */
    private void runTickInput() {
        while (GenUtil.nextKeyboardEvent()) {
            this.dispatchKeypresses();
            int key = GenUtil.getKeyEventKey();
            boolean down = GenUtil.getKeyEventState();
            SlotRenderer.setActive(key, down);

            if (down) {
                SlotRenderer.incrementUse(key);
                Client.INSTANCE.shadowMap.onKey(key);

                if (key == 1) {
                    this.displayInGameMenu();
                } else if (key == 61) {
                    // F3 shows or hides the debug screen; F5 steps the view through first person,
                    // behind and in front of the player.
                    this.gameSettings.showDebugInfo = !this.gameSettings.showDebugInfo;
                } else if (key == 63) {
                    this.gameSettings.thirdPersonView = (this.gameSettings.thirdPersonView + 1) % 3;
                }
            }
        }

        while (GenUtil.nextMouseEvent()) {
            int button = GenUtil.getMouseEventButton() - 100;
            boolean down = GenUtil.getMouseEventButtonState();
            SlotRenderer.setActive(button, down);

            if (down) {
                SlotRenderer.incrementUse(button);
            }

            // The wheel steps the hotbar selection, up to the left and down to the right.
            int wheel = GenUtil.getMouseWheel();

            if (wheel != 0 && this.player != null) {
                this.player.inventory.currentItem = (this.player.inventory.currentItem + (wheel > 0 ? 8 : 1)) % 9;
            }
        }

        if (this.player == null) {
            return;
        }

        // A dead player is offered to respawn or leave; the world goes on meanwhile.
        if (this.player.getHealth() <= 0.0F) {
            this.displayGuiScreen(new ConfirmScreen2(this, HardcoreKickText.get(), StringProvider.getEmpty(), 0) {
                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            });
            return;
        }

        // Riding a horse, the inventory key asks the server for the horse's inventory.
        while (this.gameSettings.inventoryKey.consumeUse()) {
            if (this.playerController.isRidingHorse()) {
                this.player.connection.sendPacket(new PlayerActionPacket(this.player, PlayerActionPacket.Action.OPEN_INVENTORY, 0));
            } else {
                this.displayGuiScreen(this.playerController.isCreativeMode() ? new CreativeInventoryScreen(this.player) : new PlayerInventoryScreen(this.player));
            }
        }

        while (this.gameSettings.keyBindChat.consumeUse()) {
            this.displayGuiScreen(new ChatScreen());
        }

        while (this.gameSettings.keyBindCommand.consumeUse()) {
            this.displayGuiScreen(new ChatScreen(StringProvider.commandPrefix()));
        }

        // The drop key drops one item of the held stack.
        while (this.gameSettings.dropKey.consumeUse()) {
            this.player.connection.sendPacket(new MovementPacket(MovementPacket.Action.DROP_ITEM, BlockPos.ORIGIN, EnumFacing.DOWN));
        }

        // The number keys pick the hotbar slot; the controller tells the server next tick.
        for (int slot = 0; slot < 9; ++slot) {
            while (this.gameSettings.hotbarKeys[slot].consumeUse()) {
                this.player.inventory.currentItem = slot;
            }
        }

        while (this.gameSettings.leftClickKey.consumeUse()) {
            this.clickMouse();
        }

        // Letting go of the use key releases the item in use (a drawn bow fires).
        if (this.player.isUsingItem() && !this.gameSettings.rightClickKey.isActive()) {
            this.playerController.requestRespawn(this.player);
        }

        while (this.gameSettings.rightClickKey.consumeUse()) {
            this.rightClickMouse();
        }

        if (this.gameSettings.leftClickKey.isActive() && this.inGameHasFocus && this.objectMouseOver != null && this.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
            if (this.playerController.onPlayerDamageBlock(this.objectMouseOver.getBlockPos(), this.objectMouseOver.sideHit)) {
                this.player.swingItem();
            }
        } else {
            this.playerController.resetBlockRemoving();
        }
    }

    private void clickMouse() {
        this.player.swingItem();

        if (this.objectMouseOver == null) {
            return;
        }

        if (this.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.ENTITY) {
            this.playerController.attackEntity(this.player, this.objectMouseOver.entityHit);
        } else if (this.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
            this.playerController.clickBlock(this.objectMouseOver.getBlockPos(), this.objectMouseOver.sideHit);
        }
    }

    private void rightClickMouse() {
        ItemStack held = this.player.getCurrentEquippedItem();

        // A pointed entity is used first at the point hit, then as a whole (riding, trading, saddling).
        if (this.objectMouseOver != null && this.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.ENTITY) {
            if (this.playerController.interactAtEntity(this.player, this.objectMouseOver.entityHit, this.objectMouseOver) || this.playerController.interactWithEntity(this.player, this.objectMouseOver.entityHit)) {
                return;
            }
        }

        if (this.objectMouseOver != null && this.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
            if (this.playerController.interactWithBlock(this.player, this.world, held, this.objectMouseOver.getBlockPos(), this.objectMouseOver.sideHit, this.objectMouseOver.hitVec)) {
                this.player.swingItem();
                return;
            }
        }

        if (held != null) {
            this.playerController.useItem(this.player, this.world, held);
        }
    }

    private void updateDisplaySize() {
        if (GenUtil.wasResized()) {
            this.displayWidth = GenUtil.getDisplayWidth();
            this.displayHeight = GenUtil.getDisplayHeight();
            GlState.viewport(0, 0, this.displayWidth, this.displayHeight);

            if (this.currentScreen != null) {
                ScreenScaler scaler = new ScreenScaler(this);
                this.currentScreen.resize(this, scaler.getWidth(), scaler.getHeight());
            }
        }
    }

    /**
     * Shows a screen, or none with null (then the title screen when no world is open).
     */
    public void displayGuiScreen(BaseScreen screen) {
        if (this.currentScreen != null) {
            this.currentScreen.onClose();
        }

        if (screen == null && this.world == null) {
            screen = new MainMenuScreen3();
        }

        this.currentScreen = screen;

        if (screen != null) {
            this.setIngameNotInFocus();
            ScreenScaler scaler = new ScreenScaler(this);
            screen.init(this, scaler.getWidth(), scaler.getHeight());
            this.skipRenderWorld = false;
        } else {
            this.setIngameFocus();
        }
    }

    public void setIngameFocus() {
        if (GenUtil.isDisplayActive() && !this.inGameHasFocus) {
            this.inGameHasFocus = true;
            this.mouseHelper.resetAndGrab();
            this.displayGuiScreen(null);
        }
    }

    public void setIngameNotInFocus() {
        // A screen takes the keys from here on: a key held now (sneak) is let go, as its release
        // goes to the screen.
        SlotRenderer.resetAll();

        if (this.inGameHasFocus) {
            this.inGameHasFocus = false;
            this.mouseHelper.centerCursor();
        }
    }

    /**
     * Key presses that the client handles on any screen: the screenshot key saves the window into
     * the screenshots folder and reports the file in the chat.
     */
    public void dispatchKeypresses() {
        if (GenUtil.getKeyEventState() && GenUtil.getKeyEventKey() == this.gameSettings.keyBindScreenshot.getId()) {
            this.ingameGui.getChatGui().printChatMessage(ScreenshotUtil.takeScreenshot(this.gameDir, this.displayWidth, this.displayHeight, this.framebuffer));
        }
    }

    public void shutdown() {
        this.running = false;
    }

    void shutdownClient() {
        this.gameSettings.saveOptions();
        GenUtil.destroyDisplay();
    }

    /**
     * Runs a task on the client thread: at once when called there, else at the next frame.
     */
    public ListenableFuture<Object> submit(Runnable task) {
        if (this.isCallingFromClientThread()) {
            GenUtil.runTask(task);
            return GenUtil.immediateFuture(null);
        }

        ListenableFuture<Object> future = GenUtil.createFutureTask(GenUtil.callableOf(task));

        synchronized (this.scheduledTasks) {
            GenUtil.add(this.scheduledTasks, future);
        }

        return future;
    }

    public boolean isCallingFromClientThread() {
        return GenUtil.currentThread() == this.thread;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public ResourcePack getResourceManager() {
        return this.resourceManager;
    }

    public ResourcePackRepository getResourcePackRepository() {
        return this.resourcePackRepository;
    }

    public PackSelection getLanguageManager() {
        return this.languageManager;
    }

    public ModuleManager getSoundHandler() {
        return this.soundHandler;
    }

    public MinecraftSessionService getSessionService() {
        return this.sessionService;
    }

    public Proxy getProxy() {
        return Proxy.NO_PROXY;
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean isGamePaused() {
        return this.currentScreen != null && this.currentScreen.isPauseScreen();
    }

    /** Whether the pause menu holds a singleplayer world still, as it holds the integrated server; a world opened to LAN goes on. */
    private boolean isWorldPaused() {
        return this.isGamePaused() && this.isIntegratedServerRunning() && !this.integratedServer.isPublic();
    }

    public boolean isIntegratedServerRunning() {
        return this.integratedServer != null;
    }

    public Entity getRenderViewEntity() {
        return this.renderViewEntity;
    }

    public void setRenderViewEntity(Entity entity) {
        this.renderViewEntity = entity;
    }

    public Session getSession() {
        return this.session;
    }

    /**
     * The signed-in profile's properties (skins and the like); none offline.
     */
    public PropertyMap getPropertyMap() {
        return this.session.getProfile().getProperties();
    }

    public MusicTicker getOptions() {
        return this.musicTicker;
    }

    public ModelManager getModelManager() {
        return this.modelManager;
    }

    /**
     * Reloads the resources after a change of settings that they depend on.
     */
    public void applySettings() {
        this.refreshResources();
    }

    /**
     * The request headers sent with downloads: none are needed offline.
     */
    public static Map<String, String> getHeaders() {
        return GenUtil.newMap();
    }

    /**
     * The client's own usage data; the integrated server keeps its own.
     */
    public TelemetrySession getStatsCollector() {
        return this.usageSnooper;
    }

    /**
     * The client adds nothing of its own to the usage data the session collects.
     */
    public void onStart(TelemetrySession session) {
    }

    public void onReady(TelemetrySession session) {
    }

    public boolean isEnabled() {
        return this.gameSettings.reportingEnabled;
    }

    public SkinManager getSkinManager() {
        return this.skinManager;
    }

    public StreamController getStreamManager() {
        return this.streamController;
    }

    public LightMap getTextureMap() {
        return this.textureMap;
    }

    public LightMap getLightMap() {
        return this.textureMap;
    }

    public ItemBlockRenderer getItemRenderer() {
        return this.renderItem;
    }

    public HeldItemRenderer getItemBlockRenderer() {
        return this.itemRenderer;
    }

    public EntityRenderer getRenderManager() {
        return this.renderManager;
    }

    public BlockRenderer getBlockRendererDispatcher() {
        return this.blockRenderDispatcher;
    }

    public RenderTarget getFramebuffer() {
        return this.framebuffer;
    }

    public SaveStorage getSaveLoader() {
        return this.saveLoader;
    }

    public Worker getIntegratedServer() {
        return this.integratedServer;
    }

    public NetworkConnection getNetHandler() {
        return this.player == null ? null : this.player.connection;
    }

    public ServerInfo getCurrentServerData() {
        return this.currentServerData;
    }

    public void setServerData(ServerInfo serverData) {
        this.currentServerData = serverData;
    }

    /**
     * Starts the integrated server on a saved world and joins it through an in-memory connection.
     */
    public void openSave(String folderName, String worldName, BlockKind settings) {
        this.loadWorld(null);

        // A saved world is opened with its own settings.
        if (settings == null) {
            SaveHandler handler = this.saveLoader.openFile(folderName, false);
            settings = new BlockKind(handler.loadOptions());
            handler.flush();
        }

        this.integratedServer = new Worker(this, folderName, worldName, settings);
        // The server's startup shows on a progress screen; joining the world closes it.
        StatusScreen progress = new StatusScreen();
        this.displayGuiScreen(progress);
        this.integratedServer.progress = progress;
        this.integratedServer.startThread();
        SocketAddress address = this.integratedServer.getScheduler().addLocalEndpoint();
        this.networkManager = NetworkManager.connectLocal(address);
        this.networkManager.setPacketHandler(new LoginHandler(this.networkManager, this, null));
        this.networkManager.sendPacket(new HandshakePacket(47, GenUtil.stringOf(address), 0, ConnectionState.LOGIN));
        this.networkManager.sendPacket(new LoginStartPacket(this.session.getProfile()));
    }

    /**
     * Sets the client world (null leaves it: the integrated server is stopped and the title screen
     * shown).
     */
    public void loadWorld(ScreenHost world) {
        if (world == null && this.integratedServer != null) {
            this.integratedServer.stopServer();

            // The world is saved before it can be listed or opened again.
            while (!this.integratedServer.isStopped()) {
                try {
                    GenUtil.sleepMillis(10L);
                } catch (InterruptedException e) {
                    break;
                }
            }

            this.integratedServer = null;
        }

        this.world = world;
        this.renderGlobal.setWorld(world);
        this.effectRenderer.setWorld(world);
        // Map textures are kept by map name: those of the world left go with it.
        this.gameRenderer.getLightmapManager().clearMaps();

        if (world == null) {
            this.player = null;
            this.networkManager = null;
            // A resource pack the server sent goes with it.
            this.resourcePackRepository.cancelDownload();
        }
    }

    /**
     * The dead player's answer: respawn (the server's respawn closes the screen) or leave the
     * world for the title screen.
     */
    public void onConfirm(boolean result, int id) {
        if (result) {
            this.getNetHandler().sendPacket(new ClientStatusPacket(ClientStatusPacket.Status.PERFORM_RESPAWN));
        } else {
            this.world.leave();
            this.loadWorld(null);
            this.displayGuiScreen(null);
        }
    }

    public void displayInGameMenu() {
        if (this.currentScreen == null) {
            this.displayGuiScreen(new MainMenuScreen());
        }
    }

    /**
     * Keeps a crash report: the next frame writes it to the crash reports folder and shows it.
     */
    public void createCrashScreen(CrashReport report) {
        this.crashReport = report;
    }

    /** A new file in the crash reports folder the server writes to as well. */
    private File crashReportFile() {
        File folder = new File(this.gameDir, app.bridge2.StringProvider.getCrashFolderName());
        return new File(folder, GenUtil.toStr(GenUtil.append(new StringBuilder(ClientTexts.crashReportPrefix()), getSystemTime())));
    }

    private void displayCrashReport(CrashReport report) {
        File file = this.crashReportFile();
        report.saveToFile(file);
        // A report the integrated server saved already keeps its file.
        File saved = report.getSaveFile() == null ? file : report.getSaveFile();
        this.crashReport = null;
        this.loadWorld(null);
        this.displayGuiScreen(new MessageScreen(report.getDescription(), GenUtil.getAbsolutePath(saved)));
    }
}
