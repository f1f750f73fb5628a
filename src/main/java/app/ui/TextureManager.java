/*
 * Caches textures by resource location and binds them by GL id, loading a ResourceTexture the
 * first time an unknown location is bound. Every load goes through loadTexture, which stores the
 * result in the cache and swaps in the shared missing texture when reading fails. Textures added
 * by registerTexture also go into a list that reload() steps. tickAnimations reloads map-image
 * textures, and a resource pack change drops purged paths and reloads everything left.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.Logger;

import app.bridge2.CrashSectionText;
import app.bridge2.JadeLoader;
import app.bridge2.LoadFailureText;
import app.bridge2.LocationLabelText;
import app.bridge2.OtherPurgedPathPrefix;
import app.bridge2.PackListText;
import app.bridge2.PurgedPathPrefix;
import app.bridge2.RegisterCrashText;
import app.bridge2.ReloadHeaderText;
import app.bridge2.StringProvider;
import app.bridge2.TextureTypeLabelText;
import app.data.TextureUploader;
import app.util.GenUtil;

public class TextureManager implements IReloadable, ResourceListener {

	private static final Logger logger = GenUtil.getLogger();
	private final Map textures = GenUtil.newHashMap();
	private final List tickables = GenUtil.newArrayList();
	private final Map dynamicCounters = GenUtil.newHashMap();
	private ResourcePack resourceManager;
	private static final String classId = "CL_00001064";

	public TextureManager(ResourcePack resourceManager) {
		this.resourceManager = resourceManager;
	}

	public void bindTexture(ResourceLocation location) {
		// When enabled, the normalized location is both the lookup key and the key a newly loaded
		// texture is cached under.
		if (DisplayConfig.isRibEnabled()) location = LocationNormalizer.normalize(location);

		Object texture = (TextureObject) GenUtil.mapGet(textures, location);

		if (texture == null) {
			texture = new ResourceTexture(location);
			this.loadTexture(location, (TextureObject) texture);
		}

		if (DisplayConfig.isSpnActive())
			TextureUploader.bindTarget((TextureObject) texture);
		else
			TextureUtil.bindTexture(((TextureObject) texture).getGlTextureId());
	}

	public boolean registerTexture(ResourceLocation location, TickableTexture texture) {
		// A failed load still leaves the missing texture cached for the location, but the texture
		// is not added to the tickables and false is returned.
		if (this.loadTexture(location, (TextureObject) texture)) {
			GenUtil.listAdd(this.tickables, texture);
			return true;
		} else return false;
	}

	public boolean loadTexture(ResourceLocation location, TextureObject texture) {
		boolean success = true;
		TextureObject resultTexture = texture;

		try {
			texture.load(this.resourceManager);
		} catch (IOException e) {
			GenUtil.warn(logger, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(LoadFailureText.prefix()), location)), e);
			resultTexture = TextureUtil.missingTexture;
			GenUtil.mapPut(this.textures, location, resultTexture);
			success = false;
		} catch (Throwable t) {
			CrashReport report = CrashReport.fromThrowable(t, RegisterCrashText.description());
			CrashReportCategory category = report.addCategory(CrashSectionText.title());
			category.addEntry(LocationLabelText.label(), location);
			category.addDetail(TextureTypeLabelText.label(), new Callable() {
				private static final String classId = "CL_00001065";

				public String describe() throws Exception {
					return GenUtil.className(GenUtil.classOf(texture));
				}

				@Override
				public Object call() throws Exception {
					return this.describe();
				}
			});
			throw new ReportedException(report);
		}

		// On success the given texture is cached; after an IOException this repeats the put of the
		// missing texture.
		GenUtil.mapPut(this.textures, location, resultTexture);
		return success;
	}

	/** Textures bound to the game tick: the animated ones reloaded each tick. */
	public int getBoundTextures() {
		return GenUtil.size(this.tickables);
	}

	/** Cached textures that loaded, the missing-texture stand-ins of failed loads left out. */
	public int getLoadedTextures() {
		int count = 0;
		Iterator iter = GenUtil.collectionIterator(GenUtil.mapValues(this.textures));
		while (GenUtil.hasNext(iter)) {
			if (GenUtil.next(iter) != TextureUtil.missingTexture) {
				++count;
			}
		}
		return count;
	}

	/** All locations cached, failed ones included. */
	public int getTextureSize() {
		return GenUtil.mapSize(this.textures);
	}

	public TextureObject getTexture(ResourceLocation location) {
		return (TextureObject) GenUtil.mapGet(this.textures, location);
	}

	public ResourceLocation getDynamicTextureLocation(String name, DynamicTexture texture) {
		// Under the special name the supplied texture is replaced by DisplayConfig's background
		// image before it is registered.
		if (GenUtil.stringEquals(name, StringProvider.specialDynamicName()))
			texture = DisplayConfig.loadBackgroundImage(texture);

		// Each name keeps its own counter starting at 1, so repeated calls with one name yield
		// distinct locations: the first call formats the name with 1, the second with 2.
		Integer count = (Integer) GenUtil.mapGet(this.dynamicCounters, name);
		if (count == null)
			count = GenUtil.boxInt(1);
		else
			count = GenUtil.boxInt(GenUtil.unboxInt(count) + 1);

		GenUtil.mapPut(this.dynamicCounters, name, count);
		ResourceLocation location = new ResourceLocation(GenUtil.format(JadeLoader.dynamicLocationFormat(), new Object[]{name, count}));
		// The load result is ignored; after a failed load the returned location resolves to the
		// missing texture.
		this.loadTexture(location, texture);
		return location;
	}

	@Override
	public void reload() {
		Iterator iter = GenUtil.listIterator(this.tickables);
		while (GenUtil.hasNext(iter)) {
			Object tickable = GenUtil.next(iter);
			((IReloadable) tickable).reload();
		}
		// Custom texture animations of the graphics add-on step with the same tick.
		SoundBankLoader.refreshIfEnabled();
	}

	public void deleteTexture(ResourceLocation location) {
		TextureObject texture = this.getTexture(location);
		// Unknown locations are ignored; a known one leaves the cache before its GL texture is
		// freed.
		if (texture != null) {
			GenUtil.mapRemove(this.textures, location);
			TextureUtil.deleteGlTexture(texture.getGlTextureId());
		}
	}

	@Override
	public void onResourceManagerReload(ResourcePack manager) {
		DisplayConfig.logInfo(ReloadHeaderText.text());
		DisplayConfig.logMessage(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(PackListText.prefix()), DisplayConfig.getResourcePackNames())));
		Iterator iterator = GenUtil.setIterator(GenUtil.keySet(this.textures));

		// drop textures under the purged path prefixes, then reload all remaining ones
		while (GenUtil.hasNext(iterator)) {
			ResourceLocation key = (ResourceLocation) GenUtil.next(iterator);
			String path = key.getPath();

			if (GenUtil.startsWith(path, PurgedPathPrefix.value()) || GenUtil.startsWith(path, OtherPurgedPathPrefix.value())) {
				TextureObject texture = (TextureObject) GenUtil.mapGet(this.textures, key);
				// Only AbstractTexture entries free their GL texture here; other kinds are just
				// dropped from the cache.
				if (texture instanceof AbstractTexture) {
					AbstractTexture abstractTexture = (AbstractTexture) texture;
					abstractTexture.deleteGlTexture();
				}

				GenUtil.iteratorRemove(iterator);
			}
		}

		// Locations whose earlier load failed now hold the missing texture, so that object, not
		// the texture first registered, is what gets loaded again.
		iterator = GenUtil.setIterator(GenUtil.entrySet(this.textures));

		while (GenUtil.hasNext(iterator)) {
			Object entry = GenUtil.next(iterator);
			this.loadTexture((ResourceLocation) GenUtil.entryKey((Map.Entry) entry), (TextureObject) GenUtil.entryValue((Map.Entry) entry));
		}
	}

	public void tickAnimations() {
		Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(this.textures));

		while (GenUtil.hasNext(iterator)) {
			Object entry = GenUtil.next(iterator);
			ResourceLocation resourceLocation = (ResourceLocation) GenUtil.entryKey((Map.Entry) entry);
			TextureObject texture = (TextureObject) GenUtil.entryValue((Map.Entry) entry);

			// Each MapImageTexture goes back through loadTexture, so a failure here also swaps in
			// the missing texture for that location.
			if (texture instanceof MapImageTexture)
				this.loadTexture(resourceLocation, texture);
		}
	}
}
