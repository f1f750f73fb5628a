/*
 * Pairs a spell with a level as a weighted entry; the weight is read from the spell when the entry
 * is built.
 */
package app.ui;

public class EntryBase extends WeightedRandom.WeightedEntry {
    public final Spell spell;
    public final int level;

    public EntryBase(Spell spellIn, int levelIn) {
        super(spellIn.getWeight());
        this.spell = spellIn;
        this.level = levelIn;
    }
}
