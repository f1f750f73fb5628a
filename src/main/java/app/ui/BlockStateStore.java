/*
 * Keeps a progress value per statistic, stores it as JSON in a file and pushes changed values to a
 * player in packets. setValue records every changed statistic in a dirty set. For countable
 * statistics crossing zero in either direction, it also raises a flag and may broadcast a chat
 * line. sendUpdates drains the set when the flag is up or when more than 300 ticks have passed.
 * load reads the file through parse and save writes serialize's output; in that format each entry
 * is either a bare number or an object with a level and optional extra data.
 */
package app.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

import app.bridge2.ParseWarnPrefix;
import app.bridge2.ProgressDataKey;
import app.bridge2.SaveErrorPrefix;
import app.bridge2.SaveErrorSuffix;
import app.bridge2.ParseErrorPrefix;
import app.bridge2.ParseWarnMiddle;
import app.bridge2.ParseWarnSuffix;
import app.bridge2.AliasBridge;
import app.bridge2.SuffixBridge;
import app.bridge2.PrefixBridge;
import app.bridge2.FormatBridge;
import app.bridge2.FooterBridge2;
import app.bridge2.AlertBridge2;
import app.server.GameServer;
import app.util.GenUtil;

public class BlockStateStore extends ProgressTracker {
	private static final Logger LOGGER = GenUtil.getLogger();
	private final GameServer world;
	private final File file;
	/** Entries changed since they were last sent to a player. */
	private final Set<Statistic> dirtyEntries = GenUtil.newHashSet();
	/**
	 * Starting at -300 lets the 300-tick check in sendUpdates pass from tick 1 on: 1 - (-300) =
	 * 301 > 300, while at tick 0 only the flag can trigger a sync.
	 */
	private int lastSyncTick = -300;
	/** Set when a countable entry crosses zero; forces the next sync. */
	private boolean dirty = false;

	public BlockStateStore(GameServer world,File file) {
		this.world = world;
		this.file = file;
	}

	/**
	 * Does nothing when the file is missing, and the current progress stays as it is. Progress is
	 * cleared before reading, so a read or parse failure is logged with the file appended and
	 * leaves the store empty rather than half-filled.
	 */
	public void load() {
		if(GenUtil.exists(file)) {
			try {
				GenUtil.clear(this.progress);
				Map<Statistic,SlotHolder> map = this.parse(GenUtil.readFileToString(file));
				GenUtil.putAll(this.progress, map);
			} catch(IOException e) {
				GenUtil.logError(LOGGER, GenUtil.build(GenUtil.append(new StringBuilder(FormatBridge.getFormat()), file)), e);
			} catch(JsonParseException e) {
				GenUtil.logError(LOGGER, GenUtil.build(GenUtil.append(new StringBuilder(SuffixBridge.getSuffix()), file)), e);
			}
		}
	}

	/**
	 * Write failures are logged and swallowed, so callers are not told the write failed.
	 */
	public void save() {
		try {
			GenUtil.writeString(file, serialize(this.progress));
		} catch(IOException e) {
			GenUtil.logError(LOGGER, AliasBridge.getAlias(), e);
		}
	}

	@Override
	public void setValue(EntityPlayer playerIn, Statistic stat, int value) {
		// The old value is read before super.setValue overwrites it and is only needed for
		// countable statistics. Others use 0, which the checks below skip anyway because they also
		// test isCountable.
		int oldValue = stat.isCountable() ? getValue(stat) : 0;
		super.setValue(playerIn, stat, value);
		GenUtil.add(this.dirtyEntries, stat);

		// A countable statistic going from 0 to a positive value, such as 0 to 3, flags an
		// immediate sync. When the world allows it, a line naming the player and the statistic is
		// broadcast. Going from 3 to 5 does neither.
		if(stat.isCountable() && oldValue == 0 && value > 0) {
			this.dirty = true;
			if(this.world.isLoadingAllowed()) {
				this.world.getPlayerList().broadcast(new FormattedText(PrefixBridge.getPrefix(), playerIn.getTextComponent(), stat.createLinkedComponent()));
			}
		}
		// The reverse crossing, a positive value back to exactly 0, flags a sync the same way with
		// a different leading text; a move to a negative value does not match.
		if(stat.isCountable() && oldValue > 0 && value == 0) {
			this.dirty = true;
			if(this.world.isLoadingAllowed()) {
				this.world.getPlayerList().broadcast(new FormattedText(FooterBridge2.getFooter(), playerIn.getTextComponent(), stat.createLinkedComponent()));
			}
		}
	}

