package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import app.bridge2.AnimationNames;
import app.bridge2.ClientTexts;
import app.bridge2.ComponentKey;
import app.bridge2.DelegateHolder10;
import app.bridge2.DomainNames;
import app.bridge2.FileSuffixText;
import app.bridge2.HeadingText;
import app.bridge2.NoticeSourceHolder;
import app.bridge2.NoticeText;
import app.bridge2.PackMetaText;
import app.bridge2.ReportTextBridge;
import app.bridge2.ResourceTexts;
import app.bridge2.ScheduleHolder;
import app.bridge2.StringProvider;
import app.bridge2.TokenTextBridge;
import app.bridge2.TrackerHolder;
import app.bridge2.WeightKey;

/**
 * The block atlas: a pack's image stitched into it with its animation metadata beside it becomes
 * an animated sprite whose frame changes, in the atlas texture, as the game ticks; the atlas is
 * uploaded with mipmap levels.
 */
public class AtlasTexturesTest {
    private static final String ROOT = StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/";

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void animatedSpriteChangesFrameWithTicksInAMipmappedAtlas() throws Exception {
        ScreenDriver driver = GraphicsAddonTest.start(gameDir.getRoot());

        try {
            // The connected-textures rule for stone names the tile, so the atlas stitches it.
            driver.client.gameSettings.connectedTextures = 1;
            writePack();
            GraphicsAddonTest.choosePack(driver);

            LightMap atlas = driver.client.getTextureMap();
            TextureAnimation tile = atlas.getSection(new ResourceLocation(ReportTextBridge.loadReportText() + "tile").toString());
            assertEquals(2, tile.getFrameCount());
            assertEquals(16, tile.getHeight());
            int frame = tile.getFrameId();
            int pixel = atlasPixel(driver, tile, 0);
            assertEquals(pixel, atlasPixel(driver, tile, 1));
            driver.until("frame changed", () -> tile.getFrameId() != frame);
            assertNotEquals(pixel, atlasPixel(driver, tile, 0));
            // The next frame is uploaded to every mipmap level.
            assertEquals(atlasPixel(driver, tile, 0), atlasPixel(driver, tile, 1));
            assertTrue(driver.client.gameSettings.mipmapLevels > 0);
            assertTrue(GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 1, GL11.GL_TEXTURE_WIDTH) > 0);

            // The sprite a rule names without an image takes the blank placeholder's place.
            TextureAnimation gone = atlas.findSection(ReportTextBridge.loadReportText() + "gone");
            assertEquals(atlas.getEmptySection().getMinU(), gone.getMinU(), 0.0F);
            assertEquals(atlas.getEmptySection().getMinV(), gone.getMinV(), 0.0F);
        } finally {
            driver.close();
        }
    }

    /** The atlas pixel at the sprite's top left corner, read back from a level of the texture. */
    private static int atlasPixel(ScreenDriver driver, TextureAnimation sprite, int level) {
        GlState.bindTexture(driver.client.getTextureMap().getGlTextureId());
        int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_WIDTH);
        IntBuffer pixels = BufferUtils.createIntBuffer(width * GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_HEIGHT));
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
        return pixels.get((sprite.getOriginY() >> level) * width + (sprite.getOriginX() >> level));
    }

    /** A pack with a stone rule naming the tile, the tile (a red over a blue frame, animated) and a
     * dirt rule naming a tile with no image. */
    private void writePack() throws Exception {
        File packs = new File(gameDir.getRoot(), ClientTexts.resourcePacksFolder());
        packs.mkdirs();
        BufferedImage image = new BufferedImage(16, 32, BufferedImage.TYPE_INT_ARGB);

        for (int y = 0; y < 32; ++y) {
            for (int x = 0; x < 16; ++x) {
                image.setRGB(x, y, y < 16 ? 0xffff0000 : 0xff0000ff);
            }
        }

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String tile = ROOT + ClientTexts.blocksAtlas() + "/" + ReportTextBridge.loadReportText() + "tile" + FileSuffixText.suffix();

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs, "anim" + NoticeText.notice())))) {
            GraphicsAddonTest.entry(zip, PackMetaText.hint(), ("{\"" + HeadingText.heading() + "\":{\"" + ComponentKey.component() + "\":\"anim\",\"" + WeightKey.weight() + "\":1}}").getBytes(StandardCharsets.UTF_8));
            GraphicsAddonTest.entry(zip, ROOT + DelegateHolder10.value() + "stone" + NoticeSourceHolder.readNotice(), (TokenTextBridge.loadTokenText() + "=1\n"
                    + ScheduleHolder.getSchedule() + "=" + StringProvider.septToken() + "\n" + TrackerHolder.getTracked() + "=tile\n").getBytes(StandardCharsets.UTF_8));
            GraphicsAddonTest.entry(zip, ROOT + DelegateHolder10.value() + "dirt" + NoticeSourceHolder.readNotice(), (TokenTextBridge.loadTokenText() + "=1\n"
                    + ScheduleHolder.getSchedule() + "=" + StringProvider.septToken() + "\n" + TrackerHolder.getTracked() + "=gone\n").getBytes(StandardCharsets.UTF_8));
            GraphicsAddonTest.entry(zip, tile, png.toByteArray());
            GraphicsAddonTest.entry(zip, tile + ResourceTexts.metadataSuffix(), ("{\"" + AnimationNames.animationTypeName() + "\":{}}").getBytes(StandardCharsets.UTF_8));
        }
    }
}
