/*
 * Represents a fixed amount and operation code tagged with a name and a UUID, plus one mutable
 * serializable flag. Identity rests on the UUID alone: equals and hashCode ignore name, amount and
 * operation, so ModifiableAttributeInstance indexes and rejects duplicates by that id.
 */
package app.ui;

import java.util.UUID;

import app.bridge2.DetailSourceHolder;
import app.bridge2.FootnoteSourceHolder;
import app.bridge2.GlossarySourceHolder;
import app.bridge2.StanzaSourceHolder;
import app.bridge2.TextSourceHolderCedar;
import app.bridge2.TextSourceHolderFern;
import app.bridge2.TextSourceHolderHaze;
import app.util.GenUtil;

public class AttributeModifier
{
    private final double amount;
    private final int operation;
    private final String name;
    private final UUID id;
    /**
     * The only field that can change after construction, through setSerializable.
     */
    private boolean serializable = true;

    public AttributeModifier(String name, double amount, int operation)
    {
        // A fresh UUID from GenUtil.threadRandom() is used, so two modifiers built this way with
        // the same name and amount still count as different.
        this(MathUtil.randomUuid(GenUtil.threadRandom()), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, int operation)
    {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
        // Checks run after the fields are assigned; the operation range 0 to 2 matches the three
        // buckets ModifiableAttributeInstance creates.
        GenUtil.requireNotEmpty(name, TextSourceHolderHaze.readHaze());
        GenUtil.requireBetween(0L, 2L, operation, TextSourceHolderFern.readFern());
    }

    public UUID getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public int getOperation()
    {
        return this.operation;
    }

    public double getAmount()
    {
        return this.amount;
    }

    public boolean isSerializable()
    {
        return this.serializable;
    }

    public AttributeModifier setSerializable(boolean serializable)
    {
        this.serializable = serializable;
        // Returns this so the call can be chained onto construction.
        return this;
    }

    /**
     * Equal when both are the same class and share an id, or both ids are null; two modifiers with
     * one UUID but amounts 1.0 and 2.0 are equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other != null && GenUtil.classOf(this) == GenUtil.classOf(other))
        {
            AttributeModifier attributemodifier = (AttributeModifier)other;

            if (this.id != null)
            {
                if (!GenUtil.uuidEquals(this.id, attributemodifier.id))
                {
                    return false;
                }
            }
            else if (attributemodifier.id != null)
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Matches equals: only the id feeds the hash, and a null id hashes to 0.
        return this.id != null ? GenUtil.hashOf(this.id) : 0;
    }

    @Override
    public String toString()
    {
        // Lists amount, operation, quoted name, id and serializable flag in that order, joined by
        // the bridge holders' text and closed by '}'.
        return GenUtil.asString(GenUtil.appendChar(GenUtil.appendBoolean(GenUtil.appendString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendChar(GenUtil.appendString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendDouble((new StringBuilder(TextSourceHolderCedar.readCedar())), this.amount), FootnoteSourceHolder.loadFootnote()), this.operation), DetailSourceHolder.loadDetail()), this.name), '\''), StanzaSourceHolder.loadStanza()), this.id), GlossarySourceHolder.loadGlossary()), this.serializable), '}'));
    }
}
