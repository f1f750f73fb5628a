/*
 * Plays sounds through a paulscode SoundSystem. Each play creates a source under a random unique
 * name, and several maps tie that name to the sound, its chosen Motion, its category and an expiry
 * tick. update() runs once per game tick: it refreshes tick-driven sounds, removes sources that
 * have stopped after their grace period, and starts sounds whose scheduled tick has come. The
 * sound system is created on a separate thread by SoundInitializer. Most public methods do nothing
 * until initialized is true. A source's volume is the sound's scale times the motion's dy, clamped
 * to 0..1, times the category level.
 */
package app.ui;

import com.google.common.collect.BiMap;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemException;
import paulscode.sound.Source;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.bridge2.StringProvider;

public class SoundManager {

	/**
	 * Ticks a newly played source is kept before it may be removed while not playing.
	 */
	private static final int SOURCE_LIFETIME = 20;
	static final Marker marker = GenUtil.createMarker(StringProvider.getSoundMarkerName());
	static final Logger logger = GenUtil.createLogger();

	private final ModuleManager sourceManager;
	final GameSettings settings;
	/**
	 * This is null until the first SoundInitializer run. After shutdown it still refers to the
	 * cleaned-up system.
	 */
	PlayingSoundSystem soundSystem;
	/**
	 * Set to true by SoundInitializer and to false by shutdown. It guards most calls into
	 * soundSystem.
	 */
	boolean initialized;
	/**
	 * Counts update() calls. Every expiry and scheduled time is measured in these ticks.
	 */
	private int tick = 0;
	/**
	 * Maps each source name to its sound. soundSources is built from it as the reverse lookup,
	 * from sound to source name.
	 */
	private final Map<String, ConfigBase> sourceSounds = GenUtil.newBiMap();
	private final Map<ConfigBase, String> soundSources = GenUtil.inverseMap((BiMap) sourceSounds);
	/**
	 * Holds the Motion picked when each sound was last played, so volume and pitch can be
	 * recomputed later.
	 */
	private Map<ConfigBase, Motion> soundInfos = GenUtil.newMap();
	/**
	 * Source names for each non-master category, used only by setCategoryVolume.
	 */
	private final Multimap<ValueKind, String> categorySources = (Multimap) GenUtil.newMultimap();
	/**
	 * OptionsHolder sounds whose volume, pitch and position are refreshed on every update().
	 */
	private final List<OptionsHolder> streamingSounds = GenUtil.newList();
	/**
	 * Maps a sound to the tick at which update() plays it. Entries come from scheduleStop and from
	 * looping sounds with a positive repeat count.
	 */
	private final Map<ConfigBase, Integer> stopTimes = GenUtil.newMap();
	/**
	 * The first tick at which a source that is not playing may be removed.
	 */
	private final Map<String, Integer> sourceExpiry = GenUtil.newMap(); // ticks
	
	public SoundManager(ModuleManager manager, GameSettings gameSettings) {
		sourceManager = manager;
		settings = gameSettings;
		try {
			// A failure to register the library or codec is only logged, so construction still
			// completes.
			GenUtil.loadLibrary(LibraryLWJGLOpenAL.class);
			GenUtil.addCodec(StringProvider.getCodecName(), CodecJOrbis.class);
		} catch (SoundSystemException error) {
			GenUtil.logError(logger, marker, StringProvider.getLibraryErrorMessage(), error);
		}
	}

	public void restart() {
		// Shutting down first clears initialized, which lets startInitThread start a new init
		// thread.
		shutdown();
		startInitThread();
	}

	private synchronized void startInitThread() {
		if (!initialized) {
			try {
				Thread initThread = new Thread(new SoundInitializer(this), StringProvider.getThreadName());
				GenUtil.startThread(initThread);
			} catch (RuntimeException e) {
				GenUtil.logError(logger, marker, StringProvider.getThreadErrorMessage(), e);
				settings.setLevel(ValueKind.MASTER, 0F);
				settings.saveOptions();
			}
		}
	}

	private float getCategoryVolume(ValueKind category) {
		// MASTER and null give 1 here, because the master level is applied by the sound system
		// itself.
		return category != null && category != ValueKind.MASTER ? settings.getLevel(category) : 1F;
	}

	public void setCategoryVolume(ValueKind category, float v) {
		if (!initialized) {
			return;
		}
		if (category == ValueKind.MASTER) {
			soundSystem.setMasterVolume(v);
		} else {
			// For non-master categories v is not used. Each source's volume is recomputed from
			// settings, so the new level must already be stored there. A source whose volume comes
			// out at 0 or less is stopped instead.
			for (Iterator<String> iterator = GenUtil.iteratorOf(GenUtil.multimapGet(categorySources, category)); GenUtil.hasNext(iterator);) {
				String string = (String) GenUtil.next(iterator);
				ConfigBase sound = (ConfigBase) GenUtil.get(sourceSounds, string);
				Motion state = (Motion) GenUtil.get(soundInfos, sound);
				float vol = computeVolume(sound, state, category);

				if (vol <= 0F) {
					stopSound(sound);
				} else {
					soundSystem.setVolume(string, vol);
				}
			}
		}
	}

