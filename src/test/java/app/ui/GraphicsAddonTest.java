package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.IntStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.AlertLoader2;
import app.bridge2.ClientTexts;
import app.bridge2.ColorPropsHolder;
import app.bridge2.ComponentKey;
import app.bridge2.DelegateHolder10;
import app.bridge2.DelegateHolder28;
import app.bridge2.DelegateHolder31;
import app.bridge2.DelegateHolder33;
import app.bridge2.DelegateHolder34;
import app.bridge2.DomainNames;
import app.bridge2.FileSuffixText;
import app.bridge2.FileSuffixes;
import app.bridge2.HeadingText;
import app.bridge2.IdentityFacade10;
import app.bridge2.IdsKeyHolder;
import app.bridge2.ItemPathText;
import app.bridge2.MessageHolder22;
import app.bridge2.MessageHolder6;
import app.bridge2.MessageHolder9;
import app.bridge2.MikeBridge;
import app.bridge2.ModelBakerKeys;
import app.bridge2.ModelJsonKeys;
import app.bridge2.NoticeSourceHolder;
import app.bridge2.NoticeText;
import app.bridge2.PackMetaText;
import app.bridge2.ParseKeyText;
import app.bridge2.ParseSuffixText;
import app.bridge2.ReportTextBridge;
import app.bridge2.ResourceDomains;
import app.bridge2.ResourceLookupTexts;
import app.bridge2.ResourcePaths;
import app.bridge2.ScheduleHolder;
import app.bridge2.SkyLayerTexts;
import app.bridge2.StringProvider;
import app.bridge2.TextAccessor05;
import app.bridge2.TokenTextBridge;
import app.bridge2.TrackerHolder;
import app.bridge2.TypeKeys;
import app.bridge2.WeightKey;

/**
 * The graphics add-on's resource-pack features, switched on in the settings: a chosen pack's
 * property files change what the add-on returns once the resources reload, and its sky layers are
 * drawn in the sky; a player's extra models are drawn on the player.
 */
public class GraphicsAddonTest {
    private static final String ROOT = StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/";

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void packRulesChangeColoursAndChooseConnectedTiles() throws Exception {
        ScreenDriver driver = start(gameDir.getRoot());

        try {
            GameSettings settings = driver.client.gameSettings;
            settings.customColors = true;
            settings.connectedTextures = 1;
            settings.customItems = true;
            writePack(gameDir.getRoot());
            choosePack(driver);

            // Custom colours: the colour properties change a dye's colour.
            float[] red = ColormapLoader.getTintColor(DyeColor.RED, new float[] {0.6F, 0.2F, 0.2F});
            assertArrayEquals(new float[] {1.0F, 0.0F, 0.2F}, red, 0.0F);

            // Connected textures: a fixed-tile rule for stone gives its tile, stitched from the
            // pack, to stone's faces and leaves other blocks alone.
            TextureAnimation plain = driver.client.getTextureMap().getEmptySection();
            IBlockState stone = Block.getBlockById(1).getDefaultState();
            BlockPos pos = new BlockPos(0, 64, 0);
            TextureAnimation tile = BlockIds.findModel(null, stone, pos, EnumFacing.NORTH, plain, true, BlockInfoCache.obtain(null, stone, pos));
            assertEquals(new ResourceLocation(ReportTextBridge.loadReportText() + "tile").toString(), tile.getIconName());
            IBlockState dirt = Block.getBlockById(3).getDefaultState();
            assertEquals(plain, BlockIds.findModel(null, dirt, pos, EnumFacing.NORTH, plain, true, BlockInfoCache.obtain(null, dirt, pos)));

            // Custom item textures: the model the item renderer draws for an item takes the texture
            // of the pack's rule for it, stitched from the pack, in place of the item's own.
            ItemStack stack = new ItemStack(ResourceKeys.genericItem1);
            BakedRule own = driver.client.getItemRenderer().getModelRegistry().resolve(stack);
            assertEquals(new ResourceLocation("wood").toString(), own.getGeneralQuads().get(0).getBlockFaceUv().getIconName());
            List<BlockFace> quads = PotionOverlays.applyEffects(stack, own, null).getGeneralQuads();
            assertFalse(quads.isEmpty());
            TextureAnimation gold = driver.client.getTextureMap().getSection(new ResourceLocation(MikeBridge.resolve() + "/gold").toString());
            quads.forEach(quad -> assertSame(gold, quad.getBlockFaceUv()));
        } finally {
            driver.close();
        }
    }

