package app.ui;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import app.bridge2.BlockDamageRule;
import app.bridge2.BossSourceHolder;
import app.bridge2.BreedTaskStrings;
import app.bridge2.CueSourceHolder;
import app.bridge2.DropRuleKeys;
import app.bridge2.EmberHolder6;
import app.bridge2.EntityTexts;
import app.bridge2.GameRuleFlags;
import app.bridge2.GameRuleKeys;
import app.bridge2.GameRuleText;
import app.bridge2.MessageProvider2;
import app.bridge2.MobLootRules;
import app.bridge2.OutputRuleKey;
import app.bridge2.RandomTickRuleKey;
import app.bridge2.ReedTextProvider;
import app.bridge2.RuleKeys;
import app.bridge2.SpawnRules;
import app.bridge2.StringProvider;
import app.bridge2.SubtitleSourceHolder;
import app.bridge2.TextFacade262;
import app.bridge2.TextSourceHolderNovember;
import app.util.GenUtil;

/**
 * The game rules of a world: named values (flags, numbers or text) with their defaults, stored
 * in the level data and changed by the gamerule command.
 */
public class Village {

	private final TreeMap<String, Village.Value> rules = new TreeMap<String, Village.Value>();

	/** Registers every rule the game reads, under the keys its readers use, with its default. */
	public Village() {
		this.addRule(StringProvider.timeRuleKey(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(SubtitleSourceHolder.loadSubtitle(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(OutputRuleKey.value(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(ReedTextProvider.getReedText(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(GameRuleKeys.loadKey(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(GameRuleKeys.mobGriefing(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(GameRuleFlags.mobGriefing(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(GameRuleText.ruleName(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(BreedTaskStrings.gameRule(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(BlockDamageRule.key(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(BossSourceHolder.loadBoss(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(CueSourceHolder.loadCue(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(DropRuleKeys.entityDrops(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(TextSourceHolderNovember.readNovember(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(MobLootRules.doMobLoot(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(EntityTexts.dropLootRule(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(SpawnRules.dropsAllowed(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(TextFacade262.loadText26(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(MessageProvider2.getMessage(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(EntityTexts.doEntityDropsRule(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(EntityTexts.mobGriefingRule(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(RuleKeys.blockMovingRule(), StringProvider.trueValue(), Village.Type.BOOLEAN);
		this.addRule(EmberHolder6.readEmber(), StringProvider.falseValue(), Village.Type.BOOLEAN);
		this.addRule(EntityTexts.keepInventoryRule(), StringProvider.falseValue(), Village.Type.BOOLEAN);
		this.addRule(RandomTickRuleKey.resolve(), GenUtil.intToString(3), Village.Type.NUMERICAL);
	}

	public void addRule(String key, String value, Village.Type type) {
		GenUtil.put(this.rules, key, new Village.Value(value, type));
	}

	/** Sets a rule's value, adding it as a free-text rule when it is not known. */
	public void setValue(String key, String value) {
		Village.Value rule = (Village.Value) GenUtil.get(this.rules, key);

		if (rule != null) {
			rule.setValue(value);
		} else {
			this.addRule(key, value, Village.Type.ANY_VALUE);
		}
	}

	/** The rule's value as text; an empty text for an unknown rule. */
	public String getValue(String key) {
		Village.Value rule = (Village.Value) GenUtil.get(this.rules, key);
		return rule != null ? rule.getString() : StringProvider.empty();
	}

	public boolean getBoolean(String key) {
		Village.Value rule = (Village.Value) GenUtil.get(this.rules, key);
		return rule != null ? rule.getBoolean() : false;
	}

	public int getInt(String key) {
		Village.Value rule = (Village.Value) GenUtil.get(this.rules, key);
		return rule != null ? rule.getInt() : 0;
	}

	/** All rules as a compound of texts. */
	public NbtCompound toNbt() {
		NbtCompound tag = new NbtCompound();
		Iterator iterator = GenUtil.iterator(GenUtil.keySet(this.rules));

		while (GenUtil.hasNext(iterator)) {
			String key = (String) GenUtil.next(iterator);
			tag.putString(key, ((Village.Value) GenUtil.get(this.rules, key)).getString());
		}

		return tag;
	}

	/** Sets every rule stored in the compound. */
	public void fromNbt(NbtCompound tag) {
		Iterator iterator = GenUtil.iterator(tag.getKeys());

		while (GenUtil.hasNext(iterator)) {
			String key = (String) GenUtil.next(iterator);
			this.setValue(key, tag.getString(key));
		}
	}

	public String[] getNames() {
		Set<String> keys = GenUtil.keySet(this.rules);
		return (String[]) GenUtil.toArray(keys, new String[GenUtil.size(keys)]);
	}

	public boolean hasKey(String key) {
		return GenUtil.containsKey(this.rules, key);
	}

	public boolean isType(String key, Village.Type type) {
		Village.Value rule = (Village.Value) GenUtil.get(this.rules, key);
		return rule != null && (rule.getType() == type || type == Village.Type.ANY_VALUE);
	}

	/**
	 * One rule's value, kept as text with its boolean and number readings.
	 */
	static class Value {

		private String valueString;

		private boolean valueBoolean;

		private int valueInteger;

		private final Village.Type type;

		public Value(String value, Village.Type type) {
			this.type = type;
			this.setValue(value);
		}

		public void setValue(String value) {
			this.valueString = value;
			this.valueBoolean = GenUtil.parseBoolean(value);
			this.valueInteger = this.valueBoolean ? 1 : 0;

			try {
				this.valueInteger = GenUtil.parseInt(value);
			} catch (NumberFormatException e) {
			}
		}

		public String getString() {
			return this.valueString;
		}

		public boolean getBoolean() {
			return this.valueBoolean;
		}

		public int getInt() {
			return this.valueInteger;
		}

		public Village.Type getType() {
			return this.type;
		}
	}

	/**
	 * Kind of value a rule holds.
	 */
	public enum Type {
		ANY_VALUE,
		BOOLEAN,
		NUMERICAL
	}
}