	public void shutdown() {
		if (initialized) {
			// clearAll runs before cleanup because it only acts while initialized is still true.
			clearAll();
			soundSystem.cleanup();
			initialized = false;
		}
	}

	public void clearAll() {
		if (initialized) {
			// Every source is stopped, and then all bookkeeping maps and lists are emptied.
			for (Iterator<String> iter = GenUtil.setIterator(GenUtil.keySet(sourceSounds)); GenUtil.hasNext(iter);) {
				String string = (String) GenUtil.next(iter);
				soundSystem.stop(string);
			}

			GenUtil.clear(sourceSounds);
			GenUtil.clear(stopTimes);
			GenUtil.clearList(streamingSounds);
			GenUtil.clearMultimap(categorySources);
			GenUtil.clear(soundInfos);
			GenUtil.clear(sourceExpiry);
		}
	}

	public void update() {
		++tick;

		//
		// update ticking sounds
		//
		for (Iterator<OptionsHolder> iter = GenUtil.listIterator(streamingSounds); GenUtil.hasNext(iter);) {
			OptionsHolder sound = (OptionsHolder) GenUtil.next(iter);
			sound.tick();
			// If isEnabled() reports true after the tick, the source is stopped. Otherwise its
			// volume, pitch and position follow the sound's current values, and the category is
			// looked up again on every tick.
			if (sound.isEnabled()) {
				stopSound(sound);
			} else {
				String sourceName = (String) GenUtil.get(soundSources, sound);
				Motion state = (Motion) GenUtil.get(soundInfos, sound);
				soundSystem.setVolume(sourceName, computeVolume(sound, state, sourceManager.getState(sound.getLocation()).getCategory()));
				soundSystem.setPitch(sourceName, computePitch(sound, state));
				soundSystem.setPosition(sourceName, sound.getX(), sound.getY(), sound.getZ());
			}
		}

		Iterator<Map.Entry<String, ConfigBase>> entries;
		
		//
		// remove expired source sounds
		//
		entries = GenUtil.setIterator(GenUtil.entrySet(sourceSounds));
		while (GenUtil.hasNext(entries)) {
			Map.Entry<String, ConfigBase> entry = (Map.Entry) GenUtil.next(entries);
			String sourceName = (String) GenUtil.getKey(entry);
			ConfigBase sound = (ConfigBase) GenUtil.getValue(entry);

			// A source that is not playing is removed only once its expiry tick is reached. If it
			// was played at tick 100, its expiry is 120, so it is kept at tick 110 and removed at
			// tick 120.
			if (!soundSystem.playing(sourceName)) {
				int expire = GenUtil.intValue((Integer) GenUtil.get(sourceExpiry, sourceName));

				if (expire <= tick) {
					int delay = sound.getRepeatCount();

					// A looping sound with a positive repeat count is queued to play again that
					// many ticks later. For example, a sound removed at tick 200 with count 40
					// plays again at tick 240.
					if (sound.isLooping() && delay > 0) {
						GenUtil.put(stopTimes, sound, GenUtil.valueOf(tick + delay));
					}

					// The entry is removed through the iterator that is walking sourceSounds.
					GenUtil.removeCurrent(entries);
					GenUtil.logMessage(logger, marker, StringProvider.getSourceRemovedMessage(), new Object[] {sourceName});
					soundSystem.removeSource(sourceName);
					GenUtil.remove(sourceExpiry, sourceName);
					GenUtil.remove(soundInfos, sound);
					
					// The category lookup may throw. That exception is ignored so the rest of the
					// cleanup still takes effect.
					try {
						GenUtil.multimapRemove(categorySources, sourceManager.getState(sound.getLocation()).getCategory(), sourceName);
					} catch (RuntimeException e) {
					}
					
					if (sound instanceof OptionsHolder) {
						GenUtil.listRemove(streamingSounds, sound);
					}
				}
			}
		}

		//
		// play sounds whose delay has passed
		//
		Iterator<Map.Entry<ConfigBase, Integer>> iter = GenUtil.setIterator(GenUtil.entrySet(stopTimes));
		while (GenUtil.hasNext(iter)) {
			Map.Entry<ConfigBase, Integer> entry = (Map.Entry) GenUtil.next(iter);
			// Entries whose tick has arrived are played and then removed. OptionsHolder sounds get
			// one tick first so their values are current.
			if (tick >= GenUtil.intValue((Integer) GenUtil.getValue(entry))) {
				ConfigBase sound = (ConfigBase) GenUtil.getKey(entry);
				
				if (sound instanceof OptionsHolder) {
					((OptionsHolder) sound).tick();
				}
				
				playSound(sound);
				GenUtil.removeCurrent(iter);
			}
		}
	}