	/**
	 * Hands the caller a copy and empties the set, so each change is returned once. Clearing the
	 * flag here lets sendUpdates fall back to the 300-tick interval.
	 */
	public Set<Statistic> takeDirtyEntries() {
		Set<Statistic> set = GenUtil.copySet(this.dirtyEntries);
		GenUtil.clearSet(this.dirtyEntries);
		this.dirty = false;
		return set;
	}

	/**
	 * Reads the format serialize writes. A root that is not a JSON object yields an empty map, and
	 * load catches a JsonParseException from this call.
	 */
	public Map<Statistic,SlotHolder> parse(String src) {
		JsonElement jsonelement = GenUtil.parseJson(new JsonParser(), src);
		if(!GenUtil.isJsonObject(jsonelement)) {
			return GenUtil.newHashMap();
		} else {
			JsonObject jsonobject = GenUtil.getAsJsonObject(jsonelement);
			Map<Statistic,SlotHolder> map = GenUtil.newHashMap();
			Iterator iterator = GenUtil.iterator(GenUtil.entrySet(jsonobject));

			while(GenUtil.hasNext(iterator)) {
				Map.Entry<String,JsonElement> entry = (Map.Entry)GenUtil.next(iterator);
				// Keys that do not name a known statistic are logged and skipped, so they are gone
				// after the next save.
				Statistic statbase = ChatLines.lookup((String)GenUtil.getKey(entry));

				if(statbase != null) {
					SlotHolder statbase$scoreholder = new SlotHolder();

					// A bare number becomes the level. Any other primitive, or an array, leaves a
					// default holder, which is still stored below.
					if(GenUtil.isPrimitive((JsonElement)GenUtil.getValue(entry)) && GenUtil.isNumberValue(GenUtil.getPrimitive((JsonElement)GenUtil.getValue(entry)))) {
						statbase$scoreholder.setLevel(GenUtil.getAsInt((JsonElement)GenUtil.getValue(entry)));
					}
					else if(GenUtil.isJsonObject((JsonElement)GenUtil.getValue(entry))) {
						JsonObject jsonobject1 = GenUtil.getAsJsonObject((JsonElement)GenUtil.getValue(entry));
						// The level field counts only when it is present and numeric; otherwise
						// the level keeps its default.
						if(GenUtil.has(jsonobject1,AlertBridge2.provideAlert()) && GenUtil.isPrimitive(GenUtil.get(jsonobject1,AlertBridge2.provideAlert())) && GenUtil.isNumberValue(GenUtil.getPrimitive(GenUtil.get(jsonobject1,AlertBridge2.provideAlert())))) {
							statbase$scoreholder.setLevel(GenUtil.getInt(GenUtil.getProperty(jsonobject1,AlertBridge2.provideAlert())));
						}

						// Extra data is restored only for statistics that declare a value class.
						// The class is built with its no-argument constructor and then loads the
						// nested element. Any failure is logged, and the entry keeps its level
						// without data.
						if(GenUtil.has(jsonobject1,ProgressDataKey.text()) && statbase.getValueClass() != null) {
							try {
								Constructor<? extends JsonSerializable> constructor = GenUtil.getConstructor(statbase.getValueClass(),new Class[0]);
								JsonSerializable iJsonSerializable = (JsonSerializable)GenUtil.newInstance(constructor, new Object[0]);
								iJsonSerializable.load(GenUtil.get(jsonobject1,ProgressDataKey.text()));
								statbase$scoreholder.setHolder(iJsonSerializable);
							} catch(Throwable throwable) {
								GenUtil.warnWithCause(LOGGER, GenUtil.build(GenUtil.append(new StringBuilder(ParseErrorPrefix.text()), file)), throwable);
							}
						}
					}

					GenUtil.put(map, statbase, statbase$scoreholder);
				} else {
					GenUtil.logWarn(LOGGER, GenUtil.build(GenUtil.concat(GenUtil.concat(GenUtil.concat(GenUtil.append(new StringBuilder(ParseWarnPrefix.text()), file), ParseWarnMiddle.text()), (String)GenUtil.getKey(entry)), ParseWarnSuffix.text())));
				}
			}

			return map;
		}
	}

