/*
 * Keeps one AttributeInstance per attribute and indexes it two ways: by the attribute object and
 * by its name. It also records, for every ancestor of an attribute, that the attribute sits below
 * it. registerAttribute rejects a name that is already taken, builds the instance through the
 * subclass's createAttribute and then fills both maps and the ancestor multimap. applyModifiers
 * and replaceModifiers find each target instance by name, so an attribute must be registered
 * before its modifiers can reach it.
 */
package app.ui;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.bridge2.ExcerptSourceHolder;
import app.util.GenUtil;

public abstract class AttributeRegistry
{
	/**
	 * Filled only by registerAttribute, together with attributesByName, so both maps hold the same
	 * instances.
	 */
	protected final Map<Attribute2, AttributeInstance> attributesByKey = GenUtil.newMap();
	/**
	 * The duplicate check in registerAttribute uses this map, so two names clash whenever this map
	 * treats them as the same key.
	 */
	protected final Map<String, AttributeInstance> attributesByName = new NormalizedKeyMap<AttributeInstance>();
	/**
	 * Each ancestor maps to every attribute below it at any depth, not only to its direct
	 * children.
	 */
	protected final Multimap<Attribute2, Attribute2> subAttributes = (Multimap<Attribute2, Attribute2>) GenUtil.newMultimap();

	public AttributeInstance getAttribute(Attribute2 attribute)
	{
		return (AttributeInstance) GenUtil.mapGet(attributesByKey, attribute);
	}

	public AttributeInstance getAttributeByName(String name)
	{
		return (AttributeInstance) GenUtil.mapGet(attributesByName, name);
	}

	public AttributeInstance registerAttribute(Attribute2 attribute)
	{
		// On a duplicate name the method throws before anything is created or stored, so a
		// rejected registration leaves no trace.
		if (GenUtil.mapContainsKey(attributesByName, attribute.getName()))
		{
			throw new IllegalArgumentException(ExcerptSourceHolder.loadExcerpt());
		}
		else
		{
			AttributeInstance instance = createAttribute(attribute);
			GenUtil.mapPut(attributesByName, attribute.getName(), instance);
			GenUtil.mapPut(attributesByKey, attribute, instance);

			// Walks up to the root. Example: C has parent B and B has parent A; this stores B→C
			// and A→C.
			for (Attribute2 parent = attribute.getParent(); parent != null; parent = parent.getParent())
			{
				GenUtil.multimapPut(subAttributes, parent, attribute);
			}

			return instance;
		}
	}

	/**
	 * Called once for each accepted registration, before either map is written.
	 */
	protected abstract AttributeInstance createAttribute(Attribute2 attribute);

	public Collection<AttributeInstance> getAttributes()
	{
		// Each registered instance appears once, because names are unique.
		return GenUtil.mapValues(attributesByName);
	}

	public void onAttributeRegistered(AttributeInstance instance) {}

	/**
	 * Takes the modifiers off their attributes, as when the item that gives them leaves its slot.
	 * Modifiers whose names are not registered are skipped without an error.
	 */
	public void applyModifiers(Multimap<String, AttributeModifier> modifiers)
	{
		// Visits every key/value pair, so a name mapped to two modifiers has both removed.
		Iterator iter = GenUtil.collectionIterator(GenUtil.multimapEntries(modifiers));

		while (GenUtil.hasNext(iter))
		{
			Map.Entry<String, AttributeModifier> entry = (Map.Entry<String, AttributeModifier>) GenUtil.next(iter);
			AttributeInstance instance = getAttributeByName((String) GenUtil.entryKey(entry));

			if (instance != null)
			{
				instance.removeModifier((AttributeModifier) GenUtil.entryValue(entry));
			}
		}
	}

	/**
	 * Puts the modifiers on their attributes, as when an item comes into a slot.
	 */
	public void replaceModifiers(Multimap<String, AttributeModifier> modifiers)
	{
		Iterator iter = GenUtil.collectionIterator(GenUtil.multimapEntries(modifiers));

		while (GenUtil.hasNext(iter))
		{
			Map.Entry<String, AttributeModifier> entry = (Map.Entry<String, AttributeModifier>) GenUtil.next(iter);
			AttributeInstance instance = getAttributeByName((String) GenUtil.entryKey(entry));

			if (instance != null)
			{
				// Unlike applyModifiers, this first takes off the copy already applied.
				instance.removeModifier((AttributeModifier) GenUtil.entryValue(entry));
				// Because the remove comes first, a modifier that is already present is not added
				// a second time.
				instance.addModifier((AttributeModifier) GenUtil.entryValue(entry));
			}
		}
	}
}