	public boolean isPlaying(ConfigBase sound) {
		if (!initialized) {
			return false;
		} else {
			String key = (String) GenUtil.get(soundSources, sound);
			// Returns true when the sound's source is playing, or when its expiry entry is at or
			// before the current tick. It returns false before init and when the sound has no
			// source.
			return key == null	? false
								: soundSystem.playing(key)	|| GenUtil.containsKey(sourceExpiry, key)
															&& GenUtil.intValue((Integer) GenUtil.get(sourceExpiry, key)) <= tick;
		}
	}

	public void stopSound(ConfigBase sound) {
		if (initialized) {
			String key = (String) GenUtil.get(soundSources, sound);
			if (key != null) {
				soundSystem.stop(key);
			}
		}
	}

	public void playSound(ConfigBase sound) {
		if (initialized) {
			if (soundSystem.getMasterVolume() <= 0F) {
				GenUtil.logMessage(logger, marker, StringProvider.getNoVolumeMessage(), new Object[] {sound.getLocation()});
			} else {
				Resource module = sourceManager.getState(sound.getLocation());

				if (module == null) {
					GenUtil.logWarn(logger, marker, StringProvider.getNoSoundMessage(), new Object[] {sound.getLocation()});
				} else {
					Motion state = module.pickRandom();

					// The manager's default state is compared by identity and means no usable
					// motion was found.
					if (state == ModuleManager.defaultState) {
						GenUtil.logWarn(logger, marker, StringProvider.getNoMotionMessage(), new Object[] {module.getLocation()});
					} else {
						float f = sound.getVolumeScale();
						// f1 is passed as the source's distance/rolloff argument. It is 16, scaled
						// up by a volume scale above 1, so a scale of 2 gives 32.
						float f1 = 16F;

						if (f > 1F) {
							f1 *= f;
						}

						ValueKind category = module.getCategory();
						float vol = computeVolume(sound, state, category);
						double pitch = computePitch(sound, state);
						ResourceLocation resource = state.getSource();

						if (vol == 0F) {
							GenUtil.logMessage(logger, marker, StringProvider.getSilentMessage(), new Object[] {resource});
						} else {
							// Only looping sounds with a repeat count of 0 loop inside the sound
							// system. Positive counts are replayed later through stopTimes.
							boolean repeat = sound.isLooping() && sound.getRepeatCount() == 0;
							// A random unique name gives every play its own source, even when the
							// same sound is played again.
							String sourceName = GenUtil.toUniqueName(MathUtil.randomUuid(GenUtil.getRandomSource()));

							// Fixed motions get a streaming source and all others a normal one.
							// Apart from that the arguments are the same.
							if (state.isFixed()) {
								soundSystem.newStreamingSource(	false, sourceName, getSoundUrl(resource), resource.toString(), repeat, sound.getX(),
																sound.getY(), sound.getZ(), sound.getAttenuation().getAttenuationType(), f1);
							} else {
								soundSystem.newSource(	false, sourceName, getSoundUrl(resource), resource.toString(), repeat, sound.getX(),
														sound.getY(), sound.getZ(), sound.getAttenuation().getAttenuationType(), f1);
							}

							GenUtil.logMessage(	logger, marker, StringProvider.getSoundPlayingMessage(), new Object[] {state.getSource(),
																													module.getLocation(),
																													sourceName});
							soundSystem.setPitch(sourceName, (float) pitch);
							soundSystem.setVolume(sourceName, vol);
							soundSystem.play(sourceName);
							// The source's expiry is set to tick + SOURCE_LIFETIME, and the source
							// is recorded in every map that update() reads.
							GenUtil.put(sourceExpiry, sourceName, GenUtil.valueOf(tick + SOURCE_LIFETIME));
							GenUtil.put(sourceSounds, sourceName, sound);
							GenUtil.put(soundInfos, sound, state);

							// MASTER sources are not added to any category list.
							if (category != ValueKind.MASTER) {
								GenUtil.multimapPut(categorySources, category, sourceName);
							}

							if (sound instanceof OptionsHolder) {
								GenUtil.listAdd(streamingSounds, (OptionsHolder) sound);
							}
						}
					}
				}
			}
		}
	}

	private float computePitch(ConfigBase sound, Motion state) {
		// Pitch is the sound's pitch times the motion's dx, clamped to 0.5..2. For example, 1.5
		// times 2 gives 3, which is clamped to 2.
		return (float) MathUtil.clamp(sound.getPitch() * state.getDx(), 0.5D, 2D);
	}