	/**
	 * Static, so it needs no instance. Entries with a data holder are written as an object with
	 * the level and the holder's saved form. All others are written as a bare number: a level of 4
	 * with no holder becomes the statistic's name mapped to 4.
	 */
	public static String serialize(Map<Statistic,SlotHolder> entries) {
		JsonObject jsonobject = new JsonObject();
		Iterator iterator = GenUtil.iterator(GenUtil.entrySetOf(entries));

		while(GenUtil.hasNext(iterator)) {
			Map.Entry<Statistic,SlotHolder> entry = (Map.Entry)GenUtil.next(iterator);

			if(((SlotHolder)GenUtil.getValue(entry)).getHolder() != null) {
				JsonObject jsonobject1 = new JsonObject();
				GenUtil.addProperty(jsonobject1,AlertBridge2.provideAlert(), GenUtil.boxInt(((SlotHolder)GenUtil.getValue(entry)).getLevel()));

				try {
					GenUtil.addElement(jsonobject1,ProgressDataKey.text(), ((SlotHolder)GenUtil.getValue(entry)).getHolder().save());
				} catch(Throwable throwable) {
					GenUtil.warnWithCause(LOGGER, GenUtil.build(GenUtil.concat(GenUtil.append(new StringBuilder(SaveErrorPrefix.text()), ((Statistic)GenUtil.getKey(entry)).createDisplayComponent()), SaveErrorSuffix.text())), throwable);
				}

				GenUtil.addElement(jsonobject,((Statistic)GenUtil.getKey(entry)).statName,jsonobject1);
			} else {
				GenUtil.addProperty(jsonobject,((Statistic)GenUtil.getKey(entry)).statName,GenUtil.boxInt(((SlotHolder)GenUtil.getValue(entry)).getLevel()));
			}
		}

		return GenUtil.toJson(jsonobject);
	}

	/**
	 * Marks every statistic that has a value as changed without raising the flag, so they go out
	 * at the next timed sync rather than at once.
	 */
	public void populateDirty() {
		Iterator iterator = GenUtil.iterator(GenUtil.keySet(this.progress));

		while(GenUtil.hasNext(iterator)) {
			Statistic statbase = (Statistic)GenUtil.next(iterator);
			GenUtil.add(this.dirtyEntries,statbase);
		}
	}

	/**
	 * A packet is sent on every call; between syncs its map is empty. Each synced statistic
	 * carries its value at send time, not its value when it changed.
	 */
	public void sendUpdates(PlayerSession playerIn) {
		int i = this.world.getTickCount();
		Map<Statistic,Integer> map = GenUtil.newHashMap();
		// sync changed entries at once when flagged, otherwise every 300 ticks
		if(this.dirty || i - this.lastSyncTick > 300) {
			this.lastSyncTick = i;
			Iterator iterator = GenUtil.iterator(this.takeDirtyEntries());

			while(GenUtil.hasNext(iterator)) {
				Statistic statbase = (Statistic)GenUtil.next(iterator);
				GenUtil.put(map,statbase,GenUtil.boxInt(this.getValue(statbase)));
			}
		}

		playerIn.connection.sendPacket(new PacketStatistics(map));
	}

	/**
	 * Sends the value of every finished achievement and drops those from the dirty set, so the
	 * next sendUpdates does not resend them; other statistics stay queued.
	 */
	public void sendAllUpdates(PlayerSession playerIn) {
		Map<Statistic,Integer> map = GenUtil.newHashMap();
		Iterator iterator = GenUtil.iteratorOf(Achievements.allAchievements);

		while(GenUtil.hasNext(iterator)) {
			Achievement achievement = (Achievement)GenUtil.next(iterator);

			if(this.isDone(achievement)) {
				GenUtil.put(map,achievement,GenUtil.boxInt(this.getValue(achievement)));
				GenUtil.remove(this.dirtyEntries,achievement);
			}
		}

		playerIn.connection.sendPacket(new PacketStatistics(map));
	}

	public boolean isDirty() {
		return this.dirty;
	}
}
