/*
 * Holds a setting's fixed parent, name and default value, plus a mutable flag that it reports as
 * client-syncable. Equality and hashing use the name alone.
 */
package app.ui;

import app.bridge2.TextSourceHolderDune;
import app.util.GenUtil;

public abstract class AbstractSetting implements Attribute2 {
	private final Attribute2 parent;
	private final String name;
	private final double value;
	private boolean enabled;

	protected AbstractSetting(Attribute2 p, String n, double bv) {
		this.parent = p;
		this.name = n;
		this.value = bv;

		// The fields are assigned before this check, but a null name still makes the constructor
		// throw, so no instance with a null name is returned.
		if (name == null)
			throw new IllegalArgumentException(TextSourceHolderDune.readDune());
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public double getDefaultValue() {
		return this.value;
	}

	@Override
	public boolean isClientSyncable() {
		return enabled;
	}

	/**
	 * Returns this so the call can be chained after construction. The flag starts false, so a
	 * setting is not client-syncable until this is called with true.
	 */
	public AbstractSetting setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	@Override
	public Attribute2 getParent() {
		return this.parent;
	}

	@Override
	public int hashCode() // equal names are equal
	{
		return GenUtil.hash(name);
	}

	@Override
	public boolean equals(Object obj) {
		// Any Attribute2 with an equal name counts as equal, whatever its parent, default value or
		// class.
		if (obj instanceof Attribute2 && GenUtil.equal(name, ((Attribute2) obj).getName())) {
			return true;
		}
		return false;
	}
}
