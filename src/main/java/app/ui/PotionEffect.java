/*
 * Holds one active effect: a type id that indexes Potions.BY_ID, a remaining amount, a level and
 * hidden, primary, visible and sync flags. consume drives the effect each tick by optionally
 * applying the type's tick and then counting the amount down. merge folds a second instance into
 * this one, writeNbt and readNbt persist type, level, amount, primary and visible, and toString
 * builds display text from name, level and amount.
 */
package app.ui;

import org.apache.logging.log4j.Logger;

import app.bridge2.AmountKeyHolder;
import app.bridge2.AmountSeparatorHolder;
import app.bridge2.DuneLoader;
import app.bridge2.HiddenMarkerHolder;
import app.bridge2.InvisibleMarkerHolder;
import app.bridge2.LevelKeyHolder;
import app.bridge2.LogMessageHolder;
import app.bridge2.PrimaryFlagKeyHolder;
import app.bridge2.SpaceHolder;
import app.bridge2.StringProvider;
import app.bridge2.VisibleKeyHolder;
import app.util.GenUtil;

public class PotionEffect {

    private static final Logger logger = GenUtil.getLogger();

    /**
     * Used as a direct index into Potions.BY_ID by consume, apply, getName and toString, with no
     * range check there; only readNbt validates it.
     */
    private int type;

    private int amount;

    private int level;

    private boolean hidden;

    private boolean primary;

    private boolean needsSync;

    private boolean visible;

    public PotionEffect(int id, int duration) {
        this(id, duration, 0);
    }

    public PotionEffect(int id, int duration, int level) {
        // Defaults to not primary and visible.
        this(id, duration, level, false, true);
    }

    public PotionEffect(int typeId, int amount, int level, boolean isPrimary, boolean visible) {
        this.type = typeId;
        this.amount = amount;
        this.level = level;
        this.primary = isPrimary;
        this.visible = visible;
    }

    /**
     * Copies type, amount, level, primary and visible only, so the copy starts with hidden and
     * needsSync false.
     */
    public PotionEffect(PotionEffect copy) {
        this.type = copy.type;
        this.amount = copy.amount;
        this.level = copy.level;
        this.primary = copy.primary;
        this.visible = copy.visible;
    }

    public void merge(PotionEffect other) {
        if (this.type != other.type) {
            // A type mismatch only logs a warning; the merge still goes ahead.
            GenUtil.warn(logger, LogMessageHolder.getMismatchMessage());
        }

        // A higher level replaces both level and amount; at equal level the larger amount wins;
        // only when neither applies is primary cleared if the other is not primary. Example: this
        // level 1 amount 100, other level 1 amount 200 gives amount 200 with primary unchanged.
        if (other.level > this.level) {
            this.level = other.level;
            this.amount = other.amount;
        } else if (other.level == this.level && this.amount < other.amount) {
            this.amount = other.amount;
        } else if (!other.primary && this.primary) {
            this.primary = other.primary;
        }
        // Visibility is taken from the other effect whichever branch ran.
        this.visible = other.visible;
    }

    public int getType() {
        return this.type;
    }

    public int getAmount() {
        return this.amount;
    }

    public int getLevel() {
        return this.level;
    }

    public void setHidden(boolean isHidden) {
        this.hidden = isHidden;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean consume(LivingEntity entity) {
        // With amount 1 the tick may apply, amount drops to 0 and false is returned; with amount 0
        // nothing happens and false is returned.
        if (this.amount > 0) {
            // shouldApplyTick sees the amount before it is decremented.
            if (Potions.BY_ID[this.type].shouldApplyTick(this.amount, this.level)) {
                this.apply(entity);
            }

            this.decrementAmount();
        }

        return this.amount > 0;
    }

    private int decrementAmount() {
        return --this.amount;
    }

    public void apply(LivingEntity entity) {
        // The same guard as consume, so calling apply after the amount reaches 0 does nothing.
        if (this.amount > 0) {
            Potions.BY_ID[this.type].applyTick(entity, this.level);
        }
    }

    public String getName() {
        return Potions.BY_ID[this.type].getName();
    }

    @Override
    public int hashCode() {
        // Uses only the type, which equal effects always share, so it agrees with equals.
        return this.type;
    }

    @Override
    public String toString() {
        String s = StringProvider.getEmptyString();

        // Level is shown plus one, and level 0 omits the number: level 1 amount 40 gives name,
        // space, 2, separator, 40, while level 0 gives name, separator, 40.
        if (this.getLevel() > 0) {
            s = GenUtil.build(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.orEmpty(this.getName())), SpaceHolder.getSpace()), this.getLevel() + 1), AmountSeparatorHolder.getAmountSeparator()), this.getAmount()));
        } else {
            s = GenUtil.build(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.orEmpty(this.getName())), AmountSeparatorHolder.getAmountSeparator()), this.getAmount()));
        }

        if (this.hidden) {
            s = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.orEmpty(s)), HiddenMarkerHolder.getHiddenMarker()));
        }

        if (!this.visible) {
            s = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.orEmpty(s)), InvisibleMarkerHolder.getInvisibleMarker()));
        }

        // Types that report isHidden get the whole text wrapped in the hidden prefix and suffix.
        return Potions.BY_ID[this.type].isHidden() ? GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.getHiddenPrefix()), s), StringProvider.getHiddenSuffix())) : s;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PotionEffect)) {
            return false;
        } else {
            PotionEffect other = (PotionEffect)obj;
            // Compares hidden and primary but not visible or needsSync.
            return this.type == other.type && this.level == other.level && this.amount == other.amount && this.hidden == other.hidden && this.primary == other.primary;
        }
    }

    public NbtCompound writeNbt(NbtCompound nbt) {
        // Type and level are narrowed to a byte, so values above 127 come back negative, and a
        // negative type makes readNbt return null.
        nbt.putByte(DuneLoader.getDune(), (byte)this.getType());
        nbt.putByte(LevelKeyHolder.getLevelKey(), (byte)this.getLevel());
        nbt.putInt(AmountKeyHolder.getAmountKey(), this.getAmount());
        nbt.putBoolean(PrimaryFlagKeyHolder.getPrimaryFlagKey(), this.isPrimary());
        nbt.putBoolean(VisibleKeyHolder.getVisibleKey(), this.isVisible());
        return nbt;
    }

    public static PotionEffect readNbt(NbtCompound nbt) {
        int type = nbt.getByte(DuneLoader.getDune());

        // An out-of-range or unregistered type yields null, so callers must check the result.
        if (type >= 0 && type < Potions.BY_ID.length && Potions.BY_ID[type] != null) {
            int level = nbt.getByte(LevelKeyHolder.getLevelKey());
            int amount = nbt.getInt(AmountKeyHolder.getAmountKey());
            boolean primary = nbt.getBoolean(PrimaryFlagKeyHolder.getPrimaryFlagKey());
            boolean visible = true;
            // The visible flag is read only when its key is present with tag type 1; otherwise it
            // stays true. hidden is not stored, so a reloaded effect always starts not hidden.
            if (nbt.hasTagType(VisibleKeyHolder.getVisibleKey(), 1)) {
                visible = nbt.getBoolean(VisibleKeyHolder.getVisibleKey());
            }

            return new PotionEffect(type, amount, level, primary, visible);
        } else {
            return null;
        }
    }

    public void setNeedsSync(boolean flag) {
        this.needsSync = flag;
    }

    public boolean needsSync() {
        return this.needsSync;
    }
}
