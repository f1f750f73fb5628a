/*
 * Keeps an attribute's modifiers in three indexes at once, by operation code, by name and by UUID,
 * and computes the final value lazily. Each change that can alter the result goes through
 * setDirty, which marks the cache stale and passes this instance to the registry. getValue
 * recomputes only when stale, gathering each operation's modifiers from this attribute and from
 * every ancestor the registry has an instance for.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.bridge2.RemarkSourceHolder;
import app.util.GenUtil;

public class ModifiableAttributeInstance implements AttributeInstance
{
    private final AttributeRegistry registry;
    private final Attribute2 attribute;
    /**
     * Filled with keys 0, 1 and 2 in the constructor and never given other keys.
     */
    private final Map<Integer, Set<AttributeModifier>> modifiersByOperation = GenUtil.newMap();
    /**
     * A name's set is made on the first add and dropped when its last modifier is removed.
     */
    private final Map<String, Set<AttributeModifier>> modifiersByName = GenUtil.newMap();
    /**
     * Used to reject duplicate ids and to answer getModifier and hasModifier.
     */
    private final Map<UUID, AttributeModifier> modifiersById = GenUtil.newMap();
    private double baseValue;
    /**
     * Starts true so the first getValue computes instead of returning the unset cachedValue.
     */
    private boolean needsRecalc = true;
    private double cachedValue;

    public ModifiableAttributeInstance(AttributeRegistry manager, Attribute2 attributeIn)
    {
        this.registry = manager;
        this.attribute = attributeIn;
        // Not routed through setDirty; needsRecalc is already true.
        this.baseValue = attributeIn.getDefaultValue();

        for (int i = 0; i < 3; ++i)
        {
            GenUtil.put(this.modifiersByOperation, GenUtil.boxInt(i), GenUtil.<AttributeModifier>newSet());
        }
    }

    @Override
    public Attribute2 getAttribute()
    {
        return this.attribute;
    }

    @Override
    public double getBaseValue()
    {
        return this.baseValue;
    }

    @Override
    public void setBaseValue(double baseValue)
    {
        // An unchanged value skips setDirty, so the registry is not told about a no-op.
        if (baseValue != this.getBaseValue())
        {
            this.baseValue = baseValue;
            this.setDirty();
        }
    }

    @Override
    public Collection<AttributeModifier> getModifiersByOperation(int operation)
    {
        // Returns the stored set itself, so ancestors reading it through the registry see live
        // contents.
        return (Collection) GenUtil.get(this.modifiersByOperation, GenUtil.boxInt(operation));
    }

    @Override
    public Collection<AttributeModifier> getModifiers()
    {
        // Merges the three buckets into a new set, in operation order 0, 1, 2.
        Set<AttributeModifier> set = GenUtil.<AttributeModifier>newSet();

        for (int i = 0; i < 3; ++i)
        {
            GenUtil.addAll(set, this.getModifiersByOperation(i));
        }

        return set;
    }

    @Override
    public AttributeModifier getModifier(UUID uuid)
    {
        return (AttributeModifier) GenUtil.get(this.modifiersById, uuid);
    }

    @Override
    public boolean hasModifier(AttributeModifier modifier)
    {
        // Matches by id only, consistent with AttributeModifier.equals.
        return GenUtil.get(this.modifiersById, modifier.getId()) != null;
    }

    @Override
    public void addModifier(AttributeModifier modifier)
    {
        // A duplicate id is rejected before any index changes, so the three maps stay in step.
        if (this.getModifier(modifier.getId()) != null)
        {
            throw new IllegalArgumentException(RemarkSourceHolder.loadRemark());
        }
        else
        {
            Set<AttributeModifier> set = (Set) GenUtil.get(this.modifiersByName, modifier.getName());

            if (set == null)
            {
                set = GenUtil.<AttributeModifier>newSet();
                GenUtil.put(this.modifiersByName, modifier.getName(), set);
            }

            // Needs the bucket for the modifier's operation; only 0 to 2 exist, the range the
            // modifier checks.
            GenUtil.add((Set) GenUtil.get(this.modifiersByOperation, GenUtil.boxInt(modifier.getOperation())), modifier);
            GenUtil.add(set, modifier);
            GenUtil.put(this.modifiersById, modifier.getId(), modifier);
            this.setDirty();
        }
    }

    protected void setDirty()
    {
        this.needsRecalc = true;
        // Every change also hands this instance to registry.onAttributeRegistered.
        this.registry.onAttributeRegistered(this);
    }

    @Override
    public void removeModifier(AttributeModifier modifier)
    {
        // Scans all three buckets instead of only the modifier's own operation.
        for (int i = 0; i < 3; ++i)
        {
            Set<AttributeModifier> set = (Set) GenUtil.get(this.modifiersByOperation, GenUtil.boxInt(i));
            GenUtil.remove(set, modifier);
        }

        Set<AttributeModifier> set1 = (Set) GenUtil.get(this.modifiersByName, modifier.getName());

        if (set1 != null)
        {
            GenUtil.remove(set1, modifier);

            if (GenUtil.isEmpty(set1))
            {
                GenUtil.removeKey(this.modifiersByName, modifier.getName());
            }
        }

        GenUtil.removeKey(this.modifiersById, modifier.getId());
        // Runs even if the modifier was not present.
        this.setDirty();
    }

    @Override
    public void removeAllModifiers()
    {
        Collection<AttributeModifier> collection = this.getModifiers();

        if (collection != null)
        {
            // Iterate over a copy so removal does not disturb the iteration
            Iterator iterator = GenUtil.iterator(GenUtil.newListOf(collection));

            while (GenUtil.hasNext(iterator))
            {
                AttributeModifier attributemodifier = (AttributeModifier) GenUtil.next(iterator);
                this.removeModifier(attributemodifier);
            }
        }
    }

    @Override
    public double getValue()
    {
        // Recomputes only after setDirty; otherwise the cached result is returned.
        if (this.needsRecalc)
        {
            this.cachedValue = this.computeValue();
            this.needsRecalc = false;
        }

        return this.cachedValue;
    }

    private double computeValue()
    {
        // Operation 0 adds amounts to the base: base 10 with amounts 2 and 3 gives 15.
        double d0 = this.getBaseValue();

        for (AttributeModifier attributemodifier : this.getModifiersFromParents(0))
        {
            d0 += attributemodifier.getAmount();
        }

        // d0 stays fixed, so each operation 1 amount scales the post-addition sum without
        // compounding: 15 with 0.5 and 0.5 gives 15 + 7.5 + 7.5 = 30.
        double d1 = d0;

        for (AttributeModifier attributemodifier1 : this.getModifiersFromParents(1))
        {
            d1 += d0 * attributemodifier1.getAmount();
        }

        for (AttributeModifier attributemodifier2 : this.getModifiersFromParents(2))
        {
            // Operation 2 compounds: 30 with amounts 0.5 then 1.0 gives 30 × 1.5 × 2 = 90.
            d1 *= 1.0D + attributemodifier2.getAmount();
        }

        // Only the final total passes through sanitizeValue, never the steps before it.
        return this.attribute.sanitizeValue(d1);
    }

    private Collection<AttributeModifier> getModifiersFromParents(int operation)
    {
        // Gathers into a new set built from this instance's bucket before adding ancestors'
        // modifiers.
        Set<AttributeModifier> set = GenUtil.newSetOf(this.getModifiersByOperation(operation));
        Attribute2 iattribute = this.attribute.getParent();

        // Follows parent links until null, skipping ancestors with no instance in the registry.
        while (iattribute != null)
        {
            AttributeInstance iattributeinstance = this.registry.getAttribute(iattribute);

            if (iattributeinstance != null)
            {
                GenUtil.addAll(set, iattributeinstance.getModifiersByOperation(operation));
            }

            iattribute = iattribute.getParent();
        }

        return set;
    }
}
