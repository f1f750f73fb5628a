/*
 * Extends the attribute registry with modifiable instances, a second name index keyed by each
 * RangedSetting's lookup key, and a set of instances whose attribute is client-syncable. Name
 * lookups fall back to the second index, and registration fills both. Registering an instance also
 * marks the instances of its sub-attributes dirty.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.GenUtil;

public class NodeRegistry extends AttributeRegistry {
	private final Set<AttributeInstance> enabledNodes = GenUtil.newHashSet();
	protected final Map<String, AttributeInstance> nodesByName = new NormalizedKeyMap<>();

	public ModifiableAttributeInstance getNode(Attribute2 attribute) {
		return (ModifiableAttributeInstance) super.getAttribute(attribute);
	}

	public ModifiableAttributeInstance getNodeByName(String attributeName) {
		// The base registry is searched by name first, so a lookup key equal to another
		// attribute's name resolves to that attribute.
		AttributeInstance ai = super.getAttributeByName(attributeName);

		if (ai == null) {
			ai = (AttributeInstance) GenUtil.lookup(this.nodesByName, attributeName);
		}

		return (ModifiableAttributeInstance) ai;
	}

	@Override
	public AttributeInstance registerAttribute(Attribute2 attribute) {
		AttributeInstance ai = super.registerAttribute(attribute);

		if (attribute instanceof RangedSetting && ((RangedSetting) attribute).getLookupKey() != null) {
			// Only a RangedSetting with a non-null lookup key is indexed under that key.
			GenUtil.put(this.nodesByName, ((RangedSetting) attribute).getLookupKey(), ai);
		}

		return ai;
	}

	@Override
	protected AttributeInstance createAttribute(Attribute2 attribute) {
		// Every instance this registry creates is modifiable, and the casts in getNode and
		// getNodeByName depend on that.
		return new ModifiableAttributeInstance(this, attribute);
	}

	@Override
	public void onAttributeRegistered(AttributeInstance instance) {
		// The flag is read once, at registration. Enabling a setting later does not add it to this
		// set; collectEnabledNodes rechecks every attribute instead.
		if (instance.getAttribute().isClientSyncable()) {
			GenUtil.addItem(this.enabledNodes, instance);
		}

		// Finds the attributes listed under this one in subAttributes and marks each registered
		// instance dirty. Attributes with no instance give null and are skipped.
		Iterator iterator = GenUtil.iteratorOf(GenUtil.getAll(this.subAttributes, instance.getAttribute()));

		while (GenUtil.hasNext(iterator)) {
			Attribute2 attribute = (Attribute2) GenUtil.next(iterator);
			ModifiableAttributeInstance ai = this.getNode(attribute);

			if (ai != null) {
				ai.setDirty();
			}
		}
	}

	public Set<AttributeInstance> getEnabledNodes() {
		return this.enabledNodes;
	}

	/**
	 * Builds a new set on every call from the flags as they stand now.
	 */
	public Collection<AttributeInstance> collectEnabledNodes() {
		Set<AttributeInstance> set = GenUtil.newHashSet();

		Iterator iterator = GenUtil.iteratorOf(getAttributes());

		while (GenUtil.hasNext(iterator)) {
			AttributeInstance i = (AttributeInstance) GenUtil.next(iterator);

			if (i.getAttribute().isClientSyncable()) {
				GenUtil.addItem(set, i);
			}
		}

		return set;
	}

	@Override
	public AttributeInstance getAttributeByName(String attributeName) {
		// Sends base-class name lookups through the lookup-key fallback.
		return this.getNodeByName(attributeName);
	}

	@Override
	public AttributeInstance getAttribute(Attribute2 attribute) {
		return this.getNode(attribute);
	}
}