	private float computeVolume(ConfigBase sound, Motion state, ValueKind category) {
		// For example, a scale of 0.8 times dy 1.5 gives 1.2, which is clamped to 1, and a
		// category level of 0.5 then gives 0.5.
		return (float) MathUtil.clamp(sound.getVolumeScale() * state.getDy(), 0D, 1D) * getCategoryVolume(category);
	}

	public void pauseAll() {
		for (Iterator<String> iterator = GenUtil.setIterator(GenUtil.keySet(sourceSounds)); GenUtil.hasNext(iterator);) {
			String string = (String) GenUtil.next(iterator);
			GenUtil.logMessage(logger, marker, StringProvider.getPausingMessage(), new Object[] {string});
			soundSystem.pause(string);
		}
	}

	public void resumeAll() {
		for (Iterator<String> iterator = GenUtil.setIterator(GenUtil.keySet(sourceSounds)); GenUtil.hasNext(iterator);) {
			String string = (String) GenUtil.next(iterator);
			GenUtil.logMessage(logger, marker, StringProvider.getResumingMessage(), new Object[] {string});
			soundSystem.play(string);
		}
	}

	public void scheduleStop(ConfigBase sound, int delay) {
		// update() plays the sound once tick reaches tick + delay. A new call for the same sound
		// replaces its earlier time.
		GenUtil.put(stopTimes, sound, GenUtil.valueOf(tick + delay));
	}

	/**
	 * Obtains the sound URL for the specified resource.
	 */
	private static java.net.URL getSoundUrl(ResourceLocation location) {
		String urlFormat = GenUtil.format(StringProvider.getUrlFormat(), new Object[] {StringProvider.getUrlProtocol(), location.getDomain(),
				location.getPath()});
		// The URL carries its own handler. Its connection reads the resource through the game
		// client's resource manager, so the sound library can open it like any other URL, and
		// connect does nothing.
		URLStreamHandler urlstreamhandler = new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) {
				return new URLConnection(url) {
					@Override
					public void connect() throws IOException {
					}

					@Override
					public InputStream getInputStream() throws IOException {
						return GameClient.getInstance().getResourceManager().getResource(location).openStream();
					}
				};
			}
		};

		try {
			return new URL(null, urlFormat, urlstreamhandler);
		} catch (MalformedURLException malformedurlexception) {
			// A malformed URL is rethrown as an Error, not returned as null.
			throw new Error(StringProvider.getUrlError());
		}
	}

	public void updateListener(EntityPlayer player, float partialTicks) {
		if (this.initialized && player != null) {
			// Each value is interpolated between the previous and current tick. With partialTicks
			// 0.5, a previous yaw of 10 and a current yaw of 20, the result is 15.
			float rotYaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
			float rotPitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
			double posX = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
			double posY = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + player.getEyeHeight();
			double posZ = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
			// Degrees are converted to radians with pi/180. Adding 90 to the pitch means that at
			// pitch 0 the forward vector is (sinYaw, 0, cosYaw) and the up vector is (0, 1, 0).
			float sinPitch = MathUtil.sin((rotPitch + 90F) * 0.017453292F);
			float cosPitch = MathUtil.cos((rotPitch + 90F) * 0.017453292F);
			float sinYaw = MathUtil.sin(-rotYaw * 0.017453292F);
			float cosYaw = MathUtil.cos(-rotYaw * 0.017453292F);
			float sinYawUp = MathUtil.sin((-rotYaw + 90F) * 0.017453292F);
			float cosYawUp = MathUtil.cos((-rotYaw + 90F) * 0.017453292F);
			float orientX = sinYaw * sinPitch;
			float orientY = cosPitch;
			float orientZ = cosYaw * sinPitch;
			float upX = -sinYaw * cosPitch;
			float upY = sinPitch;
			float upZ = -cosYaw * cosPitch;
			soundSystem.setListenerPosition((float) posX, (float) posY, (float) posZ);
			soundSystem.setListenerOrientation(orientX, orientY, orientZ, upX, upY, upZ);
		}
	}

	/**
	 * Reports a source as playing if it is active, queued or playing according to ApiBridge,
	 * checked under ApiBridge's lock. It returns false when the library or the named source is
	 * missing.
	 */
	class PlayingSoundSystem extends SoundSystem {

		@Override
		public boolean playing(String sourceName) {
			synchronized (ApiBridge.getOpaqueHandle()) {
				if (soundLibrary == null) {
					return false;
				} else {
					Source source = (Source) GenUtil.mapGet(GenUtil.getSourceMap(soundLibrary), sourceName);
					boolean playing = source == null ? false : GenUtil.isActive(source) || GenUtil.isQueued(source) || ApiBridge.isSourcePlaying(source);
					return playing;
				}
			}
		}
	}
}