    @Test
    public void inAWorldDynamicLightsAndRandomMobTexturesWork() throws Exception {
        ScreenDriver driver = start(gameDir.getRoot());

        try {
            driver.client.gameSettings.connectionMode = 2;
            driver.client.gameSettings.ribEnabled = true;
            // Below 4 chunks no clouds hide the sky.
            driver.client.gameSettings.renderDistanceChunks = 2;
            writePack(gameDir.getRoot());
            choosePack(driver);
            driver.click(200);
            driver.createWorld("Lit");
            ClientPlayer player = driver.client.player;
            BlockPos feet = new BlockPos(player.posX, player.posY, player.posZ);
            BlockPos far = feet.up(20);
            assertEquals(0, LightLevelTracker.applyPositionLight(feet, 0));

            player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Blocks2.torch);
            driver.until("light tracked", () -> LightLevelTracker.trackerCount() > 0 && LightLevelTracker.applyPositionLight(feet, 0) > 0);
            // The torch's light 14 falls off over 7.5 blocks from the eyes.
            assertTrue(LightLevelTracker.applyPositionLight(feet, 0) > 8 * 16);
            assertEquals(0, LightLevelTracker.applyPositionLight(far, 0));

            player.inventory.mainInventory[player.inventory.currentItem] = null;
            driver.until("light gone", () -> LightLevelTracker.applyPositionLight(feet, 0) == 0);

            // Random mob textures: while an entity is drawn, its texture is swapped for the
            // variant the rules beside the texture pick; other textures stay.
            ResourceLocation mob = new ResourceLocation(ResourceLookupTexts.entityTexturePrefix() + "mob.png");
            ResourceLocation other = new ResourceLocation(ResourceLookupTexts.entityTexturePrefix() + "other.png");
            LocationNormalizer.renderedEntity = player;
            assertEquals(new ResourceLocation(ResourceLookupTexts.variantPrefix() + "mob2.png"), LocationNormalizer.normalize(mob));
            assertEquals(other, LocationNormalizer.normalize(other));
            LocationNormalizer.renderedEntity = null;
            assertEquals(mob, LocationNormalizer.normalize(mob));

            // Natural textures: the placeholder texture that stone draws with (no block models are
            // shipped) is turned and mirrored by position, as the pack says, so stone at sixteen
            // places doesn't show it the same way round.
            GameSettings settings = driver.client.gameSettings;
            IBlockState stone = Blocks2.stone.getDefaultState();
            assertEquals(1, IntStream.range(0, 16).map(i -> draw(driver, stone, far.east(i * 3)).intBuffer.get(4)).distinct().count());
            settings.naturalTextures = true;
            assertTrue(IntStream.range(0, 16).map(i -> draw(driver, stone, far.east(i * 3)).intBuffer.get(4)).distinct().count() > 1);

            // Better grass: grass sides take the grass model's faces, whose texture has no natural
            // textures entry, so unlike the plain sides they no longer turn from place to place.
            IBlockState grass = Blocks2.grassBlock.getDefaultState();
            assertTrue(IntStream.range(0, 16).map(i -> lastFaceU(draw(driver, grass, far.east(i * 3)))).distinct().count() > 1);
            settings.betterGrass = 1;
            assertEquals(1, IntStream.range(0, 16).map(i -> lastFaceU(draw(driver, grass, far.east(i * 3)))).distinct().count());
            settings.naturalTextures = false;

            // Better snow: tall grass beside snow stands in a snow layer.
            IBlockState tallGrass = Blocks2.tallGrassBlock.getDefaultState();
            WorldServer world = driver.client.getIntegratedServer().getWorldForDimension(0);
            world.setBlockState(far.west(), Blocks2.snowLayer.getDefaultState(), 3);
            world.setBlockState(far.down(), stone, 3);
            driver.until("blocks sent", () -> driver.client.world.getBlockState(far.down()).getBlock() == Blocks2.stone
                    && driver.client.world.getBlockState(far.west()).getBlock() == Blocks2.snowLayer);
            int plain = draw(driver, tallGrass, far).getVertexCount();
            settings.betterSnow = true;
            assertTrue(draw(driver, tallGrass, far).getVertexCount() > plain);

            // Custom sky: the pack's green sky layer, shown all day, is added over the blue sky
            // (seen up a column cleared of any tree the player spawned under).
            for (int dy = 2; dy < 40; dy++) {
                world.setBlockToAir(feet.up(dy));
            }
            driver.client.gameSettings.hideGui = true;
            driver.until("sky layer drawn", () -> {
                player.rotationPitch = player.prevRotationPitch = -90.0F;
                driver.frames(1);
                int sky = centrePixel(driver.client);
                return (sky >> 8 & 255) >= 250 && (sky >> 16 & 255) < 200;
            });

            // Player extra models: the model list handed over for the player, as its download
            // would, is drawn on the player seen from behind; the model's texture is uploaded as it
            // is first drawn.
            driver.client.gameSettings.renderHookEnabled = true;
            driver.client.gameSettings.thirdPersonView = 1;
            String items = "{\"" + ParseKeyText.items() + "\":[{\"" + StringProvider.nameKey() + "\":\"hat\",\"" + StringProvider.textureKey() + "\":\"hat\"}]}";
            new ElementFetcher(player.getName()).onDownloaded(items.getBytes(StandardCharsets.UTF_8));
            ResourceLocation hat = new ResourceLocation(ResourceDomains.defaultDomain(), "hat");
            driver.until("player model drawn", () -> {
                driver.frames(1);
                return driver.client.getTextureManager().getTexture(hat) != null;
            });
        } finally {
            driver.close();
        }
    }

    /**
     * Starts a game. The add-on keeps the game and the settings of the first game a program run
     * starts; tests start one game each, so it is pointed at this one.
     */
    static ScreenDriver start(File gameDir) throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir);

        for (String name : new String[] {"currentOptions", "gameInstance"}) {
            Field field = DisplayConfig.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("gameInstance") ? driver.client : driver.client.gameSettings);
        }

        return driver;
    }

    /** From the title screen: moves the pack to the chosen list and leaves the pack screen. */
    static void choosePack(ScreenDriver driver) throws Exception {
        driver.click(4);
        driver.click(105);
        driver.pointAt(20, 60);
        driver.mouse(20, 60);
        driver.click(1);
        driver.until("resources reloaded", () -> !driver.client.getResourcePackRepository().getSelectedEntries().isEmpty());
        assertTrue(driver.screen() instanceof OptionsScreen);
    }

    static void writePack(File root) throws Exception {
        JsonObject pack = new JsonObject();
        pack.addProperty(ComponentKey.component(), "features");
        pack.addProperty(WeightKey.weight(), 1);
        JsonObject meta = new JsonObject();
        meta.add(HeadingText.heading(), pack);
        File packs = new File(root, ClientTexts.resourcePacksFolder());
        packs.mkdirs();

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs, "features" + NoticeText.notice())))) {
            entry(zip, PackMetaText.hint(), meta.toString());
            entry(zip, ROOT + DelegateHolder10.value() + "stone" + NoticeSourceHolder.readNotice(), TokenTextBridge.loadTokenText() + "=1\n"
                    + ScheduleHolder.getSchedule() + "=" + StringProvider.septToken() + "\n" + TrackerHolder.getTracked() + "=tile\n");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", png);
            entry(zip, ROOT + ClientTexts.blocksAtlas() + "/" + ReportTextBridge.loadReportText() + "tile" + FileSuffixText.suffix(), png.toByteArray());
            entry(zip, ROOT + ResourceLookupTexts.entityTexturePrefix() + "mob" + NoticeSourceHolder.readNotice(), AlertLoader2.readAlert() + "1=2\n");
            entry(zip, ROOT + ResourceLookupTexts.variantPrefix() + "mob2.png", png.toByteArray());
            entry(zip, ROOT + "textures/natural.properties", StringProvider.missingValue() + "=" + TextAccessor05.getText() + "\n");
            // An item's own flat model with its texture "wood", and a rule for the item naming the
            // texture "gold" beside it.
            Item item = ResourceKeys.genericItem1;
            entry(zip, ROOT + MessageHolder6.pathPrefix() + MessageHolder9.pathPrefix() + Item.REGISTRY.getKey(item).getPath() + MessageHolder22.fileSuffix(),
                    "{\"" + StringProvider.nameKey() + "\":\"" + IdentityFacade10.getIdentity10() + "\",\"" + StringProvider.aliasesKey() + "\":{\""
                    + ModelBakerKeys.layerPrefix() + "0\":\"wood\"}}");
            entry(zip, ROOT + MikeBridge.resolve() + "/gilded" + NoticeSourceHolder.readNotice(),
                    IdsKeyHolder.idsKey() + "=" + Item.getIdFromItem(item) + "\n" + StringProvider.textureKey() + "=gold\n");
            entry(zip, ROOT + ClientTexts.blocksAtlas() + "/" + MikeBridge.resolve() + "/gold" + FileSuffixText.suffix(), png.toByteArray());
            entry(zip, ROOT + ColorPropsHolder.colorPropsPath(), TypeKeys.typePrefix() + DyeColor.RED.getName() + "=ff0033\n");
            // Fades in from 00:00 to 00:01 and out from 23:57 to 23:59.
            entry(zip, ROOT + SkyLayerTexts.layerPrefix() + 1 + NoticeSourceHolder.readNotice(), DelegateHolder33.value() + "=00:00\n"
                    + DelegateHolder34.value() + "=00:01\n" + DelegateHolder31.value() + "=23:57\n" + DelegateHolder28.value() + "=23:59\n");
            BufferedImage green = new BufferedImage(48, 32, BufferedImage.TYPE_INT_ARGB);
            green.setRGB(0, 0, 48, 32, IntStream.range(0, 48 * 32).map(i -> 0xff00ff00).toArray(), 0, 48);
            png.reset();
            ImageIO.write(green, "png", png);
            entry(zip, ROOT + SkyLayerTexts.layerPrefix() + 1 + FileSuffixes.pngSuffix(), png.toByteArray());
            entry(zip, ROOT + ResourcePaths.texturePrefix() + "hat", png.toByteArray());
            entry(zip, ROOT + ResourcePaths.texturePrefix() + ItemPathText.itemPrefix() + "hat" + ParseSuffixText.modelSuffix(), "{\"" + ModelJsonKeys.models()
                    + "\":[{\"" + ModelJsonKeys.attachTo() + "\":\"" + ModelJsonKeys.head() + "\",\"" + ModelJsonKeys.boxes() + "\":[{\"" + ModelJsonKeys.coordinates()
                    + "\":[-4,-12,-4,8,4,8]}]}]}");
        }
    }

    /** The vertex data of a block drawn at a position in the world, as a chunk draws it. */
    private static BufferBuilder draw(ScreenDriver driver, IBlockState state, BlockPos pos) {
        BufferBuilder buffer = new BufferBuilder(4096);
        buffer.beginDrawing(7, VertexFormats.defaultBlockFormat);
        driver.client.getBlockRendererDispatcher().renderBlockInWorld(state, pos, driver.client.world, buffer);
        return buffer;
    }

    /** The texture U of the first corner of the last face drawn, a side (east is drawn last). */
    private static int lastFaceU(BufferBuilder buffer) {
        return buffer.intBuffer.get((buffer.getVertexCount() - 4) * 7 + 4);
    }

    /** The centre pixel of the last frame drawn, read back from the client's frame buffer. */
    private static int centrePixel(GameClient client) {
        ByteBuffer pixel = BufferUtils.createByteBuffer(4);
        client.getFramebuffer().bind(false);
        GL11.glReadPixels(client.displayWidth / 2, client.displayHeight / 2, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
        client.getFramebuffer().unbind();
        return (pixel.get(0) & 255) << 16 | (pixel.get(1) & 255) << 8 | pixel.get(2) & 255;
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws Exception {
        entry(zip, name, text.getBytes(StandardCharsets.UTF_8));
    }

    static void entry(ZipOutputStream zip, String name, byte[] data) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
